/*
 * Drives a home-screen widget whose five buttons open the notepad's main screens and note editors.
 * Every broadcast passes through onReceive, which keeps its Context in a field and turns most
 * actions into an update so that the base class calls onUpdate. onUpdate reads the password
 * settings and has setupIntents bind each button. When a password is required and the user is not
 * logged in, each button goes through MainActivity and names its final screen in an extra;
 * otherwise it opens that screen directly. isWidgetAction recognises the ten actions those buttons
 * carry.
 */
package com.huawei.android.dsm.notepad.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.huawei.android.dsm.notepad.MainActivity;
import com.huawei.android.dsm.notepad.NewMainActivity;
import com.huawei.android.dsm.notepad.NotepadActivity;
import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.page.common.CommonActivity;
import com.huawei.android.dsm.notepad.page.common.NoteEditActivity;
import com.huawei.android.dsm.notepad.page.fingerpaint.FingerpaintActivity;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

public class BreviaryWidget extends AppWidgetProvider {

    /**
     * Set by onReceive and read by setupIntents and onUpdate, so onUpdate depends on onReceive
     * having run first in the same instance; it is null until then.
     */
    private Context context = null;
    
    /**
     * Builds five launch intents and binds them to the widget's buttons. With hasPwd true each one
     * targets MainActivity and names its real destination in the "widget_action_to" extra; with
     * hasPwd false each targets its destination directly but carries the same extras. Both paths
     * put "widget_notetype" 1 on the camera intent and 3 on the record intent.
     */
    private void setupIntents(RemoteViews rviews, boolean hasPwd) {
        Intent intent_notepad;
        Intent intent_common;
        Intent intent_photograph;
        Intent intent_record;
        Intent intent_fingerpaint;
        
        if (hasPwd) {
            intent_notepad = new Intent(context, MainActivity.class);
            intent_notepad.setAction("com.notepad.pwd.homeIntentAciton");
            intent_notepad.putExtra("widget_action_to", NotepadActivity.class.getName());
            
            intent_common = new Intent(context, MainActivity.class);
            intent_common.setAction("com.notepad.pwd.commonIntentAciton");
            intent_common.putExtra("widget_action_to", CommonActivity.class.getName());
            
            intent_photograph = new Intent(context, MainActivity.class);
            intent_photograph.setAction("com.notepad.pwd.cameraIntentAciton");
            intent_photograph.putExtra("widget_notetype", 1);
            intent_photograph.putExtra("widget_action_to", NoteEditActivity.class.getName());
            
            intent_record = new Intent(context, MainActivity.class);
            intent_record.setAction("com.notepad.pwd.audioIntentAciton");
            intent_record.putExtra("widget_action_to", NoteEditActivity.class.getName());
            intent_record.putExtra("widget_notetype", 3);
            
            intent_fingerpaint = new Intent(context, MainActivity.class);
            intent_fingerpaint.setAction("com.notepad.pwd.fingerpaintIntentAciton");
            intent_fingerpaint.putExtra("widget_action_to", FingerpaintActivity.class.getName());
        } else {
            intent_notepad = new Intent(context, NewMainActivity.class);
            intent_notepad.setAction("com.notepad.nopwd.homeIntentAciton");
            intent_notepad.putExtra("widget_action_to", NotepadActivity.class.getName());

            intent_common = new Intent(context, CommonActivity.class);
            intent_common.setAction("com.notepad.nopwd.commonIntentAciton");
            intent_common.putExtra("widget_action_to", CommonActivity.class.getName());

            intent_photograph = new Intent(context, NoteEditActivity.class);
            intent_photograph.setAction("com.notepad.nopwd.cameraIntentAciton");
            intent_photograph.putExtra("widget_notetype", 1);
            intent_photograph.putExtra("widget_action_to", NoteEditActivity.class.getName());

            intent_record = new Intent(context, NoteEditActivity.class);
            intent_record.setAction("com.notepad.nopwd.audioIntentAciton");
            intent_record.putExtra("widget_notetype", 3);
            intent_record.putExtra("widget_action_to", NoteEditActivity.class.getName());
            
            intent_fingerpaint = new Intent(context, FingerpaintActivity.class);
            intent_fingerpaint.setAction("com.notepad.nopwd.fingerpaintIntentAciton");
            intent_fingerpaint.putExtra("widget_action_to", FingerpaintActivity.class.getName());
        }

        // All five PendingIntents share request code 0, so they stay separate only because each
        // intent has its own action; FLAG_UPDATE_CURRENT lets a matching PendingIntent from an
        // earlier update take the new extras instead of keeping the old ones.
        intent_notepad.putExtra("from_widget_head", true);
        PendingIntent mainPending = PendingIntent.getActivity(context, 0, intent_notepad,
                PendingIntent.FLAG_UPDATE_CURRENT);

        intent_common.putExtra("from_widget_head", true);
        PendingIntent commonPending = PendingIntent.getActivity(context, 0, intent_common,
                PendingIntent.FLAG_UPDATE_CURRENT);

        intent_photograph.putExtra("from_widget_head", true);
        PendingIntent photographPending = PendingIntent.getActivity(context, 0, intent_photograph,
                PendingIntent.FLAG_UPDATE_CURRENT);

        intent_record.putExtra("from_widget_head", true);
        PendingIntent recordPending = PendingIntent.getActivity(context, 0, intent_record,
                PendingIntent.FLAG_UPDATE_CURRENT);
        
        intent_fingerpaint.putExtra("from_widget_head", true);
        PendingIntent fingerpaintPending = PendingIntent.getActivity(context, 0, intent_fingerpaint,
                PendingIntent.FLAG_UPDATE_CURRENT);

        rviews.setOnClickPendingIntent(R.id.widget_notepad, mainPending);
        rviews.setOnClickPendingIntent(R.id.widget_fingerpaint, fingerpaintPending);
        rviews.setOnClickPendingIntent(R.id.widget_common, commonPending);
        rviews.setOnClickPendingIntent(R.id.widget_photograph, photographPending);
        rviews.setOnClickPendingIntent(R.id.widget_record, recordPending);
    }

