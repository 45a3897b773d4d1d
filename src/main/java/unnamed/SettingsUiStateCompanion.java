package unnamed;

/**
 * TwoStepVerificationSettingsUiState's companion object, one shared instance held in its
 * Companion. No caller reaches a member through it, so it has none.
 */
public final class SettingsUiStateCompanion {
}
