/*
 * getPlaces sends the query as a GET request and returns the result cast to a List. parseJson
 * turns a JSON reply into PlaceItem objects according to mode. Mode 1 reads every result's name,
 * reference and coordinates. Mode 2 reads locality, sublocality and route from fixed positions in
 * the first result's address components. Modes 3 and 4 keep only a formatted address, stored as
 * the item's place id. An empty reply, an unknown mode or a parse failure gives a short or empty
 * list rather than an exception.
 */
package com.huawei.android.dsm.notepad.page.common.gps;

import android.text.TextUtils;

import com.huawei.android.dsm.notepad.http.JsonHttpRequest;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地点搜索请求，请求返回的是一个PlaceItem列表。
 * 
 */
public final class PlaceSearchRequest extends JsonHttpRequest {
	/* 发送请求使用的查询语 */
	private String query;

	/**
	 * 查询模式，取值有以下几种：<br>
	 * 1：searchNearby<br>
	 * 2：geocode:根据经纬度，返回相应的地理信息<br>
	 * 3：地址转换地点，返回结果使用PlaceItem封装<br>
	 * 4：地理转换地点，返回结果使用PlaceItem封装<br>
	 */
	private int mode;

	/**
	 * 构造器。
	 * 
	 * @param query
	 *            查询语
	 * @param mode
	 *            查询模式
	 */
	public PlaceSearchRequest(String query, int mode) {
		this.query = query;
		this.mode = mode;
	}

	@SuppressWarnings("unchecked")
	public final List getPlaces() {
		// Whatever the base request returns must be a List, or this cast throws
		// ClassCastException.
		return (List) sendHttpRequest(query);
	}

	@Override
	protected final String getHttpMethod() {
		return "GET";
	}

	@Override
	@SuppressWarnings("unchecked")
	protected final Object parseJson(String resultJson) {
		List places = new ArrayList();
		// TextUtils.isEmpty covers both null and "", and either returns the empty list.
		if (TextUtils.isEmpty(resultJson)) {
			return places;
		}
		// 解析json字符串
		switch (mode) {
		case 1:
			try {
				JSONObject json = new JSONObject(resultJson);
				JSONArray results = json.getJSONArray("results");
				// 取出地点
				JSONObject result = null;
				PlaceItem item = null;
				int resultCount = results.length();
				for (int i = 0; i < resultCount; i++) {
					result = results.getJSONObject(i);
					JSONObject location = result.getJSONObject("geometry").getJSONObject("location");
					// getString turns a numeric value into its text, for example 39.9 to "39.9",
					// which Double.valueOf parses back.
					String lat = location.getString("lat");
					String lng = location.getString("lng");
					double latitude = Double.valueOf(lat);
					double longitude = Double.valueOf(lng);
					item = new PlaceItem();
					item.setLatitude(latitude);
					item.setLongitude(longitude);
					String name = result.getString("name");
					item.setTitle(name);
					String ref = result.getString("reference");
					item.reference = ref;
					places.add(item);
				}
			} catch (JSONException exception) {
				NotepadLogger.logException(null, exception);
			} catch (Exception exception) {
				NotepadLogger.logException(null, exception);
			}
			break;
		case 2:
			// 根据经纬度查询相应的地理信息
			try {
				JSONObject json = new JSONObject(resultJson);
				JSONArray results = json.getJSONArray("results");
				// Only the first result is used.
				results = results.getJSONObject(0).getJSONArray("address_components");
				PlaceItem item = new PlaceItem();
				// Components are read by fixed index: 3 for locality, 2 for sublocality, 1 for
				// route. Each is kept only when its first type matches. With fewer than four
				// components the index-3 read throws, and no item is added.
				JSONObject component = results.getJSONObject(3);
				// locality: 城市名
				String types = component.getJSONArray("types").getString(0);
				if ("locality".equals(types)) {
					String locality = component.getString("long_name");
					item.locality = locality;
				}
				component = results.getJSONObject(2);
				// sublocality标签和district
				types = component.getJSONArray("types").getString(0);
				if ("sublocality".equals(types)) {
					String subLocality = component.getString("long_name");
					item.subLocality = subLocality;
				}
				component = results.getJSONObject(1);
				// route: 路名
				types = component.getJSONArray("types").getString(0);
				if ("route".equals(types)) {
					String route = component.getString("long_name");
					item.route = route;
				}
				places.add(item);
			} catch (JSONException exception) {
				NotepadLogger.logException(null, exception);
			} catch (Exception exception) {
				NotepadLogger.logException(null, exception);
			}
			break;
		case 3:
			// 根据地址信息查询人性化地点
			try {
				JSONObject json = new JSONObject(resultJson);
				JSONArray results = json.getJSONArray("results");
				JSONObject result = results.getJSONObject(0);
				String address = result.getString("formatted_address");
				PlaceItem item = new PlaceItem();
				// The formatted address is stored as the item's place id.
				item.setPlaceId(address);
				places.add(item);
			} catch (JSONException exception) {
				NotepadLogger.logException(null, exception);
			} catch (Exception exception) {
				NotepadLogger.logException(null, exception);
			}
			break;
		case 4:
			// 使用地点id（reference或id）查询地址信息
			try {
				JSONObject json = new JSONObject(resultJson);
				// Mode 4 reads a single "result" object instead of a "results" array. Only
				// JSONException is caught in this branch.
				JSONObject results = json.getJSONObject("result");
				String address = results.getString("formatted_address");
				PlaceItem item = new PlaceItem();
				item.setPlaceId(address);
				places.add(item);
			} catch (JSONException exception) {
				NotepadLogger.logException(null, exception);
			}
			break;
		// An unknown mode returns the empty list.
		default:
		}
		return places;
	}
}
