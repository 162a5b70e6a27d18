/*
 * SAX handler for the reset-password reply. It records only the resultCode attribute of a result
 * element into a ResetPwdBySmsRsp and ignores all text content.
 */
package com.huawei.android.dsm.notepad.account.login;

import com.huawei.android.dsm.notepad.account.protocol.ResponseHandler;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ResetPwdBySmsRspHandler extends ResponseHandler
{

    public ResetPwdBySmsRspHandler()
    {
        response = new ResetPwdBySmsRsp();
    }

    public final Object getResult()
    {
        // ResetPwdBySmsRsp does not override toString, so this log line shows the default class
        // name and hash, not the result code.
        NotepadLogger.writeLog("NoteLogin", "\u67e5\u8be2\u670d\u52a1\u5668\u662f\u5426\u6536\u5230\u77ed\u4fe1\u8fd4\u56de\u7684xml\u5185\u5bb9\u89e3\u6790==" + response.toString());
        return response;
    }

    public final void characters(char ch[], int start, int length)
    {
        // Both branches return, so character data never changes the result.
        if (new String(ch, start, length).trim().length() == 0)
            return;
        else
            return;
    }

    public final void endElement(String uri, String localName, String qName)
        throws SAXException
    {
        super.endElement(uri, localName, qName);
    }

    public final void startElement(String uri, String localName, String qName, Attributes attributes)
    {
        currentTag = localName;
        String tag = currentTag;
        if ("result".equals(tag))
        {
            // A result element without the attribute stores null, and a later result element
            // overwrites an earlier code.
            String resultCode = attributes.getValue("resultCode");
            response.setResultCode(resultCode);
        }
    }

    private ResetPwdBySmsRsp response;
    private String currentTag;
}
