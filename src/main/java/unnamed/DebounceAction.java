package unnamed;

/** Kind 4: AddCategoryFragment's search, run once its text rests: the first page of the chats it matches. */
public final class DebounceAction implements Runnable {
    public final AddCategoryFragment fragment;
    public final int kind;

    public DebounceAction(AddCategoryFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                fragment.showChats(AccountStore.getInstance(BaseFragment.currentAccount)
                        .getSection(AccountStore.SECTION_CHATS).items, AddCategoryFragment.PAGE_SIZE);
                break;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
