/*
 * Carries one prebuilt login request body through the shared JSON HTTP base class. getOutputData
 * returns the bytes given to the constructor, and getHttpWarper sets up the connection as a POST
 * that sends and receives data. parseJson turns the response text into a JSONObject.
 */
package com.huawei.android.dsm.notepad.account.login;

import android.util.Log;

import com.huawei.android.dsm.notepad.account.xml.AbstractJsonHttpHelper;
import com.huawei.android.dsm.notepad.account.xml.IHttpWarper;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录请求的HttpHelper.
 * 
 */
public class LoginHttpHelper extends AbstractJsonHttpHelper
{
    private static final String TAG = "LoginHttpHelper";

    private String postMethod = "POST";

    private byte[] mData;

    public LoginHttpHelper(byte[] aData)
    {
	super();
	mData = aData;
    }

    @Override
    protected byte[] getOutputData()
    {
	return mData;
    }

    protected JSONObject parseJson(String aJsonString)
    {
	JSONObject jo = null;
	try
	{
	    jo = new JSONObject(aJsonString);
	}
	catch (JSONException e)
	{
	    // When parsing fails, the raw text is logged and null is returned, which LoginActivity
	    // reports as error 500.
	    Log.i(TAG, "Login json parse result:" + aJsonString);
	    Log.e(TAG, e.toString());
	}
	return jo;
    }

    protected IHttpWarper getHttpWarper()
    {
	IHttpWarper ihttpWarp = new IHttpWarper()
	{

	    public void warpConnection(HttpURLConnection aConnection) throws IOException
	    {
		aConnection.setRequestMethod(postMethod);
		// Both timeouts are 30000 ms, so a stalled server fails after 30 seconds of connecting or
		// 30 seconds of reading.
		aConnection.setConnectTimeout(30000);
		aConnection.setReadTimeout(30000);
		// The JSON body is sent as raw bytes with an octet-stream content type.
		aConnection.setRequestProperty("content-type", "application/octet-stream");
		aConnection.setDoInput(true);
		aConnection.setDoOutput(true);
		aConnection.setUseCaches(false);
	    }
	};

	return ihttpWarp;
    }
}
