/*
 * Turns account request objects into XML strings for the account protocol, with one static builder
 * per request type. Each builder makes a fresh XmlSerializer writing into its own StringWriter, so
 * calls share no state and can run in any order. Each document gets a UTF-8 standalone
 * declaration, a root element named after the request, a version child, and then the request's
 * fields as child elements in the order they are written. The builder returns the text, or null if
 * the serializer throws one of the three caught exceptions. Several builders also log either the
 * root tag name or the whole body through NotepadLogger.
 */
package com.huawei.android.dsm.notepad.account.protocol;

import android.util.Log;
import android.util.Xml;

import com.huawei.android.dsm.notepad.account.login.AddLoginAcctRequest;
import com.huawei.android.dsm.notepad.account.login.ResetPwdBySmsParams;
import com.huawei.android.dsm.notepad.account.login.ServiceTokenAuthParams;
import com.huawei.android.dsm.notepad.account.login.UpdateUserPwdByOldRequest;
import com.huawei.android.dsm.notepad.account.login.UserSmsAuthParams;
import com.huawei.android.dsm.notepad.account.register.EmailRegisterRequest;
import com.huawei.android.dsm.notepad.account.register.GetSmsAuthCodeRequest;
import com.huawei.android.dsm.notepad.account.register.RegisterRequestData;
import com.huawei.android.dsm.notepad.download.DsmApp;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import java.io.IOException;
import java.io.StringWriter;

import org.xmlpull.v1.XmlSerializer;

/**
 * Declares no fields: every method is static and builds its document only from locals and its
 * argument. The exception is buildGetUpSmsAccessCodeReq, which takes no argument and reads the
 * subscriber prefix through the current app context instead.
 */
public abstract class AccountXmlBuilder
{
    /**
     * Builds the login request from loginRequest and returns null if serialization fails. The
     * document carries the element names whatever the getters are called: mhid is filled from
     * getOsVersion(), uuid from getLanguage(), plmn from getDeviceModel() and osVersion from
     * getAppVersion(). Follow the element names when matching this to the protocol.
     */
    public static String buildUserLoginAuthReq(LoginAuthRequest loginRequest)
    {
        // Left null unless every serializer call succeeds. Callers see a build failure only as
        // this null return, since the exceptions are logged and not rethrown.
        String loginXml = null;
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();

        try
        {
            serializer.setOutput(writer);
            // Writes the XML declaration with encoding UTF-8 and standalone set to yes. setOutput
            // must come first, because the serializer has nowhere to write until it has an output.
            serializer.startDocument("UTF-8", true);
            // Each startTag needs an endTag with the same namespace and name, in nesting order. A
            // mismatch makes the serializer throw IllegalArgumentException, and the method then
            // returns null.
            serializer.startTag("", "UserLoginAuthReq");
            serializer.startTag("", "version");
            serializer.text("01.01");
            serializer.endTag("", "version");
            serializer.startTag("", "accountType");
            serializer.text(loginRequest.getAccountType());
            serializer.endTag("", "accountType");
            serializer.startTag("", "userAccount");
            serializer.text(loginRequest.getUserAccount());
            serializer.endTag("", "userAccount");
            serializer.startTag("", "ifGetDeviceInfoList");
            serializer.text(loginRequest.getIfGetDeviceInfoList());
            serializer.endTag("", "ifGetDeviceInfoList");
            serializer.startTag("", "password");
            serializer.text(loginRequest.getPassword());
            serializer.endTag("", "password");
            // deviceType, deviceID and terminalType are nested inside deviceInfo, and the endTag
            // below closes it only after all three.
            serializer.startTag("", "deviceInfo");
            serializer.startTag("", "deviceType");
            serializer.text(loginRequest.getDeviceType());
            serializer.endTag("", "deviceType");
            serializer.startTag("", "deviceID");
            serializer.text(loginRequest.getDeviceId());
            serializer.endTag("", "deviceID");
            serializer.startTag("", "terminalType");
            serializer.text(loginRequest.getTerminalType());
            serializer.endTag("", "terminalType");
            serializer.endTag("", "deviceInfo");
            serializer.startTag("", "mhid");
            serializer.text(loginRequest.getOsVersion());
            serializer.endTag("", "mhid");
            serializer.startTag("", "uuid");
            serializer.text(loginRequest.getLanguage());
            serializer.endTag("", "uuid");
            serializer.startTag("", "reqClientType");
            serializer.text(loginRequest.getReqClientType());
            serializer.endTag("", "reqClientType");
            serializer.startTag("", "appID");
            // Writes a fixed application identifier rather than a request field.
            // buildGetUpSmsAccessCodeReq and buildUserSmsAuthReq write the same literal, while
            // buildServiceTokenAuthReq takes its appID from its parameter.
            serializer.text("com.huawei.AimiNote");
            serializer.endTag("", "appID");
            // plmn is written only when getDeviceModel() is non-null. The root therefore has 12
            // direct children with it and 11 without: version through appID, then osVersion.
            if (loginRequest.getDeviceModel() != null)
            {
                serializer.startTag("", "plmn");
                serializer.text(loginRequest.getDeviceModel());
                serializer.endTag("", "plmn");
            }
            serializer.startTag("", "osVersion");
            serializer.text(loginRequest.getAppVersion());
            serializer.endTag("", "osVersion");
            serializer.endTag("", "UserLoginAuthReq");
            // endDocument closes any tags still open and flushes the output, so the StringWriter
            // holds the complete text only after this call. Reading it earlier can give a
            // truncated document.
            serializer.endDocument();
            // the request carries the password, so only its name is logged
            NotepadLogger.writeLog("sendLoginXml", "UserLoginAuthReq");
            loginXml = writer.toString();
        }
        catch (IllegalArgumentException e)
        {
            // The exception is logged with a null tag and swallowed, leaving loginXml null. Only
            // these three exception types are caught, so any other runtime exception from a getter
            // or the serializer reaches the caller.
            NotepadLogger.logException(null, e);
        }
        catch (IllegalStateException e)
        {
            NotepadLogger.logException(null, e);
        }
        catch (IOException e)
        {
            NotepadLogger.logException(null, e);
        }

        return loginXml;
    }

