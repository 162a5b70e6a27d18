/*
 * Account-adding screen started by the authenticator's addAccount intent; it adds nothing to the
 * base activity.
 */
package com.huawei.android.dsm.notepad.sync;

import android.accounts.AccountAuthenticatorActivity;
import android.os.Bundle;

public class DSMAccountAuthenticatorActivity extends AccountAuthenticatorActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
