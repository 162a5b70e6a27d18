/*
 * Builds address data from JSON responses to a location lookup at a stored URL, producing a list
 * of AddressBean objects. The flag given to the constructor picks one of three parse modes in
 * parseJson: nearby places, the city and district, or a formatted address for the current
 * position. sendRequest passes mUrl to the inherited sendHttpRequest and returns the result as
 * that list. getHttpWarper tells the base class to use the GET method. Parse errors are printed
 * and not thrown, so callers get a list that may be empty or partly filled.
 */
package com.huawei.android.dsm.notepad.page.common.gps;

import android.text.TextUtils;

import com.huawei.android.dsm.notepad.http.AbstractJsonHttpHelper;
import com.huawei.android.dsm.notepad.http.IHttpWarper;
import com.huawei.android.dsm.notepad.page.common.gps.AddressDBHelper.AddressBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * gps定位相关http请求包括搜索得到的地址信息、请求城市、区、当前定位的地址信息
 */
public class GPSAddressHttpHelper extends AbstractJsonHttpHelper
{
    // 获取周边地址列表
    public static final int FLAG_ROUND_ADDRESS = 1;

    // 获取城市、区
    public static final int FLAG_GET_CITY_DISTRICT_ROUTE = 2;

    // 根据当前定位获取当前地址信息
    public static final int FLAG_CURRENT_ADDRESS = 3;

    /**
     * Passed to getDefaultWarper in getHttpWarper, so each request made by this helper uses HTTP
     * GET.
     */
    public static final String REQUSET_METHOD_GET = "GET";

    /**
     * Set only in the constructor and read only by the switch in parseJson; a value other than 1,
     * 2 or 3 falls to the default branch and yields an empty list.
     */
    private int mFlag;

    private String mUrl;

    /**
     * Neither argument is checked, and both stay fixed for the instance, so each kind of lookup
     * needs its own helper.
     */
    public GPSAddressHttpHelper(String url, int flag)
    {
        super();
        this.mUrl = url;
        this.mFlag = flag;
    }

    @Override
    protected Object parseJson(String jsonStr)
    {
        // This list is returned in every case: it stays empty for a null or empty string, an
        // unknown flag, or an error before the first add.
        ArrayList<AddressBean> list = new ArrayList<AddressBean>();
        if (!TextUtils.isEmpty(jsonStr))
        {
            switch (mFlag)
            {
                case FLAG_ROUND_ADDRESS:
                {
                    try
                    {
                        JSONObject jObject = new JSONObject(jsonStr);
                        JSONArray jArray = jObject.getJSONArray("results");
                        int len = jArray.length();
                        // Each entry must hold geometry.location.lat and lng, name and reference;
                        // a missing key throws and ends the loop, but entries already added stay
                        // in the returned list.
                        for (int i = 0; i < len; i++)
                        {
                            JSONObject result = jArray.getJSONObject(i);
                            JSONObject oGeometry = result.getJSONObject("geometry");
                            JSONObject oLocation = oGeometry.getJSONObject("location");
                            String lat = oLocation.getString("lat");
                            String lng = oLocation.getString("lng");
                            // The coordinates are read as strings and then parsed; a non-numeric
                            // value throws NumberFormatException, which the generic catch handles.
                            double dlat = Double.valueOf(lat);
                            double dlng = Double.valueOf(lng);
                            
                            AddressBean addr = new AddressBean();
                            addr.setmLatitude(dlat);
                            addr.setmLongitude(dlng);
                            
                            String name = result.getString("name");
                            addr.setmTitle(name);
                            String reference = result.getString("reference");
                            addr.mReference = reference;
                            list.add(addr);
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                }
                case FLAG_GET_CITY_DISTRICT_ROUTE:
                {
                    try
                    {
                        JSONObject jObject = new JSONObject(jsonStr);
                        JSONArray jArray = jObject.getJSONArray("results");
                        // 只获取第一条就可以
                        JSONObject result = jArray.getJSONObject(0);
                        JSONArray comArray = result.getJSONArray("address_components");
                        AddressBean addr = new AddressBean();
                        // 3获取市
                        JSONObject oCity = comArray.getJSONObject(3);
                        JSONArray typesArray = oCity.getJSONArray("types");
                        String tempStr = typesArray.getString(0);
                        if ("locality".equals(tempStr))
                        {
                            addr.mCity = oCity.getString("long_name");
                        }

                        // 2获取区
                        JSONObject oDistrict = comArray.getJSONObject(2);
                        typesArray = oDistrict.getJSONArray("types");
                        tempStr = typesArray.getString(0);
                        if ("sublocality".equals(tempStr))
                        {
                            addr.mDistrict = oDistrict.getString("long_name");

                        }
                        // Added even when neither type matched, in which case mCity and mDistrict
                        // keep whatever value a new AddressBean gives them.
                        list.add(addr);
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                }
                case FLAG_CURRENT_ADDRESS:
                {
                    try
                    {
                        JSONObject jObject = new JSONObject(jsonStr);
                        JSONArray jArray = jObject.getJSONArray("results");
                        // 只获取第一条就可以
                        JSONObject result = jArray.getJSONObject(0);
                        // Only the first result's formatted_address is kept; a missing key throws
                        // before the add, leaving the list empty.
                        String address = result.getString("formatted_address");
                        AddressBean addr = new AddressBean();
                        addr.setmAdr(address);
                        list.add(addr);
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                }
                default:
                    break;
            }
        }

        return list;
    }

    @Override
    protected IHttpWarper getHttpWarper()
    {
        return getDefaultWarper(REQUSET_METHOD_GET);
    }

    public ArrayList<AddressBean> sendRequest()
    {
        // The unchecked cast holds only if the inherited call returns the ArrayList built by
        // parseJson; any other object type would throw ClassCastException here.
        Object json = sendHttpRequest(mUrl);
        @SuppressWarnings("unchecked")
        ArrayList<AddressBean> list = (ArrayList<AddressBean>) json;
        return list;
    }

}
