package com.pelbenix.messenger.activity;

import android.text.Editable;
import android.view.View;

import com.pelbenix.messenger.adapter.ComposeListAdapter;

/**
 * The chat screen's side of the suggestion list over the input (@users, #hashtags): the list
 * shows while it has suggestions, and a tapped suggestion replaces the word being typed, with
 * the cursor after it.
 */
public final class ComposeListCallback implements ComposeListAdapter.Listener {
    public final ComposeFragment fragment;

    public ComposeListCallback(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void toggleList(boolean show, boolean animated) {
        if (fragment.getView() == null) {
            return;
        }
        View list = fragment.binding.suggestionList;
        if (show) {
            if (list.getVisibility() != View.VISIBLE) {
                list.setAlpha(animated ? 0f : 1f);
                list.setVisibility(View.VISIBLE);
                if (animated) {
                    list.animate().alpha(1f).setDuration(150).start();
                }
            }
        } else {
            list.animate().cancel();
            list.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onSuggestionClick(String text, int start, int end) {
        if (fragment.getView() == null) {
            return;
        }
        Editable input = fragment.binding.messageInput.getText();
        if (input == null || start < 0 || end > input.length() || start > end) {
            return;
        }
        input.replace(start, end, text);
        fragment.binding.messageInput.setSelection(Math.min(start + text.length(), input.length()));
    }
}
