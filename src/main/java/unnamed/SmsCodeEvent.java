package unnamed;

/** Posted when a login code arrived by text message; the SMS code page subscribes to it. */
public final class SmsCodeEvent {
    public final String code;

    public SmsCodeEvent(String code) {
        this.code = code;
    }
}
