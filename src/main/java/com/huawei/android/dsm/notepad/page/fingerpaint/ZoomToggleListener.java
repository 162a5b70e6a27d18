/*
 * Switches the page background dialog between a fixed size and full screen by editing its window
 * layout attributes and applying them at the end, swapping the zoom button icon and changing the
 * grid's column count to match.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.content.res.Configuration;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.huawei.android.dsm.notepad.R;

final class ZoomToggleListener
  implements View.OnClickListener
{
  final FingerpaintActivity activity;
  private final ImageButton zoomButton;

  ZoomToggleListener(FingerpaintActivity activity, ImageButton zoomButton)
  {
    this.activity = activity;
    this.zoomButton = zoomButton;
  }

  @Override
  public final void onClick(View view)
  {
    WindowManager.LayoutParams attributes = activity.setPageBgDialog.getWindow().getAttributes();
    // Toggle the dialog between its fixed size and full screen
    if (WindowManager.LayoutParams.MATCH_PARENT == attributes.width)
    {
      attributes.width = activity.getResources().getDimensionPixelSize(R.dimen.dialog_width);
      // Height also uses the dialog_width dimension, so the small dialog is square.
      attributes.height = activity.getResources().getDimensionPixelSize(R.dimen.dialog_width);
      this.zoomButton.setBackgroundResource(R.drawable.btn_zoom_in);
      // The small dialog gets three columns.
      activity.bgGrid.setNumColumns(3);
    }
    else
    {
      // MATCH_PARENT fills the screen both ways.
      attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
      attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
      // Six columns are set only in landscape; in portrait the column count already set stays.
      if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        activity.bgGrid.setNumColumns(6);
      this.zoomButton.setBackgroundResource(R.drawable.btn_zoom_out);
    }
    // Applies the changed width and height to the dialog's window.
    activity.setPageBgDialog.getWindow().setAttributes(attributes);
  }
}