    /**
     * Returns true only when the action equals one of the ten strings set in setupIntents, five
     * for the password path and five for the direct path; a null action gives false because &&
     * stops before any equals call. Example: "com.notepad.pwd.cameraIntentAciton" gives true and a
     * system update action gives false.
     */
    public static boolean isWidgetAction(String intentAction) {
        boolean result = intentAction != null;

        return result && (intentAction.equals("com.notepad.pwd.homeIntentAciton")
                || intentAction.equals("com.notepad.pwd.commonIntentAciton")
                || intentAction.equals("com.notepad.pwd.cameraIntentAciton")
            || intentAction.equals("com.notepad.pwd.audioIntentAciton")
            || intentAction.equals("com.notepad.pwd.fingerpaintIntentAciton")
                || intentAction.equals("com.notepad.nopwd.homeIntentAciton")
                || intentAction.equals("com.notepad.nopwd.commonIntentAciton")
                || intentAction.equals("com.notepad.nopwd.cameraIntentAciton")
            || intentAction.equals("com.notepad.nopwd.audioIntentAciton")
            || intentAction.equals("com.notepad.nopwd.fingerpaintIntentAciton"));
    }
    
    @Override
    public void onDeleted(final Context context, final int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Stored before super.onReceive because the base class may call onUpdate from inside it,
        // and onUpdate reads this field rather than its own parameter.
        this.context = context;
        // Only a deletion keeps its action, so the base class still routes it to onDeleted. The
        // base class calls onUpdate only for an update whose extras carry a non-empty appWidgetIds
        // array.
        if (null != intent && !"android.appwidget.action.APPWIDGET_DELETED".equals(intent.getAction())) {
            // 这里需要改变action，否则后面的super.onReceive不处理Update事件了
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        }
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager,
            final int[] appWidgetIds) {
        RemoteViews rviews = new RemoteViews(context.getPackageName(), R.layout.breviary_widget);
        // Direct intents are used when no password is required or the user has already logged in;
        // only the case where a password is required and the user is not logged in routes through
        // MainActivity (hasPwd true).
        if (NotepadUtils.getPwdRequire(this.context)) {
            if (NotepadUtils.getHasLogin(this.context)) {
                setupIntents(rviews, false);
            } else {
                setupIntents(rviews, true);
            }
        } else {
            setupIntents(rviews, false);
        }

        // updateAppWidget receives the whole id array on each pass, so every listed widget gets
        // the same views.
        final int number = appWidgetIds.length;
        for (int index = 0; index < number; index++) {
            appWidgetManager.updateAppWidget(appWidgetIds, rviews);
        }
    }
}
