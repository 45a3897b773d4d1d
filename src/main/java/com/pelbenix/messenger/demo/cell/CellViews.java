package com.pelbenix.messenger.demo.cell;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.ui.Theme;

import java.io.File;

import unnamed.LayoutParamsFactory;
import unnamed.TypefaceProvider;

/**
 * The views the message binders share: texts in the balloon's colours, placed in the balloon above
 * the footer or in the cell's control row beside its round button.
 */
public final class CellViews {
    // Where a text in the control row starts: right of the 40dp button, or at the edge without one.
    public static final int AFTER_BUTTON = 48;
    public static final int NO_BUTTON = 4;

    private CellViews() {
    }

    public static int textColor(BaseCell cell) {
        return Theme.getColor(cell.isOutgoing() ? "rightBalloonText" : "leftBalloonText");
    }

    public static AppCompatTextView text(BaseCell cell, float sizeDp, boolean bold) {
        AppCompatTextView view = new AppCompatTextView(cell.getContext());
        view.setTextColor(textColor(cell));
        view.setTextSize(1, sizeDp);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setTypeface(TypefaceProvider.getTypeface(bold ? TypefaceProvider.MEDIUM : TypefaceProvider.REGULAR));
        return view;
    }

    /**
     * Content goes above the footer when the footer is already there (a rebind of one part),
     * else at the end, before the footer that bindMessage adds last.
     */
    public static void addToBalloon(BaseCell cell, View view) {
        LinearLayout.LayoutParams params = LayoutParamsFactory.createLinear(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 8, 4, 8, 2);
        int footer = cell.balloonLayout.indexOfChild(cell.footerLayout);
        if (footer > -1) {
            cell.balloonLayout.addView(view, footer, params);
        } else {
            cell.balloonLayout.addView(view, params);
        }
    }

    /**
     * A title with a subtitle under it in the control row, starting at the given margin (dp).
     */
    public static LinearLayout addTitleRow(BaseCell cell, CharSequence title, CharSequence subtitle, int startMargin) {
        LinearLayout column = new LinearLayout(cell.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_VERTICAL);
        AppCompatTextView titleView = text(cell, 14, true);
        titleView.setText(title);
        column.addView(titleView);
        AppCompatTextView subtitleView = text(cell, 12, false);
        subtitleView.setText(subtitle);
        column.addView(subtitleView);
        cell.controlHolder.addView(column, LayoutParamsFactory.createFrame(FrameLayout.LayoutParams.WRAP_CONTENT,
                startMargin, 0, 8, 0, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL | Gravity.START));
        return column;
    }

    /**
     * Where a message's file is downloaded to: the app's storage, under the message's server id,
     * so two files of one name from different messages stay apart.
     */
    public static File downloadTarget(MessageModel message) {
        return new File(SmsApp.storagePath, message.serverId + "_" + fileName(message));
    }

    /**
     * The file's name: the last part of its local path, else the name it was sent with, else the
     * last part of its download address.
     */
    public static String fileName(MessageModel message) {
        String sent = message.fileModel != null ? message.fileModel.getName() : null;
        if (TextUtils.isEmpty(message.uri) && !TextUtils.isEmpty(sent)) {
            return sent.substring(sent.lastIndexOf('/') + 1);
        }
        String path = !TextUtils.isEmpty(message.uri) ? message.uri : message.uRL;
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int query = path.indexOf('?');
        if (query > -1) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
