package com.huawei.android.dsm.notepad.account.login;

import com.huawei.android.dsm.notepad.account.protocol.ResponseHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * SAX handler that fills one AddLoginAcctResponse with the result code and user id.
 */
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

	public final void characters(char ac[], int i, int j)
	{
		 String s = text.append(ac, i, j).toString();
	        // Blank text is skipped because currentTag stays "userID" after the element closes.
	        // SAX chunks of one element are joined before the id is stored.
	        if (s.trim().length() != 0 && "userID".equalsIgnoreCase(currentTag))
	        {
	            result.setUserId(s);
	            return;
	        }
	}

	public final void endElement(String s, String s1, String s2)
        throws SAXException
	{
		text.setLength(0);
		super.endElement(s, s1, s2);
	}

	public final void startElement(String s, String s1, String s2, Attributes attributes)
	{
		 currentTag = s1;
		 text.setLength(0);
	        if ("result".equals(currentTag))
	        {
	            result.setResultCode(attributes.getValue("resultCode"));
	            return;
	        }
	}
	
	private AddLoginAcctResponse result;
	private String currentTag;
	private final StringBuilder text = new StringBuilder();
}
