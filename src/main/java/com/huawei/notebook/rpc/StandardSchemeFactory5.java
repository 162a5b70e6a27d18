package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class StandardSchemeFactory5 implements SchemeFactory
{
    @Override
    public final IScheme getScheme()
    {
        // Each call returns a new scheme, and the byte argument is ignored.
        return new StandardSchemeImpl((byte)0);
    }

    private StandardSchemeFactory5()
    {
    }

    StandardSchemeFactory5(byte byte0)
    {
        this();
    }
}
