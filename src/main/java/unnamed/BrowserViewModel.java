package unnamed;

import androidx.lifecycle.ViewModel;

/** The in-app browser's state that outlives its view: the page it shows. */
public final class BrowserViewModel extends ViewModel {
    /** The page's address; a result handed to the browser may rewrite it (see FragmentResultHandler). */
    public String url;
}