    /**
     * Builds the registration request from RegisterRequestData; Java picks this overload or the
     * EmailRegisterRequest one by the argument's static type. This overload fills password from
     * getPasswordString(). It is the only one that adds an authCode element, written last before
     * the root closes.
     */
    public static String buildRegisterCloudAccountReq(RegisterRequestData requestData)
    {
        String registerXml = null;
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();

        try
        {
            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", true);
            serializer.startTag("", "RegisterCloudAccountReq");
            serializer.startTag("", "version");
            serializer.text("01.01");
            serializer.endTag("", "version");
            serializer.startTag("", "accountType");
            serializer.text(requestData.getAccountType());
            serializer.endTag("", "accountType");
            serializer.startTag("", "userAccount");
            serializer.text(requestData.getUserAccount());
            serializer.endTag("", "userAccount");
            serializer.startTag("", "password");
            serializer.text(requestData.getPasswordString());
            serializer.endTag("", "password");
            // languageCode is nested inside userInfo, so both endTags are needed and must come in
            // this order.
            serializer.startTag("", "userInfo");
            serializer.startTag("", "languageCode");
            serializer.text(requestData.getLanguage());
            serializer.endTag("", "languageCode");
            serializer.endTag("", "userInfo");
            serializer.startTag("", "reqClientType");
            serializer.text(requestData.getReqClientType());
            serializer.endTag("", "reqClientType");
            serializer.startTag("", "osVersion");
            serializer.text(requestData.getOsVersion());
            serializer.endTag("", "osVersion");
            serializer.startTag("", "authCode");
            serializer.text(requestData.getAuthCode());
            serializer.endTag("", "authCode");
            serializer.endTag("", "RegisterCloudAccountReq");
            serializer.endDocument();
            // the request carries the password, so only its name is logged
            NotepadLogger.writeLog("DownLinkRegisterRequest", "RegisterCloudAccountReq");
            registerXml = writer.toString();
        }
        catch (IllegalArgumentException e)
        {
            NotepadLogger.logException(null, e);
        }
        catch (IllegalStateException e)
        {
            NotepadLogger.logException(null, e);
        }
        catch (IOException e)
        {
            NotepadLogger.logException(null, e);
        }

        return registerXml;
    }

