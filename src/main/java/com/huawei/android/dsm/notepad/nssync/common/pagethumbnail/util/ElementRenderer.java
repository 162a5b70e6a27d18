/*
 * Base for per-element renderers. setData copies an element's bounds into the inherited shape
 * fields, and setLayer records the layer and its context. Both return this, so calls can chain as
 * RendererFactory does.
 */
package com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util;

import android.content.Context;

import com.huawei.android.dsm.notepad.element.Element;
import com.huawei.android.dsm.notepad.layer.Layer;

/**
 * 这是layer中绘制具体类型Element内容的Renderer的基类
 */

public abstract class ElementRenderer extends ShapeElement {
	protected Element data;
	protected Layer layer;
	protected Context context;

	/**
	 * 设置自己要绘制的Element元素
	 */
	public ElementRenderer setData(Element element) {
		data = element;
		// A null element clears data but leaves the previous bounds in place.
		if (element != null) {
			left = element.getLeft();
			top = element.getTop();
			right = element.getRight();
			bottom = element.getBottom();
			width = right - left;
			height = bottom - top;
		}
		return this;
	}

	/**
	 * 设置自己所处的layer
	 */
	public ElementRenderer setLayer(Layer layer) {
		if (layer != null) {
			this.layer = layer;
			context = layer.getContext();
		}
		return this;
	}
}
