package com.tornevo.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.stub.PaymentGateway;
import com.tornevo.stub.ShadowPdfRenderer;
import com.tornevo.stub.StubServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host here: the stub server on a free port, the user id
 * stored as sign-in would (-Dapp.user), MainActivity from the launcher, then a script of steps
 * (-Dapp.script, ';'-separated), each acting only on views that show on the screen, as a finger can:
 * start:ACTIVITY,KEY=VALUE,... starts an activity with extras (#VALUE is an int), click:ID_NAME or
 * click:'TEXT' clicks the first view with that id, or the clickable view around the text (in a
 * showing dialog when the screen has none), and follows an activity it starts, type:ID=TEXT puts TEXT
 * into that edit field, scroll:ID scrolls that view to its end, pull:ID pulls that SwipeRefreshLayout
 * and lets go; click, type, scroll and pull take @N for the Nth match. allow and deny answer the last
 * permission request; an activity started over another pauses and stops the one it covers, and back
 * finishes the current activity through its lifecycle and resumes the one before;
 * shot:FILE.png writes a screenshot, with a showing dialog over it, to -Dapp.out. The visible
 * screen is printed at the end. Not named like a test, so surefire does not run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPdfRenderer.class)
public class AppSession {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(org.junit.runner.Request.method(AppSession.class, "run"));
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private ActivityController<? extends Activity> screen;
    private final Deque<ActivityController<? extends Activity>> previous = new ArrayDeque<>();

