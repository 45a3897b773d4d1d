package unnamed;

import com.pelbenix.messenger.activity.RegisterActivity.LoginActivity.RegNumFragment;
import com.pelbenix.messenger.activity.RegisterActivity.LoginActivity.VerifyCodeFragment;
import com.pelbenix.messenger.gallery_picker.components.SlideView;
import com.pelbenix.messenger.util.AndroidUtilities;

import java.util.function.Consumer;

/**
 * A country picked from a page's country list: on the phone page (kind 6) it becomes the number's
 * country and is kept as PHONE_CODE; on a code page (kind 7) its flag is shown by the number.
 */
public final class CountryPickListener implements Consumer<Country> {
    public final SlideView page;
    public final int kind;

    public CountryPickListener(SlideView page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void accept(Country country) {
        switch (kind) {
            case 6: {
                RegNumFragment regNum = (RegNumFragment) page;
                regNum.binding.countryCodeText.setText(country.dialCode);
                regNum.binding.countryNameText.setText(country.name);
                regNum.binding.flagImage.setImageDrawable(AndroidUtilities.loadDrawable(page.getContext(), country.flagResId));
                // As when the page opens: PHONE_CODE holds the ISO code, which getCountry takes.
                AppPreferences.init();
                AppPreferences.save(country.isoCode, "PHONE_CODE");
                break;
            }
            case 7: {
                VerifyCodeFragment code = (VerifyCodeFragment) page;
                code.binding.flagImage.setImageDrawable(AndroidUtilities.loadDrawable(page.getContext(), country.flagResId));
                break;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
