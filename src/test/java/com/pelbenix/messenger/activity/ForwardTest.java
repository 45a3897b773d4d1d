package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ListView;

import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.nasimrezvan.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Bita's text in her chat with Ali is forwarded to his group with her, from the text's options or
 * from the selection bar, with or without its sender: it shows in the group and reaches her phone.
 * The forward panel's close drops the forward.
 */
public class ForwardTest extends TwoAccountsTest {
    private long team;

    @Before
    public void openBitasText() {
        team = TwoAccounts.create(0, "group", "Team", "private", null, List.of(two.bita.account.userId)).getChatroomId();
        TwoAccounts.send(1, two.chatId, "Meet at six");
        two.openChat(0, "Bita");
        waitFor(() -> two.row("Meet at six") != null);
    }

    @Test
    public void forwardedMessageShowsInThePickedChat() {
        // The text's options: "Forward", then the group in the dialog's list.
        two.pick("Meet at six", R.string.forward);
        MainScreen.tapRow((ListView) TwoAccounts.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class), "Team");
        ChatroomModel hers = ChatController.getInstance(1).getChatroom(team);
        waitFor(() -> "Meet at six".equals(hers.lastMessage));

        // Back to the chat list, then into the group.
        two.activity.getOnBackPressedDispatcher().onBackPressed();
        two.tapChatRow("Team");
        waitFor(() -> two.row("Meet at six") != null);
        assertEquals(1, two.chatScreen().binding.chatList.getAdapter().getItemCount());
        // Ali's copy has its forward line too.
        assertNotNull(two.row("Meet at six").forwardTextView);
    }

    @Test
    public void selectionBarForwardWithItsSenderSendsTheSelectionToThePickedChat() {
        ComposeFragment group = forwardFromTheSelectionBar(true);
        group.binding.sendButton.performClick();
        waitFor(() -> two.row("Meet at six") != null);
        // Bita's phone gets it in the group as a forward that names her as its writer.
        ChatroomModel hers = ChatController.getInstance(1).getChatroom(team);
        waitFor(() -> "Meet at six".equals(hers.lastMessage) && hers.message.forwardUserId == two.bita.account.userId);
    }

    @Test
    public void forwardPanelCloseDropsTheForward() {
        ComposeFragment group = forwardFromTheSelectionBar(false);
        group.binding.forwardPanelContent.closeButton.performClick();
        assertEquals(View.GONE, group.binding.forwardPanel.getVisibility());

        group.binding.messageInput.setText("Hi all");
        group.binding.sendButton.performClick();
        waitFor(() -> two.row("Hi all") != null);
        assertEquals(1, group.binding.chatList.getAdapter().getItemCount());
    }

    /**
     * Holds Bita's text, taps the selection bar's forward (with its sender, or without) and picks
     * the group in the forward screen's list: the group opens, the text waiting above its input.
     */
    private ComposeFragment forwardFromTheSelectionBar(boolean withSender) {
        two.longPress("Meet at six");
        View button = withSender ? two.chatScreen().binding.selectionBar.forwardQuoteButton
                : two.chatScreen().binding.selectionBar.forwardButton;
        button.performClick();
        waitFor(() -> two.activity.findViewById(R.id.screen_list) != null);
        MainScreen.tapRow(two.activity.findViewById(R.id.screen_list), "Team");
        waitFor(() -> two.chatScreen() != null && two.chatScreen().getView() != null
                && two.chatScreen().binding.forwardPanel.getVisibility() == View.VISIBLE);
        return two.chatScreen();
    }
}
