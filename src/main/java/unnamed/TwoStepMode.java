package unnamed;

/** Whether the account has a two-step password: the server's "mode", in upper case. */
public enum TwoStepMode {
    DISABLED,
    ENABLED
}
