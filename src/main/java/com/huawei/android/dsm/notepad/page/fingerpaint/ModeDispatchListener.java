/*
 * Maps a layer action code to a draw manager call on the given list: 1 removes, 2 merges and 3
 * deletes the layers, and any other code does nothing.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import java.util.List;

final class ModeDispatchListener
  implements ModeListener
{
  final FingerpaintActivity activity;

  ModeDispatchListener(FingerpaintActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onLayerAction(List list, int action)
  {
    switch (action)
    {
    default:
      return;
    case 1:
      this.activity.drawManager.removeLayers(list);
      return;
    case 3:
      this.activity.drawManager.deleteLayers(list);
      return;
    // Case 2 leaves the switch and reaches the merge call below.
    case 2:
    }
    this.activity.drawManager.mergeLayers(list);
  }
}
