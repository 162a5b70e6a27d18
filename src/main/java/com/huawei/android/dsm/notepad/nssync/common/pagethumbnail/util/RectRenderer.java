/*
 * Draws a line element as a rectangle over its bounds with the element's color, stroke width,
 * alpha and mask filter, then the selection border when the element is selected.
 */
package com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util;

import android.graphics.Canvas;

import com.huawei.android.dsm.notepad.element.LineElement;
import com.huawei.android.dsm.notepad.util.PaintUtil;

public final class RectRenderer extends ElementRenderer {

	@Override
	public final void draw(Canvas canvas) {
		if (canvas != null && data != null) {
			paint.setColor(((LineElement) data).getColor());
			paint.setStrokeWidth(((LineElement) data).getStrokeWidth());
			// Alpha is set after color because Paint.setColor also replaces the alpha.
			paint.setAlpha(((LineElement) data).getAlpha());
			paint.setMaskFilter(PaintUtil.createMaskFilter(((LineElement) data).getMaskFilter()));
			canvas.drawRect(left, top, right, bottom, paint);

			if (data.isSelected()) {
				drawBorder(canvas);
			}
		}
	}
}
