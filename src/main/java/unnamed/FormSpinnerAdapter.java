package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelbenix.messenger.ui.Theme;

import java.util.List;

/**
 * The choices of a bot form's select field, in the form's font and the theme's text colour, in
 * the closed spinner and in its drop-down (whose background BotCell sets to the window colour).
 */
public final class FormSpinnerAdapter extends ArrayAdapter<String> {

    public FormSpinnerAdapter(Context context, List<String> options) {
        super(context, android.R.layout.simple_spinner_item, options);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return style(super.getView(position, convertView, parent), "leftBalloonText");
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return style(super.getDropDownView(position, convertView, parent), "defaultTitle");
    }

    private static View style(View view, String colorKey) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            text.setTypeface(TypefaceProvider.getTypeface(TypefaceProvider.REGULAR));
            text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            text.setTextColor(Theme.getColor(colorKey));
        }
        return view;
    }
}