    /**
     * Email-registration overload that produces the same root element as the one above, but with
     * no authCode element. languageCode comes from getLanguageCode() and reqClientType is filled
     * from getAppVersion(). It logs the same tag text as the other overload, so the log does not
     * tell the two apart.
     */
    public static String buildRegisterCloudAccountReq(EmailRegisterRequest requestData)
    {
        String registerXml = null;
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();

        try
        {
            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", true);
            serializer.startTag("", "RegisterCloudAccountReq");
            serializer.startTag("", "version");
            serializer.text("01.01");
            serializer.endTag("", "version");
            serializer.startTag("", "accountType");
            serializer.text(requestData.getAccountType());
            serializer.endTag("", "accountType");
            serializer.startTag("", "userAccount");
            serializer.text(requestData.getUserAccount());
            serializer.endTag("", "userAccount");
            serializer.startTag("", "password");
            serializer.text(requestData.getPassword());
            serializer.endTag("", "password");
            serializer.startTag("", "userInfo");
            serializer.startTag("", "languageCode");
            serializer.text(requestData.getLanguageCode());
            serializer.endTag("", "languageCode");
            serializer.endTag("", "userInfo");
            serializer.startTag("", "reqClientType");
            serializer.text(requestData.getAppVersion());
            serializer.endTag("", "reqClientType");
            serializer.startTag("", "osVersion");
            serializer.text(requestData.getOsVersion());
            serializer.endTag("", "osVersion");
            serializer.endTag("", "RegisterCloudAccountReq");
            serializer.endDocument();
            // the request carries the password, so only its name is logged
            NotepadLogger.writeLog("DownLinkRegisterRequest", "RegisterCloudAccountReq");
            registerXml = writer.toString();
        }
        catch (IllegalArgumentException e)
        {
            NotepadLogger.logException(null, e);
        }
        catch (IllegalStateException e)
        {
            NotepadLogger.logException(null, e);
        }
        catch (IOException e)
        {
            NotepadLogger.logException(null, e);
        }

        return registerXml;
    }

    /**
     * Writes only userID and queryRangeFlag under a fixed version; the version set on UserInfoReq
     * is not read here. Nothing is logged, and a failure returns null as in the other builders.
     */
    public static String buildGetUserInfoReq(UserInfoReq userInfoReq)
    {
        String rec = null;
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();

        try
        {
            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", true);
            serializer.startTag("", "GetUserInfoReq");
            serializer.startTag("", "version");
            serializer.text("01.01");
            serializer.endTag("", "version");
            serializer.startTag("", "userID");
            serializer.text(userInfoReq.getUserID());
            serializer.endTag("", "userID");
            serializer.startTag("", "queryRangeFlag");
            serializer.text(userInfoReq.getQueryRangeFlag());
            serializer.endTag("", "queryRangeFlag");
            serializer.endTag("", "GetUserInfoReq");
            serializer.endDocument();
            rec = writer.toString();
        }
        catch (IllegalArgumentException e)
        {
            NotepadLogger.logException(null, e);
        }
        catch (IllegalStateException e)
        {
            NotepadLogger.logException(null, e);
        }
        catch (IOException e)
        {
            NotepadLogger.logException(null, e);
        }

        return rec;
    }
    /**
     * Takes no input: appID is fixed, plmn comes from NotepadUtils.getSubscriberPrefix on DsmApp's
     * current context, and reqClientType is the fixed value 12 rather than a request field. The
     * app context must therefore be available when this is called, and the full body is logged
     * before it is returned.
     */
    public static String buildGetUpSmsAccessCodeReq()
    {
        String rec = null;
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();

        try
        {
            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", true);
            serializer.startTag("", "GetUpSMSAccessCodeReq");
            serializer.startTag("", "version");
            serializer.text("01.01");
            serializer.endTag("", "version");
            serializer.startTag("", "appID");
            serializer.text("com.huawei.AimiNote");
            serializer.endTag("", "appID");
            serializer.startTag("", "plmn");

            serializer.text(NotepadUtils.getSubscriberPrefix(DsmApp.getCurrentContext()));

            serializer.endTag("", "plmn");
            serializer.startTag("", "reqClientType");
            serializer.text("12");
            serializer.endTag("", "reqClientType");
            serializer.endTag("", "GetUpSMSAccessCodeReq");
            serializer.endDocument();
            // writer.toString() is called twice here and below. Nothing writes to the writer after
            // endDocument, so both calls give the same text.
            NotepadLogger.writeLog("devuser","获取up的短信号码发过去的请求=="+writer.toString());
            rec = writer.toString();
        }
        catch (IllegalArgumentException e)
        {
            NotepadLogger.logException(null, e);
        }
        catch (IllegalStateException e)
        {
            NotepadLogger.logException(null, e);
        }
        catch (IOException e)
        {
            NotepadLogger.logException(null, e);
        }

        return rec;
    }

