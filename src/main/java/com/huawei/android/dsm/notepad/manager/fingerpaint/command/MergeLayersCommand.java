/*
 * Merges several layers into one existing layer and splits them back out. The constructor sorts
 * the layer indexes and collects their items in that order. Redo removes the source layers and
 * puts the collected items at the front of the merged layer. Undo reinserts the layers at their
 * indexes and removes the same items from the merged layer.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.command;

import com.huawei.android.dsm.notepad.element.Element;
import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.page.fingerpaint.Page;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * MergeLayersCommand用于一页的合并 
 */
public final class MergeLayersCommand extends PageCommand {
	private Map layers; // Map<Integer, Layer>
	private Layer mergedLayer;
	private List elements; // List<Element>
	private List layerKeys; // List<Integer>

	/**
	 * 初始化构造方法，此处的Layer即为完全独立的图层
	 * 
	 * @param page
	 * @param layers
	 */
	public MergeLayersCommand(Page page, Map layers, Layer mergedLayer) {
		super(page);
		this.layers = layers;
		this.mergedLayer = mergedLayer;
		elements = new ArrayList();
		layerKeys = new ArrayList(this.layers.keySet());
		// Sorting makes both item collection and undo reinsertion run from the lowest index
		// upward.
		Collections.sort(layerKeys);
		for (int i = 0; i < layerKeys.size(); i++) {
			Layer layer = (Layer) this.layers.get(layerKeys.get(i));
			elements.addAll(layer.getItems());
		}
	}

	@Override
	public final void redo() {
		Iterator it = layerKeys.iterator();
		while (it.hasNext()) {
			Integer index = (Integer) it.next();
			Layer layer = (Layer) layers.get(index);
			page.removeLayer(layer);
		}
		// Inserting at position 0 while walking backwards keeps the collected order at the front.
		// For items [a, b, c], c goes in, then b, then a, which gives [a, b, c, ...existing
		// items].
		for (int i = elements.size() - 1; i >= 0; i--) {
			mergedLayer.addItemAt(0, (Element) elements.get(i));
		}
		mergedLayer.invalidate();
		super.redo();
	}

	@Override
	public final void undo() {
		Iterator it = layerKeys.iterator();
		while (it.hasNext()) {
			Integer index = (Integer) it.next();
			Layer layer = (Layer) layers.get(index);
			NotepadUtils.logInfo("mergerd layer index: " + index);
			page.insertLayer(index, layer);
		}
		// Removes the very element objects captured at construction.
		mergedLayer.removeItems(elements);
		mergedLayer.invalidate();
		super.undo();
	}

}
