package unnamed;

/** A country of the phone page's picker. */
public final class Country {
    /** ISO 3166 code, lower case, e.g. "ir"; what the login keeps as PHONE_CODE. */
    public final String isoCode;
    /** International dialling code with its plus, e.g. "+98"; it goes before the typed number. */
    public final String dialCode;
    /** The country's name in the app's language. */
    public final String name;
    public final int flagResId;

    public Country(String isoCode, String dialCode, String name, int flagResId) {
        this.isoCode = isoCode;
        this.dialCode = dialCode;
        this.name = name;
        this.flagResId = flagResId;
    }
}
