/*
 * Click handler for the phone page whose behaviour is fixed by the kind passed at construction;
 * kind 8 shows the page's country picker.
 */
package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.RegisterActivity.LoginActivity.RegNumFragment;

/** The phone page's country row (kind 8): opens the country list. */
public final class PhoneFormClickListener implements View.OnClickListener {
    public final RegNumFragment page;
    public final int kind;

    public PhoneFormClickListener(RegNumFragment page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 8:
                page.countryPicker.show();
                break;
            default:
                // An unhandled kind is not caught when the listener is built, only when the row is
                // tapped.
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
