package com.velrono.android.start;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.velrono.stub.StubServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start, with Robolectric as its host. It does the host's part and no more: starts the
 * stand-in server and points the app at it, launches the launcher activity as the launcher does (or
 * sends a link as another app would), runs the main looper and the clock until the app is idle,
 * follows the activities that the app starts, answers runtime permission requests as the system does,
 * taps what the user asks it to tap, and prints the activity on top with the texts that it shows.
 *
 * <pre>
 * AppStart [link | --launch | --tap TEXT | --touch]... [--picture FILE]
 * </pre>
 * The steps run in order, in one process with the same app data: {@code --tap} taps the shown view with
 * that text (in a dialog too), {@code --touch} touches the middle of the screen (pictures without text,
 * such as the first-run guide), {@code --launch} starts the app again from the launcher, a link is sent
 * as another app sends it. Without a link or {@code --launch} first, the app is started from the launcher.
 */
public class AppStart {

    private static final String TOUCH = "--touch";
    private static final String LAUNCH = "--launch";

    public static void main(String[] args) {
        // each step: a link, --launch, --touch, or the text to tap
        List<String> steps = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            if ("--tap".equals(args[i]) && i + 1 < args.length) {
                steps.add(args[++i]);
            } else if ("--picture".equals(args[i]) && i + 1 < args.length) {
                System.setProperty("velrono.start.picture", args[++i]);
            } else {
                steps.add(args[i]);
            }
        }
        if (steps.isEmpty() || !LAUNCH.equals(steps.get(0)) && !isLink(steps.get(0))) {
            steps.add(0, LAUNCH);
        }
        System.setProperty("velrono.start.steps", String.join("\n", steps));
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("start failed: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {
        @Test
        public void start() throws Exception {
            StubServer server = StubServer.start(0);
            System.setProperty("velrono.server", server.getBaseUrl());
            try {
                Launcher launcher = new Launcher();
                Activity top = null;
                for (String step : System.getProperty("velrono.start.steps", LAUNCH).split("\n")) {
                    if (LAUNCH.equals(step)) {
                        top = launcher.launch();
                    } else if (isLink(step)) {
                        top = launcher.open(Uri.parse(step));
                    } else if (TOUCH.equals(step)) {
                        top = launcher.touch();
                    } else {
                        top = launcher.tap(step);
                    }
                }
                print(top);
                picture(top, System.getProperty("velrono.start.picture", "target/start.png"));
            } finally {
                server.stop();
            }
        }
    }

    private static boolean isLink(String step) {
        return step.matches("[a-zA-Z][a-zA-Z0-9+.-]*://.*");
    }

    /** Starts activities as the system would, and follows the ones that the app starts. */
    public static class Launcher {
        private final List<ActivityController<? extends Activity>> mStack = new ArrayList<>();
        private final List<Integer> mRequestCodes = new ArrayList<>();
        private final List<ShadowActivity.PermissionsRequest> mAnswered = new ArrayList<>();
        private final List<Intent> mOutside = new ArrayList<>();

        /**
         * The launcher activity, started from the home screen. A later start comes after the user
         * has left the app: its screens are gone, its process and data stay.
         */
        public Activity launch() throws Exception {
            for (int i = mStack.size() - 1, top = i; i >= 0; i--) {
                ActivityController<? extends Activity> left = mStack.remove(i);
                mRequestCodes.remove(i);
                left.get().finish();
                if (i == top) {
                    left.pause().stop();
                }
                left.destroy();
            }
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            return start(resolve(intent), -1);
        }

        /** A link, sent as another app sends it: to the activity whose intent filter takes it. */
        public Activity open(Uri link) throws Exception {
            return start(resolve(new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE)), -1);
        }

        /** The home key: the app goes to the background. */
        public void home() throws Exception {
            mStack.get(mStack.size() - 1).windowFocusChanged(false).pause().stop();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }

        /** Back to the app from the home screen: its top activity shows again. */
        public Activity back() throws Exception {
            mStack.get(mStack.size() - 1).restart().resume().windowFocusChanged(true);
            return settle();
        }

        /** An intent that the system sends to the app, such as the one of a tapped notification. */
        public Activity send(Intent intent) throws Exception {
            return start(intent, -1);
        }

        /** The intents that the app sent to other apps (a browser, a store), in order. */
        public List<Intent> outside() {
            return mOutside;
        }

        /** Taps the shown view whose text is the given one (the uppermost window first), then runs on. */
        public Activity tap(String text) throws Exception {
            View view = null;
            List<View> windows = windows();
            for (int i = windows.size() - 1; i >= 0 && view == null; i--) {
                view = find(windows.get(i), text);
            }
            if (view == null) {
                throw new IllegalStateException("nothing shows \"" + text + "\" on " + top().getClass().getName());
            }
            // a finger on a text lands on the clickable view that holds it
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performClick();
            return settle();
        }

        /** Touches the middle of the uppermost window (a tap with the finger), then runs on. */
        public Activity touch() throws Exception {
            List<View> windows = windows();
            View root = windows.isEmpty() ? top().getWindow().getDecorView() : windows.get(windows.size() - 1);
            float x = root.getWidth() / 2f;
            float y = root.getHeight() / 2f;
            long now = SystemClock.uptimeMillis();
            MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
            MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
            root.dispatchTouchEvent(down);
            root.dispatchTouchEvent(up);
            down.recycle();
            up.recycle();
            return settle();
        }

        public Activity top() {
            return mStack.get(mStack.size() - 1).get();
        }

