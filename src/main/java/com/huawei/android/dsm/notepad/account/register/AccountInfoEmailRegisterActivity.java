/*
 * Inflates the email registration layout when created and adds no other behavior of its own.
 */
package com.huawei.android.dsm.notepad.account.register;

import android.app.Activity;
import android.os.Bundle;

import com.huawei.android.dsm.notepad.R;

public class AccountInfoEmailRegisterActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.accountinfo_emailregister);


	}

}