    @Test
    public void run() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty("tornevo.base_url", server.baseUrl());
        System.setProperty("tornevo.vimeo_url", server.baseUrl());
        try {
            String user = System.getProperty("app.user", "");
            AppUtil.getAppPreferences(RuntimeEnvironment.getApplication()).edit().putString("USER_ID", user).commit();
            screen = Robolectric.buildActivity(MainActivity.class).setup();
            settle();
            File out = new File(System.getProperty("app.out", "target/screens"));
            for (String step : System.getProperty("app.script", "").split(";")) {
                step = step.trim();
                if (step.startsWith("start:")) {
                    start(step.substring(6).split(","));
                } else if (step.startsWith("click:")) {
                    View view = find(step.substring(6));
                    // A tap on a view that takes no clicks goes to the clickable view around it.
                    while (!view.isClickable() && view.getParent() instanceof View) {
                        view = (View) view.getParent();
                    }
                    view.performClick();
                    settle();
                    follow();
                } else if (step.startsWith("type:")) {
                    String[] field = step.substring(5).split("=", 2);
                    ((TextView) find(field[0])).setText(field[1]);
                    settle();
                } else if (step.startsWith("scroll:")) {
                    AppTestBase.scrollToEnd((ViewGroup) find(step.substring(7)));
                    settle();
                } else if (step.startsWith("pull:")) {
                    AppTestBase.pull((SwipeRefreshLayout) find(step.substring(5)));
                    settle();
                } else if (step.equals("allow") || step.equals("deny")) {
                    String[] permissions = shadowOf(screen.get()).getLastRequestedPermission().requestedPermissions;
                    if (step.equals("allow")) {
                        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
                    }
                    AppTestBase.answerPermissions(screen.get(), step.equals("allow") ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                    settle();
                    follow();
                } else if (step.equals("back")) {
                    screen.get().finish();
                    screen.pause().stop().destroy();
                    if (!previous.isEmpty()) {
                        // restart() starts it too, as the framework's performRestart does.
                        screen = previous.pop().restart().resume();
                    }
                    settle();
                } else if (step.startsWith("shot:")) {
                    out.mkdirs();
                    shoot(new File(out, step.substring(5)));
                } else if (!step.isEmpty()) {
                    throw new IllegalArgumentException("Unknown step " + step);
                }
            }
            System.out.println("== " + screen.get().getClass().getSimpleName() + " \"" + screen.get().getTitle() + "\"");
            print(screen.get().getWindow().getDecorView(), "");
            Dialog dialog = showingDialog();
            if (dialog != null) {
                System.out.println("== dialog");
                print(dialog.getWindow().getDecorView(), "");
            }
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
            }
            if (PaymentGateway.lastRequest() != null) {
                System.out.println("== payment gateway asked: " + PaymentGateway.lastRequest());
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Lets the app's server calls answer and their callbacks run while the clock goes on, then draws
     * a frame, as the screen would: Robolectric draws none, and scrolls such as a tab's page change
     * or a drawer closing end only in one.
     */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        frame();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The view with the id, or the text view showing 'TEXT', that shows on the screen, the Nth for a
     * trailing @N; in a showing dialog when the screen has none. It is scrolled onto the screen, and
     * a drawer around it swiped open.
     */
    private View find(String target) {
        int n = 1;
        Matcher numbered = Pattern.compile("(.*)@(\\d+)").matcher(target);
        if (numbered.matches()) {
            target = numbered.group(1);
            n = Integer.parseInt(numbered.group(2));
        }
        Predicate<View> wanted;
        if (target.length() > 1 && target.startsWith("'") && target.endsWith("'")) {
            String text = target.substring(1, target.length() - 1);
            wanted = v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text);
        } else {
            int id = screen.get().getResources().getIdentifier(target, "id", screen.get().getPackageName());
            wanted = v -> id != 0 && v.getId() == id;
        }
        List<View> found = new ArrayList<>();
        collect(screen.get().getWindow().getDecorView(), wanted, found, false);
        Dialog dialog = showingDialog();
        if (found.isEmpty() && dialog != null) {
            collect(dialog.getWindow().getDecorView(), wanted, found, false);
        }
        if (found.size() < n) {
            throw new IllegalArgumentException("No view " + target + "@" + n + " shows on " + screen.get().getClass().getSimpleName());
        }
        View view = found.get(n - 1);
        for (View drawer = view; drawer.getParent() instanceof View; drawer = (View) drawer.getParent()) {
            if (isDrawer(drawer)) {
                ((DrawerLayout) drawer.getParent()).openDrawer(drawer, false);
            }
        }
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        return view;
    }

    /**
     * Adds the views in the tree, in order, that are wanted and show: not hidden, not empty, and
     * across within the screen (not on a page beside it) unless in a drawer; those below the screen
     * a finger scrolls to, and a closed drawer it swipes open.
     */
    private static void collect(View view, Predicate<View> wanted, List<View> found, boolean inDrawer) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // A closed drawer is invisible until swiped open.
        inDrawer |= isDrawer(view);
        if (view.getVisibility() != View.VISIBLE && !isDrawer(view) || view.getWidth() == 0 || view.getHeight() == 0
                || !inDrawer && (at[0] >= view.getRootView().getWidth() || at[0] + view.getWidth() <= 0)) {
            return;
        }
        if (wanted.test(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wanted, found, inDrawer);
            }
        }
    }

    private static boolean isDrawer(View view) {
        return view.getLayoutParams() instanceof DrawerLayout.LayoutParams
                && ((DrawerLayout.LayoutParams) view.getLayoutParams()).gravity != Gravity.NO_GRAVITY;
    }

    /** The dialog shown last that still shows, or null. */
    private static Dialog showingDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Starts an activity of the app by its class name, with extras KEY=VALUE (#VALUE: an int). */
    private void start(String[] words) throws Exception {
        Class<? extends Activity> type = Class.forName("com.tornevo.core.activity." + words[0]).asSubclass(Activity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 1; i < words.length; i++) {
            String[] extra = words[i].split("=", 2);
            if (extra[1].startsWith("#")) {
                intent.putExtra(extra[0], Integer.parseInt(extra[1].substring(1)));
            } else {
                intent.putExtra(extra[0], extra[1]);
            }
        }
        open(type, intent);
    }

    /** Opens an activity over the current one, which is paused and stopped first, as the one it covers. */
    private void open(Class<? extends Activity> type, Intent intent) throws InterruptedException {
        previous.push(screen.pause().stop());
        screen = Robolectric.buildActivity(type, intent).setup();
        settle();
    }

    /** Makes an activity that the last step started the current one. */
    private void follow() throws Exception {
        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } else if (next != null) {
            System.out.println("== started: " + next + " " + next.getExtras());
            Intent shared = next.getParcelableExtra(Intent.EXTRA_INTENT);
            if (shared != null && shared.hasExtra(Intent.EXTRA_TEXT)) {
                System.out.println("== shares: " + shared.getStringExtra(Intent.EXTRA_TEXT));
            }
        }
    }

    /** Draws the screen, with a showing dialog over it, as a frame of the display. */
    private Bitmap frame() {
        View root = screen.get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = showingDialog();
        if (dialog != null) {
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            if ((attributes.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (attributes.dimAmount * 255), 0, 0, 0));
            }
            View top = dialog.getWindow().getDecorView();
            Rect place = new Rect();
            Gravity.apply(attributes.gravity, top.getWidth(), top.getHeight(), new Rect(0, 0, root.getWidth(), root.getHeight()), place);
            canvas.translate(place.left, place.top);
            top.draw(canvas);
        }
        return bitmap;
    }

    private void shoot(File file) throws Exception {
        try (FileOutputStream stream = new FileOutputStream(file)) {
            frame().compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== wrote " + file);
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made at run time has no name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
