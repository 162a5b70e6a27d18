/*
 * Keeps a version string for each resource type and asks a server whether a newer package exists
 * for a given type. The version map is loaded from the "res_version" shared preferences at
 * construction, with three types known. checkForUpdate posts an XML request that carries the
 * stored version. When the response header reports "0", it saves the body as temp.zip under the
 * asset directory and checks that every zip entry stays inside that directory. It then unzips the
 * package, reads the new version from version.txt, and writes it to both preferences and the map.
 * A single instance is created lazily, and the asset directory is set only if external storage was
 * mounted at that moment.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Environment;
import android.util.Xml;

import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.ServerSetting;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;
import com.huawei.android.dsm.notepad.util.ZipUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.xmlpull.v1.XmlSerializer;

/**
 * RemoteAssetManager用于检查远程服务器是否有可用资源并下载资源。
 */
public final class RemoteAssetManager {
	private static final String TAG = "RomoteAssetManager";
	// 单例模式
	private static RemoteAssetManager instance;
	// 主目录
	private File assetDir;
	// 保护远程方法调用的锁
	private Lock lock = new ReentrantLock();
	/**
	 * checkForUpdate passes this through ServerSetting.url before each post.
	 */
	private static final String URL = "http://assets.example/OUS/webService/checkResourcePackage.action";
	// 维护每种资源的版本
	private Map versions = new HashMap();
	// HttpClient
	private HttpClient httpClient;

