package com.huawei.android.dsm.notepad.page.common;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

public class JavaToJs {
    final WebViewActivity activity;
    
    public JavaToJs(WebViewActivity activity) {
        this.activity = activity;
    }
    
    public void getHtmlElement(final String js) {
        activity.mHandler.post(new RestoreUnderlineRunnable(this, js));
    }

    public void loadMedia(final String filePath, final String title) {
        activity.mHandler.post(new OpenFileRunnable(this, filePath, title));
    }

    // 打开图片
    public void loadPicture(final String filePath) {
        activity.mHandler.post(new OpenImageRunnable(this, filePath));
    }

    /* show the log from the js */
    public void printJsLog(final String log) {
        activity.mHandler.post(new LogJsRunnable(this, log));
    }

    public void reLoadWebView(final String content) {
        activity.mHandler.post(new LoadHtmlRunnable(this, content));
        
    }

    public void saveAndFinish(final String html) {
        activity.mHandler.post(new SaveNoteRunnable2(this, html));
    }

    public void saveAndFinishNote(final String mHtmlContent) {
        if (mHtmlContent != null) {
            SaveDataRunnable saveRunnable = new SaveDataRunnable(this, mHtmlContent);
            FinishCallback finishCallback = new FinishCallback(this);
            NotepadUtils.showCancelableProgressDialog(activity, null, activity.getString(R.string.saving_note),
                    saveRunnable, finishCallback, activity.mHandler, false);
        }
    }

}
