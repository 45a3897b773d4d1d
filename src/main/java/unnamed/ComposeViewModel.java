package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * The chat screen's (ComposeFragment's) view model: it outlives the fragment's view across
 * configuration changes and is handed to FragmentComposeBinding as the layout's viewModel
 * variable. The screen keeps its chat state in ChatController, so the model holds only the
 * account it was made for.
 */
public final class ComposeViewModel extends ViewModel {
    /** The account whose chat the screen shows; one screen never switches accounts. */
    private final int account;

    public ComposeViewModel(int account) {
        this.account = account;
    }

    /**
     * Makes the model for one account: ViewModelProvider calls it the first time the screen asks,
     * and later asks of the same fragment get the stored model.
     */
    public static final class Factory implements ViewModelProvider.Factory {
        private final int account;

        public Factory(int account) {
            this.account = account;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            if (!modelClass.isAssignableFrom(ComposeViewModel.class)) {
                throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
            }
            return (T) new ComposeViewModel(account);
        }
    }
}
