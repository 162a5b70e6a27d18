/*
 * Settings screen that builds its preference list from the ijetty_preference XML resource when it
 * is created.
 */
package com.huawei.android.dsm.notepad.http;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.huawei.android.dsm.notepad.R;

public class IJettyEditor extends PreferenceActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.ijetty_preference);
	}
}
