/*
 * Turns the SAX events of a page XML file into the owner's Page. A page tag loads the page's own
 * values, a layer tag opens a new Layer, and each drawable tag builds an Element from its
 * attributes. The open layer and element are held between start and end events: an element that
 * closes inside an open layer is added to that layer, and a layer that closes is added to the
 * page. Tags are looked up by local name in a table built in startDocument, and tags missing from
 * it are ignored.
 */
package com.huawei.android.dsm.notepad.storage.xml;

import com.huawei.android.dsm.notepad.element.AttachmentElement;
import com.huawei.android.dsm.notepad.element.Element;
import com.huawei.android.dsm.notepad.element.ImageFileElement;
import com.huawei.android.dsm.notepad.element.LineElement;
import com.huawei.android.dsm.notepad.element.MarkerElement;
import com.huawei.android.dsm.notepad.element.OvalElement;
import com.huawei.android.dsm.notepad.element.PenElement;
import com.huawei.android.dsm.notepad.element.PictureElement;
import com.huawei.android.dsm.notepad.element.TextBackgroundElement;
import com.huawei.android.dsm.notepad.element.TextElement;
import com.huawei.android.dsm.notepad.element.TriangleElement;
import com.huawei.android.dsm.notepad.element.VideoElement;
import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

final class PageXmlHandler extends DefaultHandler {

	/**
	 * The element opened by the last drawable tag, waiting for its end tag before it is added to
	 * currentLayer.
	 */
	private Element currentElement;
	/**
	 * The layer opened by the last layer tag; it is null between layers, so an element closing
	 * then is not kept.
	 */
	private Layer currentLayer;

	/**
	 * Maps tag local names to codes; it is built in startDocument, so it stays null until parsing
	 * begins.
	 */
	private Map elementTypes;
	/**
	 * The parser whose Page receives the layers and which turns attributes into ContentValues.
	 */
	final PageXmlParser owner;

	PageXmlHandler(PageXmlParser owner) {
		this.owner = owner;
	}

	@Override
	public final void endDocument() {
		// Clears the open layer and element so an unclosed tag does not carry into a later parse;
		// a layer still open at the end is not added to the page.
		currentLayer = null;
		currentElement = null;
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		// Tags that are not in the table are ignored here, just as in startElement.
		Integer type = (Integer) elementTypes.get(localName);
		if (type != null) {
			switch (type) {
			// Closing the page tag needs no work, because its values were loaded when the tag
			// opened.
			case 1:

				break;
			case 2:
				// Only a layer that is still open is added; it is then cleared, so later elements
				// need a new layer tag.
				if (currentLayer != null) {
					owner.page.addLayer(currentLayer);
					currentLayer = null;
				}
				break;
			case 3:
				// The element is added only while a layer is open; otherwise it stays in
				// currentElement until the next drawable tag replaces it, so it is dropped.
				if ((currentElement != null) && (currentLayer != null)) {
					currentLayer.addItem(currentElement);
					currentElement = null;
				}
				break;
			default:
				NotepadUtils.logInfo("The XML element can't be resolved: "
						+ localName);
			}
		}
	}

