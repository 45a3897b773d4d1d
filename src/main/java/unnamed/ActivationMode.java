/*
 * Enumerates three activation modes: automatic, enabled and disabled.
 */
package unnamed;

public enum ActivationMode {
    AUTOMATIC,
    ENABLED,
    DISABLED
}
