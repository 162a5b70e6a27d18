/*
 * Parses an XML stream with a namespace-aware SAX parser and reports its events to the given
 * handler. External general entities, external parameter entities and external DTD loading are
 * turned off wherever the parser supports those features.
 */
package com.huawei.android.dsm.notepad.account.protocol;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public final class XmlParser {

	public static void parse(final InputStream inStream,
			final DefaultHandler handler) throws IOException,
			ParserConfigurationException, SAXException {
		final SAXParserFactory spf = SAXParserFactory.newInstance();
		// The handlers match element names by localName, which only a namespace-aware parser fills.
		spf.setNamespaceAware(true);
		final SAXParser parser = spf.newSAXParser();
		final XMLReader reader = parser.getXMLReader();
		disableFeature(reader,
				"http://xml.org/sax/features/external-general-entities");
		disableFeature(reader,
				"http://xml.org/sax/features/external-parameter-entities");
		disableFeature(reader,
				"http://apache.org/xml/features/nonvalidating/load-external-dtd");
		parser.parse(inStream, handler);
	}

	/**
	 * An unsupported feature name is ignored, so parsing still goes ahead on a parser that lacks
	 * one, with that feature left at its default.
	 */
	private static void disableFeature(final XMLReader reader,
			final String feature) {
		try {
			reader.setFeature(feature, false);
		} catch (final SAXException e) {
			// feature not available on this parser
		}
	}
}
