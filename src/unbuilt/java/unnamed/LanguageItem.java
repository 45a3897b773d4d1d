/*
 * Settings entry for the app language, built with fixed string and icon ids and holding the
 * current language string. Equality, hash and text form depend only on that string.
 */
package unnamed;

import java.util.Objects;

public final class LanguageItem extends SettingsItem {
    public final String currentLanguage;

    public LanguageItem(String currentLanguage) {
        super(StringIds.app_language, DrawableIds.ic_nd_language);
        // Rejecting null here means hashCode can call currentLanguage.hashCode without a null
        // check.
        Objects.requireNonNull(currentLanguage);
        this.currentLanguage = currentLanguage;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof LanguageItem)) {
                return false;
            }
            // Two items with equal strings are equal even when they are different instances.
            if (!CoroutineLaunchers.areEqual(this.currentLanguage, ((LanguageItem) obj).currentLanguage)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        return this.currentLanguage.hashCode();
    }

    public final String toString() {
        return StringUtil.concat("Language(currentLanguage=", this.currentLanguage, ")");
    }
}
