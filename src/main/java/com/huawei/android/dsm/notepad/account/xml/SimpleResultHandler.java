/*
 * Reads the text of resultCode and errorDesc elements, matched without regard to case, from an XML
 * reply into one SimpleResult that getResult returns.
 */
package com.huawei.android.dsm.notepad.account.xml;

import android.util.Log;

import com.huawei.android.dsm.notepad.account.register.SimpleResult;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 服务请求结果解析Handler<br>
 * 
 */
public class SimpleResultHandler extends CustomHandler {

    private SimpleResult mResult = new SimpleResult();

    private static String TAG = "SimpleResultHandler";

    /**
     * 当前结点名称
     */
    private String mLocalName;

    @Override
    public void startElement(String aUri, String aLocalName, String aQName, Attributes aAttributes)
            throws SAXException {
        Log.d(TAG, "startElement");
        // The element name is kept until endElement so the text that follows can be routed to the
        // matching field.
        mLocalName = aLocalName;
    }

    @Override
    public void endElement(String aUri, String aLocalName, String aQName) throws SAXException {
        // After an element closes, the name no longer matches either field, so text between
        // elements is dropped.
        mLocalName = "default";

    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        String VALUE = new String(ch, start, length);

        // Whitespace-only chunks, such as the indentation between tags, are skipped before the
        // name is checked.
        if (VALUE == null || VALUE.trim().length() == 0) {
            return;
        }
        if ("resultCode".equalsIgnoreCase(mLocalName)) {
            mResult.setmResultCode(VALUE);
            Log.d(TAG, "resultCode" + VALUE);
        } else if ("errorDesc".equalsIgnoreCase(mLocalName)) {
            mResult.setmResultDesc(VALUE);
            Log.d(TAG, "errorDesc" + VALUE);
        }

    }

    @Override
    public SimpleResult getResult() {

        return mResult;
    }

}
