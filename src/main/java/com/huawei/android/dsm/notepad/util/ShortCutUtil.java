/*
 * Asks the home-screen launcher, by broadcast, to add or remove shortcuts: ones that start
 * ShortCutActivity to create a note of a given type, the application's own launcher shortcut, and
 * ones that open a stored book in NotepadActivity. A book is looked up through BookDbHelper by its
 * build time, its fields are copied into the target intent's extras, and its subject becomes the
 * shortened label. Its icon is a lock, a rounded cover bitmap or a drawable chosen by book type.
 * removeShortcut rebuilds the target intent the same way so the launcher can match the installed
 * shortcut.
 */
package com.huawei.android.dsm.notepad.util;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.Intent.ShortcutIconResource;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.NotepadActivity;
import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.ShortCutActivity;
import com.huawei.android.dsm.notepad.storage.book.BookDbHelper;
import com.huawei.android.dsm.notepad.util.NPMonitor.info.MonitorEventInfo;

public abstract class ShortCutUtil {
    /**
     * One-shot flag: removeShortcut clears it on the next removal whose book is found, and records
     * no monitor event for that removal.
     */
    private static boolean skipUninstallEvent = false;

    /**
     * Decodes in two passes: the first only reads the image size, the second decodes with a sample
     * size derived from it. For a 960x1280 image and a 96x96 target, the width ratio 10 gives
     * sample size 10 and a height of 128, still above 96, so the size becomes (int)(10 * 1.333) =
     * 13. Returns null for an empty path, when decoding fails, or when an Exception is thrown.
     */
    private static Bitmap decodeScaledBitmap(String path, int targetWidth, int targetHeight) {
        Bitmap scaleBitmap = null;
        if (!TextUtils.isEmpty(path)) {
            try {
                Options options = new Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);

                int inSampleSize = 1;

                int bitmapWidth = options.outWidth;
                float bitmapHeight = options.outHeight;

                if (bitmapWidth > targetWidth) {
                    float ratio = (float) bitmapWidth / targetWidth;
                    // The cast truncates, so a ratio below 2, such as 1.9, leaves the sample size
                    // at 1.
                    inSampleSize = (int) (1.0f * ratio);
                    bitmapHeight /= ratio;
                }
                if (bitmapHeight > targetHeight) {
                    // Compares the height already reduced by the width ratio, so the two factors
                    // multiply.
                    inSampleSize = (int) (inSampleSize * (bitmapHeight / targetHeight));
                }

                Options option = new Options();
                option.inSampleSize = inSampleSize;
                option.inJustDecodeBounds = false;
                option.outHeight = targetHeight;
                option.outWidth = targetWidth;
                scaleBitmap = BitmapFactory.decodeFile(path, option);
            } catch (Exception e) {
                NotepadLogger.logException(null, e);
                NotepadUtils.logInfo("[getBitmap]:outofMemoryError.");
            }
        }
        return scaleBitmap;
    }

    /**
     * Returns a targetWidth x targetHeight ARGB bitmap whose pixels outside a rounded rectangle
     * with corner radii rx and ry stay transparent, or null when decoding or drawing fails. The
     * decoded image is stretched to the full target size, so its aspect ratio is not kept.
     */
    private static Bitmap createRoundedBitmap(String path, int targetWidth, int targetHeight, int rx, int ry) {
        Bitmap scaleBitmap = decodeScaledBitmap(path, targetWidth, targetHeight);
        if (scaleBitmap != null) {
            try {
                Bitmap output = Bitmap.createBitmap(targetWidth, targetHeight, Config.ARGB_8888);

                Canvas canvas = new Canvas(output);

                Path p = new Path();
                RectF rect = new RectF(0, 0, targetWidth, targetHeight);
                p.addRoundRect(rect, rx, ry, Path.Direction.CW);
                canvas.clipPath(p);

                BitmapDrawable bitmapDrawable = new BitmapDrawable(scaleBitmap);
                bitmapDrawable.setBounds(0, 0, targetWidth, targetHeight);
                bitmapDrawable.draw(canvas);
                return output;
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * Maps the book's type code to an icon resource; codes 0 and 8 share one drawable, as do 6 and
     * 9, and any code outside 0 to 9 yields null.
     */
    private static Parcelable getShortcutIcon(ContentValues book, Context context) {
        ShortcutIconResource icon = null;
        switch (book.getAsInteger("type").intValue()) {
            case 0:
                icon = ShortcutIconResource.fromContext(context, R.drawable.notepad_common);
                break;
            case 1:
                icon = ShortcutIconResource.fromContext(context, R.drawable.notepad_takepicture);
                break;
            case 2:
                icon = ShortcutIconResource.fromContext(context, R.drawable.notepad_camera);
                break;
            case 3:
                icon = ShortcutIconResource.fromContext(context, R.drawable.notepad_record);
                break;
            case 4:
                icon = ShortcutIconResource.fromContext(context, R.drawable.notepad_draw);
                break;
            case 5:
                icon = ShortcutIconResource.fromContext(context, R.drawable.notepad_checklist);
                break;
            case 6:
            case 9:
                icon = ShortcutIconResource.fromContext(context, R.drawable.notepad_voiceimage);
                break;
            case 7:
                icon = ShortcutIconResource.fromContext(context, R.drawable.notepad_calendar);
                break;
            case 8:
                icon = ShortcutIconResource.fromContext(context, R.drawable.notepad_common);
                break;
        }
        return icon;
    }

    /**
     * Uses the subject, or a string resource when it is empty, and cuts it to 10 characters plus
     * "..." unless the type is 7: "Shopping list for party" becomes "Shopping l...".
     */
    private static String getShortcutTitle(Context context, ContentValues book) {
        String title = book.getAsString("subject");
        if (TextUtils.isEmpty(title)) {
            title = context.getString(R.string.title_null);
        }

        if (book.getAsInteger("type").intValue() != 7 && title.length() > 10) {
            title = new StringBuilder(String.valueOf(title.substring(0, 10))).append("...").toString();
        }

        return title;
    }

    /**
     * Requests a shortcut that starts ShortCutActivity with the given type and a status extra of
     * 2. Only types 0, 1, 4, 5, 6 and 9 have a label and icon; any other type is sent with an
     * empty name and a null icon resource. The duplicate extra set to false asks the launcher not
     * to add a second copy.
     */
    public static void createShortcut(Context context, int shortCutType) {
        Intent it = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");

        it.putExtra("duplicate", false);
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context, ShortCutActivity.class));
        intent.putExtra("type", shortCutType);
        intent.putExtra("status", 2);
        it.putExtra("android.intent.extra.shortcut.INTENT", intent);

        String shortcutTitle = "";
        switch (shortCutType) {
            case 0:
                shortcutTitle = context.getString(R.string.shortcut_create_common);
                break;
            case 1:
                shortcutTitle = context.getString(R.string.shortcut_create_takepicture);
                break;
            case 4:
                shortcutTitle = context.getString(R.string.shortcut_create_drawing);
                break;
            case 5:
                shortcutTitle = context.getString(R.string.shortcut_create_checklist);
                break;
            case 6:
                shortcutTitle = context.getString(R.string.shortcut_create_voiceimage);
                break;
            case 9:
                shortcutTitle = context.getString(R.string.music_album);
                break;
        }
        it.putExtra("android.intent.extra.shortcut.NAME", shortcutTitle);

        ShortcutIconResource icon = null;
        switch (shortCutType) {
            case 0:
                icon = ShortcutIconResource.fromContext(context, R.drawable.shortcut_icon_create_common);
                break;
            case 1:
                icon = ShortcutIconResource.fromContext(context, R.drawable.shortcut_icon_create_takepicture);
                break;
            case 4:
                icon = ShortcutIconResource.fromContext(context, R.drawable.shortcut_icon_create_draw);
                break;
            case 5:
                icon = ShortcutIconResource.fromContext(context, R.drawable.shortcut_icon_create_checklist);
                break;
            case 6:
            case 9:
                icon = ShortcutIconResource.fromContext(context, R.drawable.shortcut_icon_create_voiceimage);
                break;
        }
        it.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", icon);
        context.sendBroadcast(it);
    }

    /**
     * With a null intent, requests a shortcut to MainActivity, named by class, with the
     * application name and icon. Otherwise the intent must carry a build_time extra; when no book
     * has that build time the method returns without sending anything, else the caller's intent is
     * filled with the book's fields and pointed at NotepadActivity.
     */
    public static void installShortcut(Context context, Intent intent) {
        Intent it = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");

        it.putExtra("duplicate", false);
        // Only the one model matched by this name gets a confirming toast after the broadcast.
        boolean isWhiteModel = "Desire HD".equals(Build.MODEL);

        String shortcutTitle = "";
        if (intent == null) {
            shortcutTitle = context.getString(R.string.app_name);
            ShortcutIconResource icon = ShortcutIconResource.fromContext(context, R.drawable.icon);
            intent = new Intent();
            intent.setComponent(new ComponentName(context.getPackageName(), "com.huawei.android.dsm.notepad.MainActivity"));
            it.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", icon);
        } else {
            long buildTime = intent.getLongExtra("build_time", 0);

            ContentValues book = BookDbHelper.queryBookByBuildTime(buildTime, context.getContentResolver());

            if (book == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("subject", book.getAsString("subject"));

            int type = book.getAsInteger("type").intValue();

            bundle.putInt("type", type);
            bundle.putString("store_path", book.getAsString("store_path"));
            bundle.putInt("has_cover_path", book.getAsInteger("has_cover_path").intValue());
            bundle.putLong("build_time", book.getAsLong("build_time").longValue());

            String coverPath = book.getAsString("cover_path");
            // A null or empty cover path is stored as an empty string; removeShortcut does the
            // same, so both intents carry identical extras.
            if (TextUtils.isEmpty(coverPath)) {
                bundle.putString("cover_path", "");
            } else {
                bundle.putString("cover_path", coverPath);
            }

            bundle.putBoolean("is_from_note_shortcut", true);

            intent.putExtras(bundle);

            shortcutTitle = getShortcutTitle(context, book);

            // A book with a non-empty password always gets the lock icon, whatever its cover.
            if (!TextUtils.isEmpty(book.getAsString("password"))) {
                it.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", ShortcutIconResource.fromContext(context, R.drawable.notepad_lock));
            } else {
                coverPath = book.getAsString("cover_path");
                NotepadUtils.logInfo(new StringBuilder("ShortCutUtil#setBookCover, book's cover path: ").append(coverPath).toString());

                boolean needDefaultCover = TextUtils.isEmpty(coverPath);
                if (needDefaultCover) {
                    it.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", getShortcutIcon(book, context));
                } else {
                    // relative cover paths are resolved against the book's store path
                    if (!coverPath.contains("/sdcard")) {
                        String storePath = book.getAsString("store_path");
                        coverPath = new StringBuilder(String.valueOf(storePath)).append(coverPath).toString();
                    }

                    int targetSideSize = context.getResources().getDimensionPixelSize(R.dimen.launcher_icon_size);
                    // Corner radius is a tenth of the icon side, rounded: a 48 px icon gets
                    // (int)(4.8 + 0.5) = 5.
                    int rx = (int) (0.1F * targetSideSize + 0.5F);
                    Bitmap roundedBitmap = createRoundedBitmap(coverPath, targetSideSize, targetSideSize, rx, rx);
                    // A cover that cannot be decoded falls back to the book type's drawable.
                    if (roundedBitmap == null) {
                        it.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", getShortcutIcon(book, context));
                    } else {
                        // A decoded cover is sent as a bitmap in the ICON extra instead of an icon
                        // resource.
                        it.putExtra("android.intent.extra.shortcut.ICON", roundedBitmap);
                    }
                }
            }
            // Any component the caller had set on the intent is replaced.
            intent.setComponent(new ComponentName(context, NotepadActivity.class));
        }

        // removeShortcut builds its intent with this same action, category, component and extras.
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        it.putExtra("android.intent.extra.shortcut.INTENT", intent);

        it.putExtra("android.intent.extra.shortcut.NAME", shortcutTitle);
        context.sendBroadcast(it);
        if (isWhiteModel) {
            Toast.makeText(context, context.getString(R.string.shortcut_installed, new Object[]{shortcutTitle}), Toast.LENGTH_SHORT).show();
        }
    }

    public static void setSkipUninstallEvent(boolean skipUninstallEvent) {
        ShortCutUtil.skipUninstallEvent = skipUninstallEvent;
    }

    /**
     * Builds a fresh intent holding only the book's build time and hands it to removeShortcut,
     * which looks the book up again; an unknown id sends nothing.
     */
    public static void removeShortcutById(Context context, int bookId) {
        ContentValues book = BookDbHelper.queryBookById(bookId, context.getContentResolver());
        if (book != null) {
            Intent intent = new Intent();
            intent.putExtra("build_time", book.getAsLong("build_time"));
            removeShortcut(context, intent);
        }
    }

    /**
     * Synchronized on the class, so concurrent removals test and clear skipUninstallEvent one at a
     * time. A missing build_time extra defaults to 0 and is looked up like any other; when no book
     * matches, nothing is sent and the flag stays set.
     */
    public static synchronized void removeShortcut(Context context, Intent intent) {
        if (intent != null) {
            Intent it = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
            long buildTime = intent.getLongExtra("build_time", 0L);

            ContentValues book = BookDbHelper.queryBookByBuildTime(buildTime, context.getContentResolver());

            if (book != null) {
                if (skipUninstallEvent) {
                    skipUninstallEvent = false;
                } else {
                    int type = book.getAsInteger("type").intValue();
                    // Records the removal with the book's type through MonitorEventInfo.
                    MonitorEventInfo.getInstance().addEventInfo(4, type, "");
                }
                String shortcutTitle = getShortcutTitle(context, book);

                // The caller's intent is modified in place and sent as the shortcut to remove. It
                // gets the extras installShortcut gave the installed one, so the launcher matches it.
                Bundle bundle = new Bundle();
                bundle.putString("subject", book.getAsString("subject"));
                bundle.putInt("type", book.getAsInteger("type").intValue());
                bundle.putString("store_path", book.getAsString("store_path"));
                bundle.putInt("has_cover_path", book.getAsInteger("has_cover_path").intValue());
                bundle.putLong("build_time", book.getAsLong("build_time").longValue());
                bundle.putString("cover_path", TextUtils.isEmpty(book.getAsString("cover_path")) ? "" : book.getAsString("cover_path"));
                bundle.putBoolean("is_from_note_shortcut", true);
                intent.putExtras(bundle);
                intent.setAction("android.intent.action.MAIN");
                intent.setComponent(new ComponentName(context, NotepadActivity.class));
                intent.addCategory("android.intent.category.LAUNCHER");
                it.putExtra("android.intent.extra.shortcut.INTENT", intent);
                it.putExtra("android.intent.extra.shortcut.NAME", shortcutTitle);
                context.sendBroadcast(it);
            }
        }
    }
}
