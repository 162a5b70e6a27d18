/*
 * Maps an element's type code to a new renderer filled with the element and layer. A null element
 * or layer, or a code without a case, returns null.
 */
package com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util;

import com.huawei.android.dsm.notepad.element.Element;
import com.huawei.android.dsm.notepad.element.TextElement;
import com.huawei.android.dsm.notepad.layer.Layer;

public final class RendererFactory {
	public static ElementRenderer create(Element element, Layer layer) {
		ElementRenderer ret = null;
		if (element != null && layer != null) {
			switch (element.getType()) {
			case 1:
				// In every case setData runs before setLayer, and HandWriteTextRenderer relies on
				// that order to find or create its view.
				ret = new RectRenderer().setData(element).setLayer(layer);
				break;
			case 2:
				ret = new CircleElement().setData(element).setLayer(layer);
				break;
			case 3:
				ret =new TriangleRenderer().setData(element).setLayer(layer);
				break;
			case 4:
				// Calls the PictureRenderer methods that its setData and setLayer overrides
				// delegate to.
				ret = new PictureRenderer().layoutButtons(element).initSizes(layer);
				break;
			case 5:
				ret = new RecordIconElement().setData(element).setLayer(layer);
				break;
			case 6:
				// A type 6 element must be a TextElement, and its handwriting flag picks the
				// view-backed renderer.
				if (((TextElement) element).isHandwriting()) {
					ret = new HandWriteTextRenderer().setData(element).setLayer(layer);
				} else {
					ret = new NoteServerTextOperator().setData(element).setLayer(layer);
				}
				break;
			case 8:
				ret = new DiamondElement().setData(element).setLayer(layer);
				break;
			case 9:
				ret = new FanPatternRenderer().setData(element).setLayer(layer);
				break;
			case 10:
				ret = new VideoRenderer().setData(element).setLayer(layer);
				break;
			case 11:
				ret = new ImageElement().setData(element).setLayer(layer);
				break;
			case 12:
				ret = new NoteServerTextBubblesOperator().setData(element).setLayer(layer);
				break;
			default:
				break;
			}
		}
		return ret;
	}
}
