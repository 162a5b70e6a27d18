/*
 * SAX handler that fills an AddLoginAcctResponse with the resultCode attribute of a result element
 * and the text of a userID element. One text buffer is shared across elements and reset at every
 * start and end tag, so it only ever holds text read since the last tag.
 */
package com.huawei.android.dsm.notepad.account.login;

import com.huawei.android.dsm.notepad.account.protocol.ResponseHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class UserIdRspHandler extends ResponseHandler
{
	public UserIdRspHandler()
	{
		result = new AddLoginAcctResponse();
	}
	
	public final Object getResult()
	{
		return result;
	}

	public final void characters(char ch[], int start, int length)
	{
		 String value = text.append(ch, start, length).toString();
	        // Blank text is skipped because currentTag stays "userID" after the element closes.
	        // SAX chunks of one element are joined before the id is stored.
	        if (value.trim().length() != 0 && "userID".equalsIgnoreCase(currentTag))
	        {
	            result.setUserId(value);
	            return;
	        }
	}

	public final void endElement(String uri, String localName, String qName)
        throws SAXException
	{
		// Clearing here keeps text that follows a closing tag from being joined onto the finished
		// element's value.
		text.setLength(0);
		super.endElement(uri, localName, qName);
	}

	public final void startElement(String uri, String localName, String qName, Attributes attributes)
	{
		 currentTag = localName;
		 text.setLength(0);
	        if ("result".equals(currentTag))
	        {
	            // A missing attribute stores null, and a later result element overwrites the code.
	            result.setResultCode(attributes.getValue("resultCode"));
	            return;
	        }
	}
	
	private AddLoginAcctResponse result;
	private String currentTag;
	private final StringBuilder text = new StringBuilder();
}
