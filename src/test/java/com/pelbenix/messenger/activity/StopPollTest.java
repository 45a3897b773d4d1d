package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.view.View;

import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.demo.cell.MsgPollCell;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.nasimrezvan.R;

import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Bita asks her group a poll; Ali, its owner, votes, takes his vote back and votes again, and stops
 * it from its options: his cell shows his vote, her phone has the votes counted and the poll closed.
 * A stop the server refuses (she took her poll back meanwhile) leaves his poll open.
 */
public class StopPollTest extends TwoAccountsTest {
    @Test
    public void aVoteItsRetractionAndTheStopReachTheMembers() {
        long team = TwoAccounts.create(0, "group", "Team", "private", null, List.of(two.bita.account.userId)).getChatroomId();
        two.start(0);
        String poll = "{\"id\":\"p7\",\"totalVotes\":0,\"options\":[{\"id\":\"o1\",\"text\":\"Pizza\",\"votes\":0},"
                + "{\"id\":\"o2\",\"text\":\"Sushi\",\"votes\":0}],\"isClosed\":false}";
        ChatMessageManager.getInstance(1).sendMessage(null, team, "msgPoll", poll, null, null, new MessageModel(), 0, "", false, null, null);
        two.tapChatRow("Team");
        waitFor(() -> two.row("Pizza") != null);
        // Before his vote the open poll shows no shares.
        assertEquals(View.GONE, option("Pizza").getPercentText().getVisibility());

        // Ali votes for pizza: his cell shows his vote and pizza's share, and its line no raw poll.
        vote("Pizza");
        // Her chat as her store holds it now (a detail load replaces the store's copy).
        Supplier<MessageModel> hers = () -> ChatController.getInstance(1).getChatroom(team).message;
        waitFor(() -> hers.get().poll != null && hers.get().poll.getTotalVotes() == 1);
        String oneVote = two.activity.getResources().getQuantityString(R.plurals.poll_votes, 1, 1);
        waitFor(() -> oneVote.equals(two.row("Pizza").pollCell.getCountVotes().getText().toString()));
        assertEquals(View.VISIBLE, option("Pizza").getPercentText().getVisibility());
        assertEquals("100%", option("Pizza").getPercentText().getText().toString());
        assertFalse(two.row("Pizza").pollCell.getTitle().getText().toString().contains("totalVotes"));
        // He takes it back and votes for sushi on the same screen: her phone counts each.
        two.pick("Pizza", R.string.Unvote);
        waitFor(() -> hers.get().poll.getTotalVotes() == 0);
        vote("Sushi");
        waitFor(() -> hers.get().poll.getTotalVotes() == 1 && hers.get().poll.getOptions().get(1).getVotes() == 1);
        // The server took it: the options offer to take it back, also once the chat is opened again.
        two.activity.getOnBackPressedDispatcher().onBackPressed();
        two.tapChatRow("Team");
        waitFor(() -> two.row("Pizza") != null && two.row("Pizza").message.poll.isVoted());

        two.pick("Pizza", R.string.StopPoll);
        TwoAccounts.confirm(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> hers.get().poll != null && hers.get().poll.isClosed());

        MessageModel drinks = new MessageModel();
        ChatMessageManager.getInstance(1).sendMessage(null, team, "msgPoll", poll.replace("p7", "p8").replace("Pizza", "Tea"),
                null, null, drinks, 0, "", false, null, null);
        waitFor(() -> drinks.serverId > 0 && two.row("Tea") != null);
        MessageModel his = two.row("Tea").message;
        two.pick("Tea", R.string.StopPoll);
        ChatMessageManager.getInstance(1).deleteMessage(drinks, true);
        waitFor(() -> two.row("Tea") == null);
        TwoAccounts.confirm(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertFalse(his.poll.isClosed());
    }

    /** Taps the option of the open chat's poll. */
    private void vote(String option) {
        waitFor(() -> two.row(option) != null);
        option(option).performClick();
    }

    /** The row of the open chat's poll that holds the option. */
    private MsgPollCell.PollOptionView option(String option) {
        View view = TwoAccounts.find(two.row(option), option);
        while (!(view instanceof MsgPollCell.PollOptionView)) {
            view = (View) view.getParent();
        }
        return (MsgPollCell.PollOptionView) view;
    }
}
