/*
 * Runs a place search for a keyword as an AbstractTask and posts the resulting list to a Handler.
 * setup() must be called before execution, because it stores the handler and keyword and selects
 * the mode that onExecute() switches on.
 */
package com.huawei.android.dsm.notepad.page.common.gps;

import android.os.Handler;
import android.os.Message;

import com.huawei.android.dsm.notepad.http.base.AbstractTask;

import java.util.List;

/**
 * Task Download GPS Address By GPS Position
 * 
 * 
 */
public final class GpsAddressQueryTask extends AbstractTask {
    private Handler handler;

    private int messageWhat;

    private String keyword;

    private int state;

    /**
     * @param handler handler;
     * @param keyword keyword
     * @return void
     */
    public final void setup(Handler handler, String keyword) {
        // setup selects mode 11, whose result is posted with the message code 22.
        this.state = 11;
        this.handler = handler;
        this.keyword = keyword;
    }

    @Override
    protected final void onCancel() {
    }

    @Override
    protected final void onExecute() {
        List list = null;
        // Mode 11 needs a non-null keyword and posts any non-null list, even an empty one. Mode 12
        // searches without the keyword check and posts only a non-empty list, using messageWhat as
        // the code. Any other state does nothing.
        switch (state) {
            case 11:
                if (null != keyword) {
                    list = new PlaceSearchRequest(keyword, 1).getPlaces();
                    if (null != list && handler != null) {
                        Message message = new Message();
                        message.obj = list;
                        message.what = 22;
                        handler.sendMessage(message);
                    }
                }
                break;
            case 12:
                list = new PlaceSearchRequest(keyword, 4).getPlaces();
                if (null != list && !list.isEmpty() && handler != null) {
                    Message message = new Message();
                    message.obj = list;
                    message.what = messageWhat;
                    handler.sendMessage(message);
                }
                break;
            default:
                break;
        }
    }

}
