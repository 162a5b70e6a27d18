/*
 * Refreshes the adornment list with an AsyncTask. Before it runs, when the adapter is empty, it
 * shows a floating view and resets the stored version of the resdecorate assets. In the background
 * it checks those assets for an update. Afterwards it reloads the adapter's files, notifies the
 * list and removes the floating view.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.os.AsyncTask;

import com.huawei.android.dsm.notepad.manager.fingerpaint.RemoteAssetManager;
import com.huawei.android.dsm.notepad.page.common.FloatingWindowHelper;

final class DecorateLoadTask extends AsyncTask
{
  final FingerpaintActivity activity;

  DecorateLoadTask(FingerpaintActivity activity)
  {
    this.activity = activity;
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    RemoteAssetManager.getInstance(activity).checkForUpdate(activity, "resdecorate");
    return null;
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    super.onPostExecute((Void)result);
    activity.adornmentAdapter.reloadFiles();
    activity.adornmentAdapter.notifyDataSetChanged();
    FloatingWindowHelper.removeFloatingView(activity);
  }

  @Override
  protected final void onPreExecute()
  {
    // Only a fully empty list triggers this, unlike BackgroundLoadTask, which also triggers at one
    // item.
    if (activity.adornmentAdapter.getCount() == 0)
    {
      activity.getWindow();
      FloatingWindowHelper.showFloatingView(activity);
      RemoteAssetManager.getInstance(activity).resetVersion(activity, "resdecorate");
    }
  }
}
