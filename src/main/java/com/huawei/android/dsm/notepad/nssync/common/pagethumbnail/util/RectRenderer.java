package com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util;

import android.graphics.Canvas;

import com.huawei.android.dsm.notepad.element.LineElement;
import com.huawei.android.dsm.notepad.util.PaintUtil;

public final class RectRenderer extends ElementRenderer {

	/**
	 * Data must be a LineElement, which RendererFactory passes for type 1; selected elements also
	 * get a border.
	 */
	@Override
	public final void draw(Canvas canvas) {
		if (canvas != null && data != null) {
			fillPaint.setColor(((LineElement) data).getColor());
			fillPaint.setStrokeWidth(((LineElement) data).getStrokeWidth());
			fillPaint.setAlpha(((LineElement) data).getAlpha());
			fillPaint.setMaskFilter(PaintUtil.createMaskFilter(((LineElement) data).getMaskFilter()));
			canvas.drawRect(left, top, right, bottom, fillPaint);

			if (data.isSelected()) {
				drawBorder(canvas);
			}
		}
	}
}
