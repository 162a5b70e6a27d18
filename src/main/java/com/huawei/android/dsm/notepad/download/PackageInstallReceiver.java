package com.huawei.android.dsm.notepad.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.View;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

/**
 * One-shot receiver for package added, removed and replaced broadcasts that follow an Install
 * click.
 */
final class PackageInstallReceiver extends BroadcastReceiver {
    final DownloadedAdapter adapter;
    private IntentFilter intentFilter;
    DownloadedItemClickListener clickHandler;

    PackageInstallReceiver(DownloadedAdapter item) {
        adapter = item;
    }

    public void register(Context context) {
        intentFilter = new IntentFilter();
        // Package broadcasts carry a package: URI. Without this data scheme the filter matches
        // none of them.
        intentFilter.addDataScheme("package");
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        context.registerReceiver(this, intentFilter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // Only an add of the downloaded archive's own package marks the row installed.
            // clickHandler must be set before registering, as the click listener does.
            PackageInfo archive = context.getPackageManager().getPackageArchiveInfo(
                    clickHandler.fullPath, 0);
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED) && archive != null
                    && archive.packageName.equals(intent.getData().getSchemeSpecificPart())) {
                DownloadManager.getInstance().updateExtra(clickHandler.fileName,
                        clickHandler.versionCode, 8);
                clickHandler.button.setVisibility(View.INVISIBLE);
                clickHandler.nameView.setVisibility(View.VISIBLE);
            }
            // Unregisters after the first broadcast of any of the three actions, except a removal
            // that is part of a replacement. A repeat
            // unregister throws IllegalArgumentException, which is only logged.
            if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())
                    && intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                return;
            }
            try {
                adapter.activity.unregisterReceiver(this);
            }
            catch (IllegalArgumentException e) {
                NotepadLogger.logException(null, e);
            }
        }
    }
}
