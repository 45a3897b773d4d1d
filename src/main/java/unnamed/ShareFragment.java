package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.nasimrezvan.R;

/**
 * Picks the chat that what another app shared goes to. Shared text opens the chat with the text in
 * its input (the chat screen's "parent" draft), so the user can still edit it; a shared file (its
 * local path, as MainActivity's SharedMediaTask resolved it) is queued to the chat as a media
 * message, with the text that came along as its caption, and the chat opens.
 */
public class ShareFragment extends ForwardFragment {
    /** The Kotlin-style companion the navigation collector touches before opening the screen. */
    public static final Companion Companion = new Companion();

    public static ShareFragment newInstance(String mimeType, String content, String caption) {
        Bundle args = new Bundle();
        args.putString("mime_type", mimeType);
        args.putString("content", content);
        args.putString("caption", caption);
        ShareFragment fragment = new ShareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getTitleRes() {
        return R.string.ms_share_title;
    }

    @Override
    public void onChatPicked(ChatroomModel chat) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String mimeType = args.getString("mime_type");
        String content = args.getString("content");
        OpenChatArgs open = new OpenChatArgs(0, chat.id, 0, false);
        if (mimeType == null || mimeType.startsWith("text/")) {
            open.parent = content;
        } else if (!TextUtils.isEmpty(content)) {
            // Several shared files come one path a line, each its own message.
            for (String path : content.split("\n")) {
                ChatMessageManager.getInstance(currentAccount).sendMessage(null, chat.id, messageTypeOf(mimeType),
                        "", path, null, new MessageModel(), 0L, args.getString("caption"), false, null, null);
            }
        }
        SmsApp.eventBus().post(open);
    }

    /** The message type a shared file is sent as, by its MIME type. */
    public static String messageTypeOf(String mimeType) {
        if (mimeType.startsWith("image/")) {
            return "msgImage";
        } else if (mimeType.startsWith("video/")) {
            return "msgVideo";
        } else if (mimeType.startsWith("audio/")) {
            return "msgAudio";
        }
        return "msgFile";
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
