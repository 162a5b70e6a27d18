/*
 * Binds rows of a download-history cursor into list items that show name, size, version, time, an
 * icon and an action button. For each archive row, bindView asks ApkVersionChecker whether the
 * package is up to date, records the result through DownloadManager.updateExtra, and uses it to
 * decide whether the button is hidden. Icons come from the row's resource id, a fixed
 * package-to-icon table, an ImageLoader thumbnail or a BitmapFetcher fallback. Clicks go to
 * DownloadedItemClickListener, which shares this adapter's activity and its single
 * PackageInstallReceiver.
 */
package com.huawei.android.dsm.notepad.download;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.download.util.ApkVersionChecker;
import com.huawei.android.dsm.notepad.download.util.BitmapFetcher;
import com.huawei.android.dsm.notepad.download.util.ImageReadyListener;

import java.io.File;

public final class DownloadedAdapter extends CursorAdapter implements ImageReadyListener {

    /**
     * Index-aligned with adIconResIds: the package at index i gets the icon at index i, so both
     * arrays must keep the same length and order.
     */
    private static final String[] adPackageNames = new String[] {
            "com.huawei.dsm.notepad.calendar",
            "com.huawei.aico.gif",
            "com.huawei.dsm.qrcodegenerator",
            "com.huawei.dbank.v7",
            "com.huawei.dsm.filemanager",
            "com.huawei.dsm.mail",
            "com.hiapk.marketpho" };
    private static final int[] adIconResIds = new int[] {
            R.drawable.adv_calendar_icon,
            R.drawable.adv_gif_icon,
            R.drawable.adv_scan_icon,
            R.drawable.adv_dbank_icon,
            R.drawable.adv_filemanager_icon,
            R.drawable.adv_mail_icon,
            R.drawable.adv_hi_market};

    DownloadManagerActivity activity;
    /**
     * These views and the row values below are overwritten on every bindView call, so they only
     * ever describe the row bound last.
     */
    private ImageView iconView;
    private TextView nameView;
    private TextView sizeView;
    private TextView versionView;
    private TextView timeView;
    private Button downloadButton;
    private TextView bottomTextView;
    private String filePath;
    private String fileName;
    private String versionCode;
    private ImageLoader thumbnailLoader;

    /**
     * Created by the first install click and reused for every later one.
     */
    PackageInstallReceiver packageReceiver;

    /**
     * Hands this adapter to the shared DownloadManager as its download listener before any row
     * is bound.
     */
    public DownloadedAdapter(DownloadManagerActivity downloadedListActivity, Cursor cursor) {
        super(downloadedListActivity, cursor);
        activity = downloadedListActivity;
        DownloadManager.getInstance().setDownloadListener(this);
        thumbnailLoader = new ImageLoader(this);
    }

    /**
     * Reads the archive's package name and scans adPackageNames linearly. It returns 0 when the
     * archive can't be parsed (getPackageArchiveInfo gives null), when the name is empty, or when
     * no entry matches; a match at index 2 returns adIconResIds[2].
     */
    private static int getApkIconResId(final String apkPath, final Context context) {
        String packageName = "";
        int apkIconId = 0;
        PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(
                apkPath,
                PackageManager.GET_ACTIVITIES);
        if (packageInfo != null) {
            packageName = packageInfo.packageName;
            if (!TextUtils.isEmpty(packageName)) {
                int adPackageIndex = 0;
                while (adPackageIndex < adPackageNames.length) {
                    if (packageName.equals(adPackageNames[adPackageIndex])) {
                        apkIconId = adIconResIds[adPackageIndex];
                        break;
                    }
                    ++adPackageIndex;
                }
            }
        }
        return apkIconId;
    }

    @Override
    public void onReady() {
        if (activity != null) {
            activity.refreshForAdapter(this);
        }
    }

    
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        iconView = (ImageView) view.findViewById(R.id.downloaded_icon);
        nameView = (TextView) view.findViewById(R.id.downloaded_name);
        sizeView = (TextView) view.findViewById(R.id.downloaded_size);
        versionView = (TextView) view.findViewById(R.id.downloaded_version);
        timeView = (TextView) view.findViewById(R.id.downloaded_time);
        downloadButton = (Button) view.findViewById(R.id.downloaded_button);
        bottomTextView = (TextView) view.findViewById(R.id.downloaded_tv);

        // The path column is used as a directory prefix and joined to names by plain
        // concatenation, so it must end with a separator, e.g. "/sdcard/download/" + "a.apk".
        fileName = cursor.getString(cursor.getColumnIndex("name"));
        filePath = cursor.getString(cursor.getColumnIndex("path"));
        versionCode = cursor.getString(cursor.getColumnIndex("versioncode"));