	private RemoteAssetManager(Context context) {
		// 从preference中加载各种资源的版本
		SharedPreferences sp = context.getSharedPreferences("res_version", Context.MODE_PRIVATE);
		// A type with nothing stored reads "0.0.0", so a first request for it sends version 0.0.0.
		versions.put("resbg", sp.getString("resbg", "0.0.0"));
		versions.put("resdecorate", sp.getString("resdecorate", "0.0.0"));
		versions.put("respintu", sp.getString("respintu", "0.0.0"));
		// 初始化HttpClient
		final BasicHttpParams httpParams = new BasicHttpParams();
		// The limits are 1 second to obtain a pooled connection, 2 seconds to connect, and 30
		// seconds of socket inactivity while reading.
		ConnManagerParams.setTimeout(httpParams, 1000L);
		HttpConnectionParams.setConnectionTimeout(httpParams, 2000);
		HttpConnectionParams.setSoTimeout(httpParams, 30000);
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		// A thread-safe pool lets the one shared client serve requests made from more than one
		// thread.
		ThreadSafeClientConnManager clientConnManager = new ThreadSafeClientConnManager(httpParams, schemeRegistry);
		httpClient = new DefaultHttpClient(clientConnManager, httpParams);
		// 初始化路径
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			NotepadLogger.writeLog(TAG, "sd card is unmounted.");
		} else {
			// notepadDir is joined directly to ".assets" without a separator, so the path is
			// <notepadDir>.assets/image. getRootDir returns its .assets parent.
			assetDir = new File(UserInfoUtil.notepadDir + ".assets", "image");
			if (!assetDir.exists()) {
				if (assetDir.mkdirs()) {
					NotepadLogger.writeLog(TAG, "Init .assets directory success. " + assetDir.getAbsoluteFile());
				}
			}
			// A failed mkdirs is only logged and assetDir stays set. checkForUpdate tries mkdirs
			// again before each request.
			if (!assetDir.exists() || !assetDir.isDirectory()) {
				NotepadLogger.writeLog(TAG, "Init .assets directory fail. " + assetDir.getAbsoluteFile());
			}
		}
	}

	/**
	 * 单例模式
	 */
	public synchronized static RemoteAssetManager getInstance(Context context) {
		// The context is used only on the first call. Later callers get the same instance,
		// whatever context they pass.
		if (instance == null) {
			instance = new RemoteAssetManager(context);
		}
		return instance;
	}

	/**
	 * 解压回来的资源，并返回versionName
	 */
	private String extractVersion(File file) throws IOException {
		// The old version.txt is deleted first so the version read afterwards can only come from
		// the new package. If the package has no version.txt, opening it throws, and
		// checkForUpdate logs that and returns false.
		File versionFile = new File(assetDir, "version.txt");
		// 删除原来的版本文件
		if (versionFile.exists()) {
			versionFile.delete();
		}
		// Every entry is validated before anything is extracted, so a package with one escaping
		// entry writes no files.
		checkZipEntries(file);
		ZipUtil.unzip(file.getAbsolutePath(), assetDir.getAbsolutePath());
		BufferedReader br = null;
		try {
			br = new BufferedReader(new InputStreamReader(new FileInputStream(versionFile)));
			// Only the first line is read. An empty version.txt yields null, and checkForUpdate
			// then returns false without storing a version.
			return br.readLine();
		} finally {
			if (br != null) {
				br.close();
			}
		}
	}

	/**
	 * 确认压缩包中的所有条目都解压到资源目录之内
	 */
	private void checkZipEntries(File file) throws IOException {
		String basePath = assetDir.getCanonicalPath();
		// Adding the separator stops a sibling directory from passing the prefix test. For base
		// /x/image, the entry path /x/image2/a.png would otherwise match.
		String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		ZipFile zipFile = new ZipFile(file);
		try {
			Enumeration entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) entries.nextElement();
				// Canonicalising resolves "..". An entry "../../a" under /x/image becomes /a,
				// which fails the check below.
				String entryPath = new File(assetDir, entry.getName()).getCanonicalPath();
				// An entry that resolves to the base directory itself, such as "./", is allowed.
				if (!entryPath.equals(basePath) && !entryPath.startsWith(basePrefix)) {
					throw new IOException("Zip entry outside of asset directory: " + entry.getName());
				}
			}
		} finally {
			zipFile.close();
		}
	}

	/**
	 * Builds a root element with five rule children, named type, version, serviceid, platform and
	 * modulid. Only version and modulid vary per call. A serializer failure is logged, and
	 * whatever text was written up to that point is returned.
	 */
	private static String buildRequestXml(String resVersion, String resType) {
		final StringWriter writer = new StringWriter();
		final XmlSerializer xmlBuilder = Xml.newSerializer();
		try {
			xmlBuilder.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
			xmlBuilder.setOutput(writer);
			xmlBuilder.startDocument("utf-8", null);
			xmlBuilder.startTag(null, "root");
			xmlBuilder.startTag(null, "rule");
			xmlBuilder.attribute(null, "name", "type");
			xmlBuilder.text("2");
			xmlBuilder.endTag(null, "rule");
			xmlBuilder.startTag(null, "rule");
			xmlBuilder.attribute(null, "name", "version");
			xmlBuilder.text(resVersion);
			xmlBuilder.endTag(null, "rule");
			xmlBuilder.startTag(null, "rule");
			xmlBuilder.attribute(null, "name", "serviceid");
			xmlBuilder.text("ttnote");
			xmlBuilder.endTag(null, "rule");
			xmlBuilder.startTag(null, "rule");
			xmlBuilder.attribute(null, "name", "platform");
			xmlBuilder.text("android");
			xmlBuilder.endTag(null, "rule");
			xmlBuilder.startTag(null, "rule");
			xmlBuilder.attribute(null, "name", "modulid");
			xmlBuilder.text(resType);
			xmlBuilder.endTag(null, "rule");
			xmlBuilder.endTag(null, "root");
			xmlBuilder.endDocument();
		} catch (Exception e) {
			NotepadLogger.logException(null, e);
		}
		return writer.toString();
	}

	/**
	 * 获取asset的根目录
	 */
	public final File getRootDir() {
		if (assetDir == null) {
			return null;
		}
		return assetDir.getParentFile();
	}

	/**
	 * 检查远程服务器是否有可用的资源
	 * 
	 * @return boolean
	 */
	public final synchronized boolean checkForUpdate(Context context, String resType) {
		// Each precondition returns false before the lock is taken and before any network traffic.
		if (null == assetDir) {
			return false;
		}
		if (null == context) {
			return false;
		}
		if (!versions.containsKey(resType)) {
			return false;
		}
		// sd卡是否正常
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return false;
		}
		// 是否可访问
		if (!assetDir.exists() && !assetDir.mkdirs()) {
			return false;
		}
		// The lock is held through the network call, the download and the unzip, and the finally
		// block releases it.
		lock.lock();
		// 发起远程调用
		HttpPost httpPost = new HttpPost(ServerSetting.url(URL));
		// 初始化响应实体
		FileOutputStream fos = null;
		try {
			// client ver and res type
			String requestXml = buildRequestXml((String) versions.get(resType), resType);
			final StringEntity request = new StringEntity(requestXml);
			httpPost.setEntity(request);
			NotepadLogger.writeLog(TAG, "Request is posted to " + httpPost.getURI());
			final HttpResponse httpResponse = httpClient.execute(httpPost);
			// A non-200 response is aborted without reading its body.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				NotepadLogger.writeLog(TAG, "Request is successful.");
				// received http response success
				final HttpEntity entity = httpResponse.getEntity();
				// "0" 成功获取到压缩文件并更新相应的版本文件，"1"无更新；"2"服务器繁忙；"3"强制更新，"-1"后台出错；
				final Header sophonResponse = httpResponse.getFirstHeader("3rd-Response-Code");
				if (null != sophonResponse) {
					final String sophonResponseValue = sophonResponse.getValue();
					// Only "0" writes anything to disk. Every other code falls through to
					// consumeContent, which drains the body so the connection can be reused.
					if (sophonResponseValue.equals("0")) {
						// 把响应保存到文件
						final File tempFile = new File(assetDir, "temp.zip");
						fos = new FileOutputStream(tempFile);
						entity.writeTo(fos);
						// 解压响应并更新到preference
						String resVersion = extractVersion(tempFile);
						if (resVersion != null) {
							SharedPreferences sp = context.getSharedPreferences("res_version", Context.MODE_PRIVATE);
							Editor editor = sp.edit();
							// The same version goes to preferences and to the map, so the next
							// request and the next process start both send it.
							editor.putString(resType, resVersion);
							editor.commit();
							versions.put(resType, resVersion);
							NotepadLogger.writeLog(TAG, "checkResourcePackage success. Update success.");
							return true;
						}
						return false;
					} else if (sophonResponseValue.equals("1")) {
						NotepadLogger.writeLog(TAG, "checkResourcePackage success. No update.");
					} else if (sophonResponseValue.equals("2")) {
						NotepadLogger.writeLog(TAG, "checkResourcePackage fail. Server busy.");
					} else if (sophonResponseValue.equals("3")) {
						// 强制更新
						NotepadLogger.writeLog(TAG, "checkResourcePackage fail. Enforced update.");
					} else if (sophonResponseValue.equals("-1")) {
						NotepadLogger.writeLog(TAG, "checkResourcePackage fail. System error.");
					} else {
						NotepadLogger.writeLog(TAG, "checkResourcePackage fail. 3rd-Response-Code=" + sophonResponseValue);
					}
					if (entity != null) {
						entity.consumeContent();
					}
				} else {
					if (entity != null) {
						entity.consumeContent();
					}
					NotepadLogger.writeLog(TAG, "checkResourcePackage fail. 3rd-Response-Code is not found.");
				}
			} else {
				// 中止请求，释放连接
				httpPost.abort();
				NotepadLogger.writeLog(TAG, "checkResourcePackage fail. " + httpResponse.getStatusLine().getStatusCode());
			}
		} catch (Exception e) {
			// 中止请求，释放连接
			httpPost.abort();
			NotepadLogger.logException(null, e);
		} finally {
			lock.unlock();
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				NotepadLogger.logException(null, e);
			}
		}
		return false;
	}

	/**
	 * 重始化某种资源的版本为0.0.0
	 */
	public final void resetVersion(Context context, String resType) {
		// Unlike checkForUpdate, this is not synchronized and does not check assetDir.
		SharedPreferences sp = context.getSharedPreferences("res_version", Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString(resType, "0.0.0");
		editor.commit();
		versions.put(resType, "0.0.0");
	}
}
