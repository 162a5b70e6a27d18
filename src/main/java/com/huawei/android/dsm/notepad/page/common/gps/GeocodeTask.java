/*
 * Reverse-geocodes one latitude and longitude pair on whatever thread runs it. run builds a
 * geocode JSON URL, passes it through ServerSetting.url, and sends it with a new HttpClient. It
 * then reads the whole response body and hands it to parseAddress. The callback is invoked from a
 * finally block with the parsed Address, or with null when the HTTP status is not 200, the JSON
 * status is not "OK", there is no first result, or any exception is thrown. A static map request
 * follows only while its bit is set in flags, and that bit is cleared whenever no address was
 * found.
 */
package com.huawei.android.dsm.notepad.page.common.gps;

import com.huawei.android.dsm.notepad.util.ServerSetting;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 逆向地理编码查询任务，返回经纬度对应的地理地址信息。
 * 
 */
final class GeocodeTask implements Runnable {
    // 待查询的经纬度
    private double latitude;
    private double longitude;
    //语言
    private String language;
    
    // 请求地理地址信息
    private static final int REQUEST_ADDRESS = 1;
    // 请求静态地图
    private static final int REQUEST_STATIC_MAP = 2;
    // 请求方式，初始时只请求地理地址信息
    private int flags = REQUEST_ADDRESS;
    
    // 请求的地图尺寸
    private int width;
    private int height;
    
    // 请求的结果回调接口
    private AddressCallback callback;

    /**
     * 构造器。
     * 
     * @param language
     *          语言
     * @param latitude
     *          需要查询的纬度
     * @param longitude
     *          需要查询的经度
     * @param callback
     *          结果回调接口
     */
    GeocodeTask(String language, double latitude, double longitude,
            AddressCallback callback) {
        this.language = language;
        this.latitude = latitude;
        this.longitude = longitude;
        this.callback = callback;
        // Each task starts with only the address bit set. With width and height at 0, a map URL
        // built by this task would ask for size 0x0.
        this.flags = REQUEST_ADDRESS;
        this.width = 0;
        this.height = 0;
        // The null check runs after the fields are assigned, but throwing still keeps the instance
        // from being created. run calls the callback without checking it, so it must not be null.
        if (callback == null) {
            throw new NullPointerException("Callback should not be null!");
        }
    }

    /**
     * 解析地址json串，返回地址信息。
     * 
     * @param resultJson
     *          地址信息字符串
     * @return 地址信息
     * @throws JSONException
     *           json异常
     */
    private static Address parseAddress(String resultJson)
            throws JSONException {
        // Stays null unless the status is "OK" and a first result exists, so the caller receives
        // null for those cases.
        Address address = null;
        // 解析json字符串
        JSONObject json = new JSONObject(resultJson);
        // opt returns null for a missing key, and "OK".equals(null) is false, so a reply with no
        // status gives no address.
        Object opStatus = json.opt("status");
        if ("OK".equals(opStatus)) {
            JSONArray results = json.optJSONArray("results");
            // org.json treats an out-of-range index as null, so an empty results array also skips
            // parsing.
            if ((results != null) && !results.isNull(0)) {
                address = new Address();
                JSONObject obj = results.optJSONObject(0);
                // optString yields an empty string when the key is missing, so formattedAddress is
                // non-null once an Address exists.
                address.formattedAddress = obj
                        .optString("formatted_address");
                JSONArray addrCompoents = obj
                        .optJSONArray("address_components");
                // A missing address_components or types array causes a NullPointerException caught
                // below. The loop stops, but the formatted address and any fields set so far are
                // kept.
                try {
                    int count = addrCompoents.length();
                    for (int i = 0; i < count; i++) {
                        obj = addrCompoents.optJSONObject(i);
                        JSONArray typeArray = obj.optJSONArray("types");
                        // Only the first type of each component picks the field. For example,
                        // types ["locality","political"] sets locality, while
                        // ["political","locality"] matches no branch.
                        String addrType = typeArray.optString(0);
                        if ("country".equals(addrType)) {
                            // 获得国家名称
                            address.country = obj.optString("long_name");
                        } else if ("administrative_area_level_1"
                                .equals(addrType)) {
                            // 获取省级行政区域名称
                            address.adminArea = obj.optString("long_name");
                        } else if ("locality".equals(addrType)) {
                            // 获得市级行政区域名称
                            address.locality = obj.optString("long_name");
                        } else if ("sublocality".equals(addrType)) {
                            // 获得三级城区名称
                            address.subLocality = obj.optString("long_name");
                        } else if ("route".equals(addrType)) {
                            // 获得路名
                            address.route = obj.optString("long_name");
                        } else if ("street_number".equals(addrType)) {
                            // 获得门牌号
                            address.streetNumber = obj.optString("long_name");
                        }
                    }
                } catch (Exception exception) {
                    // After logging, the partly filled address is still returned.
                    NotepadLogger.logException("LocationFetcher", exception);
                }
            }
        }
        return address;
    }