        /** The intent with its activity of this app, or null when another app's activity takes it. */
        private Intent inApp(Intent intent) {
            if (intent.getComponent() != null) {
                return intent;
            }
            List<ResolveInfo> infos = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(intent, 0);
            return infos.isEmpty() ? null : resolve(intent);
        }

        private Intent resolve(Intent intent) {
            List<ResolveInfo> infos = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(intent, 0);
            if (infos.isEmpty()) {
                throw new IllegalStateException("no activity takes " + intent);
            }
            return new Intent(intent).setComponent(new ComponentName(infos.get(0).activityInfo.packageName,
                    infos.get(0).activityInfo.name));
        }

        @SuppressWarnings("unchecked")
        private Activity start(Intent intent, int requestCode) throws Exception {
            // as the system does: the old activity pauses, the new one shows, then the old one stops
            ActivityController<? extends Activity> below = mStack.isEmpty() ? null : mStack.get(mStack.size() - 1);
            if (below != null) {
                below.windowFocusChanged(false).pause();
            }
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // the window on top has the focus
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup()
                    .windowFocusChanged(true);
            if (below != null) {
                below.stop();
            }
            // activities that finished when they started this one leave the stack
            for (int i = mStack.size() - 1; i >= 0; i--) {
                if (mStack.get(i).get().isFinishing()) {
                    mStack.remove(i).destroy();
                    mRequestCodes.remove(i);
                }
            }
            mStack.add(controller);
            mRequestCodes.add(requestCode);
            return settle();
        }

        /** Runs the looper and the clock until nothing is left to do, following started and finished activities. */
        public Activity settle() throws Exception {
            int quiet = 0;
            for (int round = 0; round < 200 && quiet < 12; round++) {
                // background work (network, disk) runs on real threads: give it real time too
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                Activity top = top();
                ShadowActivity shadow = shadowOf(top);
                answerPermissionRequest(top, shadow);
                // every start (request code -1 when no result is asked for) is in this list; the
                // plain list holds the same starts again
                ShadowActivity.IntentForResult started = shadowOf(RuntimeEnvironment.getApplication())
                        .getNextStartedActivityForResult();
                shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
                if (started != null) {
                    Intent intent = inApp(started.intent);
                    if (intent != null) {
                        return start(intent, started.requestCode);
                    }
                    mOutside.add(started.intent);
                    quiet = 0;
                    continue;
                }
                if (top.isFinishing() && mStack.size() > 1) {
                    finishTop(shadow);
                    quiet = 0;
                    continue;
                }
                if (top.isFinishing()) {
                    return top;
                }
                quiet++;
            }
            return top();
        }

        /**
         * Answers the app's runtime permission request as the system does: with what the app holds
         * (a permission the manifest doesn't declare is denied without asking).
         */
        private void answerPermissionRequest(Activity top, ShadowActivity shadow) {
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            if (request == null || mAnswered.contains(request)) {
                return;
            }
            mAnswered.add(request);
            int[] results = new int[request.requestedPermissions.length];
            for (int i = 0; i < results.length; i++) {
                results[i] = top.checkSelfPermission(request.requestedPermissions[i]);
            }
            top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }

        private void finishTop(ShadowActivity shadow) {
            ActivityController<? extends Activity> done = mStack.remove(mStack.size() - 1);
            int requestCode = mRequestCodes.remove(mRequestCodes.size() - 1);
            Intent resultIntent = shadow.getResultIntent();
            int resultCode = shadow.getResultCode();
            done.pause();
            ActivityController<? extends Activity> under = mStack.get(mStack.size() - 1);
            if (requestCode >= 0) {
                shadowOf(under.get()).receiveResult(done.getIntent(), resultCode, resultIntent);
            }
            under.restart().resume().windowFocusChanged(true);
            done.stop().destroy();
        }

        private static View find(View view, String text) {
            if (!view.isShown()) {
                return null;
            }
            if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))
                    || text.equals(String.valueOf(view.getContentDescription()))) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    View found = find(group.getChildAt(i), text);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }
    }

    /** The shown windows (the activities' and the dialogs' above them), the uppermost last. */
    public static List<View> windows() {
        List<View> shown = new ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.isShown()) {
                shown.add(root);
            }
        }
        return shown;
    }

    /** The shown texts of a view tree, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static List<String> descriptions(View view, List<String> descriptions) {
        if (view.isShown() && !(view instanceof TextView) && view.isClickable()
                && view.getContentDescription() != null) {
            descriptions.add(view.getContentDescription().toString());
        }
        if (view.isShown() && view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                descriptions(group.getChildAt(i), descriptions);
            }
        }
        return descriptions;
    }

    private static void print(Activity top) {
        View decor = top.getWindow().getDecorView();
        System.out.println("activity: " + top.getClass().getName());
        for (String text : texts(decor)) {
            System.out.println("  " + text);
        }
        // pictures that can be tapped, by their description
        for (String description : descriptions(decor, new ArrayList<String>())) {
            System.out.println("  [" + description + "]");
        }
        List<View> windows = windows();
        for (int i = windows.indexOf(decor) + 1; i > 0 && i < windows.size(); i++) {
            System.out.println("dialog:");
            for (String text : texts(windows.get(i))) {
                System.out.println("  " + text);
            }
        }
    }

    private static void picture(Activity top, String path) {
        try {
            View root = top.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                    Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File(path).getAbsoluteFile();
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture: " + file);
        } catch (Throwable e) {
            System.out.println("no picture: " + e);
        }
    }
}
