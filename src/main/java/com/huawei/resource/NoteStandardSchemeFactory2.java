package com.huawei.resource;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class NoteStandardSchemeFactory2 implements SchemeFactory {

    @Override
    public final IScheme getScheme()
    {
        // Returns a new scheme on every call. The byte argument carries no meaning.
        return new NoteStandardScheme2((byte)0);
    }


    private NoteStandardSchemeFactory2()
    {
    }

    NoteStandardSchemeFactory2(byte byte0)
    {
        this();
    }
}
