package com.huawei.android.dsm.notepad.account.xml;

import java.io.File;
import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * sax解析工具类
 */
public final class CustomSAXParserWarpper {

	/**
	 * sax解析文件
	 * 
	 * @param aFile
	 * @param aHandler
	 * @throws Exception
	 */
	public static void parse(File aFile, DefaultHandler aHandler) throws Exception {
		getSAXParser().parse(aFile, aHandler);
	}

	/**
	 * sax 解析文件
	 * 
	 * @param aIStream
	 * @param aHandler
	 * @throws Exception
	 */
	public static void parse(InputStream aIStream, DefaultHandler aHandler) throws Exception {
		getSAXParser().parse(aIStream, aHandler);
	}

	/**
	 * sax 解析路径
	 * 
	 * @param aUri
	 * @param aHandler
	 * @throws Exception
	 */
	public static void parse(String aUri, DefaultHandler aHandler) throws Exception {
		getSAXParser().parse(aUri, aHandler);
	}

	/**
	 * sax 解析inputSource
	 * 
	 * @param aSource
	 * @param aHandler
	 * @throws Exception
	 */
	public static void parse(InputSource aSource, DefaultHandler aHandler) throws Exception {
		getSAXParser().parse(aSource, aHandler);
	}

	private CustomSAXParserWarpper() {
	}

	private static SAXParser getSAXParser() throws Exception {
		// A new factory and parser are made on each call, so separate parse calls share no parser
		// state.
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// 禁止解析外部实体
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		// If the platform parser does not recognise or support either feature, setFeature throws,
		// and every parse method fails with that exception before reading any input.
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		return factory.newSAXParser();
	}
}
