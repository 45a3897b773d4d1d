// The start (README): the server stand-in, then the app under Robolectric as Android starts it, from
// the manifest's launcher intent. It prints what the screen shows, writes a PNG of it, and keeps the
// app and the server running until it is stopped. Not a test: CI doesn't run it.
package start;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.MessengerServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /** Where the screen's picture goes. */
    static final String PNG = "target/screen.png";

    public static void main(String[] args) throws Exception {
        // The server comes up first, on its fixed default port, so its base URL exists before
        // anything of the app is created.
        MessengerServer server = MessengerServer.start(MessengerServer.DEFAULT_PORT);
        // This is set before JUnit runs the class, so any code in this JVM that reads the property
        // during the run sees the server's address.
        System.setProperty("messenger.baseUrl", server.baseUrl());
        // run() never returns normally, so this exit is reached only when the run fails, for
        // example by an exception, and then gives status 1. Stopping with Ctrl-C ends the process
        // without reaching it.
        System.exit(JUnitCore.runClasses(AppStart.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // The launcher's intent, resolved the way the launcher resolves it; Robolectric has made
        // the manifest's Application already.
        String app = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app);
        // If the manifest declares no launcher activity for the package, the list is empty, get(0)
        // throws and the run fails. If there are several, the first is taken.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        // The intent handed to the activity carries the resolved component, as a launcher's would.
        launch.setClassName(app, found.get(0).activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(found.get(0).activityInfo.name);
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // decor view is attached and laid out before it is measured and drawn.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // This runs about one second of posted main-thread work, 50 rounds of 20 ms, so results
        // that arrive from background threads reach the screen before it is printed.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        View root = activity.getWindow().getDecorView();
        System.out.println("[screen] " + launcher.getName());
        print(root, "  ");
        // If the decor view has zero width or height, createBitmap throws.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (OutputStream out = new FileOutputStream(PNG)) {
            // PNG is lossless, so the quality of 100 does not change the output.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[screen] picture: " + PNG + " (" + root.getWidth() + "x" + root.getHeight() + ")");
        System.out.println("[start] running; stop with Ctrl-C");
        // The main looper keeps running so the app goes on handling work posted to it. Only
        // killing the process ends this loop.
        while (true) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    /** The shown views: class, id and text; a Compose view's texts from its semantics. */
    private static void print(View view, String indent) {
        // INVISIBLE and GONE views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // Only positive ids are looked up, so views without an id print no id part.
        if (view.getId() != View.NO_ID && view.getId() > 0) {
            try {
                // getResourceEntryName throws a runtime exception for an id that is not a
                // resource, such as one from View.generateViewId. In that case the bare number is
                // printed.
                line.append(" id/").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException noName) {
                line.append(" id=").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        // A Compose root holds its content in semantics rather than in child views, so the branch
        // continues in the semantics tree. The unmerged tree keeps each node's own text.
        if (view instanceof RootForTest) {
            print(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), indent + "  ");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private static void print(SemanticsNode node, String indent) {
        String shown = "";
        // The text property is a list, so a node with several texts prints each of them in quotes,
        // one after another.
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (Object text : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                shown += " \"" + text + '"';
            }
        }
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getContentDescription())) {
            // The content description is printed in brackets, in its value's own string form.
            shown += " [" + node.getConfig().get(SemanticsProperties.INSTANCE.getContentDescription()) + ']';
        }
        if (!shown.isEmpty()) {
            System.out.println(indent + "compose" + shown);
        }
        for (SemanticsNode child : node.getChildren()) {
            // A node with nothing to print adds no indent, so its children line up under the
            // nearest printed node. For example, a bare layout node holding the text "OK" prints
            // that text at the layout's own indent.
            print(child, shown.isEmpty() ? indent : indent + "  ");
        }
    }
}
