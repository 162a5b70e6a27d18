/*
 * Map overlay that draws one icon at a fixed coordinate. Once bound to a PlaceItem and a context,
 * it answers taps on that icon by toasting the place title and scrolling an optional list to the
 * place's row. The hit area is the rectangle computed during the last draw, so taps are ignored
 * until the overlay has been drawn.
 */
package com.huawei.android.dsm.notepad.page.common.gps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

final class MarkerOverlay extends Overlay
{
  private Rect bounds;
  private Context context;
  private Drawable icon;
  private ListView listView;
  private PlaceItem placeItem;
  private GeoPoint point;

  public MarkerOverlay(Drawable icon, double latitude, double longitude)
  {
    // GeoPoint takes microdegrees, so 39.9 degrees becomes 39900000; the cast truncates any
    // further fraction.
    this.point = new GeoPoint((int)(latitude * 1000000.0D), (int)(longitude * 1000000.0D));
    this.icon = icon;
  }

  public final void setListView(ListView listView)
  {
    this.listView = listView;
  }

  public final void bindInfo(PlaceItem ymapLocationInfo, Context context)
  {
    this.placeItem = ymapLocationInfo;
    this.context = context;
  }

  public final void draw(Canvas canvas, MapView mapView, boolean shadow)
  {
    Point screenPoint = mapView.getProjection().toPixels(this.point, null);
    // The icon's top-left corner sits on the point, and the rectangle is recomputed on every draw
    // so it follows panning and zoom.
    this.bounds = new Rect(screenPoint.x, screenPoint.y, screenPoint.x + this.icon.getIntrinsicWidth(), screenPoint.y + this.icon.getIntrinsicHeight());
    this.icon.setBounds(this.bounds);
    this.icon.draw(canvas);
  }

  @Override
  public final boolean onTap(GeoPoint point, MapView mapView)
  {
    if ((this.bounds != null) && (this.placeItem != null) && (this.context != null))
    {
      Point tapPixel = mapView.getProjection().toPixels(point, null);
      if (this.bounds.contains(tapPixel.x, tapPixel.y))
      {
        String title = this.placeItem.getTitle();
        if (!TextUtils.isEmpty(title))
          Toast.makeText(this.context, title, Toast.LENGTH_LONG).show();
        if (this.listView != null)
          this.listView.setSelection(this.placeItem.position);
        return true;
      }
    }
      // Taps outside the icon, or before binding or drawing, fall through to the default handling.
      return super.onTap(point, mapView);
  }
}