        nameView.setText(fileName);
        sizeView.setText(cursor.getString(cursor.getColumnIndex("size")));
        versionView.setText(versionCode);
        timeView.setText(cursor.getString(cursor.getColumnIndex("time")));

        boolean isUninstalling = false;
        // Only the exact suffixes ".apk" and ".APK" count as archives; a name like "a.Apk" takes
        // the non-archive path here and below.
        if (fileName.endsWith(".apk") || fileName.endsWith(".APK")) {
            String packagePath = filePath + fileName;
            // An up-to-date install stores status 8 and hides the button further down; otherwise
            // status 7 is stored. PackageInstallReceiver writes the same value 8 after a matching
            // install.
            boolean isInstalled = ApkVersionChecker.isPackageUpToDate(activity, packagePath);
            if (isInstalled) {
                DownloadManager.getInstance().updateExtra(fileName, versionCode, 8);
                isUninstalling = true;
            }
            else {
                DownloadManager.getInstance().updateExtra(fileName, versionCode, 7);
                isUninstalling = false;
            }
        }

        String apkName = cursor.getString(cursor.getColumnIndex("name"));
        String apkPath = cursor.getString(cursor.getColumnIndex("path"));
        int apkIconResId = 0;
        File apkFiel;
        // A table icon is looked up only when both columns are non-empty and the file still exists
        // on disk; otherwise apkIconResId stays 0.
        if (!TextUtils.isEmpty(apkName) && !TextUtils.isEmpty(apkPath)) {
            apkFiel = new File(apkPath + apkName);
            if (!apkFiel.exists()) {
            }
            if (apkFiel.exists() && (apkName.endsWith(".apk") || apkName.endsWith(".APK"))) {
                apkIconResId = getApkIconResId(apkPath + apkName, context);
            }
        }

        // A non-zero data2 is used as a drawable resource id, and for an archive whose package is
        // in the table the table icon replaces it. When data2 is 0, the icon comes from imgpath
        // instead.
        int imageResId = cursor.getInt(cursor.getColumnIndex("data2"));
        if (imageResId != 0) {
            if ((fileName.endsWith(".apk") || fileName.endsWith(".APK"))) {
                if (apkIconResId > 0) {
                    imageResId = apkIconResId;
                }
            }
            iconView.setImageResource(imageResId);
        }
        else {
            String imgPath = cursor.getString(cursor.getColumnIndex("imgpath"));
            if (!TextUtils.isEmpty(imgPath)) {
                Drawable drawable = thumbnailLoader.loadImage(iconView, fileName, imgPath);
                if (drawable != null) {
                    iconView.setImageDrawable(drawable);
                }
                else {
                    // The fallback path is built from the fixed "/sdcard/download/" directory, not
                    // from the row's path column.
                    iconView.setImageDrawable(createFileIcon("/sdcard/download/"
                            + fileName));
                }
            }
            else {
                iconView.setImageDrawable(createFileIcon("/sdcard/download/"
                        + fileName));
            }
        }

        // The ".war" check is case-sensitive and has no upper-case twin. When the button is
        // hidden, the bottom text view is shown in its place.
        if (fileName.endsWith(".war") || isUninstalling) {
            downloadButton.setVisibility(Button.INVISIBLE);
            bottomTextView.setVisibility(View.VISIBLE);
        }
        else {
            // The label matters: DownloadedItemClickListener compares the button text with
            // download_install to choose between installing and opening.
            if (fileName.endsWith(".apk") || fileName.endsWith(".APK")) {
                downloadButton.setText(R.string.download_install);
            }
            else {
                downloadButton.setText(R.string.attach_open);
            }
            // A fresh listener is built on each bind so it carries this row's path, name and
            // version, not those of the row a recycled view showed before.
            downloadButton.setOnClickListener(new DownloadedItemClickListener(this,
                    downloadButton, bottomTextView, filePath, fileName, versionCode));
            downloadButton.setVisibility(View.VISIBLE);
            bottomTextView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflated without a parent, so the root's layout parameters in the XML are not resolved
        // against the list.
        return LayoutInflater.from(context).inflate(R.layout.downloaded_list_item_view, null);
    }

    private Drawable createFileIcon(String filePath) {
        BitmapFetcher mIconFetcher = new BitmapFetcher(activity);
        return new BitmapDrawable(mIconFetcher.fetchBitmap(filePath));
    }
}