    /**
     * 请求地图。
     * 
     */
    private void fetchStaticMap() {
        // %s formats the doubles with Double.toString, so the decimal point does not depend on
        // locale. For example, 39.9 and 116.4 give center=39.9,116.4. In the markers part appended
        // next, %7c is the percent-encoded form of "|".
        StringBuilder url = new StringBuilder(String.format(
                "https://maps.google.com/maps/api/staticmap?center=%s,%s&zoom="
                        + "12&size=%sx%s&sensor=false&maptype=roadmap&format=jpg&language=%s"
                        + "",
                latitude, longitude, width, height, language));
        // 画出当前位置
        url.append("&markers=color:red%7c")
                .append(latitude)
                .append(',')
                .append(longitude);
        // Declared outside the try so the finally block can close whatever was opened.
        ByteArrayOutputStream bos = null;
        InputStream errorInput = null;
        HttpClient client = null;
        try {
            HttpGet httpGet = new HttpGet(url.toString());
            client = createHttpClient();
            HttpResponse response = client.execute(httpGet);
            // Any status other than 200 reads no body and leaves bos null.
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                bos = new ByteArrayOutputStream();
                errorInput = response.getEntity().getContent();
                byte[] buffer = new byte[1024];
                int count = -1;
                while ((count = errorInput.read(buffer)) > 0) {
                    bos.write(buffer, 0, count);
                }
                bos.toByteArray();
            } else {
                bos = null;
            }
        } catch (Exception exception) {
            NotepadLogger.logException("LocationFetcher", exception);
        } finally {
            // Cleanup happens in order: buffer, then response stream, then the client's connection
            // manager. Each client serves one request and is shut down here.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                      NotepadLogger.logException("LocationFetcher", e);
                }
            }
            if (errorInput != null) {
                try {
                    errorInput.close();
                } catch (IOException e) {
                      NotepadLogger.logException("LocationFetcher", e);
                }
            }
            if (client != null) {
                client.getConnectionManager().shutdown();
            }
        }
    }
    
   
    /**
     * Connect timeout is 60000 ms and socket read timeout is 30000 ms. A new client is built on
     * every call, so no connections are shared between requests.
     */
    private static HttpClient createHttpClient() {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, 60000);
        HttpConnectionParams.setSoTimeout(params, 30000);
        return new DefaultHttpClient(params);
    }

    @Override
    public final void run() {
        Address address = null;
        // 查询地理地址信息
        if ((flags & REQUEST_ADDRESS) != 0) {
            InputStream errorInput = null;
            ByteArrayOutputStream bos = null;
            HttpClient client = null;
            try {
                // Arguments go in the order language, latitude, longitude. For example, "zh" with
                // 39.9 and 116.4 gives language=zh&latlng=39.9,116.4.
                HttpGet httpGet = new HttpGet(ServerSetting.url(
                        String.format("https://maps.google.com/maps/" 
                                + "api/geocode/json?sensor=false&language=%s&latlng=%s,%s"
                                + "",
                                language, latitude, longitude)));
                client = createHttpClient();
                HttpResponse response = client.execute(httpGet);
                // Only a 200 reply is parsed; anything else leaves address null for the callback.
                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    bos = new ByteArrayOutputStream();
                    errorInput = response.getEntity().getContent();
                    byte[] buffer = new byte[1024];
                    int count = -1;
                    while ((count = errorInput.read(buffer)) > 0) {
                        bos.write(buffer, 0, count);
                    }
                    // The bytes are decoded with the platform default charset before JSON parsing.
                    byte[] bytes = bos.toByteArray();
                    // 解析地址信息json
                    address = parseAddress(new String(bytes));
                }
            } catch (Exception exception) {
                NotepadLogger.logException("LocationFetcher", exception);
            } finally {
                // The callback is the last step of the finally block, so it fires even after
                // exceptions, with null when no address was built.
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        NotepadLogger.logException("LocationFetcher", e);
                    }
                }
                if (errorInput != null) {
                    try {
                        errorInput.close();
                    } catch (IOException e) {
                        NotepadLogger.logException("LocationFetcher", e);
                    }
                }
                if (client != null) {
                    client.getConnectionManager().shutdown();
                }
                
                // 回调
                callback.onAddressFound(address);
            }
            
            // Clearing the bit makes the map check below depend on a found address. The callback
            // has already received the result by this point.
            if (address == null) {
                // 地址为空时，不再请求地图
                flags &= ~REQUEST_STATIC_MAP;
            }
        }
            
        // 查询地图
        if ((flags & REQUEST_STATIC_MAP) != 0) {
            // Runs on the same thread, after the callback has already returned.
            fetchStaticMap();
        }
    }
   
}
