package com.pelbenix.messenger.demo.cell;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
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
import unnamed.LinkClickedEvent;
import unnamed.LinkOpenEvent;
import unnamed.WebLinkModel;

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
        SpannableStringBuilder text = AndroidUtilities.formatText(cell.message.msgData, emojiOnly, cell.isOutgoing());
        // A tapped web link goes to the chat screen (LinkClickedEvent), which opens the app's own
        // links in the app; e-mail addresses and phone numbers keep their apps.
        for (URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
            if (link.getURL().startsWith("mailto:") || link.getURL().startsWith("tel:")) continue;
            int start = text.getSpanStart(link);
            int end = text.getSpanEnd(link);
            text.removeSpan(link);
            text.setSpan(new URLSpan(link.getURL()) {
                @Override
                public void onClick(View widget) {
                    SmsApp.getEventBus().post(new LinkClickedEvent(getURL()));
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setFutureText(text, !emojiOnly, new CellTask(cell, 1));
        // A rebind cleared the balloon: a message with a preview shows it again (fetched once).
        if (cell.message.webLinkModel != null) {
            linkPreview.start();
        }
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
            WebLinkModel preview = cell.message.webLinkModel;
            if (preview != null && preview.title != null) {
                show(preview.title, preview.address);
                return;
            }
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
                        AndroidUtilities.runOnUi(() -> {
                            if (preview != null) {
                                preview.title = found;
                                preview.address = address;
                            }
                            show(found, address);
                        });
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

        /** The page's title under the text; a tap opens the page as the chat screen opens links (LinkOpenEvent). */
        private void show(String title, String address) {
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
            titleView.setOnClickListener(v -> SmsApp.getEventBus().post(new LinkOpenEvent(address)));
        }
    }
}
