/*
 * Sends one HTTP or HTTPS request per call and turns the reply into an object. Subclasses supply
 * the method, an optional body, a header hook, the https flag and whether redirects are returned,
 * and parseStream converts a 200 response body. parseStream returns null unless a subclass such as
 * SaxHttpHelper or StringHttpHelper overrides it. request picks headers by URL or through the
 * hook, while requestWithCookies always applies configureConnection and also stores any session
 * cookie the server sets. Both return the parsed object on 200, the Location value on 307 when
 * isRedirectAllowed is true, and null otherwise or after a caught error.
 */
package com.huawei.android.dsm.notepad.account.protocol;

import android.os.Build;
import android.text.TextUtils;

import com.huawei.android.dsm.notepad.download.SessionManager;
import com.huawei.android.dsm.notepad.nssync.model.SortableItem;
import com.huawei.android.dsm.notepad.nssync.server.sync.NoteServerSyncManager;
import com.huawei.android.dsm.notepad.util.AccountUrls;
import com.huawei.android.dsm.notepad.util.AppConfig;
import com.huawei.android.dsm.notepad.util.HttpConnectionUtil;
import com.huawei.android.dsm.notepad.util.MediaTypes;
import com.huawei.android.dsm.notepad.util.MemSessionManager;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractHttpHelper {

	private static final String TAG = "AbstractHttpHelper";

	// 解析http返回的数据
	Object parseStream(final InputStream is) {
		return null;
	}

	// 创建请求Hook
	protected abstract RequestConfigurer createRequestHook();

	//http请求
	public Object request(final String url) {
		String urlStr = url;
		Object result = null;
		HttpURLConnection conn = null;
		// Sets a JVM-wide system property, so every HttpURLConnection created afterwards in the
		// process, not only this one, stops reusing pooled connections.
		System.setProperty("http.keepAlive", "false");

		if (isHttps()) {
			conn = HttpConnectionUtil.createHttpsConnection(urlStr);
		} else {
			conn = HttpConnectionUtil.createHttpConnection(urlStr);
		}
		//创建http连接
		if (conn == null) {
			return null;
		}

		InputStream is = null;
		OutputStream os = null;

		try {
			// HTTPS path: method, timeouts and flags come from configureConnection, then extra
			// headers are chosen by exact string match of the URL against the account endpoints;
			// any other URL gets only the timestamp header.
			if (isHttps()) {
				configureConnection(conn);

				if (urlStr.equals(AccountUrls.getUserInfoUrl())) {
					HttpConnectionUtil.addUserInfoHeaders(conn);
				} else if (urlStr.equals(AccountUrls.getAddLoginAcctUrl())) {
					HttpConnectionUtil.addAddLoginAcctHeaders(conn);
				} else if (urlStr.equals(AccountUrls.getChgSubscriptionUrl())) { //是否是订阅指令
					HttpConnectionUtil.addChgSubscriptionHeaders(conn);
				} else {
					HttpConnectionUtil.addTimestampHeader(conn);
				}
			} else {
				// Plain path: configureConnection is not called here, so the request method and
				// timeouts come only from the subclass hook; a null hook leaves the connection
				// defaults plus the fixed headers below.
				final RequestConfigurer rc = createRequestHook();//设置请求头
				if (rc != null) {//设置私有请求头
					rc.configure(conn);
				}
				if (conn != null) {
					final HashMap<String, String> mRequestHeaders = new HashMap<String, String>();
					mRequestHeaders.put("X-Client-Agent", "dsm/dsmclient_v1.0"); //客户端标示
					mRequestHeaders.put("X-User-Account", "13000000000");
					//用户ID
					mRequestHeaders.put("X-User-Id", "13000000000"); //手机号
					//终端的类型
					mRequestHeaders.put("X-User-Agent", Build.BRAND + Build.MODEL);
					//用户的MSISDN号
					mRequestHeaders.put("msisdn", "13000000000");
					//终端设备信息
					final String info = "model=" + MediaTypes.getCurrentPath()
							+ "&screen=" + MediaTypes.getScreenSize()
							+ "&engine_id=Android20_dsm_notepad&lcdDensity="
							+ 160.0F * AppConfig.getScale();
					// lcdDensity is 160 times the display scale, so a scale of 1.5 gives
					// lcdDensity=240.0.
					mRequestHeaders.put("Device-info", info);
					mRequestHeaders.put("country_code", "+86");//国家代码
					//终端的信ID
					mRequestHeaders.put("X-Up-Calling-Line-Id", "13000000000"); //手机号
					// addRequestProperty appends, so a header of the same name already set by the
					// hook ends up with two values rather than being replaced.
					for (final Map.Entry<String, String> entry : mRequestHeaders.entrySet()) {
						conn.addRequestProperty(entry.getKey(), entry.getValue()); //添加请求参数
					}

				}
			}
			// No output stream is opened when the subclass returns a null body.
			final byte[] requestBody = getRequestBody();
			if (requestBody != null) {
				os = conn.getOutputStream();
				os.write(requestBody);
				os.flush();
			}
			final int code = conn.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK) {
				is = conn.getInputStream();//于接口返回数据
				conn.getContentLength();
				// With the base parseStream this is null, so a 200 from a helper that does not
				// override it still yields null.
				result = parseStream(is);//解析数据
			}// 307重定向时返回新的地址
			else if (code == 307) {
				final String redirectUrl = conn.getHeaderField("location");
				HttpConnectionUtil.closeQuietly(conn, null, os);
				if (!TextUtils.isEmpty(redirectUrl) && isRedirectAllowed()) {
					return redirectUrl;
				} else {
					return null;
				}
			} else {
				// Every other status returns null without reading the body; the finally block
				// still closes the connection.
				return null;
			}
		} catch (final IOException e) {
			NotepadLogger.logException(TAG, e);
		} catch (final OutOfMemoryError e) {
			System.gc(); //回收内存
			NotepadLogger.writeLog(TAG, e.getMessage());
		} finally {
			HttpConnectionUtil.closeQuietly(conn, is, os);
		}
		return result;
	}

	//http请求,自带Cookie
	public Object requestWithCookies(String url) {
		NotepadLogger.writeLog(TAG, "访问地址是：" + url);
		System.setProperty("http.keepAlive", "false");

		HttpURLConnection conn = null;
		if (isHttps()) {
			conn = HttpConnectionUtil.createHttpsConnection(url);
		} else {
			conn = HttpConnectionUtil.createHttpConnection(url);
		}
		if (conn == null) {
			return null;
		}

		Object result = null;
		InputStream is = null;
		OutputStream os = null;

		try {
			// Unlike request, this path never calls createRequestHook and always applies
			// configureConnection and the timestamp header, for plain and HTTPS alike.
			HttpConnectionUtil.addTimestampHeader(conn);

			configureConnection(conn);
			final byte[] requestBody = getRequestBody();
			if (requestBody != null) {
				os = conn.getOutputStream();
				os.write(requestBody);
				os.flush();
			}

			final int code = conn.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK) {
				is = conn.getInputStream();//于接口返回数据

				// The cookie is stored only for the exact login or token-auth URLs, each in its
				// own session manager; a cookie from any other URL is dropped, while the body is
				// still parsed.
				final String cookie = conn.getHeaderField("Set-Cookie");
				if (!TextUtils.isEmpty(cookie)) {
					if (url.equals("https://mem.service.example/mem/serviceTokenAuth")) {
						MemSessionManager.getInstance().setToken(cookie);
						NotepadLogger.writeLog(TAG, "MEM cookie received");
					} else if (url.equals(AccountUrls.getUserLoginAuthUrl())
							|| url.equals(AccountUrls.getServiceTokenAuthUrl())) {
						NotepadLogger.writeLog(TAG, "Up cookie received");
						SessionManager.getInstance().setToken(cookie);
					}
				} else {
					// Without a cookie, the server's resultCode and resultDetail headers are
					// logged and, when a code is present, queued to the sync manager with category
					// 4 for one specific code and 7 for any other; a missing code queues nothing.
					final String resultCode = conn.getHeaderField("resultCode");
					final String des = conn.getHeaderField("resultDetail");
					NotepadLogger.writeLog(TAG, "Cookie error:" + cookie
							+ " result code : " + resultCode + " description : "
							+ des);

					if (!TextUtils.isEmpty(resultCode)) {
						if (resultCode.equals("99092094")) {
							NoteServerSyncManager.getInstance().addItem(
									new SortableItem(4, resultCode));
						} else {
							NoteServerSyncManager.getInstance().addItem(
									new SortableItem(7, resultCode));
						}
					}

				}

				conn.getContentLength();
				result = parseStream(is);//解析数据
			}// 307重定向时返回新的地址
			else if (code == 307) {
				final String redirectUrl = conn.getHeaderField("location");
				HttpConnectionUtil.closeQuietly(conn, null, os);
				if (!TextUtils.isEmpty(redirectUrl) && isRedirectAllowed()) {
					return redirectUrl;
				} else {
					return null;
				}
			} else {
				return null;
			}
		} catch (final IOException e) {
			// I/O failures are also queued to the sync manager with category 5 and the exception
			// message, and the method then returns null.
			NoteServerSyncManager.getInstance().addItem(
					new SortableItem(5, e.getMessage()));

			NotepadLogger.logException(TAG, e);
		} catch (final OutOfMemoryError e) {
			System.gc(); //回收内存
			NotepadLogger.writeLog(TAG, e.getMessage());
		} finally {
			HttpConnectionUtil.closeQuietly(conn, is, os);
		}
		return result;
	}

	// http请求, 与requestWithCookies相同
	public Object send(String url) {
		return requestWithCookies(url);
	}

	// 返回请求方法
	protected abstract String getMethod();

	// 是否允许重定向
	protected boolean isRedirectAllowed() {
		// Defaults to false, so a 307 makes both request methods return null.
		return false;
	}

	// 返回请求正文
	protected byte[] getRequestBody() {
		return null;
	}

	// 是否是https
	protected boolean isHttps() {
		// Default false selects createHttpConnection and, in request, the hook-based header path.
		return false;
	}

	/**
	 * Sets the method from getMethod, 30-second connect and read timeouts, and doOutput true even
	 * when getRequestBody returns null; the Connection: close header is added only on plain HTTP.
	 */
	protected void configureConnection(final HttpURLConnection conn)
			throws ProtocolException {
		conn.setRequestMethod(getMethod());//获取请求方法
		conn.setConnectTimeout(30000);
		conn.setReadTimeout(30000);//设置超时时间

		if (!isHttps()) {
			conn.setRequestProperty("Connection", "close");//设置连接
		}
		conn.setDoInput(true);//允许输入
		conn.setDoOutput(true);//允许输出
		conn.setUseCaches(false);//不缓存
	}
}
