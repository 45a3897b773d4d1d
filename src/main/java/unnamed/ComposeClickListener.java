package unnamed;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.LiveStreamActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatRules;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.util.AudioHelper;
import com.pelbenix.nasimrezvan.R;

import org.json.JSONObject;

/**
 * A click on the chat screen, by kind: 0 the player bar's speed icon switches between normal and
 * double speed; 1 the secondary action icon opens the live stream screen; 2 the action button
 * joins the chat, or as the bot's "$location" Yes sends where the device is; 3 the limit bar
 * explains its limit; 4 the emoji icon toggles the emoji panel in place of the keyboard; 5 the
 * sticker preview's confirm sends the sticker; 6 the reply bar's details show the answered message.
 */
public final class ComposeClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final ComposeFragment fragment;
    public final int kind;

    public ComposeClickListener(ComposeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        int account = BaseFragment.currentAccount;
        ChatroomModel chat = ChatController.getInstance(account).chatroom;
        switch (kind) {
            case 0:
                AudioHelper helper = AudioHelper.getInstance();
                helper.setSpeed(helper.player.speed > 1f ? 1f : 2f);
                fragment.updateRecordIconColor();
                break;
            case 1:
                fragment.startActivity(new Intent(fragment.mainActivity, LiveStreamActivity.class)
                        .putExtra("currentAccount", account).putExtra("chatroomID", chat.id));
                break;
            case 2:
                // The server adds the account (JoinChatroomRequest); the bar then gives way to
                // the input, or to the read-only bar of a channel's reader.
                ChatController.getInstance(account).joinChat(chat, new ChatroomCallback() {
                    @Override
                    public void onChatroomLoaded(ChatroomModel joined, boolean updated) {
                        joined.isPending = false;
                        if (fragment.getView() != null) {
                            fragment.updateJoinState(joined.isMember);
                        }
                        SmsApp.postEvent(account, new ChatJoinedEvent(joined.id));
                    }

                    @Override
                    public void onError(HttpResponse error) {
                        // The bar stays; the server's reason was shown.
                    }
                });
                break;
            case 3:
                AlertDialog dialog = new AlertDialog(fragment.mainActivity, 0);
                dialog.title = fragment.binding.limitBar.titleText.getText();
                dialog.message = fragment.getString(R.string.limit_bar_explained,
                        ChatRules.getInstance(account).memberLimit());
                dialog.positiveButtonText = fragment.getString(R.string.close);
                dialog.show();
                break;
            case 4:
                toggleEmojiPanel();
                break;
            case 5:
                Object sticker = fragment.binding.stickerPreview.getRoot().getTag();
                fragment.binding.stickerPreview.getRoot().setVisibility(View.GONE);
                if (sticker instanceof String) {
                    fragment.sendTextMessage("msgSticker", (String) sticker, new MessageModel());
                }
                break;
            case 6:
                if (fragment.lastTypingTime > 0) {
                    fragment.scrollToMessage(fragment.lastTypingTime, true, true);
                }
                break;
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (kind == 2) {
            sendLocation();
        } else {
            onClick((View) null);
        }
    }

    /** The newest fix any enabled provider holds goes to the chat as a location message. */
    private void sendLocation() {
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        if (ContextCompat.checkSelfPermission(fragment.mainActivity, permissions[1]) != PackageManager.PERMISSION_GRANTED) {
            // Once allowed, the bot's button sends it.
            ActivityCompat.requestPermissions(fragment.mainActivity, permissions, 0);
            return;
        }
        LocationManager manager = (LocationManager) fragment.mainActivity.getSystemService(android.content.Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        if (best == null) {
            AndroidUtilities.showToast(R.string.location_unavailable);
            return;
        }
        try {
            JSONObject data = new JSONObject().put("latitude", best.getLatitude()).put("longitude", best.getLongitude());
            fragment.sendTextMessage("msgLocation", data.toString(), new MessageModel());
        } catch (Exception ignored) {
            // Coordinates always make JSON.
        }
    }

    private void toggleEmojiPanel() {
        if (fragment.getView() == null) {
            return;
        }
        FragmentComposeBinding binding = fragment.binding;
        if (fragment.emojiOpen) {
            binding.emojiIcon.setImageDrawable(AndroidUtilities.getDrawable(fragment.mainActivity, R.drawable.ic_smiles));
            fragment.emojiOpen = false;
            fragment.hideOptionalView();
            binding.bottomPanel.setVisibility(View.GONE);
            fragment.inputHelper.setKeyboardVisible(binding.messageInput, true);
        } else {
            fragment.showEmojiFragment();
            fragment.setInputMode((byte) 1);
            binding.emojiIcon.setImageDrawable(AndroidUtilities.getDrawable(fragment.mainActivity, R.drawable.custome_keyboard));
            fragment.emojiOpen = true;
        }
    }
}
