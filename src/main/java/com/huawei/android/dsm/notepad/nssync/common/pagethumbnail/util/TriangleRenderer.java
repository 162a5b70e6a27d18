/*
 * Draws a triangle element as a closed path with its apex at the top center of the bounds and its
 * base along the bottom edge, then the selection border when the element is selected.
 */
package com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util;

import android.graphics.Canvas;
import android.graphics.Path;

import com.huawei.android.dsm.notepad.element.TriangleElement;
import com.huawei.android.dsm.notepad.util.PaintUtil;

public final class TriangleRenderer extends ElementRenderer {

	@Override
	public final void draw(Canvas canvas) {
		if (canvas != null && data != null) {
			paint.setColor(((TriangleElement) data).getColor());
			paint.setStrokeWidth(((TriangleElement) data).getStrokeWidth());
			paint.setAlpha(((TriangleElement) data).getAlpha());
			paint.setMaskFilter(PaintUtil.createMaskFilter(((TriangleElement) data).getMaskFilter()));

			Path path = new Path();
			// For bounds 0, 0, 100, 80 the corners are (50, 0), (100, 80) and (0, 80).
			path.moveTo((left + right) / 2.0f, top);
			path.lineTo(right, bottom);
			path.lineTo(left, bottom);
			path.close();

			canvas.drawPath(path, paint);

			if (data.isSelected()) {
				drawBorder(canvas);
			}
		}
	}

}
