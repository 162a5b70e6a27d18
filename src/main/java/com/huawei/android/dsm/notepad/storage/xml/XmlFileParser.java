/*
 * Base class for SAX file parsers. A subclass sets mXmlFilePath and mXmlHandler, then parse()
 * feeds the file's events to that handler, which can turn each element's attributes into
 * ContentValues with attrsToValues.
 */
package com.huawei.android.dsm.notepad.storage.xml;

import android.content.ContentValues;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public abstract class XmlFileParser {
	protected DefaultHandler mXmlHandler;
	protected String mXmlFilePath;
	
	/**
	 * Keys are the attributes' local names and every value is stored as a String; null attributes
	 * give an empty map, and a repeated local name keeps the last value.
	 */
	public ContentValues attrsToValues(Attributes atts) {
		ContentValues values = new ContentValues();
		if (atts != null) {
			for (int i = 0; i < atts.getLength(); i++) {
				values.put(atts.getLocalName(i), atts.getValue(i));
			}
		}
		
		return values;
	}
	
	/**
	 * Both fields must be set before calling. Namespace awareness makes the parser report the
	 * local names that attrsToValues and the handlers key on. Configuration, parse and I/O errors
	 * are logged and not rethrown, so the handler may have seen only part of the file.
	 */
	public void parse() {
		SAXParserFactory spf = SAXParserFactory.newInstance();
		try {
			// external entities are never resolved
			spf.setNamespaceAware(true);
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser sp = spf.newSAXParser();
			sp.parse(new File(mXmlFilePath), mXmlHandler);
		} catch (ParserConfigurationException e) {
			NotepadLogger.logException(null, e);
		} catch (SAXException e) {
			NotepadLogger.logException(null, e);
		} catch (IOException e) {
			NotepadLogger.logException(null, e);
		}
	}
}
