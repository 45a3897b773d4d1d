package com.pelbenix.messenger.activity;

import static com.pelbenix.messenger.activity.MainScreen.waitFor;

import com.pelbenix.messenger.demo.cell.BaseCell;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/**
 * A group's messages show who wrote them, also a sender the reader's phone did not know yet; a
 * channel's posts show as read-only ones, with their forward button.
 */
public class GroupSendersTest extends TwoAccountsTest {
    @Test
    public void aGroupShowsEachSendersName() throws Exception {
        OtherPhone carol = new OtherPhone(two.server, "+989121112233");
        long hikers = hikers(carol);
        carol.post("/messages/send.json", new JSONObject().put("type", "msgText").put("to", hikers).put("data", "Hi from Carol"));
        carol.close();

        two.openChat(1, "Hikers");
        waitFor(() -> names(two.row("Welcome hikers"), "Ali") && names(two.row("Hi from Carol"), "Carol Day"));
    }

    @Test
    public void aMessageFromAnUnknownSenderInTheOpenGroupShowsTheSendersName() throws Exception {
        OtherPhone carol = new OtherPhone(two.server, "+989121112233");
        long hikers = hikers(carol);
        two.openChat(1, "Hikers");
        waitFor(() -> two.row("Welcome hikers") != null);
        // Bita has had the group open a while: its history's senders are all loaded.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        carol.post("/messages/send.json", new JSONObject().put("type", "msgText").put("to", hikers).put("data", "Trail map soon"));
        carol.close();
        waitFor(() -> names(two.row("Trail map soon"), "Carol Day"));
    }

    @Test
    public void aChannelsPostsShowTheirForwardButton() {
        long news = TwoAccounts.create(0, "channel", "Trail News", "private", null,
                Collections.singletonList(two.bita.account.userId)).getChatroomId();
        TwoAccounts.send(0, news, "Trail open");
        two.openChat(1, "Trail open");
        waitFor(() -> two.row("Trail open") != null && two.row("Trail open").forwardIcon != null
                && two.row("Trail open").forwardIcon.isShown());
    }

    /** Ali's group "Hikers" with Bita and Carol Day, and his welcome in it. */
    private long hikers(OtherPhone carol) throws Exception {
        carol.post("/user/update.json", new JSONObject().put("nickname", "Carol Day"));
        long hikers = TwoAccounts.create(0, "group", "Hikers", "private", null,
                List.of(two.bita.account.userId, carol.login.account.userId)).getChatroomId();
        TwoAccounts.send(0, hikers, "Welcome hikers");
        return hikers;
    }

    /** Whether the cell shows the sender's name above its text. */
    private static boolean names(BaseCell cell, String name) {
        return cell != null && cell.senderNameView != null && cell.senderNameView.getText().toString().equals(name);
    }
}
