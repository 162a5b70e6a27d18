/*
 * Loads a Page from a page XML file: when parse() runs, PageXmlHandler fills the page field.
 */
package com.huawei.android.dsm.notepad.storage.xml;

import com.huawei.android.dsm.notepad.page.fingerpaint.Page;

public final class PageXmlParser extends XmlFileParser {
	Page page;

	public PageXmlParser(Page page, String xmlPath) {
		this.page = page;
		mXmlFilePath = xmlPath;
		mXmlHandler = new PageXmlHandler(this);
	}

}
