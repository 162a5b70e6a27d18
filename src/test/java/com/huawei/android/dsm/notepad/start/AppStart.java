package com.huawei.android.dsm.notepad.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.UpdateIntroductionDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import stubserver.StandInServer;

/**
 * Starts the app the way a user's tap on its launcher icon does, with Robolectric as the host and
 * the stand-in servers of stubs/stubserver on loopback and the carrier's SIM and SMS service
 * (CarrierSms), and prints what the screen shows. Not a test of a job: run it with
 * {@code mvn -B -q test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // The device has its SD card in, with room on it, where the notes and downloads live.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        CarrierSms.insertSim("+8613812345678");
        StandInServer server = StandInServer.start();
        registerStandIns(server);
        System.out.println("stand-in servers on " + System.getProperty("notepad.server"));
        startProcess();

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        launch.setClassName(launchers.get(0).activityInfo.packageName, launchers.get(0).activityInfo.name);
        Activity activity = follow(start(launch));
        System.out.println("screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof UpdateIntroductionDialog && dialog.isShowing()) {
            // The first start's introduction: its pages fill the screen under the dialog's full-screen window, which
            // takes the touches. A user swipes left through the pages and touches the last one, which closes it.
            ViewFlipper pages = (ViewFlipper) activity.findViewById(R.id.view_flipper);
            while (dialog.isShowing()) {
                boolean last = pages.getDisplayedChild() == pages.getChildCount() - 1;
                System.out.println(last ? "touch" : "swipe left");
                swipe(dialog.getWindow().getDecorView(), last ? 0 : -280);
                if (dialog.isShowing()) {
                    print(pages, "  ");
                }
            }
            activity = follow(activity);
            System.out.println("screen: " + activity.getClass().getName());
            print(activity.getWindow().getDecorView(), "  ");
            dialog = ShadowDialog.getLatestDialog();
        }
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
            System.out.println("dialog:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
    }

    /** A finger on the view: down, moved dx pixels across in 100 ms, and up (dx 0 is a touch); then the main looper runs. */
    public static void swipe(View view, float dx) {
        long down = SystemClock.uptimeMillis();
        float x = dx < 0 ? 300 : 20;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, x + dx / 2, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, x + dx, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x + dx, 200, 0));
        ShadowLooper.idleMainLooper();
    }

    /** A screen that hands on and finishes at once leads to the next one, as on a device. */
    private static Activity follow(Activity activity) throws ClassNotFoundException {
        for (int hops = 0; activity.isFinishing() && hops < 10; hops++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
            activity = start(next);
        }
        return activity;
    }

    /**
     * As a device does before the launcher's screen: the app holds the permissions its manifest asks
     * for (an app targeting SDK 19 gets them at install), and its process creates the manifest's
     * content providers.
     */
    public static void startProcess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS | PackageManager.GET_PROVIDERS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        for (ProviderInfo provider : info.providers) {
            app.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        System.out.println("start " + intent.getComponent().getClassName());
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // A user looks at a screen for a moment: delayed steps and background work get that time.
        for (int i = 0; i < 30 && !activity.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return activity;
    }

    /** Each stand-in of stubs/stubserver adds its paths through its static register(StandInServer). */
    static void registerStandIns(StandInServer server) throws Exception {
        String[] names = new File(StandInServer.class.getClassLoader().getResource("stubserver/StandInServer.class").toURI()).getParentFile().list();
        for (String name : names == null ? new String[0] : names) {
            if (name.endsWith(".class") && !name.contains("$")) {
                Class<?> type = Class.forName("stubserver." + name.substring(0, name.length() - 6));
                for (Method method : type.getMethods()) {
                    if (method.getName().equals("register") && method.getParameterTypes().length == 1
                            && method.getParameterTypes()[0] == StandInServer.class) {
                        method.invoke(null, server);
                        System.out.println("stand-in " + type.getSimpleName());
                    }
                }
            }
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = null;
        if (view instanceof EditText) {
            text = "input \"" + ((EditText) view).getText() + "\" hint \"" + ((EditText) view).getHint() + "\"";
        } else if (view instanceof CompoundButton) {
            text = (((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") + ((TextView) view).getText();
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text = "\"" + ((TextView) view).getText() + "\"";
        } else if (view instanceof ViewFlipper) {
            text = "page " + (((ViewFlipper) view).getDisplayedChild() + 1) + " of " + ((ViewFlipper) view).getChildCount();
        } else if (view instanceof ImageView && view.isClickable()) {
            text = "image button";
        }
        if (text != null) {
            String id = "";
            try {
                id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
            } catch (RuntimeException generatedId) {
                // an id made at run time has no name
            }
            System.out.println(indent + view.getClass().getSimpleName() + id + ": " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
