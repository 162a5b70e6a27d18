/*
 * Creates a new GetNoteContentResultTupleScheme through its byte-taking constructor each time
 * getScheme is called.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetNoteContentResultTupleSchemeFactory implements SchemeFactory {
    private GetNoteContentResultTupleSchemeFactory() {
    }

    /**
     * The byte argument is ignored; it only opens the private constructor to package callers.
     */
    GetNoteContentResultTupleSchemeFactory(byte unused) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new GetNoteContentResultTupleScheme((byte) 0);
    }
}
