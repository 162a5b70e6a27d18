/*
 * An Activity subclass with no members, so it behaves as a plain Activity.
 */
package com.huawei.android.dsm.notepad.search;

import android.app.Activity;

public class CalendarSearchActivity extends Activity {
    
}
