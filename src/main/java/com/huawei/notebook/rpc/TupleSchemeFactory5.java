package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class TupleSchemeFactory5 implements SchemeFactory
{
    @Override
    public final IScheme getScheme()
    {
        // Each call returns a new scheme, and the byte argument is ignored.
        return new TupleSchemeImpl((byte)0);
    }

    private TupleSchemeFactory5()
    {
    }

    TupleSchemeFactory5(byte byte0)
    {
        this();
    }
}
