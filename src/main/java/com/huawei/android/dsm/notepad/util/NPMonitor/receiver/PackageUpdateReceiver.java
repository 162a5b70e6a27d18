/*
 * Listens for package broadcasts and, when one reports that this same application was replaced,
 * resets three monitor values in the shared-preferences file named by
 * NPMonitorConstant.SHARE_MONITOR. onReceive hands a non-null context to handlerMonitorReceiver,
 * which checks the action and then the package through isOurApp before calling
 * initMonitorConfigInfo.
 */
package com.huawei.android.dsm.notepad.util.NPMonitor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.android.dsm.notepad.util.NPMonitor.info.NPMonitorConstant;

public class PackageUpdateReceiver extends BroadcastReceiver
{
  private static final String TAG = "PackageUpdateReceiver";

  private void handlerMonitorReceiver(Context context, Intent intent)
  {
    String action = intent.getAction();
    if (!TextUtils.isEmpty(action))
    {
      Log.i("PackageUpdateReceiver", "InstallOrUpdateReceiver---------------" + action);
      // The two negated checks pass for any action other than added or install, so the whole
      // condition reduces to a replaced action for this app's own package; added and install
      // broadcasts change nothing.
      if (!"android.intent.action.PACKAGE_ADDED".equalsIgnoreCase(action)
          && !"android.intent.action.PACKAGE_INSTALL".equalsIgnoreCase(action)
          && ("android.intent.action.PACKAGE_REPLACED".equalsIgnoreCase(action)) && (isOurApp(context, intent)))
        initMonitorConfigInfo(context);
    }
  }

  private void initMonitorConfigInfo(Context context)
  {
    // Each value is written through its own editor and committed synchronously: active flag false,
    // failure start time 0, dead flag false.
    context.getSharedPreferences(NPMonitorConstant.SHARE_MONITOR, Context.MODE_PRIVATE).edit().putBoolean(NPMonitorConstant.MONITOR_ACTIVE, false).commit();
    context.getSharedPreferences(NPMonitorConstant.SHARE_MONITOR, Context.MODE_PRIVATE).edit().putLong(NPMonitorConstant.ACTIVE_UPLOAD_FAILURE_START_TIME, 0L).commit();
    context.getSharedPreferences(NPMonitorConstant.SHARE_MONITOR, Context.MODE_PRIVATE).edit().putBoolean(NPMonitorConstant.MONITOR_ACTIVE_DEAD, false).commit();
  }

  private boolean isOurApp(Context context, Intent intent)
  {
    // The data string has the form package:a.b.c, so dropping the prefix length leaves a.b.c,
    // which is compared with this app's package name ignoring case.
    String packageName = intent.getDataString().substring("package:".length());
    return context.getPackageName().equalsIgnoreCase(packageName);
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    if (context != null)
      handlerMonitorReceiver(context, intent);
  }
}
