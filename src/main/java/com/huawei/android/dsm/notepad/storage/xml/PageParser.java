/*
 * Fills an existing page from an XML file by way of a SAX handler. The constructor stores the
 * page, the file path and a new handler in inherited fields. The handler keys each tag by its
 * local name, which must equal a fully qualified class name. Page tags set the page's attributes,
 * layer tags open a new layer, and element tags create the named class by reflection. Elements are
 * attached to the open layer when their tag closes, and layers are attached to the page when
 * theirs closes, so element tags must sit inside a layer tag.
 */
package com.huawei.android.dsm.notepad.storage.xml;

import com.huawei.android.dsm.notepad.element.Attachment;
import com.huawei.android.dsm.notepad.element.Audio;
import com.huawei.android.dsm.notepad.element.Circle;
import com.huawei.android.dsm.notepad.element.Diamond;
import com.huawei.android.dsm.notepad.element.Heart;
import com.huawei.android.dsm.notepad.element.IElement;
import com.huawei.android.dsm.notepad.element.Picture;
import com.huawei.android.dsm.notepad.element.Rectangle;
import com.huawei.android.dsm.notepad.element.Text;
import com.huawei.android.dsm.notepad.element.Triangle;
import com.huawei.android.dsm.notepad.element.Video;
import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.page.fingerpaint.Page;
import com.huawei.android.dsm.notepad.util.Util;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The {@link Page} parser. It reads the page data from a single file.
 */
public class PageParser extends XmlFileParser {
	/**
	 * Target page that the handler writes attributes and layers into; no new page is created.
	 */
	private Page mPage;

	/**
	 * Constructs a {@link PageParser}.
	 * 
	 * @param page
	 *            it doesn't need the page's image bitmap.
	 * @param xmlFilePath
	 *            where the page's data XML is.
	 */
	public PageParser(Page page, String xmlFilePath) {
		mPage = page;
		mXmlFilePath = xmlFilePath;
		// The handler is an inner class, so it reaches mPage directly.
		mXmlHandler = new PageXmlHandler();
	}

	/** The handler to handle the page data XML. */
	private class PageXmlHandler extends DefaultHandler {
		private static final int XML_TYPE_PAGE = 1;
		private static final int XML_TYPE_LAYER = 2;
		private static final int XML_TYPE_ELEMENT = 3;

		/**
		 * Maps a fully qualified class name to its tag category; it is rebuilt at each
		 * startDocument.
		 */
		private HashMap<String, Integer> mPageXmlElements;
		/**
		 * Layer currently open; it is set when a layer tag opens and cleared once the layer is
		 * added to the page.
		 */
		private Layer mLayer;
		/**
		 * Element currently being read; it is set when an element tag opens and cleared once the
		 * element is added to a layer.
		 */
		private IElement mElement;

		@Override
		public void startDocument() throws SAXException {
			mPageXmlElements = new HashMap<String, Integer>();
			mPageXmlElements.put(Page.class.getName(), XML_TYPE_PAGE);
			mPageXmlElements.put(Layer.class.getName(), XML_TYPE_LAYER);
			mPageXmlElements.put(Rectangle.class.getName(), XML_TYPE_ELEMENT);
			mPageXmlElements.put(Triangle.class.getName(), XML_TYPE_ELEMENT);
			mPageXmlElements.put(Circle.class.getName(), XML_TYPE_ELEMENT);
			mPageXmlElements.put(Picture.class.getName(), XML_TYPE_ELEMENT);
			mPageXmlElements.put(Text.class.getName(), XML_TYPE_ELEMENT);
			mPageXmlElements.put(Diamond.class.getName(), XML_TYPE_ELEMENT);
			mPageXmlElements.put(Audio.class.getName(), XML_TYPE_ELEMENT);
			mPageXmlElements.put(Heart.class.getName(), XML_TYPE_ELEMENT);
			mPageXmlElements.put(Video.class.getName(), XML_TYPE_ELEMENT);
			mPageXmlElements.put(Attachment.class.getName(), XML_TYPE_ELEMENT);
		}

		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			// Tags whose local name is not a registered class name are ignored at both start and
			// end.
			Integer xmlType = mPageXmlElements.get(localName);
			if (xmlType == null)
				return;

			switch (xmlType) {
			case XML_TYPE_PAGE: // Page doesn't need to be initialized.
				mPage.setAttributes(attrsToValues(attributes));
				break;
			case XML_TYPE_LAYER: // Begin a new layer.
				mLayer = new Layer(mPage.getContext());
				mLayer.setAttributes(attrsToValues(attributes));
				break;
			case XML_TYPE_ELEMENT: // Begin a new element.
				try {
					// The tag name itself is the class to load: a tag named with the Rectangle
					// class name yields a new Rectangle through its no-argument constructor.
					mElement = (IElement) Class.forName(localName).newInstance();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				// Attributes are applied only when an instance exists; the reflective failures
				// above are printed, not rethrown.
				if (mElement != null)
					mElement.setAttributes(attrsToValues(attributes));
				break;
			default:
				break;
			}
		}

		@Override
		public void endElement(String uri, String localName, String qName)
				throws SAXException {
			Integer xmlType = mPageXmlElements.get(localName);
			if (xmlType == null)
				return;

			switch (xmlType) {
			case XML_TYPE_PAGE:
				break;
			case XML_TYPE_LAYER: // End the layer.
				// Attaching on close means the layer's elements are already added by the time the
				// layer joins the page.
				if (mLayer != null) {
					mPage.addLayer(mLayer);
					mLayer = null;
				}
				break;
			case XML_TYPE_ELEMENT: // End the element.
				// An element that closes outside any layer is not added anywhere and is not
				// cleared here.
				if (mElement != null && mLayer != null) {
					mLayer.addElement(mElement);
					mElement = null;
				}
				break;
			default:
				Util.log("The XML element can't be resolved: " + localName);
				break;
			}
		}

		@Override
		public void endDocument() throws SAXException {
			// Clears per-document state so a later parse with this handler does not inherit an
			// open layer or element.
			mLayer = null;
			mElement = null;
		}
	}
}
