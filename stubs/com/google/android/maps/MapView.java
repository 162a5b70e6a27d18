// Stand-in for the Google Maps v1 add-on (com.google.android.maps), which no registry serves.
// It draws no map tiles; it keeps its center, zoom and overlays, draws the overlays and hands
// taps to them.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
	/** Turns points into pixels around the center: 256 pixels span 360 degrees at zoom 0. */
	public interface Projection {
		Point toPixels(GeoPoint point, Point out);

		GeoPoint fromPixels(int x, int y);
	}

	GeoPoint center = new GeoPoint(0, 0);
	int zoom = 1;
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public MapController getController() {
		return controller;
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	public int getZoomLevel() {
		return zoom;
	}

	public void setBuiltInZoomControls(boolean on) {
	}

	public void displayZoomControls(boolean takeFocus) {
	}

	private double pixelsPerMicrodegree() {
		return 256.0 * (1 << zoom) / 360e6;
	}

	public Projection getProjection() {
		return new Projection() {
			public Point toPixels(GeoPoint point, Point out) {
				Point p = out != null ? out : new Point();
				double k = pixelsPerMicrodegree();
				p.x = getWidth() / 2 + (int) ((point.getLongitudeE6() - center.getLongitudeE6()) * k);
				p.y = getHeight() / 2 - (int) ((point.getLatitudeE6() - center.getLatitudeE6()) * k);
				return p;
			}

			public GeoPoint fromPixels(int x, int y) {
				double k = pixelsPerMicrodegree();
				return new GeoPoint(center.getLatitudeE6() - (int) ((y - getHeight() / 2) / k),
						center.getLongitudeE6() + (int) ((x - getWidth() / 2) / k));
			}
		};
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (Overlay overlay : new ArrayList<Overlay>(overlays)) {
			overlay.draw(canvas, this, false);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			GeoPoint point = getProjection().fromPixels((int) event.getX(), (int) event.getY());
			for (int i = overlays.size() - 1; i >= 0; i--) {
				if (overlays.get(i).onTap(point, this)) {
					return true;
				}
			}
		}
		return true;
	}
}
