package unnamed;

/**
 * A found message to open, as the search screen hands it to MainActivity.startSearch: the chat
 * (id) and the message in it (targetId, null for none), with where the request came from. type
 * and offset say what id names and where to start; the search screen sends only chat ids (type 0)
 * and no offset (-1).
 */
public final class SearchRequest {
    public String source;
    public long offset;
    public long id;
    public int type;
    public Long targetId;
}
