/*
 * Draws a picture element's bitmap, rotated by the element's degree and scaled into its bounds,
 * and lays out four zoom and rotate button icons below it. setData and setLayer delegate to
 * layoutButtons and initSizes. Decoded bitmaps and per-path scale factors are cached in maps owned
 * by this instance. An element whose four bounds sum to zero counts as unplaced, and draw sizes it
 * from the bitmap and the layer.
 */
package com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.element.Element;
import com.huawei.android.dsm.notepad.element.PictureElement;
import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.page.fingerpaint.pintu.util.BitmapDecoder;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class PictureRenderer extends ElementRenderer {
	/**
	 * Decode bound in pixels for placed pictures, 267dp. Zero means initSizes has not computed the
	 * sizes yet.
	 */
	private int maxWidth;
	private int buttonWidth;
	private int buttonHeight;
	/**
	 * Maps file path to a SoftReference of the decoded bitmap, so memory pressure can clear
	 * entries and draw decodes again.
	 */
	private final Map bitmapCache = new HashMap();
	private RectF zoomInRect = new RectF();
	private RectF zoomOutRect = new RectF();
	private RectF rotateLeftRect = new RectF();
	private RectF rotateRightRect = new RectF();

	private WeakReference zoomInRef;
	private WeakReference zoomOutRef;
	private WeakReference rotateLeftRef;
	private WeakReference rotateRightRef;
	/**
	 * Maps file path to a scale factor that is set on the first draw of that path and reused
	 * after. Later bound changes on this instance therefore do not change it.
	 */
	private Map scaleCache = new HashMap();

	@Override
	public final ElementRenderer setData(Element element) {
		return layoutButtons(element);
	}

	@Override
	public final ElementRenderer setLayer(Layer layer) {
		return initSizes(layer);
	}

	@Override
	public final void draw(Canvas canvas) {
		if (canvas != null && data != null) {
			Bitmap bitmap = null;
			String filePath = ((PictureElement) data).getFilePath();
			if (filePath != null) {
				SoftReference bitmapRef = (SoftReference) bitmapCache.get(filePath);
				if (bitmapRef == null) {
					bitmap = null;
				} else {
					bitmap = (Bitmap) bitmapRef.get();
				}
				if (bitmap == null) {
					// Curve drawings are decoded at full size. Any Throwable, including running
					// out of memory, is swallowed and leaves nothing drawn.
					boolean isCurve = FileManager.isDrawingCurve(filePath);
					if (isCurve) {
						try {
							bitmap = BitmapFactory.decodeFile((new StringBuilder(String.valueOf(layer.getTitle()))).append(filePath).toString());
						} catch (Throwable th) {
						}
					} else if (0.0f == left + top + right + bottom) {
						// An unplaced picture passes 480 to BitmapDecoder.decodeSampled, where a
						// placed one passes maxWidth.
						bitmap = BitmapDecoder.decodeSampled((new StringBuilder(String.valueOf(layer.getTitle()))).append(filePath).toString(), 480, 0);
					} else {
						bitmap = BitmapDecoder.decodeSampled((new StringBuilder(String.valueOf(layer.getTitle()))).append(filePath).toString(), maxWidth, 0);
					}
					// Failed decodes are not cached, so the next draw tries again.
					if (bitmap != null) {
						bitmapCache.put(filePath, new SoftReference(bitmap));
					}
				}
			}
			if (bitmap != null && !bitmap.isRecycled()) {
				// An unplaced element is fitted to the layer's full width, keeping the bitmap's
				// aspect, and centered. Example: a 480x360 bitmap on a 720x1280 layer gives fixedH
				// = 720/480*360 = 540 and bounds 0, 370, 720, 910.
				if (0.0f == left + top + right + bottom) {
					int minWidth = bitmap.getWidth();
					int minHeight = bitmap.getHeight();
					int thumbWidth = layer.getWidth();
					int thumbHeight = layer.getHeight();
					int fixedX = thumbWidth / 2;
					int fixedY = thumbHeight / 2;
					int fixedW = thumbWidth;
					int fixedH = (int) (((float) thumbWidth / minWidth) * minHeight);
					data.setBounds((float) fixedX - (float) fixedW / 2.0f, (float) fixedY - (float) fixedH / 2.0f, (float) fixedX + (float) fixedW / 2.0f, (float) fixedY + (float) fixedH / 2.0f);
					// Either way the new bounds go to the element. A thumbnail layer also uses
					// them now and keeps drawing, while other layers request a redraw and stop
					// here.
					if (layer.isThumbnail()) {
						left = (float) fixedX - (float) fixedW / 2.0f;
						top = (float) fixedY - (float) fixedH / 2.0f;
						right = (float) fixedX + (float) fixedW / 2.0f;
						bottom = (float) fixedY + (float) fixedH / 2.0f;
					} else {
						layer.invalidate();
						return;
					}
				}
				canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
				// 旋转图片
				PictureElement pe = (PictureElement) data;
				Matrix m = new Matrix();
				int degree = pe.getDegree();
				int _w = bitmap.getWidth();
				int _h = bitmap.getHeight();
				if (scaleCache.get(filePath) == null) {
					// At 0 or 180 degrees the scale is element width over bitmap width, e.g. 400
					// over 200 gives 2. Other angles use element height over bitmap width.
					if (0 == degree % 180) {
						scaleCache.put(filePath, pe.getWidth() / _w);
					} else {
						scaleCache.put(filePath, pe.getHeight() / _w);
					}
				}
				// Scales and rotates about the bitmap center, then moves that center onto the
				// element center. Example: a 200x100 bitmap with element center (300, 500) is
				// translated by (200, 450).
				m.postScale((Float) scaleCache.get(filePath),
						(Float) scaleCache.get(filePath), _w / 2, _h / 2);
				m.postRotate(degree, _w / 2, _h / 2);
				m.postTranslate((left + right) / 2.0F - _w / 2,
						(top + bottom) / 2.0F - _h / 2);
				canvas.drawBitmap(bitmap, m, null);
			}
		}
	}

	/**
	 * Copies the element's bounds through ElementRenderer.setData. It then lays out a row of four
	 * buttonWidth by buttonHeight rectangles, 10 px below the bottom edge and centered on the
	 * element: zoom in and zoom out to the left of center, rotate left and rotate right to the
	 * right.
	 */
	public final PictureRenderer layoutButtons(Element element) {
		super.setData(element);
		float centerX = (left + right) / 2.0F;
		float buttonTop = bottom + 10F;
		float buttonBottom = buttonHeight + buttonTop;
		rotateLeftRect.set(centerX, buttonTop, centerX + (float) (buttonWidth), buttonBottom);
		rotateRightRect.set(centerX + (float) (buttonWidth), buttonTop, centerX
				+ (float) (buttonWidth * 2), buttonBottom);
		zoomInRect.set(centerX - (float) (buttonWidth * 2), buttonTop, centerX
				- (float) (buttonWidth), buttonBottom);
		zoomOutRect.set(centerX - (float) (buttonWidth), buttonTop, centerX, buttonBottom);
		return this;
	}

	/**
	 * Records the layer, then on first use computes pixel sizes from screen density. At density 2,
	 * maxWidth is 534 and buttons are 78 by 72. Needs a context, so a non-null layer must have
	 * been given on this call or an earlier one.
	 */
	public final PictureRenderer initSizes(Layer layer) {
		super.setLayer(layer);
		if (maxWidth == 0) {
			float density = context.getResources().getDisplayMetrics().density;
			maxWidth = (int) (267F * density + 0.5F);
			buttonWidth = (int) (39F * density + 0.5F);
			buttonHeight = (int) (36F * density + 0.5F);
		}
		return this;
	}

	@Override
	public final void drawBorder(Canvas canvas) {
		Bitmap rotateLeftBitmap;
		Bitmap rotateRightBitmap;
		Bitmap zoomInBitmap;
		Bitmap zoomOutBitmap;

		if (rotateLeftRef != null && rotateLeftRef.get() != null) {
			rotateLeftBitmap = (Bitmap) rotateLeftRef.get();
		} else {
			rotateLeftBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.rotate_to_left);
			rotateLeftRef = new WeakReference(rotateLeftBitmap);
		}
		if (rotateLeftBitmap != null && !rotateLeftBitmap.isRecycled()) {
			canvas.drawBitmap(rotateLeftBitmap, rotateLeftRect.left, rotateLeftRect.top, null);
		}

		if (rotateRightRef != null && rotateRightRef.get() != null) {
			rotateRightBitmap = (Bitmap) rotateRightRef.get();
		} else {
			rotateRightBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.rotate_to_right);
			rotateRightRef = new WeakReference(rotateRightBitmap);
		}
		if (rotateRightBitmap != null && !rotateRightBitmap.isRecycled()) {
			canvas.drawBitmap(rotateRightBitmap, rotateRightRect.left, rotateRightRect.top, null);
		}

		if (zoomInRef != null && zoomInRef.get() != null) {
			zoomInBitmap = (Bitmap) zoomInRef.get();
		} else {
			zoomInBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.zoom_in);
			zoomInRef = new WeakReference(zoomInBitmap);
		}
		if (zoomInBitmap != null && !zoomInBitmap.isRecycled()) {
			canvas.drawBitmap(zoomInBitmap, zoomInRect.left, zoomInRect.top, null);
		}

		if (zoomOutRef != null && zoomOutRef.get() != null) {
			zoomOutBitmap = (Bitmap) zoomOutRef.get();
		} else {
			zoomOutBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.zoom_out);
			zoomOutRef = new WeakReference(zoomOutBitmap);
		}
		if (zoomOutBitmap != null && !zoomOutBitmap.isRecycled()) {
			canvas.drawBitmap(zoomOutBitmap, zoomOutRect.left, zoomOutRect.top, null);
		}
	}
}
