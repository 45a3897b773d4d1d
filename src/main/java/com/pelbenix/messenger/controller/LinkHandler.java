package com.pelbenix.messenger.controller;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.nasimrezvan.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Locale;

import unnamed.ApiHosts;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.request.JoinChatroomRequest;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.chatroom.response.ChatroomSearchResponse;

import java.util.Collections;

import unnamed.ApiHosts;
import unnamed.ChatroomCallback;
import unnamed.ContactUser;
import unnamed.GroupDetailParser;
import unnamed.HttpResponse;
import unnamed.LinkEvent;
import unnamed.MarketEvent;
import unnamed.MarketLinkEvent;
import unnamed.OpenChatArgs;
import unnamed.ProfileOpenEvent;
import unnamed.UrlEvent;

/**
 * Acts on a link the user opened: a deep link, a message's link or a profile's identifier. The
 * app's own links ("gap://", "medad://", "vida://" or its web hosts) open the chat or user they
 * name; "share/url=" links share their text, "market/" links open a market page, "chatlist/folder/"
 * links a chat folder; another site's page opens in a browser tab, any other link in the app that
 * views it. MainActivity's "please wait" dialog closes once the link is handled.
 */
public final class LinkHandler {
    /** The app's web hosts, as in MainActivity's deep-link check. */
    public static final String APP_HOSTS =
            "(w{3}\\.)?(messenger-one.example|partner-app.example|messenger-two.example|messenger-three.example)";
    public static final String SHARE_PREFIX = "share/url=";
    /** A group's or channel's private link: "joinchat/" and its hash. */
    public static final String JOIN_PREFIX = "joinchat/";
    public static final String MARKET_PREFIX = "market/";
    /** A chat folder of the account, by its name: the chat list shows it. */
    public static final String FOLDER_PREFIX = "chatlist/folder/";

    public final String link;
    public final Activity activity;

    public LinkHandler(String link, Activity activity) {
        this.link = link;
        this.activity = activity;
    }

    /** A link tapped in a screen: handled for the screen's activity. */
    public LinkHandler(String link, Fragment fragment) {
        this(link, fragment.requireActivity());
    }

    /** Throws when a share link's text is not valid URL encoding. */
    public final void handle(int account) throws UnsupportedEncodingException {
        try {
            String target = link.trim();
            Uri uri = Uri.parse(target.contains("://") || target.matches("(?s)[a-zA-Z][a-zA-Z0-9+-]*:.*")
                    ? target : "https://" + target);
            String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(Locale.ROOT);
            String path;
            if (scheme.equals("gap") || scheme.equals("medad") || scheme.equals("vida")) {
                // "gap://name": what follows the scheme is the path, the "host" included.
                path = uri.getEncodedSchemeSpecificPart().replaceFirst("^/+", "");
            } else if (uri.getHost() != null && (uri.getHost().toLowerCase(Locale.ROOT).matches(APP_HOSTS)
                    // The links the app shares (AppConfig.shareUrlFormat) are on the server's address.
                    || target.startsWith(ApiHosts.baseUrl + "/"))) {
                path = uri.getEncodedPath() == null ? "" : uri.getEncodedPath().replaceFirst("^/+", "");
            } else if (activity instanceof MainActivity) {
                // Another site's page opens in a browser tab; a link of another kind in the app that views it.
                SmsApp.eventBus().post(scheme.equals("http") || scheme.equals("https") ? new LinkEvent(target) : new UrlEvent(target));
                return;
            } else {
                AndroidUtilities.openUrl(target);
                return;
            }
            if (path.startsWith(SHARE_PREFIX)) {
                String text;
                try {
                    text = URLDecoder.decode(path.substring(SHARE_PREFIX.length()), "UTF-8");
                } catch (IllegalArgumentException e) {
                    throw new UnsupportedEncodingException(e.getMessage());
                }
                if (activity instanceof MainActivity && !TextUtils.isEmpty(text)) {
                    ((MainActivity) activity).showShareFragment("text/plain", text, null);
                }
                return;
            }
            if (path.startsWith(MARKET_PREFIX)) {
                // A market page of the server: the open chat shows it in its sticker area; a bot's page
                // ("market/bot/<id>") opens over the main screen when no chat is shown.
                SmsApp.eventBus().post(new MarketLinkEvent(ApiHosts.baseUrl + "/" + path, null));
                String[] parts = path.split("[/?#]");
                if (parts.length > 2 && "bot".equals(parts[1])) {
                    SmsApp.eventBus().post(new MarketEvent(parts[2], uri.getQueryParameter("request")));
                }
                return;
            }
            if (path.startsWith(FOLDER_PREFIX)) {
                SmsApp.eventBus().post(new ProfileOpenEvent("chatlist/folder", -1, Uri.decode(path.substring(FOLDER_PREFIX.length()).split("[/?#]")[0])));
                return;
            }
            if (path.startsWith(JOIN_PREFIX)) {
                joinByHash(account, path.substring(JOIN_PREFIX.length()).split("[/?#]")[0]);
                return;
            }
            openByUsername(account, Uri.decode(path.split("[/?#]")[0]).replaceFirst("^@", ""));
        } finally {
            if (activity instanceof MainActivity) {
                AlertDialog wait = ((MainActivity) activity).pleaseWaitDialog;
                if (wait != null && wait.isShowing()) {
                    wait.dismiss();
                }
            }
        }
    }

    /** A chat or channel by its username first, then a user's private chat. */
    public final void openByUsername(int account, String username) {
        if (!TextUtils.isEmpty(username)) {
            ChatroomModel chat = ChatController.getInstance(account).getChatroomByUsername(username);
            if (chat != null) {
                SmsApp.eventBus().post(new OpenChatArgs(0, chat.id, 0, false));
                return;
            }
            ContactUser user = ContactController.getInstance(account).getUserByUsername(username);
            if (user != null) {
                ChatController chats = ChatController.getInstance(account);
                // The user's chat, when it is the one open, stays shown as it is.
                if (chats.chatId == 0 || chats.getChatroom(chats.chatId).peerId != user.getUserId()) {
                    SmsApp.eventBus().post(new OpenChatArgs(user.getUserId(), 0, 0, false));
                }
                return;
            }
            // A public group or channel this account doesn't know yet: the server finds it by its
            // identifier, and it opens for the account to join.
            ChatApi.search(account, username, (found, code) -> {
                for (ChatroomSearchResponse hit : found == null ? Collections.<ChatroomSearchResponse>emptyList() : found) {
                    if (username.equalsIgnoreCase(hit.getIdentifier())) {
                        SmsApp.eventBus().post(new OpenChatArgs(0, GroupDetailParser.found(account, hit).id, 0, false));
                        return;
                    }
                }
                AndroidUtilities.showToast(R.string.ms_link_not_found);
            });
            return;
        }
        AndroidUtilities.showToast(R.string.ms_link_not_found);
    }

    /** A chat's private link: the account joins it, and it opens. */
    public final void joinByHash(int account, String hash) {
        ChatController.getInstance(account).join(new JoinChatroomRequest.ByHash(hash), new ChatroomCallback() {
            @Override
            public void onChatroomLoaded(ChatroomModel chatroom, boolean updated) {
                SmsApp.eventBus().post(new OpenChatArgs(0, chatroom.id, 0, false));
            }

            @Override
            public void onError(HttpResponse error) {
                // The server said why (a toast).
            }
        });
    }
}
