/*
 * Shows up to three notes side by side in a home-screen widget, with five launch buttons and left
 * and right arrows that page through the note list. Each broadcast reaches onReceive, which
 * rebuilds the page offset leftWidgetId from the intent's extras, counts the synced notes, fills
 * in the widget ids when they are missing and rewrites the action so that the base class calls
 * onUpdate. onUpdate binds the launch buttons, shows or hides each arrow from the offset and
 * count, queries notes from that offset, and fills or blanks the left, middle and right slots
 * through fillWidgetSlot. Paging works because each arrow's broadcast carries the current offset
 * and which arrow was pressed, and the next onReceive adds or subtracts one.
 */
package com.huawei.android.dsm.notepad.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.huawei.android.dsm.notepad.MainActivity;
import com.huawei.android.dsm.notepad.NewMainActivity;
import com.huawei.android.dsm.notepad.NotepadActivity;
import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.SortOrderDialog;
import com.huawei.android.dsm.notepad.page.checklist.ChecklistViewActivity;
import com.huawei.android.dsm.notepad.page.common.CommonActivity;
import com.huawei.android.dsm.notepad.page.common.CommonViewActivity;
import com.huawei.android.dsm.notepad.page.common.NoteEditActivity;
import com.huawei.android.dsm.notepad.page.fingerpaint.DownLoadFinigerResourcesActivity;
import com.huawei.android.dsm.notepad.page.fingerpaint.FingerpaintActivity;
import com.huawei.android.dsm.notepad.page.gif.GifViewActivity;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.storage.book.CheckListItemDbHelper;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailWidget extends AppWidgetProvider {

    /**
     * Created on the first onUpdate and reused afterwards, so a slot that gets no note must be
     * blanked explicitly, or values set earlier on the same object would remain.
     */
    private RemoteViews remoteViews;
    private int leftWidgetId = 0;   // 最左边显示的记录在列表中的位置
    /**
     * Number of synced notes, counted in onReceive; onUpdate compares it with leftWidgetId to
     * decide whether the right arrow appears.
     */
    private int widgetCount = 0;
    /**
     * Set in onReceive before the base class dispatches to onUpdate. fillWidgetSlot, setupIntents
     * and the clear methods all build intents with it, so none of them can work before onReceive
     * has run.
     */
    private Context context = null;
    private List widgetData = new ArrayList();   // 当前要显示的记事本记录
 
    /**
     * Blanks the right slot: empty title and content, content left visible, lock, image and top
     * icon hidden, and a click binding that replaces whatever note the slot opened before.
     */
    private void clearRightWidget(RemoteViews rviews) {
        
        rviews.setTextViewText(R.id.widget_right_content, "");
        rviews.setViewVisibility(R.id.widget_right_content, View.VISIBLE);
        rviews.setViewVisibility(R.id.widget_right_lock, View.GONE);
        rviews.setViewVisibility(R.id.widget_right_image, View.GONE);
        rviews.setTextViewText(R.id.widget_right_title, "");
        rviews.setViewVisibility(R.id.widget_right_top_icon, View.GONE);
        // 占位的点击事件，不打开任何界面
        Intent intent = new Intent(context, DetailWidget.class);
        rviews.setOnClickPendingIntent(R.id.widget_right_layout, PendingIntent.getActivity(context, 0, intent, 0));
    }
    
    /**
     * Same routing as BreviaryWidget.setupIntents, bound to the detail layout's button ids. With
     * hasPwd true each button opens MainActivity and names its destination in "widget_action_to";
     * otherwise it opens that destination directly. Both paths put "widget_notetype" 1 on the
     * camera intent and 3 on the record intent.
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
        
        // Request code 0 is shared, so the five PendingIntents differ only by their actions; if
        // two buttons were given the same action, they would share one PendingIntent.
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
        
        rviews.setOnClickPendingIntent(R.id.widget_notepad_detail, mainPending);
        rviews.setOnClickPendingIntent(R.id.widget_fingerpaint_detail, fingerpaintPending);
        rviews.setOnClickPendingIntent(R.id.widget_common_detail, commonPending);
        rviews.setOnClickPendingIntent(R.id.widget_photograph_detail, photographPending);
        rviews.setOnClickPendingIntent(R.id.widget_record_detail, recordPending);
    }

    /**
     * Precondition: widgetData holds at least one entry, or get(0) throws; onUpdate calls this
     * only when the query returned one to three notes.
     */
    private void fillLeftWidget(RemoteViews rviews) {
        final ContentValues contentValues = (ContentValues) widgetData.get(0);
        if (contentValues != null) {
            fillWidgetSlot(rviews, contentValues, R.id.widget_left_title, R.id.widget_left_lock, R.id.widget_left_content, R.id.widget_left_image, R.id.widget_left_layout, R.id.widget_left_top_icon);
          
        }
    }
    
    /**
     * Needs at least two entries in widgetData; onUpdate calls this only for sizes 2 and 3.
     */
    private void fillMidWidget(RemoteViews rviews) {
        final ContentValues contentValues = (ContentValues) widgetData.get(1);
        if (contentValues != null) {
            fillWidgetSlot(rviews, contentValues, R.id.widget_mid_title, R.id.widget_mid_lock, R.id.widget_mid_content, R.id.widget_mid_image, R.id.widget_mid_layout, R.id.widget_mid_top_icon);
        }
    }
    
    /**
     * Same reset as clearRightWidget, applied to the middle slot's views.
     */
    private void clearMidWidget(RemoteViews rviews) {
        
        rviews.setTextViewText(R.id.widget_mid_content, "");
        rviews.setViewVisibility(R.id.widget_mid_content, View.VISIBLE);
        rviews.setViewVisibility(R.id.widget_mid_lock, View.GONE);
        rviews.setViewVisibility(R.id.widget_mid_image, View.GONE);
        rviews.setTextViewText(R.id.widget_mid_title, "");
        rviews.setViewVisibility(R.id.widget_mid_top_icon, View.GONE);
        // 占位的点击事件，不打开任何界面
        Intent intent = new Intent(context, DetailWidget.class);
        rviews.setOnClickPendingIntent(R.id.widget_mid_layout, PendingIntent.getActivity(context, 0, intent, 0));
    }

    // 解码封面图片，宽度超过140像素时按比例缩小
    private static Bitmap loadPreviewThumbnail(String imagePath) {
        // A null or empty path returns null, which fillWidgetSlot treats as having no cover. The
        // first decode only fills in the size. A width over 140 sets the sample size to width /
        // 140 + 1: 300 px gives 300 / 140 + 1 = 3 and 1000 px gives 8, while exactly 140 px
        // decodes at full size. decodeFile returns null when the file cannot be read or decoded.
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        if (options.outWidth > 140) {
            options.inSampleSize = options.outWidth / 140 + 1;
            options.outWidth = 140;
            options.outHeight /= options.inSampleSize;
        }
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        return BitmapFactory.decodeFile(imagePath, options);
    }
    
    /**
     * Fills one slot from a note row and binds its click; the six view ids let the left, middle
     * and right slots share this code. The row must hold non-null "type", "_id", "has_cover_path"
     * and "build_time" values because they are unboxed to primitives. A null row leaves the slot
     * untouched.
     */
    private void fillWidgetSlot(RemoteViews rviews, final ContentValues contentValues, 
            int titleViewId, int lockViewId, int contentViewId, int imageViewId, int layoutId, 
            int topIconViewId) {
        if (contentValues != null) {
            Intent intent = new Intent();
            StringBuilder noteContent = new StringBuilder();
            final int type = contentValues.getAsInteger("type");
            // For type 5 the text is built from the note's checklist items, each trimmed and
            // followed by a blank line: items "milk " and "eggs" give "milk\n\neggs\n\n". Every
            // other type uses the trimmed "description", or nothing when that is null.
            if (type == 5) {
                List<ContentValues> checkListItems = null;
                checkListItems = (List<ContentValues>) CheckListItemDbHelper.getItemValuesByNotebookId(
                        (long) contentValues.getAsInteger("_id").intValue(), context.getContentResolver());
                for (ContentValues item : checkListItems) {
                    String content = (String) item.get("content");
                    noteContent.append(content.trim()).append("\n\n");
                }
            } else {
                String content = contentValues.getAsString("description");
                if (null != content) {
                    noteContent.append(content.trim());
                }
            }

            // hasDescription is false for a checklist with no items or for a description that is
            // empty after trimming, which sends an unprotected note to the cover-image branch.
            boolean hasDescription = !TextUtils.isEmpty(noteContent);
            boolean hasPassword = !TextUtils.isEmpty(contentValues.getAsString("password"));
            rviews.setTextViewText(titleViewId, contentValues.getAsString("subject"));
            // Three display cases. When the app requires a password and the user is not logged in,
            // every note shows only the lock. A note with its own password shows the lock and
            // blank content. Any other note shows its text, else its cover image, else blank
            // content. The outer else branch repeats the last two cases for when the app requires
            // no password.
            if( NotepadUtils.getPwdRequire(this.context) ){
                if ( !NotepadUtils.getHasLogin(this.context) ){
                    rviews.setViewVisibility(contentViewId, View.GONE);
                    rviews.setViewVisibility(lockViewId, View.VISIBLE);
                    rviews.setViewVisibility(imageViewId, View.GONE);
                }else{
                    if (hasPassword) {
                        rviews.setTextViewText(contentViewId, "");
                        rviews.setViewVisibility(contentViewId, View.VISIBLE);
                        rviews.setViewVisibility(lockViewId, View.VISIBLE);
                        rviews.setViewVisibility(imageViewId, View.GONE);
                    } else {
                        rviews.setViewVisibility(lockViewId, View.GONE);
                        if (hasDescription) {
                            rviews.setTextViewText(contentViewId, noteContent);
                            rviews.setViewVisibility(contentViewId, View.VISIBLE);
                            rviews.setViewVisibility(imageViewId, View.GONE);
                        } else {
                            String imagePath = contentValues.getAsString("store_path");
                            String coverPath = contentValues.getAsString("cover_path");
                            // The two stored values are joined with no separator, so the resulting
                            // file path is exactly store_path followed by cover_path.
                            imagePath += coverPath;
                            Bitmap thumbnail = loadPreviewThumbnail(imagePath);
                            if (null != thumbnail) {
                                rviews.setImageViewBitmap(imageViewId, thumbnail);
                                rviews.setViewVisibility(imageViewId, View.VISIBLE);
                                rviews.setViewVisibility(contentViewId, View.GONE);
                            } else {
                                NotepadUtils.logInfo("loadCover get thumbnail is null");
                                rviews.setViewVisibility(imageViewId, View.GONE);
                                rviews.setTextViewText(contentViewId, "");
                                rviews.setViewVisibility(contentViewId, View.VISIBLE);
                            }
                        }
                    }
                }
            }else{
                if (hasPassword) {
                    rviews.setTextViewText(contentViewId, "");
                    rviews.setViewVisibility(contentViewId, View.VISIBLE);
                    rviews.setViewVisibility(lockViewId, View.VISIBLE);
                    rviews.setViewVisibility(imageViewId, View.GONE);
                } else {
                    rviews.setViewVisibility(lockViewId, View.GONE);
                    if (hasDescription) {
                        rviews.setTextViewText(contentViewId, noteContent);
                        rviews.setViewVisibility(contentViewId, View.VISIBLE);
                        rviews.setViewVisibility(imageViewId, View.GONE);
                    } else {
                        String imagePath = contentValues.getAsString("store_path");
                        String coverPath = contentValues.getAsString("cover_path");
                        imagePath += coverPath;
                        Bitmap thumbnail = loadPreviewThumbnail(imagePath);
                        if (null != thumbnail) {
                            rviews.setImageViewBitmap(imageViewId, thumbnail);
                            rviews.setViewVisibility(imageViewId, View.VISIBLE);
                            rviews.setViewVisibility(contentViewId, View.GONE);
                        } else {
                            NotepadUtils.logInfo("loadCover get thumbnail is null");
                            rviews.setViewVisibility(imageViewId, View.GONE);
                            rviews.setTextViewText(contentViewId, "");
                            rviews.setViewVisibility(contentViewId, View.VISIBLE);
                        }
                    }
                }            
            }
            
            if (SortOrderDialog.isTop(contentValues)) {
                rviews.setViewVisibility(topIconViewId, View.VISIBLE);
            } else {
                rviews.setViewVisibility(topIconViewId, View.GONE);
            }
            
            final Bundle bundle = new Bundle();
            int widgetType = contentValues.getAsInteger("type");
            // The click target follows the same precedence as the display: a locked app opens
            // MainActivity, a note with its own password opens NotepadActivity, and only an
            // unprotected note goes straight to a viewer chosen by type. A type outside the listed
            // cases leaves the intent with no component.
            if( NotepadUtils.getPwdRequire(this.context) && !NotepadUtils.getHasLogin(this.context)){
                intent.setClass(this.context, MainActivity.class);
            }else if( hasPassword){
                intent.setClass(this.context, NotepadActivity.class);
            }else{
                // CLEAR_TOP is set only on the direct-viewer path; if the chosen viewer is already
                // in the task, the activities above it are closed.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                switch (widgetType) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 7:
                    intent.setClass(context, CommonViewActivity.class);
                    break;
                case 8:
                    intent.setClass(context, GifViewActivity.class);
                    break;
                case 4:
                case 6:
                case 9:
                    intent.setClass(context, DownLoadFinigerResourcesActivity.class);
                    bundle.putInt("status", 0);
                    break;
                case 5:
                    intent.setClass(context, ChecklistViewActivity.class);
                    break;
                default:
                    break;
                }
            }
            
            // These extras are added whatever the target, so MainActivity and NotepadActivity
            // receive the same note details as the viewers.
            bundle.putString("password", contentValues.getAsString("password"));
            bundle.putString("subject", contentValues.getAsString("subject"));
            bundle.putInt("type", contentValues.getAsInteger("type"));
            bundle.putInt("notebook_id", contentValues.getAsInteger("_id"));
            bundle.putString("store_path", contentValues.getAsString("store_path"));
            bundle.putString("cover_path", contentValues.getAsString("cover_path"));
            bundle.putInt("has_cover_path", contentValues.getAsInteger("has_cover_path"));
            bundle.putLong("build_time", contentValues.getAsLong("build_time"));
            // Each slot's request code (its layout id) keeps the slots apart: actions made in the same
            // millisecond match, and FLAG_UPDATE_CURRENT would make the slots share one set of extras.
            intent.setAction(String.valueOf(System.currentTimeMillis()));

            // Type 7 replaces the timestamp action with a prefixed one that still carries the
            // time.
            if (widgetType == 7) {
                intent.setAction("com.huawei.android.dsm.notepad.calendar.view" + System.currentTimeMillis());
            }
            
            intent.putExtras(bundle);
            PendingIntent pendIntent = PendingIntent.getActivity(context, layoutId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            rviews.setOnClickPendingIntent(layoutId, pendIntent);
        }
    }

    /**
     * Recovers paging state from the broadcast. A missing or -1 "left_widget_id" resets the offset
     * to 0; any other value moves one step according to "click_from_right". Example: a right-arrow
     * broadcast carrying 2 sets leftWidgetId to 3, and a left-arrow one carrying 2 sets it to 1.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (null != intent) {
            leftWidgetId = intent.getIntExtra("left_widget_id", -1);
        }
        // Counted on every broadcast, so the arrow test in onUpdate sees the current number of
        // synced notes.
        widgetCount = BookDbHelper.countSyncedBooks(context.getContentResolver());
        if (leftWidgetId == -1) {
            // 刚启动时
            leftWidgetId = 0;
        } else if (null != intent && intent.getBooleanExtra("click_from_right", false)) {
            // 点了右边的按钮，增加
            leftWidgetId++;
        } else {
            // 点了左边的按钮，减小
            leftWidgetId--;
        }

        // Must be stored before super.onReceive, which may call onUpdate, since onUpdate and its
        // helpers read this field rather than their parameter.
        this.context = context;
        if (!"android.appwidget.action.APPWIDGET_DELETED".equals(intent.getAction())) {
            // 这里需要改变action，否则后面的super.onReceive不处理Update事件了
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        }

        // The base class calls onUpdate only when the extras carry a non-empty "appWidgetIds"
        // array, so a broadcast without one is given the ids of every placed DetailWidget.
        if (intent.getExtras() == null || intent.getExtras().getIntArray("appWidgetIds") == null
                || intent.getExtras().getIntArray("appWidgetIds").length == 0) {
            // 如果没有的话，取当前所有小插件的id
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            Bundle appExtras = new Bundle();
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(
                    "com.huawei.android.dsm.notepad", "com.huawei.android.dsm.notepad.widget.DetailWidget"));
            appExtras.putIntArray("appWidgetIds", appWidgetIds);
            intent.putExtras(appExtras);
            intent.putExtra("left_widget_id", -1);
        }
        super.onReceive(context, intent);
    }

    /**
     * Lays out one page starting at leftWidgetId, relying on onReceive to have set context,
     * leftWidgetId and widgetCount for this broadcast.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        if (null == remoteViews) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.detailed_widget);
        }
        RemoteViews rviews = remoteViews;

        if( NotepadUtils.getPwdRequire(this.context) ) {
            if( NotepadUtils.getHasLogin(this.context) ){
                setupIntents(rviews, false);
            }else {
                setupIntents(rviews, true);
            }
        }else{
            setupIntents(rviews, false);
        }
        
        // updateAppWidget receives the whole id array on each pass, so every listed widget shows
        // the same page.
        int number = appWidgetIds.length;
        for (int index = 0; index < number; index++) {
            // The right arrow appears only while counted notes remain past the three on screen.
            // With 5 notes, offset 1 shows notes 1 to 3, and 5 > 1 + 3 shows the arrow; offset 2
            // shows notes 2 to 4, and 5 > 5 hides it.
            if( widgetCount > leftWidgetId + 3 ){
                rviews.setImageViewResource(R.id.widget_rightbutton, R.drawable.widget_right_selector);
                rviews.setViewVisibility(R.id.widget_rightbutton, View.VISIBLE);
                Intent intent = new Intent(this.context, DetailWidget.class);
                // The request codes (1 right, 2 left) keep the two arrows' broadcasts apart; their
                // actions, timestamped in the same millisecond, may match. onReceive turns the
                // action into a plain update before the base class sees it.
                intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE + System.currentTimeMillis());
                // The current offset travels in the broadcast; the next onReceive reads it and
                // adds one because click_from_right is true.
                intent.putExtra("left_widget_id", this.leftWidgetId);
                intent.putExtra("click_from_right", true);
                intent.putExtra("appWidgetIds", appWidgetIds);
                rviews.setOnClickPendingIntent(R.id.widget_rightbutton, PendingIntent.getBroadcast(this.context, 1, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT));
            }else{
                remoteViews.setViewVisibility(R.id.widget_rightbutton, View.GONE);
                // 占位的点击事件，不打开任何界面
                Intent intent = new Intent(this.context, DetailWidget.class);
                remoteViews.setOnClickPendingIntent(R.id.widget_rightbutton, PendingIntent.getActivity(this.context, 0, intent, 0));
            }
            
            // The left arrow is shown and bound only for an offset above 0, so its broadcast
            // carries at least 1 and the decremented offset is at least 0.
            if ( leftWidgetId > 0 ) {                    
                rviews.setImageViewResource(R.id.widget_leftbutton, R.drawable.widget_left_selector);
                rviews.setViewVisibility(R.id.widget_leftbutton, View.VISIBLE);
                Intent intent = new Intent(this.context, DetailWidget.class);
                intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE + System.currentTimeMillis());
                intent.putExtra("left_widget_id", this.leftWidgetId);
                intent.putExtra("click_from_right", false);
                intent.putExtra("appWidgetIds", appWidgetIds);
                rviews.setOnClickPendingIntent(R.id.widget_leftbutton, PendingIntent.getBroadcast(this.context, 2, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT));
            }else{
                remoteViews.setViewVisibility(R.id.widget_leftbutton, View.GONE);     
                // 占位的点击事件，不打开任何界面
                Intent intent = new Intent(this.context, DetailWidget.class);
                remoteViews.setOnClickPendingIntent(R.id.widget_leftbutton, PendingIntent.getActivity(this.context, 0, intent, 0));
            }
            
            // 从第leftWidgetId条记录开始取记录来显示
            RemoteViews rview = this.remoteViews;
            int flag = this.leftWidgetId;
            // Cleared before the refill because widgetData is a field and would otherwise keep the
            // previous page's notes.
            widgetData.clear();
            
            widgetData.addAll(BookDbHelper.queryTopBooks(this.context.getContentResolver(), flag));

            final int size = widgetData.size();
            // The list size decides which slots get notes: index 0 goes to the left slot, 1 to the
            // middle and 2 to the right, and each slot without a note is blanked so that no
            // earlier note lingers.
            switch (size) {
            case 0:
                clearMidWidget(rview);
                clearRightWidget(rview);
                // 没有记录时左边显示为空，点击不打开任何界面
                rview.setTextViewText(R.id.widget_left_content, "");
                rview.setViewVisibility(R.id.widget_left_content, View.VISIBLE);
                rview.setViewVisibility(R.id.widget_left_lock, View.GONE);
                rview.setViewVisibility(R.id.widget_left_image, View.GONE);
                rview.setTextViewText(R.id.widget_left_title, "");
                rview.setViewVisibility(R.id.widget_left_top_icon, View.GONE);
                Intent intent = new Intent(this.context, DetailWidget.class);
                rview.setOnClickPendingIntent(R.id.widget_left_layout, PendingIntent.getActivity(this.context, 0, intent, 0));
                
                break;
            case 1:
                fillLeftWidget(rview);
                clearMidWidget(rview);
                clearRightWidget(rview);
                break;
            case 2:
                fillLeftWidget(rview);
                fillMidWidget(rview);
                clearRightWidget(rview);
                break;
            case 3:
                fillLeftWidget(rview);
                fillMidWidget(rview);
                
                final ContentValues contentValues = (ContentValues) widgetData.get(2); // 右侧那条
                if (contentValues != null) {
                    fillWidgetSlot(rview, contentValues, R.id.widget_right_title, R.id.widget_right_lock, R.id.widget_right_content, R.id.widget_right_image, R.id.widget_right_layout, R.id.widget_right_top_icon);
                }
                
                break;
            default:
                break;
            }
            appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
        }
    }
}
