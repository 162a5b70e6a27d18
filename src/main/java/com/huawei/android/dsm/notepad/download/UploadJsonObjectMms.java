/*
 * Result holder with four public string fields; toString shows only resultDesc and
 * callbackPageUrl, separated by two spaces, and prints null fields as null.
 */
package com.huawei.android.dsm.notepad.download;

/**
 * 同步操作结果
 * 
 */
public class UploadJsonObjectMms {
	/**
	 * 结果描述
	 */
	public String resultDesc;
	/**
	 * 结果代码
	 */
	public String resultCode;
	/**
	 * 跳转页面url
	 */
	public String callbackPageUrl;
	/**
	 * 缩略图
	 */
	public String callbackImgUrl;
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(resultDesc);
		sb.append("  ");
		sb.append(callbackPageUrl);
		return sb.toString();
	}
	
	
	
}