    /**
     * Builds a flat SMSAuthCodeReq with seven children in fixed order, version through
     * mobilePhone, each taken from the matching getter of smsReq. The whole document is logged
     * under getSmsAuthCode before it is returned.
     */
    public static String buildSmsAuthCodeReq(GetSmsAuthCodeRequest smsReq)
    {
        String req=null;
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();

        try
        {
            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", true);
            serializer.startTag("", "SMSAuthCodeReq");
            serializer.startTag("","version");
                serializer.text("01.01");
            serializer.endTag("", "version");

            serializer.startTag("", "accountType");
               serializer.text(smsReq.getAccountType());
            serializer.endTag("", "accountType");

            serializer.startTag("", "userAccount");
               serializer.text(smsReq.getUserAccount());
            serializer.endTag("", "userAccount");

            serializer.startTag("", "languageCode");
               serializer.text(smsReq.getLanguageCode());
            serializer.endTag("", "languageCode");

            serializer.startTag("", "reqClientType");
               serializer.text(smsReq.getReqClientType());
            serializer.endTag("", "reqClientType");

            serializer.startTag("", "smsReqType");
               serializer.text(smsReq.getSmsReqType());
            serializer.endTag("", "smsReqType");

            serializer.startTag("", "verifyCode");
               serializer.text(smsReq.getVerifyCode());
            serializer.endTag("", "verifyCode");
            serializer.startTag("", "mobilePhone");
               serializer.text(smsReq.getMobilePhone());
            serializer.endTag("", "mobilePhone");
            serializer.endTag("", "SMSAuthCodeReq");
            serializer.endDocument();
            NotepadLogger.writeLog("getSmsAuthCode", writer.toString());
            req = writer.toString();
        }
        catch (IllegalArgumentException e)
        {
            NotepadLogger.logException(null, e);
        }
        catch (IllegalStateException e)
        {
            NotepadLogger.logException(null, e);
        }
        catch (IOException e)
        {
            NotepadLogger.logException(null, e);
        }

        return req;
    }

