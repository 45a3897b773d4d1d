package unnamed;

/** The account the reactive (Compose) screens show; the main screen sets it on each switch. */
public final class ReactiveHolder {
    public static volatile int accountId;

    private ReactiveHolder() {
    }
}
