package com.pelbenix.messenger.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.controller.ContactController;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.messenger.util.AndroidUtilities;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ContactUser;
import unnamed.TaskDispatcher;

/**
 * The suggestion list over the chat input: while the word at the cursor starts with '@' the
 * account's known users whose username or name starts with the rest, with '#' the hashtags of the
 * chat's loaded messages. The lookup runs on the search queue; the list is shown or hidden through
 * the listener, and a tapped row replaces the word.
 */
public final class ComposeListAdapter extends RecyclerView.Adapter<ComposeListAdapter.Holder> {
    public interface Listener {
        /** Shows or hides the suggestion list. */
        void toggleList(boolean show, boolean animated);

        /** A row was tapped: text replaces the input from start to end. */
        void onSuggestionClick(String text, int start, int end);
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    private static final Pattern HASHTAG = Pattern.compile("#[\\p{L}\\p{N}_]+");
    private static final int MAX_RESULTS = 20;

    public final int account;
    public final Context context;
    public final Listener listener;
    /** The lookup waiting on or running in the search queue; replaced by each new search. */
    public Runnable searchTask;

    private final List<String> items = new ArrayList<>();
    private int tokenStart;
    private int tokenEnd;

    public ComposeListAdapter(int account, Context context, Listener listener) {
        this.account = account;
        this.context = context;
        this.listener = listener;
    }

    /** text is the whole input after an edit of count characters at start. */
    public void search(String text, int start, int count) {
        if (searchTask != null) TaskDispatcher.searchQueue.cancelRunnable(searchTask);
        searchTask = null;
        int cursor = Math.min(text.length(), Math.max(0, start + count));
        int begin = cursor;
        while (begin > 0 && !Character.isWhitespace(text.charAt(begin - 1))) begin--;
        int end = cursor;
        while (end < text.length() && !Character.isWhitespace(text.charAt(end))) end++;
        String word = text.substring(begin, end);
        if (word.isEmpty() || (word.charAt(0) != '@' && word.charAt(0) != '#')) {
            show(new ArrayList<>(), begin, end);
            return;
        }
        final int wordStart = begin;
        final int wordEnd = end;
        final char trigger = word.charAt(0);
        final String query = word.substring(1).toLowerCase(Locale.ROOT);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                List<String> found = trigger == '@' ? findUsers(query) : findHashtags(query);
                AndroidUtilities.runOnUIThread(() -> {
                    if (searchTask == this) show(found, wordStart, wordEnd);
                });
            }
        };
        searchTask = task;
        TaskDispatcher.searchQueue.post(task);
    }

    /** Binds the shown rows again (e.g. while the screen's loader is up). */
    public void refresh() {
        notifyDataSetChanged();
    }

    private List<String> findUsers(String query) {
        List<String> out = new ArrayList<>();
        for (ContactUser user : ContactController.getInstance(account).getUsers()) {
            String username = user.getUsername();
            if (TextUtils.isEmpty(username)) continue;
            String name = user.getDisplayName();
            if (username.toLowerCase(Locale.ROOT).startsWith(query)
                    || (name != null && name.toLowerCase(Locale.ROOT).startsWith(query))) {
                out.add("@" + username);
                if (out.size() == MAX_RESULTS) break;
            }
        }
        return out;
    }

    private List<String> findHashtags(String query) {
        Set<String> out = new LinkedHashSet<>();
        List<MessageModel> messages;
        ChatMessageManager manager = ChatMessageManager.getInstance(account);
        synchronized (manager.messages) {
            messages = new ArrayList<>(manager.messages);
        }
        // Newest first, so recent tags lead the list.
        for (int i = messages.size() - 1; i >= 0 && out.size() < MAX_RESULTS; i--) {
            String body = messages.get(i).description;
            if (TextUtils.isEmpty(body)) continue;
            Matcher m = HASHTAG.matcher(body);
            while (m.find()) {
                String tag = m.group();
                if (tag.substring(1).toLowerCase(Locale.ROOT).startsWith(query)) out.add(tag);
            }
        }
        return new ArrayList<>(out);
    }

    private void show(List<String> found, int start, int end) {
        items.clear();
        items.addAll(found);
        tokenStart = start;
        tokenEnd = end;
        notifyDataSetChanged();
        listener.toggleList(!items.isEmpty(), true);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        int pad = AndroidUtilities.dp(12);
        text.setPadding(pad, pad, pad, pad);
        text.setTextSize(15);
        text.setTextColor(Theme.getColor("defaultTitle"));
        text.setBackground(Theme.getSelectorDrawable());
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        String item = items.get(position);
        holder.text.setText(item);
        holder.text.setOnClickListener(v -> {
            listener.onSuggestionClick(item + " ", tokenStart, tokenEnd);
            listener.toggleList(false, true);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
