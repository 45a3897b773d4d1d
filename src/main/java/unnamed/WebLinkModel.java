package unnamed;

import java.io.Serializable;

/**
 * The link preview attached to a text message: the title of its page once fetched, and the page's
 * address, so a cell bound again shows it without fetching the page anew.
 */
public final class WebLinkModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public String title;
    public String address;
}
