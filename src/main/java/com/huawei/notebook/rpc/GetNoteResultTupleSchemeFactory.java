package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetNoteResultTupleSchemeFactory implements SchemeFactory {
    private GetNoteResultTupleSchemeFactory() {
    }

    GetNoteResultTupleSchemeFactory(byte unused) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        // Builds a new scheme on every call; the byte argument is ignored.
        return new GetNoteResultTupleScheme((byte) 0);
    }
}
