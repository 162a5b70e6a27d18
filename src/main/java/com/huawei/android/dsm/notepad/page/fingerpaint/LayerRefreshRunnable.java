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
    activity.page.getOffsetX();
    activity.page.getOffsetY();
    FingerpaintActivity.updateDimensions();
    // Runs after updateDimensions, so each layer is fitted to the page's current width, height and
    // offsets.
    for (Layer layer : (List<Layer>) activity.page.getLayers())
    {
      layer.fitInto(activity.page.getWidth(), activity.page.getHeight(), activity.page.getOffsetX(), activity.page.getOffsetY());
    }
  }
}
