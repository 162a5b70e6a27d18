package com.huawei.resource;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class NoteTupleSchemeFactory2 implements SchemeFactory {

    @Override
    public final IScheme getScheme()
    {
        // Returns a new scheme on every call. The byte argument is ignored.
        return new NoteTupleScheme2((byte)0);
    }


    private NoteTupleSchemeFactory2()
    {
    }

    NoteTupleSchemeFactory2(byte byte0)
    {
        this();
    }
}
