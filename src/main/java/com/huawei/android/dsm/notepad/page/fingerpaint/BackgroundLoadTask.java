/*
 * Refreshes the background list with an AsyncTask. Before it runs, when the adapter holds at most
 * one item, it shows a floating view and resets the stored version of the resbg assets. In the
 * background it checks those assets for an update. Afterwards it reloads the adapter's items and
 * notifies the grid.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.os.AsyncTask;

import com.huawei.android.dsm.notepad.manager.fingerpaint.RemoteAssetManager;
import com.huawei.android.dsm.notepad.page.common.FloatingWindowHelper;

final class BackgroundLoadTask extends AsyncTask
{
  final FingerpaintActivity activity;

  BackgroundLoadTask(FingerpaintActivity activity)
  {
    this.activity = activity;
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    RemoteAssetManager.getInstance(activity).checkForUpdate(activity, "resbg");
    return null;
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    super.onPostExecute((Void)result);
    activity.bgAdapter.loadItems();
    activity.bgAdapter.notifyDataSetChanged();
    // Called whether or not onPreExecute showed the floating view.
    FloatingWindowHelper.removeFloatingView(activity);
  }

  @Override
  protected final void onPreExecute()
  {
    if (activity.bgAdapter.getCount() <= 1)
    {
      activity.getWindow();
      FloatingWindowHelper.showFloatingView(activity);
      RemoteAssetManager.getInstance(activity).resetVersion(activity, "resbg");
    }
  }
}
