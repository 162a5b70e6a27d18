/*
 * Handles taps on a recommendation row's button. It dispatches on the row position fixed at
 * construction and reaches the activity through the adapter. Positions 0 and 5 open a web page,
 * and 4 opens FTPServerActivity. Positions 2 and 3 pass a download key to handleBtnClick. Position
 * 1 reads the button label and either launches an app or, when a network is available, starts
 * handleDbankDownload.
 */
package com.huawei.android.dsm.notepad.advanced;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.ftp.FTPServerActivity;
import com.huawei.android.dsm.notepad.util.CheckNetworkUtil;

/**
 * Button打开按钮点击逻辑
 * 
 */
class ButtonListener implements View.OnClickListener {

    /**
     * Row index supplied by getView; it must match the position constants in RecommendActivity,
     * because each case below assumes which entry sits at that index.
     */
    private int position;

    /**
     * The label is read at click time, not at construction, and for positions 1 to 3 that current
     * label decides what the click does.
     */
    private Button button;

    final RecommendAdapter adapter;

    public ButtonListener(RecommendAdapter recommendAdapter, Button mbutton, int index) {
        this.adapter = recommendAdapter;
        this.button = mbutton;
        this.position = index;
    }

    @Override
    public void onClick(View view) {

        // position对应RecommendActivity中的列表位置
        switch (position) {
            case 0: {
                Uri uri = Uri.parse("http://forum.example/forum.php");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                adapter.activity.startActivity(intent);
                break;
            }
            case 1: {

                // A label of open launches the component directly. A label of download first needs
                // an available network; otherwise mDownHandler shows the download-failure toast.
                // Any other label does nothing.
                if (button.getText().equals(
                        adapter.activity.getResources().getString(
                                R.string.adv_recommend_open))) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.huawei.dbank.v7",
                            "com.huawei.dbank.v7.MainActivity"));
                    adapter.activity.startActivity(intent);
                } else if (button.getText().equals(
                        adapter.activity.getResources().getString(
                                R.string.adv_recommend_download))) {
                    if (CheckNetworkUtil.isNetworkAvailable(adapter.activity
                            .getApplicationContext())) {
                        adapter.activity.handleDbankDownload();
                    } else {
                        adapter.activity.mDownHandler
                                .sendEmptyMessage(RecommendActivity.MSG_SHOW_HTTP_REQUEST_FAIL);
                    }
                }
                break;
            }
            case 2: {
                adapter.activity.handleBtnClick("Android_DSM_Filemanager_apk", button);
                break;
            }
            case 3: {
                adapter.activity.handleBtnClick("Android_DSM_AicoMail_apk", button);
                break;
            }
            case 4: {
                // Opens the FTP screen whatever the label says, so the open and close labels that
                // loadData sets for this row both lead here.
                Intent intent = new Intent();
                intent.setClass(adapter.activity, FTPServerActivity.class);
                adapter.activity.startActivity(intent);
                break;
            }
            case 5:
                Uri uri = Uri.parse("http://community.example");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                adapter.activity.startActivity(intent);
                break;
            default:
                break;
        }

    }
}
