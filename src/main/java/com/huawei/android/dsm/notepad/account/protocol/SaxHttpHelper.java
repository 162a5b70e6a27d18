/*
 * Turns a 200 response into the result of a SAX parse by asking createHandler for a handler on
 * every response; the handlers shown keep per-document state, so each call needs a new one.
 */
package com.huawei.android.dsm.notepad.account.protocol;

import com.huawei.android.dsm.notepad.util.HttpConnectionUtil;

import java.io.InputStream;

public abstract class SaxHttpHelper extends AbstractHttpHelper {

    protected abstract ResponseHandler createHandler();

    @Override
    final Object parseStream(final InputStream is) {
        return HttpConnectionUtil.parseResponse(is, createHandler());
    }
}
