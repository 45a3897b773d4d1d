package unnamed;

import android.view.View;

import com.pelbenix.messenger.app.SmsApp;

/**
 * AddCategoryFragment's buttons, by kind: 0 closes the screen, 1 keeps the folder under its
 * caption with the chosen chats (and tells the chat lists), then closes, 2 searches at once.
 */
public final class CategoryClickListener implements View.OnClickListener {
    public final AddCategoryFragment fragment;
    public final int kind;

    public CategoryClickListener(AddCategoryFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                fragment.exitScreen();
                break;
            case 1:
                FolderManager.getInstance(BaseFragment.currentAccount)
                        .saveFolder(fragment.categoryId, fragment.categoryCaption, fragment.selected);
                SmsApp.eventBus().post(new FolderUpdateEvent(fragment.categoryId));
                fragment.exitScreen();
                break;
            case 2:
                new DebounceAction(fragment, 4).run();
                break;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
