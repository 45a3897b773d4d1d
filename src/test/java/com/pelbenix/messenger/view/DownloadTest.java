package com.pelbenix.messenger.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.demo.cell.CellViews;
import com.pelbenix.messenger.model.MessageModel;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.Accounts;
import stubs.server.MessengerServer;
import unnamed.ApiHosts;

/**
 * A message's file: the open chat holds a file message, its attachment is downloaded from the
 * server (as the download button and the auto-download do), and the message takes the local file
 * its cell opens.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private MessengerServer server;

    @Before
    public void startServer() throws Exception {
        server = MessengerServer.start(0);
        ApiHosts.baseUrl = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
        ChatMessageManager.getInstance(0).clear();
        ChatController.getInstance(0).chatId = 0L;
        for (int i = 0; i < AccountManager2.MAX_ACCOUNTS; i++) {
            AccountManager2.getInstance(i).logOff();
        }
    }

    @Test
    public void attachmentIsDownloadedIntoTheMessage() throws Exception {
        Accounts.Login login = server.logIn("+989121234567");
        AccountManager2.getInstance(0).logIn(login.account.userId, login.session.token, login.account.mobile);
        byte[] bytes = "the report's bytes".getBytes(StandardCharsets.UTF_8);
        Robolectric.buildActivity(MainActivity.class).setup();

        MessageModel message = new MessageModel();
        message.id = 5L;
        message.serverId = 42L;
        message.to = 9L;
        message.msgType = "msgFile";
        message.uRL = server.putFile("report.pdf", bytes);
        // Chat 9 is open, as its screen leaves it, and shows the message.
        ChatController.getInstance(0).chatId = 9L;
        ChatMessageManager messages = ChatMessageManager.getInstance(0);
        messages.addMessage(message);
        File target = CellViews.downloadTarget(message);
        messages.autoDownload(message);
        waitFor(() -> message.uri != null);

        assertEquals(target, new File(message.getFilePath()));
        assertArrayEquals(bytes, Files.readAllBytes(target.toPath()));
    }

    /** Runs the main looper while the download runs on the downloader's threads. */
    private static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
