/*
 * Contract for items that expose an icon, an id and a title, each as an int.
 */
package unnamed;

public interface TitledIconItem {
    int getIcon();

    int getId();

    int getTitle();
}
