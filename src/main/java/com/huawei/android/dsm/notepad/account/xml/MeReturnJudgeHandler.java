/*
 * Collects the text of a responseCode element from an XML reply into a MeInfo, which getResult
 * returns. Text inside any other element is logged and ignored.
 */
package com.huawei.android.dsm.notepad.account.xml;

import android.util.Log;

import com.huawei.android.dsm.notepad.account.register.MeInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 获取用户头像和昵称服务请求结果解析Handler<br>
 * 
 */
public class MeReturnJudgeHandler extends CustomHandler {

	private MeInfo mUserInfo = new MeInfo();
	private static final String TAG = "MeReturnJudgeHandler";

	/**
	 * 当前结点名称
	 */
	private String mLocalName;

	@Override
	public void startElement(String aUri, String aLocalName, String aQName, Attributes aAttributes)
					throws SAXException {
		Log.d(TAG, "startElement:" + aLocalName);

		// Remembers the open element so characters can tell which element its text belongs to.
		mLocalName = aLocalName;

	}

	@Override
	public void endElement(String aUri, String aLocalName, String aQName) throws SAXException {
		Log.d(TAG, "endElement:" + aLocalName);

		// Resetting the name stops whitespace or text after a closing tag from being taken as the
		// element's value.
		mLocalName = "default";

	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		Log.i(TAG, "mLocalName is " + mLocalName);
		String VALUE = new String(ch, start, length);
		Log.d(TAG, "new value:" + VALUE);
		if (VALUE == null || VALUE.trim().length() == 0) {
			return;
		}

		if ("responseCode".equalsIgnoreCase(mLocalName)) {
			Log.i(TAG, "responseCode.equalsIgnoreCase(mLocalName)");

			// The match ignores case, so ResponseCode counts too; if the element repeats, its last
			// value stays.
			mUserInfo.setResultCode(VALUE);
		} else {
			Log.e(TAG, "resultCode not find");
		}

	}

	@Override
	public Object getResult() {
		return mUserInfo;
	}
}
