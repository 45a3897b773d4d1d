package com.pelbenix.messenger.controller;

import android.content.SharedPreferences;

import java.util.Collections;
import java.util.Set;

import unnamed.AccountSettings;

/**
 * What one account's chats allow, as the chat screen asks it: up to how many members a chat where
 * members can't post still offers "reply", the room types that show the action bar instead of the
 * message field, and the info types that open nothing. The rules live in the account's settings:
 * the member limit comes with the server's reply to the start (StartupCallback); the code names no
 * endpoint that sends the others, so an account that has none stored allows every member count,
 * gives the action bar to the chats it may join and blocks no info type.
 */
public final class ChatRules {
    private static final ChatRules[] instances = new ChatRules[AccountManager2.MAX_ACCOUNTS];

    private static final String MEMBER_LIMIT = "CHAT_RULES_MEMBER_LIMIT";
    private static final String ACTION_ROOM_TYPES = "CHAT_RULES_ACTION_ROOM_TYPES";
    private static final String BLOCKED_INFO_TYPES = "CHAT_RULES_BLOCKED_INFO_TYPES";

    /** A group or channel the account sees but is no member of: its action bar joins it. */
    public static final int JOINABLE_ROOM_TYPE = 2;

    private final SharedPreferences prefs;

    private ChatRules(int account) {
        prefs = AccountSettings.getInstance(account).prefs;
    }

    public static ChatRules getInstance(int account) {
        synchronized (instances) {
            ChatRules rules = instances[account];
            if (rules == null) {
                rules = new ChatRules(account);
                instances[account] = rules;
            }
            return rules;
        }
    }

    /** Whether a chat of this many members is within the account's member limit. */
    public final boolean allows(int memberCount) {
        return memberCount <= memberLimit();
    }

    public final int memberLimit() {
        return prefs.getInt(MEMBER_LIMIT, Integer.MAX_VALUE);
    }

    public final void setMemberLimit(int limit) {
        prefs.edit().putInt(MEMBER_LIMIT, limit).apply();
    }

    /** Whether chats of the room type show the action bar in place of the message field. */
    public final boolean isAllowed(int roomType) {
        return prefs.contains(ACTION_ROOM_TYPES) ? contains(ACTION_ROOM_TYPES, roomType) : roomType == JOINABLE_ROOM_TYPE;
    }

    /** Whether the info screen of the type is closed to this account. */
    public final boolean isBlocked(int type) {
        return contains(BLOCKED_INFO_TYPES, type);
    }

    private boolean contains(String key, int value) {
        Set<String> values = prefs.getStringSet(key, Collections.emptySet());
        return values != null && values.contains(String.valueOf(value));
    }
}
