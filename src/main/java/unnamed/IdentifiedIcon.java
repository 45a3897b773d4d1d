package unnamed;

/**
 * An action offered in a list of icons (the message actions): the id the click handler receives
 * and the drawable id of its icon.
 */
public interface IdentifiedIcon {
    int getId();

    int getIcon();
}
