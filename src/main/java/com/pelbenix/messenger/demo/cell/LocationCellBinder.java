/*
 * Reads a location message's coordinates from its JSON data and builds a column for the balloon: a
 * title that says whether the location is live, and, only when the coordinates are usable, a line
 * of coordinates that opens a maps app on tap.
 */
package com.pelbenix.messenger.demo.cell;

import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelbenix.nasimrezvan.R;

import org.json.JSONObject;

import java.util.Locale;

/**
 * A location message: the label and the coordinates; a tap opens them in a maps app. A live
 * location says so.
 */
public final class LocationCellBinder {
    public final BaseCell cell;

    public LocationCellBinder(BaseCell cell) {
        this.cell = cell;
    }

    public void bind() {
        double latitude = 0;
        double longitude = 0;
        try {
            JSONObject data = new JSONObject(cell.message.msgData);
            // Both key spellings are accepted ("latitude" or "lat", "longitude" or "lng"); when
            // neither key is present, optDouble gives NaN, which the check below filters out.
            latitude = data.has("latitude") ? data.optDouble("latitude") : data.optDouble("lat");
            longitude = data.has("longitude") ? data.optDouble("longitude") : data.optDouble("lng");
        } catch (Exception ignored) {
            // Data that is no JSON shows the label alone.
        }
        LinearLayout column = new LinearLayout(cell.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        AppCompatTextView title = CellViews.text(cell, 14, true);
        title.setText(cell.getContext().getString(cell.message.isLive() ? R.string.live_location : R.string.LOCATION));
        column.addView(title);
        // NaN from a missing key, or exactly 0,0, counts as no location, so only the title is
        // shown and the column gets no tap handler.
        if (!Double.isNaN(latitude) && !Double.isNaN(longitude) && (latitude != 0 || longitude != 0)) {
            AppCompatTextView coordinates = CellViews.text(cell, 12, false);
            // Locale.US keeps a dot as the decimal separator; five decimals, e.g. 35.699739,
            // 51.338097.
            coordinates.setText(String.format(Locale.US, "%.5f, %.5f", latitude, longitude));
            column.addView(coordinates);
            // The q part repeats the point, so maps apps drop a pin there.
            final String geo = String.format(Locale.US, "geo:%f,%f?q=%f,%f", latitude, longitude, latitude, longitude);
            column.setOnClickListener(v -> {
                // While messages are being selected, a tap toggles this cell's selection instead
                // of opening maps.
                if (cell.chatMode.fragment.isSelectionMode) {
                    cell.onClickCell();
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(geo));
                // If no app handles geo: links, the tap does nothing rather than throwing.
                if (intent.resolveActivity(cell.getContext().getPackageManager()) != null) {
                    cell.getContext().startActivity(intent);
                }
            });
        }
        CellViews.addToBalloon(cell, column);
    }
}
