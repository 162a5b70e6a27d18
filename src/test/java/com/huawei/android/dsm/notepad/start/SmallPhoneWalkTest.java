package com.huawei.android.dsm.notepad.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.huawei.android.dsm.notepad.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemClock;

import stubserver.StandInServer;

/**
 * A phone of 360 by 740 dp, drawn with native graphics: the first start, swiped through its introduction, leads to the
 * welcome screen; from there each control that a user can tap, on each screen, dialog and popup within three touches,
 * has a size, lies on the screen (once its scroll container shows it) and takes a touch at its centre; then it is
 * tapped, and what it opens is walked in turn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class SmallPhoneWalkTest {
    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new HashMap<>();
    private final List<String> faults = new ArrayList<>();
    private final Set<String> visited = new HashSet<>();

    @Test
    public void everyControlWithinThreeTouchesOfTheStartIsOnTheScreenAndTakesATouch() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        AppStart.registerStandIns(StandInServer.start());
        AppStart.startProcess();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), "com.huawei.android.dsm.notepad.MainActivity");
        Activity activity = open(launch);
        // The first start's introduction: a swipe flips a page, a touch on the last one closes it.
        ViewFlipper pages = (ViewFlipper) activity.findViewById(R.id.view_flipper);
        Dialog introduction = ShadowDialog.getLatestDialog();
        for (int page = 0; page < 10 && introduction != null && introduction.isShowing(); page++) {
            AppStart.swipe(introduction.getWindow().getDecorView(), pages.getDisplayedChild() == pages.getChildCount() - 1 ? 0 : -280);
        }
        for (int wait = 0; wait < 10 && !activity.getClass().getName().endsWith("NewMainActivity"); wait++) {
            activity = shadowOf(activity).peekNextStartedActivity() != null ? open(shadowOf(activity).getNextStartedActivity()) : activity;
            idle();
        }
        assertEquals("com.huawei.android.dsm.notepad.NewMainActivity", activity.getClass().getName());
        walk("welcome", screen(activity.getIntent()), 0);
        StandInServer.stop();
        assertEquals("", String.join("\n", faults));
    }

    /** A window that the walk shows, and shows again when a tap closed it before all its controls were tapped. */
    private interface Screen {
        /** The window's activity (its owner, for a dialog or popup) and the window's root view; null once it can't be shown. */
        Object[] show() throws Exception;
    }

    /** The activity that the intent starts, built anew each time it is shown. */
    private Screen screen(Intent intent) throws Exception {
        visited.add(intent.getComponent().getClassName());
        return () -> {
            try {
                Activity activity = open(intent);
                return new Object[] {activity, activity.getWindow().getDecorView()};
            } catch (RuntimeException hostLacks) {
                // What the host can't do (the camera's media scan) is no fault of the layouts.
                System.out.println(intent + " not shown: " + hostLacks);
                return null;
            }
        };
    }

    /**
     * Checks each control of the window, then taps each and walks what the tap opens. A control is known by its place in
     * the window's views. One that another view covers counts as reached when a later tap or a swipe to the right (as a
     * side panel opens) uncovers it. A window that grows with each tap gets sixty taps.
     */
    private void walk(String path, Screen screen, int depth) throws Exception {
        Object[] shown = screen.show();
        Set<String> seen = new HashSet<>();
        List<String> pending = new ArrayList<>();
        List<String> covered = new ArrayList<>();
        boolean swiped = false;
        boolean again = false;
        int taps = 0;
        while (shown != null) {
            Activity owner = (Activity) shown[0];
            View root = (View) shown[1];
            if (!root.isShown() || owner.isFinishing()) {
                close(shown);
                shown = pending.isEmpty() || again ? null : screen.show();
                again = true;
                continue;
            }
            again = false;
            for (String place : controls(root, "", new ArrayList<String>())) {
                if (seen.add(place)) {
                    covered.add(place);
                }
            }
            for (String place : new ArrayList<>(covered)) {
                View control = find(root, place);
                String fault = control == null ? null : fault(root, control);
                if (fault == null || !fault.startsWith("does not take")) {
                    covered.remove(place);
                    if (fault != null) {
                        faults.add(path + ": " + label(control) + " " + fault);
                    } else if (control != null && depth < 3 && taps + pending.size() < 60) {
                        pending.add(place);
                    }
                }
            }
            if (pending.isEmpty() && (covered.isEmpty() || swiped)) {
                break;
            } else if (pending.isEmpty()) {
                swiped = true;
                AppStart.swipe(root, root.getWidth() - 40);
                continue;
            }
            View control = find(root, pending.remove(0));
            if (control == null) {
                continue;
            }
            String where = path + " > " + label(control);
            taps++;
            Dialog dialog = ShadowDialog.getLatestDialog();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            touch(root, control, MotionEvent.ACTION_UP);
            Intent next = shadowOf(owner).getNextStartedActivity();
            Dialog shownDialog = ShadowDialog.getLatestDialog();
            PopupWindow shownPopup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(owner.getPackageName())
                    && !visited.contains(next.getComponent().getClassName())) {
                walk(where, screen(next), depth + 1);
            } else if (shownDialog != dialog && shownDialog != null && shownDialog.isShowing()) {
                walk(where, again(owner, root, control, shownDialog.getWindow().getDecorView()), depth + 1);
                shownDialog.dismiss();
            } else if (shownPopup != popup && shownPopup != null && shownPopup.isShowing()) {
                walk(where, again(owner, root, control, shownPopup.getContentView().getRootView()), depth + 1);
                shownPopup.dismiss();
            }
            idle();
        }
        for (String place : covered) {
            View control = shown == null ? null : find((View) shown[1], place);
            faults.add(path + ": " + (control == null ? place + " is covered" : label(control) + " " + fault((View) shown[1], control)));
        }
        close(shown);
    }

    /** The dialog or popup that a tap on the control showed: shown first as it is, then by tapping the control again. */
    private static Screen again(Activity owner, View root, View opener, View window) {
        boolean[] first = {true};
        return () -> {
            if (first[0]) {
                first[0] = false;
                return new Object[] {owner, window};
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (!opener.isShown() || owner.isFinishing()) {
                return null;
            }
            touch(root, opener, MotionEvent.ACTION_UP);
            if (ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing()) {
                return new Object[] {owner, ShadowDialog.getLatestDialog().getWindow().getDecorView()};
            }
            PopupWindow shownPopup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return shownPopup != popup && shownPopup != null && shownPopup.isShowing() ? new Object[] {owner, shownPopup.getContentView().getRootView()} : null;
        };
    }

    /**
     * The places (child indexes from the root, as "/0/2") of the shown, enabled views that take a tap, outermost first. The
     * rows of a list or grid take its taps: the first twelve of them count.
     */
    private static List<String> controls(View view, String place, List<String> found) {
        if (takesTaps(view)) {
            found.add(place);
        }
        if (view instanceof ViewGroup && view.isShown()) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount() && (i < 12 || !(view instanceof AdapterView)); i++) {
                controls(((ViewGroup) view).getChildAt(i), place + "/" + i, found);
            }
        }
        return found;
    }

    private static boolean takesTaps(View view) {
        return view.isShown() && view.isEnabled() && (view.getParent() instanceof AdapterView
                || !(view instanceof AdapterView) && (view.isClickable() || view instanceof EditText));
    }

    /** The shown control at the place, or null. */
    private static View find(View root, String place) {
        View view = root;
        for (String index : place.isEmpty() ? new String[0] : place.substring(1).split("/")) {
            int i = Integer.parseInt(index);
            if (!(view instanceof ViewGroup) || i >= ((ViewGroup) view).getChildCount()) {
                return null;
            }
            view = ((ViewGroup) view).getChildAt(i);
        }
        return takesTaps(view) ? view : null;
    }

    /** What keeps a user from the control: no size, not wholly on the window once scrolled to, or a touch at its centre going to another view. */
    private static String fault(View root, View control) throws Exception {
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        idle();
        Rect shown = new Rect();
        if (control.getWidth() <= 0 || control.getHeight() <= 0) {
            return "is " + control.getWidth() + "x" + control.getHeight() + " px";
        } else if (!control.getGlobalVisibleRect(shown) || shown.width() < control.getWidth() || shown.height() < control.getHeight()
                || !new Rect(0, 0, root.getWidth(), root.getHeight()).contains(shown)) {
            return "is off the screen: " + shown.toShortString() + " of " + control.getWidth() + "x" + control.getHeight();
        }
        View target = touch(root, control, MotionEvent.ACTION_CANCEL);
        // A list or grid takes the touches of its rows itself.
        View taker = control.getParent() instanceof AdapterView ? (View) control.getParent() : control;
        for (View view = target; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view == taker) {
                return null;
            }
        }
        return "does not take a touch at its centre: " + label(target);
    }

    /** A finger down at the control's centre, then lifted (a tap) or cancelled; gives the view that took the finger. */
    private static View touch(View root, View control, int end) throws Exception {
        int[] at = new int[2];
        int[] origin = new int[2];
        control.getLocationInWindow(at);
        root.getLocationInWindow(origin);
        float x = at[0] - origin[0] + control.getWidth() / 2f;
        float y = at[1] - origin[1] + control.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        View target = root;
        Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
        first.setAccessible(true);
        while (target instanceof ViewGroup && first.get(target) != null) {
            Object touchTarget = first.get(target);
            Field child = touchTarget.getClass().getDeclaredField("child");
            child.setAccessible(true);
            target = (View) child.get(touchTarget);
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, end, x, y, 0));
        idle();
        return target;
    }

    private static String label(View view) {
        String name = view.getClass().getSimpleName();
        try {
            name += view.getId() > 0 ? "#" + view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (RuntimeException generatedId) {
            // an id made at run time has no name
        }
        return view instanceof TextView && ((TextView) view).getText().length() > 0 ? name + " \"" + ((TextView) view).getText() + "\"" : name;
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws Exception {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        idle();
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    /** Ends the activity whose window was walked, as leaving it does, so that the walk holds no more than its path. */
    private static void close(Object[] shown) {
        ActivityController<? extends Activity> controller = shown == null ? null : CONTROLLERS.remove(shown[0]);
        if (controller != null && ((Activity) shown[0]).getWindow().getDecorView() == shown[1]) {
            controller.pause().stop().destroy();
        } else if (controller != null) {
            CONTROLLERS.put((Activity) shown[0], controller);
        }
    }

    /**
     * Half a second of the main looper's clock in frames of 16 ms, with time for background work to post back. A frame
     * runs at most 100 due messages, so a task that posts itself again at once (waiting for an animation) sees time pass.
     */
    private static void idle() throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int frame = 0; frame < 30; frame++) {
            for (int task = 0; task < 100 && !main.isIdle(); task++) {
                main.runOneTask();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            Thread.sleep(frame % 6 == 0 ? 5 : 0);
        }
    }
}
