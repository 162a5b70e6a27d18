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
		 String s = new String(ac, i, j);
	        // Blank text is skipped because currentTag stays "userID" after the element closes.
	        // Each non-blank SAX chunk replaces the stored id.
	        if (s.trim().length() != 0 && "userID".equalsIgnoreCase(currentTag))
	        {
	            result.setUserId(s);
	            return;
	        }
	}

	public final void endElement(String s, String s1, String s2)
        throws SAXException
	{
		super.endElement(s, s1, s2);
	}

	public final void startElement(String s, String s1, String s2, Attributes attributes)
	{
		 currentTag = s1;
	        if ("result".equals(currentTag))
	        {
	            result.setResultCode(attributes.getValue("resultCode"));
	            return;
	        }
	}
	
	private AddLoginAcctResponse result;
	private String currentTag;
}
