package com.tornevo.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.stub.ShadowPdfRenderer;
import com.tornevo.stub.StubServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host here: the stub server on a free port, the user id
 * stored as sign-in would (-Dapp.user), MainActivity from the launcher, then a script of steps
 * (-Dapp.script, ';'-separated): start:ACTIVITY,KEY=VALUE,... starts an activity with extras
 * (#VALUE is an int), click:ID_NAME clicks the first view with that id (in a showing dialog when the
 * screen has none) and follows an activity it starts, back finishes the current activity and returns to the one before,
 * shot:FILE.png writes a screenshot to -Dapp.out. The visible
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

    private Activity current;
    private final Deque<Activity> previous = new ArrayDeque<>();

    @Test
    public void run() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty("tornevo.base_url", server.baseUrl());
        System.setProperty("tornevo.vimeo_url", server.baseUrl());
        try {
            String user = System.getProperty("app.user", "");
            AppUtil.getAppPreferences(RuntimeEnvironment.getApplication()).edit().putString("USER_ID", user).commit();
            current = Robolectric.buildActivity(MainActivity.class).setup().get();
            settle();
            File out = new File(System.getProperty("app.out", "target/screens"));
            for (String step : System.getProperty("app.script", "").split(";")) {
                step = step.trim();
                if (step.startsWith("start:")) {
                    start(step.substring(6).split(","));
                } else if (step.startsWith("click:")) {
                    int id = current.getResources().getIdentifier(step.substring(6), "id", current.getPackageName());
                    View view = id == 0 ? null : current.getWindow().getDecorView().findViewById(id);
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    if (view == null && id != 0 && dialog != null && dialog.isShowing()) {
                        view = dialog.findViewById(id);
                    }
                    if (view == null) {
                        throw new IllegalArgumentException("No view with id " + step.substring(6) + " on " + current.getClass().getSimpleName());
                    }
                    // A tap on a view that takes no clicks goes to the clickable view around it.
                    while (!view.isClickable() && view.getParent() instanceof View) {
                        view = (View) view.getParent();
                    }
                    view.performClick();
                    settle();
                    follow();
                } else if (step.equals("back")) {
                    current.finish();
                    if (!previous.isEmpty()) {
                        current = previous.pop();
                    }
                    settle();
                } else if (step.startsWith("shot:")) {
                    out.mkdirs();
                    shoot(new File(out, step.substring(5)));
                } else if (!step.isEmpty()) {
                    throw new IllegalArgumentException("Unknown step " + step);
                }
            }
            System.out.println("== " + current.getClass().getSimpleName() + " \"" + current.getTitle() + "\"");
            print(current.getWindow().getDecorView(), "");
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== dialog");
                print(dialog.getWindow().getDecorView(), "");
            }
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
            }
        } finally {
            server.stop();
        }
    }

    /** Lets the app's server calls answer and their callbacks run. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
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
        previous.push(current);
        current = Robolectric.buildActivity(type, intent).setup().get();
        settle();
    }

    /** Makes an activity that the last step started the current one. */
    private void follow() throws Exception {
        Intent next = shadowOf(current).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            previous.push(current);
            current = Robolectric.buildActivity(type, next).setup().get();
            settle();
        } else if (next != null) {
            System.out.println("== started: " + next + " " + next.getExtras());
        }
    }

    private void shoot(File file) throws Exception {
        View root = current.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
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
