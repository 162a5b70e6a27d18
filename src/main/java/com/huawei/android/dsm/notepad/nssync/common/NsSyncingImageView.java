/*
 * Shows a sync icon that spins by drawing itself rotated by angle. startAnimation sends message 0
 * to the SyncingImageHandler created in initView, and stopAnimation only raises the stopped flag.
 */
package com.huawei.android.dsm.notepad.nssync.common;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.huawei.android.dsm.notepad.R;

public class NsSyncingImageView extends ImageView
{
  private Handler handler;
  /**
   * These fields are package-private so that other classes in this package can read or change
   * them.
   */
  boolean stopped;
  int angle;
  int startCount;

  public NsSyncingImageView(Context context)
  {
    super(context);
    initView();
  }

  public NsSyncingImageView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initView();
  }

  private void initView()
  {
    // A drawable given in the layout is kept, and the sync icon is only a default.
    if (getDrawable() == null)
      setImageDrawable(getResources().getDrawable(R.drawable.sync));
    this.handler = new SyncingImageHandler(this);
  }

  // Rotate the image around the view centre by the current angle.
  @Override
  protected void onDraw(Canvas canvas)
  {
    canvas.rotate(this.angle, getWidth() / 2, getHeight() / 2);
    super.onDraw(canvas);
  }

  public final void startAnimation()
  {
    this.stopped = false;
    // Within this class startCount only grows, so only the first call sends message 0. Later calls
    // just clear stopped.
    if (this.startCount != 0)
      return;
    this.handler.sendEmptyMessage(0);
    this.startCount = (1 + this.startCount);
  }

  public final void stopAnimation()
  {
    this.stopped = true;
  }

  @Override
  public void onWindowVisibilityChanged(int visibility)
  {
    super.onWindowVisibilityChanged(visibility);
  }
}
