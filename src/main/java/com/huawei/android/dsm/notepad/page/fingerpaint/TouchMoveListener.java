/*
 * Filters touches on the page: nothing is consumed while the page view is locked, non-move events
 * are always accepted, and small moves are dropped.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.view.MotionEvent;
import android.view.View;

final class TouchMoveListener
  implements View.OnTouchListener
{
  private float lastX;
  private float lastY;
  final FingerpaintActivity activity;

  TouchMoveListener(FingerpaintActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    if (activity.pageView.isLocked())
      return false;
    float x = event.getX();
    float y = event.getY();
    // A move of less than 8 pixels on both axes is ignored
    if ((event.getAction() == MotionEvent.ACTION_MOVE) && (Math.abs(x - lastX) < 8.0F) && (Math.abs(y - lastY) < 8.0F))
      return false;
    // Only accepted events move the reference point; with lastX 100 and y unchanged, moves to 105
    // then 109 give gaps of 5, which is dropped, then 9, which is accepted.
    lastX = x;
    lastY = y;
    return true;
  }
}
