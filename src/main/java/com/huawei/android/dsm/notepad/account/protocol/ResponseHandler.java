/*
 * SAX handler base whose getResult returns the object built while parsing.
 */
package com.huawei.android.dsm.notepad.account.protocol;

import org.xml.sax.helpers.DefaultHandler;

//SaxHandler
public abstract class ResponseHandler extends DefaultHandler {

	public abstract Object getResult();
}
