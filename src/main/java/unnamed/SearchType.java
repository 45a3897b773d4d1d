package unnamed;

/**
 * Which search screen a SearchFragment is: the main screen's search (its results open chats) or
 * the forward screen's (its results are the chats the chosen messages go to). The id travels in
 * the fragment's "search_type" argument.
 */
public enum SearchType {
    Main(0),
    Forward(1);

    public final int id;

    SearchType(int id) {
        this.id = id;
    }

    /** The type with this id; an unknown id is the main search. */
    public static SearchType fromId(int id) {
        for (SearchType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return Main;
    }
}
