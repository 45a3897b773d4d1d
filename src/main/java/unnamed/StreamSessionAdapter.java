package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelbenix.messenger.util.HttpRequester;

/**
 * Kind 7: the settings screen's question for the app's latest version (app_versions.json). The
 * reply's data.version_code is kept as LAST_APP_VERSION_CODE, which the screen reads when it opens,
 * and the version line shows the update link when that version is newer than this build (942).
 */
public final class StreamSessionAdapter implements HttpRequester.RequestCallback {
    /** This build's version code; the screen compares the stored code with the same number. */
    private static final int VERSION_CODE = 942;

    public final SettingsFragment fragment;
    public final int kind;

    public StreamSessionAdapter(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onSuccess(HttpResponse response) {
        if (kind != 7) {
            throw new IllegalStateException("Unknown kind " + kind);
        }
        int versionCode;
        try {
            JsonObject version = JsonParser.parseString(response.body).getAsJsonObject().getAsJsonObject("data");
            versionCode = version.get("version_code").getAsInt();
        } catch (RuntimeException e) {
            // A reply without a version says nothing about an update; the stored code stays.
            return;
        }
        AppSettings.init();
        AppSettings.putInt(versionCode, "LAST_APP_VERSION_CODE");
        // The screen may have gone while the question was out.
        if (fragment.binding != null && fragment.isAdded()) {
            fragment.updateVersionBadge(versionCode > VERSION_CODE);
            // The update link it shows leads to the store, as when the screen opens with it.
            if (versionCode > VERSION_CODE) {
                fragment.binding.txtRequestUpdate.setOnClickListener(new ClickListener(fragment, 4));
            }
        }
    }

    /** Without a reply the version line keeps what the stored code showed. */
    @Override
    public void onFailure(HttpResponse response) {
    }
}
