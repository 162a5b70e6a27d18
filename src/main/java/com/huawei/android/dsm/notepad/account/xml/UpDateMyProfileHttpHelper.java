/*
 * Posts caller-supplied bytes as text/xml, with the user id in a uid header and 15-second
 * timeouts. The reply's responseCode is read into a MeInfo through MeReturnJudgeHandler.
 */
package com.huawei.android.dsm.notepad.account.xml;

import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * 我的资料中的内容更新，入网接口<br>
 */
public class UpDateMyProfileHttpHelper extends AbstractXmlHttpHelper {

	/**
	 * 连接超时
	 */
	public static final int CONNECT_TIME_OUT = 15000;
	
	/**
	 * Always POST, since nothing here changes it.
	 */
	private String isPostMethod = "POST";

	private byte[] mData;
	private String mUid;

	/**
	 * @param aData 要上传的数据
	 * @param uid 用户id
	 */
	public UpDateMyProfileHttpHelper(byte[] aData, String uid) {
		this.mData = aData;
		this.mUid = uid;
	}

	@Override
	protected CustomHandler getXmlHandler() {
		Log.i("UpDateMyProfileHttpHelper", "getXmlHandler");
		// Each call returns a fresh handler, so no parsed state is shared between requests.
		return new MeReturnJudgeHandler();
	}

	@Override
	protected IHttpWarper getHttpWarper() {
		// Replaces the default wrapper so that the uid and Content-Type headers are set; the
		// shared Accept-Encoding header is not applied.
		return new UpDateProfileWarper(isPostMethod);
	}

	@Override
	protected byte[] getOutputData() {
		return mData;
	}

	class UpDateProfileWarper implements IHttpWarper {

		private String mMethod;

		UpDateProfileWarper(String aMethod) {
			this.mMethod = aMethod;
		}

		@Override
		public void warpConnection(HttpURLConnection aConnection) throws IOException {
			// 设置post请求
			aConnection.setRequestMethod(mMethod);
			// 设置超时时间
			aConnection.setConnectTimeout(CONNECT_TIME_OUT);
			aConnection.setReadTimeout(CONNECT_TIME_OUT);
			aConnection.setDoInput(true);
			aConnection.setDoOutput(true);
			aConnection.setUseCaches(false);

			aConnection.setRequestProperty("uid", mUid);
			aConnection.setRequestProperty("Content-Type", "text/xml");
		}

	}

}
