package com.huawei.android.dsm.notepad.page.common.gps;

/**
 * 地址信息回调接口。
 * 
 */
public interface AddressCallback {

    /**
     * 地址信息返回的回调函数。
     * 
     * @param address
     *            地址信息
     */
    void onAddressFound(Address address);

}