    /**
     * 重置登录密码请求xml
     */
    public static String buildResetPwdBySmsReq(ResetPwdBySmsParams req)
    {
        // Builds the SMS password-reset request. It is the only builder that takes version from
        // the request (getVersion()) instead of writing 01.01. Element and getter names differ
        // here: accountType comes from getMsgType(), userAccount from getDeviceId() and
        // smsAuthCode from getUserAccount(). Logging goes straight to android.util.Log at verbose
        // level with a fixed message, not through NotepadLogger.
        String resetPwdReq=null;
        XmlSerializer serializer =Xml.newSerializer();
        StringWriter writer=new StringWriter();

        try
        {
            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", true);

            serializer.startTag("", "ResetPwdBySMSReq");
            serializer.startTag("", "version");
            serializer.text(req.getVersion());
            serializer.endTag("", "version");

            serializer.startTag("", "accountType");

            serializer.text(req.getMsgType());

            serializer.endTag("", "accountType");

            serializer.startTag("", "userAccount");
               serializer.text(req.getDeviceId());
            serializer.endTag("", "userAccount");

            serializer.startTag("", "newPassword");
               serializer.text(req.getNewPassword());
            serializer.endTag("", "newPassword");

            serializer.startTag("", "smsAuthCode");
               serializer.text(req.getUserAccount());
            serializer.endTag("", "smsAuthCode");

            serializer.startTag("", "reqClientType");
               serializer.text(req.getReqClientType());
            serializer.endTag("", "reqClientType");

            serializer.endTag("", "ResetPwdBySMSReq");
            serializer.endDocument();

            // the request carries the new password, so the body is not logged
            Log.v("devuser","我操 重置字符串");
            resetPwdReq = writer.toString();
        }
        catch (IllegalArgumentException e)
        {
            NotepadLogger.logException(null, e);
        }
        catch (IllegalStateException e)
        {
            NotepadLogger.logException(null, e);
        }
        catch (IOException e)
        {
            NotepadLogger.logException(null, e);
        }
        return resetPwdReq;
    }

    /**
     * Builds the change-password request, with accountType filled from getReqSource(). The
     * elements are written as version, accountType, userAccount, oldPassword, reqClientType,
     * newPassword, so newPassword follows reqClientType rather than oldPassword.
     */
    public static String buildUpdateUserPwdByOldReq(UpdateUserPwdByOldRequest updatePwdRequest)
    {
        String updatePwdReq = null;
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();

        try
        {
            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", true);
            serializer.startTag("", "UpdateUserPwdByOldReq");

            serializer.startTag("", "version");
            serializer.text("01.01");
            serializer.endTag("", "version");
            serializer.startTag("", "accountType");
            serializer.text(updatePwdRequest.getReqSource());
            serializer.endTag("", "accountType");
            serializer.startTag("", "userAccount");
            serializer.text(updatePwdRequest.getUserAccount());
            serializer.endTag("", "userAccount");
            serializer.startTag("", "oldPassword");
            serializer.text(updatePwdRequest.getOldPassword());
            serializer.endTag("", "oldPassword");
            serializer.startTag("", "reqClientType");
            serializer.text(updatePwdRequest.getReqClientType());
            serializer.endTag("", "reqClientType");
            serializer.startTag("", "newPassword");
            serializer.text(updatePwdRequest.getNewPassword());
            serializer.endTag("", "newPassword");
            serializer.endTag("", "UpdateUserPwdByOldReq");
            serializer.endDocument();
            // the request carries both passwords, so only its name is logged
            NotepadLogger.writeLog("UpdateUserPwdByOldRequest", "UpdateUserPwdByOldReq");
            updatePwdReq = writer.toString();
        }
        catch (IllegalArgumentException e)
        {
            NotepadLogger.logException(null, e);
        }
        catch (IllegalStateException e)
        {
            NotepadLogger.logException(null, e);
        }
        catch (IOException e)
        {
            NotepadLogger.logException(null, e);
        }

        return updatePwdReq;
    }

