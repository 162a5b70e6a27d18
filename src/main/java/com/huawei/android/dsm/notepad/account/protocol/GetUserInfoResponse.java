/*
 * Holds the result of a user-info query: a list of account entries plus result code, version, user
 * id and a service flag string. findUserInfo selects one entry for an account and, as a side
 * effect, stores the chosen account type key (and sometimes the e-mail address) in UserInfoUtil,
 * so calling it changes shared state.
 */
package com.huawei.android.dsm.notepad.account.protocol;

import com.huawei.android.dsm.notepad.account.login.UserAcctInfo;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.UserInfoUtil;

import java.util.ArrayList;

public final class GetUserInfoResponse {
	/**
	 * Created empty in the constructor; getUserInfoList returns this list itself.
	 */
	private ArrayList<UserAcctInfo> userInfoList;

	private String resultCode;

	public final ArrayList<UserAcctInfo> getUserInfoList() {
		return userInfoList;
	}

	private String version;

	private String userId;

	private String serviceFlag;

	public GetUserInfoResponse() {
		userInfoList = new ArrayList<UserAcctInfo>();
	}

	public final void setServiceFlag(String value) {
		serviceFlag = value;
	}

	public final void setVersion(String value) {
		version = value;
	}

	// the seventh character of the service flag marks e-mail binding
	public final boolean hasEmailBinding() {
		// Example: flag "0000001" has '1' at index 6, so the result is true; any flag shorter than
		// 7 characters gives false.
		if (serviceFlag.length() >= 7
				&& "1".equals(String.valueOf(serviceFlag.charAt(6))))
			return true;
		return false;

	}

	public final void setUserId(String value) {
		userId = value;
	}

	public final void setResultCode(String resultCodel) {
		resultCode = resultCodel;
	}

	/**
	 * Three passes in order. The first looks for an entry whose account matches and whose type is
	 * "2" (key "2") or "1"/"5" (key "1"). The second ignores the account and takes the first entry
	 * of type "1" or "5" (key "5", e-mail saved). The third takes any entry whose account matches
	 * (key "0"). Returns null when none apply.
	 */
	public final UserAcctInfo findUserInfo(String userAccount) {
		int i = 0;
		int j = 0;
		while (j < userInfoList.size()) {
			if (userInfoList.get(j).getUserAccount().equals(
					userAccount)) {
				// 获取符合操作类型的用户
				if (userInfoList.get(j)
						.getAccountType()
						.equals("2")) {
					// 手机用户
					NotepadLogger.writeLog(
							"GetUserInfoRsp", "手机用户");
					UserInfoUtil
							.setAccountTypeKey("2");
					return userInfoList.get(j);
				} else if (userInfoList.get(j)
						.getAccountType().equals("1")
						|| userInfoList.get(j).getAccountType()
								.equals("5")) {
					// 邮箱用户
					NotepadLogger.writeLog(
							"GetUserInfoRsp", "邮箱用户");
					UserInfoUtil
							.setAccountTypeKey("1");
					return userInfoList.get(j);
				}
			}
			j++;
		}

		while (i < userInfoList.size()) {
			if (userInfoList.get(i).getAccountType().equals(
					"1")
					|| userInfoList.get(i).getAccountType()
							.equals(
									"5")) {
				// This changes the stored entry, so on a later call it is type "15" and no longer
				// matches the type checks of the first two passes.
				userInfoList.get(i)
						.setAccountType("15");
				NotepadLogger.writeLog(
						"GetUserInfoRsp", "带邮箱的普通用户");
				UserInfoUtil
						.setAccountTypeKey("5");
				UserInfoUtil.setEmailAddress(userInfoList
						.get(i).getUserAccount());
				return userInfoList.get(i);
			} else {
				i++;
			}
		}
		// Reached only when no entry has type "1" or "5", because the second pass returns at the
		// first such entry.
		for (int k = 0; k < userInfoList.size(); k++) {
			if (userInfoList.get(k).getUserAccount().equals(userAccount)) {
				// 不带邮箱的普通用户
				NotepadLogger.writeLog(
						"GetUserInfoRsp", "不带邮箱的普通用户");
				UserInfoUtil
						.setAccountTypeKey("0");
				return userInfoList.get(k);
			}
		}

		return null;
	}

	public final String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("GetUserInfoRsp [resultCode=");
		builder.append(resultCode);
		builder.append(", version=");
		builder.append(version);
		builder.append(", userID=");
		builder.append(userId);
		builder.append(", mServiceFlag=");
		builder.append(serviceFlag);
		builder.append("]");
		return builder.toString();
	}

}
