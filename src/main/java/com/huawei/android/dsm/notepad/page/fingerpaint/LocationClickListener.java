/*
 * Opens the stored coordinates in a map on click, turning each Double into a decimal string with
 * Double.toString before calling NotepadUtils.openLocationInMap.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.view.View;

import com.huawei.android.dsm.notepad.util.NotepadUtils;

final class LocationClickListener
  implements View.OnClickListener
{
  final FingerpaintActivity activity;
  private final Double latitude;
  private final Double longitude;

  LocationClickListener(FingerpaintActivity activity, Double latitude, Double longitude)
  {
    this.activity = activity;
    this.latitude = latitude;
    this.longitude = longitude;
  }

  @Override
  public final void onClick(View view)
  {
    // Unboxing throws NullPointerException if either coordinate was given as null.
    NotepadUtils.openLocationInMap(Double.toString(latitude.doubleValue()), Double.toString(longitude.doubleValue()), activity);
  }
}