    /**
     * Builds the upstream-SMS auth request with these element and getter pairs: mobilePhone from
     * getUserAccount(), password from getEncryptedPassword(), smsAuthCode from getDeviceId() and
     * smsAuthOprType from getAccountType(). Inside deviceInfo, deviceType comes from
     * getUserType(), deviceID from getClientId() and terminalType from getBrand(). After it,
     * loginChannel comes from getClientVersionCode(), mhid from getImei() and uuid from
     * getMacAddress().
     */
    public static String buildUserSmsAuthReq(UserSmsAuthParams smsAuthParams)
    {
        String smsAuthReq = null;
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();

        try
        {
            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", true);

            serializer.startTag("", "UserSMSAuthReq");

            serializer.startTag("", "version");
            serializer.text("01.01");
            serializer.endTag("", "version");

            serializer.startTag("", "mobilePhone");
            serializer.text(smsAuthParams.getUserAccount());
            serializer.endTag("", "mobilePhone");

            serializer.startTag("", "password");
            serializer.text(smsAuthParams.getEncryptedPassword());
            serializer.endTag("", "password");

            serializer.startTag("", "smsAuthCode");
            serializer.text(smsAuthParams.getDeviceId());
            serializer.endTag("", "smsAuthCode");

            serializer.startTag("", "smsAuthOprType");
            serializer.text(smsAuthParams.getAccountType());
            serializer.endTag("", "smsAuthOprType");

            serializer.startTag("", "deviceInfo");
            serializer.startTag("", "deviceType");
            serializer.text(smsAuthParams.getUserType());
            serializer.endTag("", "deviceType");

            serializer.startTag("", "deviceID");
            serializer.text(smsAuthParams.getClientId());
            serializer.endTag("", "deviceID");

            serializer.startTag("", "terminalType");
            serializer.text(smsAuthParams.getBrand());
            serializer.endTag("", "terminalType");
            serializer.endTag("", "deviceInfo");

            serializer.startTag("", "loginChannel");
            serializer.text(smsAuthParams.getClientVersionCode());
            serializer.endTag("", "loginChannel");

            serializer.startTag("", "mhid");
            serializer.text(smsAuthParams.getImei());
            serializer.endTag("", "mhid");

            serializer.startTag("", "uuid");
            serializer.text(smsAuthParams.getMacAddress());
            serializer.endTag("", "uuid");

            serializer.startTag("", "reqClientType");
            serializer.text(smsAuthParams.getReqClientType());
            serializer.endTag("", "reqClientType");

            serializer.startTag("", "appID");
            serializer.text("com.huawei.AimiNote");
            serializer.endTag("", "appID");

            // As in buildUserLoginAuthReq, plmn is optional. It is omitted when getDeviceSerial()
            // is null and otherwise sits between appID and osVersion.
            if (smsAuthParams.getDeviceSerial() != null)
            {
            	serializer.startTag("", "plmn");
            	serializer.text(smsAuthParams.getDeviceSerial());
            	serializer.endTag("", "plmn");

            }
            serializer.startTag("", "osVersion");
            serializer.text(smsAuthParams.getOsVersion());
            serializer.endTag("", "osVersion");

            serializer.endTag("", "UserSMSAuthReq");
            serializer.endDocument();
            // the request carries the password and SMS code, so the body is not logged
            NotepadLogger.writeLog("devuser", "上行短信设置密码请求xml");
            smsAuthReq = writer.toString();
        }
        catch (IllegalArgumentException e)
        {
            NotepadLogger.logException(null, e);
        }
        catch (IllegalStateException e)
        {
            NotepadLogger.logException(null, e);
        }
        catch (IOException e)
        {
            NotepadLogger.logException(null, e);
        }

        return smsAuthReq;
    }

    /**
     * Builds the service-token request from the token, an appID taken from the parameter, a nested
     * deviceInfo (getUserType, getClientId, getBrand), reqClientType, and loginChannel from
     * getClientVersionCode(). It logs nothing, so the token does not reach the log from here.
     */
    public static String buildServiceTokenAuthReq(ServiceTokenAuthParams sta)
    {
        String tokenAuthReq = null;
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();

        try
        {
            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", true);
            serializer.startTag("", "ServiceTokenAuthReq");

            serializer.startTag("", "version");
            serializer.text("01.01");
            serializer.endTag("", "version");

            serializer.startTag("", "serviceToken");
            serializer.text(sta.getToken());
            serializer.endTag("", "serviceToken");

            serializer.startTag("", "appID");
            serializer.text(sta.getAppId());
            serializer.endTag("", "appID");

            serializer.startTag("", "deviceInfo");
            serializer.startTag("", "deviceType");
            serializer.text(sta.getUserType());
            serializer.endTag("", "deviceType");

            serializer.startTag("", "deviceID");
            serializer.text(sta.getClientId());
            serializer.endTag("", "deviceID");

            serializer.startTag("", "terminalType");
            serializer.text(sta.getBrand());
            serializer.endTag("", "terminalType");
            serializer.endTag("", "deviceInfo");

            serializer.startTag("", "reqClientType");
            serializer.text(sta.getReqClientType());
            serializer.endTag("", "reqClientType");

            serializer.startTag("", "loginChannel");
            serializer.text(sta.getClientVersionCode());
            serializer.endTag("", "loginChannel");

            serializer.endTag("", "ServiceTokenAuthReq");
            serializer.endDocument();

            tokenAuthReq = writer.toString();
        }
        catch (IllegalArgumentException e)
        {
            NotepadLogger.logException(null, e);
        }
        catch (IllegalStateException e)
        {
            NotepadLogger.logException(null, e);
        }
        catch (IOException e)
        {
            NotepadLogger.logException(null, e);
        }

        return tokenAuthReq;
    }

