package unnamed;

import android.os.Bundle;

/** The sticker panel showing the installed stickers whose name or emoji matches a query. */
public class StickerSearchFragment extends StickerFragment {
    public static StickerSearchFragment newInstance(String query) {
        StickerSearchFragment fragment = new StickerSearchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_QUERY, query);
        fragment.setArguments(args);
        return fragment;
    }
}
