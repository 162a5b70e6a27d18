package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetNoteResultTupleSchemeProvider implements SchemeFactory
{
    private GetNoteResultTupleSchemeProvider()
    {
    }

    GetNoteResultTupleSchemeProvider(byte unused)
    {
        this();
    }

    @Override
    public final IScheme getScheme()
    {
        // Returns a new scheme on every call. The byte argument is ignored.
        return new GetNoteResultTupleScheme((byte) 0);
    }
}