    /**
     * Builds the e-mail password-reset request with only accountType, userAccount and
     * reqClientType after the version. It carries no password and logs nothing.
     */
    public static String buildResetPwdByEmailReq(ResetPwdByEMailRequest rpRequest)
    {
        String resetPwdByEmailReq = null;
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();

        try
        {
            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", true);
            serializer.startTag("", "ResetPwdByEMailReq");

            serializer.startTag("", "version");
            serializer.text("01.01");
            serializer.endTag("", "version");

            serializer.startTag("", "accountType");
            serializer.text(rpRequest.getAccountType());
            serializer.endTag("", "accountType");

            serializer.startTag("", "userAccount");
            serializer.text(rpRequest.getUserAccount());
            serializer.endTag("", "userAccount");

            serializer.startTag("", "reqClientType");
            serializer.text(rpRequest.getReqClientType());
            serializer.endTag("", "reqClientType");

            serializer.endTag("", "ResetPwdByEMailReq");
            serializer.endDocument();

            resetPwdByEmailReq = writer.toString();
        }
        catch (IllegalArgumentException e)
        {
            NotepadLogger.logException(null, e);
        }
        catch (IllegalStateException e)
        {
            NotepadLogger.logException(null, e);
        }
        catch (IOException e)
        {
            NotepadLogger.logException(null, e);
        }

        return resetPwdByEmailReq;
    }

    /**
     * Builds the request that adds a login account: accountType is filled from getSmsReqType(),
     * userAccount from getUserId() and userID from getTgc(). Only the tag name is logged, as in
     * the login builder.
     */
    public static String buildAddLoginAcctReq(AddLoginAcctRequest addLgRequest)
    {
        String addLoginAcctReq = null;
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();

        try
        {
            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", true);
            serializer.startTag("", "AddLoginAcctReq");

            serializer.startTag("", "version");
            serializer.text("01.01");
            serializer.endTag("", "version");

            serializer.startTag("", "accountType");
            serializer.text(addLgRequest.getSmsReqType());
            serializer.endTag("", "accountType");

            serializer.startTag("", "userAccount");
            serializer.text(addLgRequest.getUserId());
            serializer.endTag("", "userAccount");

            serializer.startTag("", "reqClientType");
            serializer.text(addLgRequest.getReqClientType());
            serializer.endTag("", "reqClientType");

            serializer.startTag("", "userID");
            serializer.text(addLgRequest.getTgc());
            serializer.endTag("", "userID");

            serializer.endTag("", "AddLoginAcctReq");
            serializer.endDocument();
            NotepadLogger.writeLog("addLoginAcctRequest", "AddLoginAcctReq");
            addLoginAcctReq = writer.toString();
        }
        catch (IllegalArgumentException e)
        {
            NotepadLogger.logException(null, e);
        }
        catch (IllegalStateException e)
        {
            NotepadLogger.logException(null, e);
        }
        catch (IOException e)
        {
            NotepadLogger.logException(null, e);
        }

        return addLoginAcctReq;
    }
}
