/*
 * Validation outcomes: possible, possible only locally, bad country code, or length failures.
 */
package unnamed;

public enum ValidationResult {
    IS_POSSIBLE,
    IS_POSSIBLE_LOCAL_ONLY,
    INVALID_COUNTRY_CODE,
    TOO_SHORT,
    INVALID_LENGTH,
    TOO_LONG
}
