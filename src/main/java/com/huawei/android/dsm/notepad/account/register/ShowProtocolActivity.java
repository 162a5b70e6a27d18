package com.huawei.android.dsm.notepad.account.register;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.huawei.android.dsm.notepad.R;

/**
 * 服务条款: shows the terms of service with a button that closes the screen.
 */
public class ShowProtocolActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_protocol);
        Button closeButton = (Button) findViewById(R.id.show_protocol_close);
        closeButton.setOnClickListener(new ProtocolCloseClickListener(this));
    }
}
