package com.pelbenix.messenger.activity;

/**
 * Chat events as a screen that shows a chat takes them. The chat screen implements the listener;
 * no code hands it events through this type yet, so the listener names no callback of its own.
 */
public final class ChatEventHandler {
    private ChatEventHandler() {
    }

    public interface ChatEventListener {
    }
}
