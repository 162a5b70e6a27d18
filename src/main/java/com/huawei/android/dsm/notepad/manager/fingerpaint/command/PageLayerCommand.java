/*
 * Inserts a layer back into a page at the position it held when the command was built, and removes
 * it again on undo.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.command;

import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.page.fingerpaint.Page;

/**
 * redo时将图层插回页面原位置，undo时从页面移除该图层
 */
public final class PageLayerCommand extends LayerCommand {
	private Page page;
	private int layerIndex;

	public PageLayerCommand(Page page, Layer layer) {
		super(layer);
		this.page = page;
		// The index is captured once, so the layer should already be in the page. indexOf returns
		// -1 if it is not.
		layerIndex = page.getLayers().indexOf(layer);
	}

	@Override
	public final void redo() {
		page.insertLayer(layerIndex, layer);
		super.redo();
	}

	@Override
	public final void undo() {
		page.removeLayer(layer);
		super.undo();
	}
	
}
