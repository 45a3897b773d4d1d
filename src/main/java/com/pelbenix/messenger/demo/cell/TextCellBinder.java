package com.pelbenix.messenger.demo.cell;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.demo.cell.customView.CustomTextView;
import com.pelbenix.messenger.util.AndroidUtilities;

import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import unnamed.CellTask;
import unnamed.EmojiProcessor;
import unnamed.FontHolder;

/**
 * A text message: its text, with links, large when it is only emoji; and for a text with a web
 * address, a preview of that page (its title) under it.
 */
public final class TextCellBinder {
    public BaseCell cell;
    public CustomTextView textView;
    public final LinkPreview linkPreview = new LinkPreview();

    public void bind() {
        if (textView == null || textView.getParent() != cell.balloonLayout) {
            textView = new CustomTextView(cell.getContext());
            textView.setSingleLine(false);
            textView.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
            CellViews.addToBalloon(cell, textView);
        }
        boolean emojiOnly = cell.message.isSingleEmoji || EmojiProcessor.isEmojiOnly(cell.message.msgData);
        textView.fixedWidth = cell.chatMode.isCardMode()
                ? AndroidUtilities.displayInfo.x - AndroidUtilities.dp(25)
                : cell.balloonLayout.getMaxWidth() - AndroidUtilities.dp(16);
        textView.setTextColor(CellViews.textColor(cell));
        textView.setLinkTextColor(com.pelbenix.messenger.ui.Theme.getColor(cell.isOutgoing() ? "rightBalloonLinkText" : "linkText"));
        textView.setTextSize(1, emojiOnly ? 32 : FontHolder.current.getTextSize());
        CharSequence text = AndroidUtilities.formatText(cell.message.msgData, emojiOnly, cell.isOutgoing());
        textView.setFutureText(text, !emojiOnly, new CellTask(cell, 1));
    }

    /**
     * Fetches the page of the first web address in the text and shows its title under the text.
     * stop() drops a fetch still running when the cell leaves the screen.
     */
    public final class LinkPreview {
        private static final Pattern TITLE = Pattern.compile("<title[^>]*>([^<]*)</title>", Pattern.CASE_INSENSITIVE);
        private Future<?> running;
        private AppCompatTextView titleView;

        public void start() {
            stop();
            String body = cell.message.msgData;
            if (TextUtils.isEmpty(body)) {
                return;
            }
            Matcher url = Patterns.WEB_URL.matcher(body);
            if (!url.find()) {
                return;
            }
            String address = url.group().startsWith("http") ? url.group() : "https://" + url.group();
            running = SmsApp.backgroundExecutor.submit(() -> {
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(address).build()).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        return;
                    }
                    Matcher title = TITLE.matcher(response.body().string());
                    if (title.find()) {
                        String found = title.group(1).trim();
                        AndroidUtilities.runOnUi(() -> show(found));
                    }
                } catch (Exception ignored) {
                    // A page that cannot be fetched gets no preview.
                }
            });
        }

        public void stop() {
            if (running != null) {
                running.cancel(true);
                running = null;
            }
        }

        private void show(String title) {
            if (TextUtils.isEmpty(title) || textView == null || textView.getParent() != cell.balloonLayout) {
                return;
            }
            if (titleView == null) {
                titleView = CellViews.text(cell, 13, true);
                titleView.setTextColor(com.pelbenix.messenger.ui.Theme.getColor(cell.isOutgoing() ? "rightBalloonLinkText" : "linkText"));
            }
            if (titleView.getParent() == null) {
                cell.balloonLayout.addView(titleView, cell.balloonLayout.indexOfChild(textView) + 1,
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            titleView.setText(title);
        }
    }
}
