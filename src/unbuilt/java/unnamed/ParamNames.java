/*
 * Prebuilt key option sets for reading the JSON names "ef", and "ty" with "v".
 */
package unnamed;

public abstract class ParamNames {
    public static final JsonKeyOptions efKeys = JsonKeyOptions.of("ef");
    public static final JsonKeyOptions tyAndVKeys = JsonKeyOptions.of("ty", "v");
}
