package com.huawei.android.dsm.notepad.account.login;

import com.huawei.android.dsm.notepad.account.protocol.ResponseHandler;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * SAX handler for the reset reply. Each instance fills exactly one ResetPwdBySmsRsp, created in
 * the constructor.
 */
public final class ResetPwdBySmsRspHandler extends ResponseHandler
{

    public ResetPwdBySmsRspHandler()
    {
        response = new ResetPwdBySmsRsp();
    }

    public final Object getResult()
    {
        NotepadLogger.writeLog("NoteLogin", "\u67e5\u8be2\u670d\u52a1\u5668\u662f\u5426\u6536\u5230\u77ed\u4fe1\u8fd4\u56de\u7684xml\u5185\u5bb9\u89e3\u6790==" + response.toString());
        return response;
    }

    public final void characters(char ac[], int i, int j)
    {
        // Element text is ignored in both branches. Only the attribute matters.
        if (new String(ac, i, j).trim().length() == 0)
            return;
        else
            return;
    }

    public final void endElement(String s, String s1, String s2)
        throws SAXException
    {
        super.endElement(s, s1, s2);
    }

    public final void startElement(String s, String s1, String s2, Attributes attributes)
    {
        currentTag = s1;
        String s3 = currentTag;
        // Only a result element is read. A missing resultCode attribute makes getValue return
        // null, which is stored as is.
        if ("result".equals(s3))
        {
            String s4 = attributes.getValue("resultCode");
            response.setResultCode(s4);
        }
    }

    private ResetPwdBySmsRsp response;
    private String currentTag;
}
