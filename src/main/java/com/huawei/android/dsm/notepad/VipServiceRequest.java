package com.huawei.android.dsm.notepad;

import com.huawei.android.dsm.notepad.account.protocol.ChgSubscriptionRsp;
import com.huawei.android.dsm.notepad.account.register.UserExistsRequest;
import com.huawei.android.dsm.notepad.util.AccountUrls;

/**
 * 开通增值服务 (如 VIP "service-2"): 向帐号服务器的 chgSubscription 订购该服务.
 * send 返回 "1" 表示开通成功, 失败时为 "x-错误码" (无回复时错误码为 999).
 */
public final class VipServiceRequest {

    public VipServiceRequest(String userId, String token, String deviceId, String userName) {
    }

    public String send(String serviceId) {
        Object reply = new UserExistsRequest(serviceId, "1").request(AccountUrls.getChgSubscriptionUrl());
        if (reply instanceof String) {
            // 重定向: 按新地址再请求一次
            AccountUrls.setChgSubscriptionUrl((String) reply);
            reply = new UserExistsRequest(serviceId, "1").request(AccountUrls.getChgSubscriptionUrl());
        }
        if (reply instanceof ChgSubscriptionRsp) {
            String code = ((ChgSubscriptionRsp) reply).getResultCode();
            return "0".equals(code) ? "1" : "x-" + code;
        }
        return "x-999";
    }
}
