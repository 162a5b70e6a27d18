package com.huawei.android.dsm.notepad.page.fingerpaint;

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
    if (-1 == attributes.width)
    {
      attributes.width = activity.getResources().getDimensionPixelSize(R.dimen.dialog_width);
      // Height also uses dialog_width, so the restored dialog is square.
      attributes.height = activity.getResources().getDimensionPixelSize(R.dimen.dialog_width);
      this.zoomButton.setBackgroundResource(R.drawable.btn_zoom_in);
      activity.bgGrid.setNumColumns(3);
    }
    else
    {
      // -1 is MATCH_PARENT, filling the screen both ways.
      attributes.width = -1;
      attributes.height = -1;
      // Six columns only in landscape; in portrait the grid keeps its current count.
      if (activity.getResources().getConfiguration().orientation == 2)
        activity.bgGrid.setNumColumns(6);
      this.zoomButton.setBackgroundResource(R.drawable.btn_zoom_out);
    }
    // Edits take effect only once written back to the window.
    activity.setPageBgDialog.getWindow().setAttributes(attributes);
  }
}
