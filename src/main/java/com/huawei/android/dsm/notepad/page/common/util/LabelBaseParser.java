package com.huawei.android.dsm.notepad.page.common.util;

import android.content.ContentValues;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 *
 * Base class for label parsers that parse an XML string with SAX
 *
 */
public class LabelBaseParser {

    /**
     * Subclasses set this and mXmlFilePath before calling parse.
     */
    protected DefaultHandler mXmlHandler;

    /**
     * Holds the XML text itself, not a path; parse reads it through a StringReader.
     */
    protected String mXmlFilePath;

    /**
     * Method attribute parsing to ContentValues
     *
     *
     * @param attrs
     *            Attributes Labels
     * @return ContentValues returns the properties stored in ContentValues
     */
    protected ContentValues attrsToValues(Attributes attrs) {
        ContentValues values = new ContentValues();
        // A null attribute list gives empty values rather than null.
        if (null == attrs) {
            return values;
        }
        for (int i = 0; i < attrs.getLength(); i++) {
            // Keys are local names, and a repeated name keeps the last value.
            values.put(attrs.getLocalName(i), attrs.getValue(i));
        }
        return values;
    }

    /**
     * Parses the XML text held in mXmlFilePath with mXmlHandler
     */
    public void parse() {
        SAXParserFactory spf = SAXParserFactory.newInstance();
        // If a feature cannot be set, the error is logged and parsing still goes ahead.
        try {
            // Do not resolve external entities
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
            NotepadLogger.logException(null, e);
        } catch (SAXException e) {
            NotepadLogger.logException(null, e);
        }
        SAXParser parser;
        // Parse errors are logged, not thrown, so the handler may have seen only part of the
        // document.
        try {
            parser = spf.newSAXParser();
            parser.parse(new InputSource(new StringReader(mXmlFilePath)), mXmlHandler);
        } catch (ParserConfigurationException e) {
            NotepadLogger.logException(null, e);
        } catch (SAXException e) {
            NotepadLogger.logException(null, e);
        } catch (IOException e) {
            NotepadLogger.logException(null, e);
        }

    }

}
