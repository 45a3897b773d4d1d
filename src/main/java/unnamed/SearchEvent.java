package unnamed;

/** Asks the main screen to open the search page with a query. */
public final class SearchEvent {
    public final String query;

    public SearchEvent(String query) {
        this.query = query;
    }
}
