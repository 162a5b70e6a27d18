/*
 * On shape selection, passes the shape type to the draw manager's setLayerColor, puts the curve
 * and eraser buttons back to their plain icons, and turns erase mode off in PaintUtil.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.PaintUtil;

final class ToolSelectListener
  implements OnShapeTypeSelectedListener
{
  final FingerpaintActivity activity;

  ToolSelectListener(FingerpaintActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onShapeSelected(int shapeType)
  {
    activity.drawManager.setLayerColor(shapeType);
    activity.curveButton.setBackgroundResource(R.drawable.curve);
    activity.eraserButton.setBackgroundResource(R.drawable.eraser);
    PaintUtil.setEraseMode(false);
  }
}
