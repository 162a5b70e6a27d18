/*
 * An empty Activity subclass that adds nothing to the base class.
 */
package com.huawei.android.dsm.notepad.http;

import android.app.Activity;

public class IJetty extends Activity {
}
