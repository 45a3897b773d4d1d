package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.pelbenix.nasimrezvan.R;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.SettingsFragment;

/** Taps the main screen's controls (Compose) as a finger would: its list, bar and dialogs. */
public final class MainScreen {
    private MainScreen() {
    }

    /** The main screen's Compose root. */
    public static RootForTest root(MainActivity activity) {
        return (RootForTest) activity.composeView.getChildAt(0);
    }

    /** Starts the app on the main screen of the account logged in, and opens Settings from its bar. */
    public static SettingsFragment openSettings() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        tap(root(activity), activity.getString(R.string.chat_list_settings));
        SettingsFragment settings = (SettingsFragment) activity.getSupportFragmentManager().findFragmentByTag("vy8");
        assertNotNull("no settings", settings);
        return settings;
    }

    /** The Compose root of the dialog shown last (the account dialog, a chat's options). */
    public static RootForTest dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return find(dialog.getWindow().getDecorView());
    }

    /** Clicks the row of a views dialog (the app's AlertDialog) that shows the text. */
    public static boolean clickRow(Dialog dialog, String text) {
        View row = row(dialog.getWindow().getDecorView(), text);
        return row != null && row.performClick();
    }

    /** Taps the row of a views list (ListView) that shows the text. */
    public static void tapRow(ListView list, String text) {
        for (int i = 0; i < list.getCount(); i++) {
            if (text.equals(String.valueOf(list.getItemAtPosition(i)))) {
                list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, list.getItemIdAtPosition(i));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static View row(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static RootForTest find(View view) {
        if (view instanceof RootForTest) {
            return (RootForTest) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RootForTest found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void tap(RootForTest root, String text) {
        SemanticsNode node = node(root, text);
        assertNotNull("nothing to tap shows " + text, node);
        ((kotlin.jvm.functions.Function0<?>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
        ShadowLooper.idleMainLooper();
    }

    public static void longPress(RootForTest root, String text) {
        SemanticsNode node = node(root, text);
        assertNotNull("nothing to press shows " + text, node);
        ((kotlin.jvm.functions.Function0<?>) node.getConfig().get(SemanticsActions.INSTANCE.getOnLongClick()).getAction()).invoke();
        ShadowLooper.idleMainLooper();
    }

    /** The first text field the root shows, or null. */
    public static SemanticsNode field(RootForTest root) {
        settle(root);
        return field(root.getSemanticsOwner().getRootSemanticsNode());
    }

    private static SemanticsNode field(SemanticsNode node) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = field(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The tappable node that shows the text (a row shows its children's texts), or null. The
     * screen is measured first: Robolectric draws no frames, and a list composes its rows as it
     * is measured.
     */
    public static SemanticsNode node(RootForTest root, String text) {
        settle(root);
        return node(root.getSemanticsOwner().getRootSemanticsNode(), text);
    }

    private static SemanticsNode node(SemanticsNode node, String text) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())
                && node.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                && String.valueOf(node.getConfig().get(SemanticsProperties.INSTANCE.getText())).contains(text)) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = node(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void settle(RootForTest root) {
        Snapshot.Companion.sendApplyNotifications();
        ShadowLooper.idleMainLooper();
        root.measureAndLayoutForTest();
    }

    /** The texts the root shows, one after another. */
    public static String texts(RootForTest root) {
        settle(root);
        return texts(root.getSemanticsOwner().getRootSemanticsNode());
    }

    private static String texts(SemanticsNode node) {
        StringBuilder texts = new StringBuilder();
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            texts.append(node.getConfig().get(SemanticsProperties.INSTANCE.getText())).append('\n');
        }
        for (SemanticsNode child : node.getChildren()) {
            texts.append(texts(child));
        }
        return texts.toString();
    }

    /** Whether the view or one inside it shows the text. */
    public static boolean findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (findText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Taps the keypad's keys (the lock screen's), one digit after another. */
    public static void typeDigits(RootForTest keypad, String digits) {
        for (char digit : digits.toCharArray()) {
            tap(keypad, "[" + digit + "]");
        }
    }

    /** Runs the main looper, its clock moving on, while the server's answers come in. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
