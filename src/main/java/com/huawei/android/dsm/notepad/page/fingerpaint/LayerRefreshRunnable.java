/*
 * Refits every layer of the page view to the view's current width and height and to the page's
 * width and height, all read afresh for each layer.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import com.huawei.android.dsm.notepad.layer.Layer;

import java.util.List;

final class LayerRefreshRunnable
  implements Runnable
{
  final FingerpaintActivity activity;

  LayerRefreshRunnable(FingerpaintActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    for (Layer layer : (List<Layer>) activity.pageView.getLayers())
    {
      layer.fitInto(activity.pageView.getWidth(), activity.pageView.getHeight(), activity.pageView.getPageWidth(), activity.pageView.getPageHeight());
    }
  }
}
