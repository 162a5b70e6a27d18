/*
 * Draws every element of one layer onto a canvas. For each element it asks RendererFactory for a
 * new renderer and draws with it. setLayer must first get a non-null layer. draw then makes two
 * passes over the layer's item list, so picture adornments (type 4 with pic_isadornment set) are
 * painted after everything else and end up on top.
 */
package com.huawei.android.dsm.notepad.nssync.common.pagethumbnail.util;

import android.graphics.Canvas;

import com.huawei.android.dsm.notepad.element.Element;
import com.huawei.android.dsm.notepad.layer.Layer;

import java.util.List;

/**
 * 负责画出某一个Layer层内部的所有Element
 */

public final class ElementListRenderer extends ShapeElement {
    /**
     * List returned by layer.getItems() at the last setLayer call with a non-null layer; each draw
     * reads it by index.
     */
    private List elements;
    private Layer layer;

    /**
     * 设置需要绘制的Element属于的layer
     * @param layer 需要绘制的Element属于的layer
     */
    public final ElementListRenderer setLayer(Layer layer) {
        // A null layer is ignored, so any earlier layer and list stay in use.
        if (layer != null) {
            this.layer = layer;
            elements = layer.getItems();
        }
        return this;
    }

    /**
     * 把层中所有的Element画出来
     */
    @Override
    public final void draw(Canvas canvas) {
        if (layer != null) {
        	// Size is read once and used by both passes.
        	int normalSize = elements.size();
        	//先画普通图片
        	for (int i = 0; i < normalSize; i++) {
        		Element _te = (Element) elements.get(i);
        		// 点线装饰元素统一在PictureRenderer中绘制
        		if (4 != _te.getType()
        				|| !_te.toContentValues().getAsBoolean(
        						"pic_isadornment")) {
        			// Types with no matching case make the factory return null, and those elements
        			// are skipped.
        			ElementRenderer element = RendererFactory.create(_te, layer);
        			if (null != element) {
        				element.draw(canvas);
        			}
        		}
        	}
        	//后画点线装饰
        	for (int i = 0; i < normalSize; i++) {
        		Element _te = (Element) elements.get(i);
        		// 点线装饰元素统一在PictureRenderer中绘制
        		if (4 == _te.getType()
        				&& _te.toContentValues().getAsBoolean(
        						"pic_isadornment")) {
        			ElementRenderer element = RendererFactory.create(_te, layer);
        			if (null != element) {
        				element.draw(canvas);
        			}
        		}
        	}
        }
    }
}
