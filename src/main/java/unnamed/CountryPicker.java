package unnamed;

import android.content.Context;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.nasimrezvan.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.function.Consumer;

/**
 * The country list of the login pages: finds a country by its ISO code, and lets the user pick one
 * from a dialog, handing the pick to listener. The owner sets the public fields before use.
 */
public final class CountryPicker {
    /** Rows show the name and the dialling code, e.g. "Iran (+98)". */
    public static final int MODE_NAME_AND_CODE = 1;

    /**
     * Every country of res/values/arrays_login.xml, named in the app's language and sorted by
     * name. The flags are one placeholder for all.
     */
    public static final Country[] COUNTRIES = loadCountries();

    /** Position in countries of the country picked last. */
    public int selection;
    public Consumer<Country> listener;
    /** The activity the dialog is shown in. */
    public Context context;
    /** While false, show() opens nothing. */
    public boolean enabled;
    /** MODE_NAME_AND_CODE, or 0 for names alone. */
    public int mode;
    public ArrayList<Country> countries;

    private final HashMap<String, Country> byIsoCode = new HashMap<>();

    /** The countries to offer and to look up, in the order shown. */
    public void setCountries(ArrayList<Country> list) {
        countries = list;
        byIsoCode.clear();
        for (Country country : list) {
            byIsoCode.put(country.isoCode, country);
        }
    }

    /** The country of an ISO code in either case ("IR", "ir"), or null for one not offered. */
    public Country getCountry(String isoCode) {
        return isoCode == null ? null : byIsoCode.get(isoCode.toLowerCase(Locale.ROOT));
    }

    /** Opens the list; a tap remembers the row as selection and hands its country to listener. */
    public void show() {
        if (!enabled || countries == null || context == null) {
            return;
        }
        ArrayList<String> rows = new ArrayList<>(countries.size());
        ArrayList<Integer> flags = new ArrayList<>(countries.size());
        for (Country country : countries) {
            rows.add(mode == MODE_NAME_AND_CODE ? country.name + " (" + country.dialCode + ")" : country.name);
            flags.add(country.flagResId);
        }
        AlertDialog dialog = new AlertDialog(context, AlertDialog.TYPE_MESSAGE);
        dialog.title = LocaleController.getString(R.string.login_choose_country);
        dialog.items = rows;
        dialog.itemIcons = flags;
        dialog.onClickListener = (d, which) -> {
            selection = which;
            if (listener != null) {
                listener.accept(countries.get(which));
            }
        };
        dialog.show();
    }

    private static Country[] loadCountries() {
        Locale language = LocaleController.getInstance().locale;
        String[] entries = SmsApp.context.getResources().getStringArray(R.array.login_countries);
        Country[] countries = new Country[entries.length];
        for (int i = 0; i < entries.length; i++) {
            // "ir 98": ISO code, then the dialling code without its plus.
            String[] parts = entries[i].split(" ");
            String name = new Locale("", parts[0]).getDisplayCountry(language);
            countries[i] = new Country(parts[0], "+" + parts[1], name, R.drawable.login_flag_placeholder);
        }
        Collator collator = Collator.getInstance(language);
        Arrays.sort(countries, (a, b) -> collator.compare(a.name, b.name));
        return countries;
    }
}
