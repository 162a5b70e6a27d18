/*
 * Removes a set of page layers keyed by their former position and reinserts them at those
 * positions on undo. The constructor collects every FileElement in those layers once, so redo and
 * undo can toggle the FileManager audio flag on them without searching the layers again.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.command;

import com.huawei.android.dsm.notepad.element.Element;
import com.huawei.android.dsm.notepad.element.FileElement;
import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FileManager;
import com.huawei.android.dsm.notepad.page.fingerpaint.Page;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * DeleteLayersCommand用于删除一页文档的命令 
 */
public final class DeleteLayersCommand extends PageCommand {
	/**
	 * The layers are keyed by their index in the page. The field is package-private so
	 * CommandManager can read it.
	 */
	Map layers; // Map<Integer, Layer>
	private List elements; // List<FileElement>

	/**
	 * 初始化构造方法，此处的Layer即为完全独立的图层
	 * 
	 * @param page
	 * @param layers
	 */
	public DeleteLayersCommand(Page page, Map layers) { // layers:Map<Integer, Layer>
		super(page);
		this.layers = layers;
		elements = new ArrayList();
		// This snapshot is taken only once, so items added to these layers later are not toggled
		// by redo or undo.
		Iterator it = layers.keySet().iterator();
		while (it.hasNext()) {
			Integer index = (Integer) it.next();
			Layer layer = (Layer) layers.get(index);
			ArrayList<Element> elementList = (ArrayList<Element>) layer.getItems();
			for (int i = 0; i < elementList.size(); i++) {
				Element element = elementList.get(i);
				if (element instanceof FileElement) {
					elements.add((FileElement) element);
				}
			}
		}
	}

	@Override
	public final void redo() {
		Iterator li = layers.keySet().iterator();
		while (li.hasNext()) {
			Integer index = (Integer) li.next();
			Layer layer = (Layer) layers.get(index);
			// Layers are removed by object, not by index, so the map's iteration order does not
			// affect the result.
			page.removeLayer(layer);
		}
		Iterator<FileElement> fi = elements.iterator();
		while (fi.hasNext()) {
			FileElement element = fi.next();
			FileManager.setAudioItem(element, true);
		}
		super.redo();
	}

	@Override
	public final void undo() {
		// The TreeSet yields indexes in ascending order, so each insert sees the page as rebuilt
		// by the inserts before it. For keys {3, 1}, the layer at 1 goes in first, and index 3
		// then lands in its original slot.
		Iterator it = new TreeSet(layers.keySet()).iterator();
		while (it.hasNext()) {
			Integer index = (Integer) it.next();
			Layer layer = (Layer) layers.get(index);
			page.insertLayer(index, layer);
		}
		Iterator<FileElement> fi = elements.iterator();
		while (fi.hasNext()) {
			FileElement element = fi.next();
			FileManager.setAudioItem(element, false);
		}
		super.undo();
	}

}