	@Override
	public final void startDocument() {
		// element types: 1 = page, 2 = layer, 3 = drawable element
		elementTypes = new HashMap();
		// Each drawable kind is listed under three tag names, the full element class name and two
		// short forms, and startElement maps all three to the same Element class.
		elementTypes.put("com.huawei.android.dsm.notepad.page.fingerpaint.Page", 1);
		elementTypes.put("com.huawei.android.dsm.notepad.layer.Layer", 2);
		elementTypes.put("com.huawei.android.dsm.notepad.element.Attachment", 3);
		elementTypes.put("com.huawei.android.dsm.notepad.element.Audio", 3);
		elementTypes.put("com.huawei.android.dsm.notepad.element.Circle", 3);
		elementTypes.put("com.huawei.android.dsm.notepad.element.Diamond", 3);
		elementTypes.put("com.huawei.android.dsm.notepad.element.Heart", 3);
		elementTypes.put("com.huawei.android.dsm.notepad.element.Picture", 3);
		elementTypes.put("com.huawei.android.dsm.notepad.element.Rectangle", 3);
		elementTypes.put("com.huawei.android.dsm.notepad.element.Text", 3);
		elementTypes.put("com.huawei.android.dsm.notepad.element.TextBubbles", 3);
		elementTypes.put("com.huawei.android.dsm.notepad.element.Triangle", 3);
		elementTypes.put("com.huawei.android.dsm.notepad.element.Video", 3);
		// These short names are matched just like the full names above; the layer name is put
		// again below with the same code, which leaves the map unchanged.
		elementTypes.put("com.huawei.android.dsm.notepad.d.a", 2);
		elementTypes.put("com.huawei.android.dsm.notepad.b.b", 3);
		elementTypes.put("com.huawei.android.dsm.notepad.b.k", 3);
		elementTypes.put("com.huawei.android.dsm.notepad.b.l", 3);
		elementTypes.put("com.huawei.android.dsm.notepad.b.j", 3);
		elementTypes.put("com.huawei.android.dsm.notepad.b.o", 3);
		elementTypes.put("com.huawei.android.dsm.notepad.b.a", 3);
		elementTypes.put("com.huawei.android.dsm.notepad.b.c", 3);
		elementTypes.put("com.huawei.android.dsm.notepad.b.g", 3);
		elementTypes.put("com.huawei.android.dsm.notepad.b.n", 3);
		elementTypes.put("com.huawei.android.dsm.notepad.b.m", 3);
		elementTypes.put("com.huawei.android.dsm.notepad.b.d", 3);
		elementTypes.put("com.huawei.android.dsm.notepad.layer.Layer", 2);
		elementTypes.put("com.huawei.android.dsm.notepad.a.b", 3);
		elementTypes.put("com.huawei.android.dsm.notepad.a.k", 3);
		elementTypes.put("com.huawei.android.dsm.notepad.a.l", 3);
		elementTypes.put("com.huawei.android.dsm.notepad.a.j", 3);
		elementTypes.put("com.huawei.android.dsm.notepad.a.o", 3);
		elementTypes.put("com.huawei.android.dsm.notepad.a.a", 3);
		elementTypes.put("com.huawei.android.dsm.notepad.a.c", 3);
		elementTypes.put("com.huawei.android.dsm.notepad.a.g", 3);
		elementTypes.put("com.huawei.android.dsm.notepad.a.n", 3);
		elementTypes.put("com.huawei.android.dsm.notepad.a.m", 3);
		elementTypes.put("com.huawei.android.dsm.notepad.a.d", 3);
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes atts) {
		Integer type = (Integer) elementTypes.get(localName);
		if (type != null) {
			switch (type) {
			case 1:
				// All of the page tag's attributes, as Strings, are loaded into the owner's page.
				this.owner.page.loadFromValues(this.owner.attrsToValues(atts));
				break;
			case 2:
				// A new Layer is built with the page's Context and replaces any layer still open,
				// so layers do not nest; Layer.init() runs once for each layer tag.
				currentLayer = new Layer(owner.page.getContext());
				// the layer's attribute values are not applied here
				owner.attrsToValues(atts);
				Layer.init();
				break;
			case 3:
				Element element = null;

				// Picks the Element class from the tag name; for example, Circle and its two short
				// forms give an OvalElement, and Text gives a TextElement. Every code-3 name in
				// the table has a branch here.
				if ("com.huawei.android.dsm.notepad.element.Attachment".equals(localName)
						|| "com.huawei.android.dsm.notepad.b.b".equals(localName)
						|| "com.huawei.android.dsm.notepad.a.b".equals(localName)) {
					element = new ImageFileElement();
				} else if ("com.huawei.android.dsm.notepad.element.Audio".equals(localName)
						|| "com.huawei.android.dsm.notepad.b.k".equals(localName)
						|| "com.huawei.android.dsm.notepad.a.k".equals(localName)) {
					element = new AttachmentElement();
				} else if ("com.huawei.android.dsm.notepad.element.Circle".equals(localName)
						|| "com.huawei.android.dsm.notepad.b.l".equals(localName)
						|| "com.huawei.android.dsm.notepad.a.l".equals(localName)) {
					element = new OvalElement();
				} else if ("com.huawei.android.dsm.notepad.element.Diamond".equals(localName)
						|| "com.huawei.android.dsm.notepad.b.j".equals(localName)
						|| "com.huawei.android.dsm.notepad.a.j".equals(localName)) {
					element = new PenElement();
				} else if ("com.huawei.android.dsm.notepad.element.Heart".equals(localName)
						|| "com.huawei.android.dsm.notepad.b.o".equals(localName)
						|| "com.huawei.android.dsm.notepad.a.o".equals(localName)) {
					element = new MarkerElement();
				} else if ("com.huawei.android.dsm.notepad.element.Picture".equals(localName)
						|| "com.huawei.android.dsm.notepad.b.a".equals(localName)
						|| "com.huawei.android.dsm.notepad.a.a".equals(localName)) {
					element = new PictureElement();
				} else if ("com.huawei.android.dsm.notepad.element.Rectangle".equals(localName)
						|| "com.huawei.android.dsm.notepad.b.c".equals(localName)
						|| "com.huawei.android.dsm.notepad.a.c".equals(localName)) {
					element = new LineElement();
				} else if ("com.huawei.android.dsm.notepad.element.Text".equals(localName)
						|| "com.huawei.android.dsm.notepad.b.g".equals(localName)
						|| "com.huawei.android.dsm.notepad.a.g".equals(localName)) {
					element = new TextElement();
				} else if ("com.huawei.android.dsm.notepad.element.TextBubbles".equals(localName)
						|| "com.huawei.android.dsm.notepad.b.n".equals(localName)
						|| "com.huawei.android.dsm.notepad.a.n".equals(localName)) {
					element = new TextBackgroundElement();
				} else if ("com.huawei.android.dsm.notepad.element.Triangle".equals(localName)
						|| "com.huawei.android.dsm.notepad.b.m".equals(localName)
						|| "com.huawei.android.dsm.notepad.a.m".equals(localName)) {
					element = new TriangleElement();
				} else if ("com.huawei.android.dsm.notepad.element.Video".equals(localName)
						|| "com.huawei.android.dsm.notepad.b.d".equals(localName)
						|| "com.huawei.android.dsm.notepad.a.d".equals(localName)) {
					element = new VideoElement();
				}

				// The new element replaces any element not yet closed and takes its values from
				// the tag's attributes before its end tag arrives.
				currentElement = element;
				if (currentElement != null) {
					currentElement.fromContentValues(owner.attrsToValues(atts));
				}

				break;
			default:
				break;
			}
		}
	}

}
