package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;

import android.content.DialogInterface;

import androidx.compose.ui.node.RootForTest;

import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.nasimrezvan.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.StickerFragment;

/**
 * Ali, a group's owner, changes its name and description in its profile, makes it public under a
 * link from there, and deletes it from the chat's menu: Bita's phone follows each step.
 */
public class GroupDetailsTest extends TwoAccountsTest {
    @Test
    public void ownerEditsTheGroupMakesItPublicAndDeletesIt() {
        long id = TwoAccounts.create(0, "group", "Team", "private", null, List.of(two.bita.account.userId)).getChatroomId();
        two.openChat(0, "Team");
        two.chatScreen().actionMode.getRoot().performClick();
        RootForTest profile = two.screen(StickerFragment.INFO_TAG);
        MainScreen.tap(profile, "Edit name and description");
        TwoAccounts.type(profile, "Name", "Weekend team");
        TwoAccounts.type(profile, "Description", "Plans for Friday");
        MainScreen.tap(profile, "Save");
        ChatroomModel hers = ChatController.getInstance(1).getChatroom(id);
        waitFor(() -> "Weekend team".equals(hers.name) && "Plans for Friday".equals(hers.description));

        // Its private link leads to the link screen, which makes it public under a name.
        MainScreen.tap(profile, "joinchat/");
        RootForTest link = two.screen("group_link");
        TwoAccounts.type(link, "Link", "weekend.team");
        MainScreen.tap(link, "Save");
        waitFor(() -> "weekend.team".equals(hers.username) && hers.visibility == 2);

        two.activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        two.menu(R.string.removeGroupTitle);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !TwoAccounts.has(1, id));
        waitFor(() -> two.chatScreen() == null || !two.chatScreen().isAdded());
    }
}
