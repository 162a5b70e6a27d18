package com.huawei.resource;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class ExpungedItemStandardSchemeFactory implements SchemeFactory
{
    private ExpungedItemStandardSchemeFactory()
    {
    }

    ExpungedItemStandardSchemeFactory(byte unused)
    {
        this();
    }

    @Override
    public final IScheme getScheme()
    {
        // Returns a new scheme on every call. The byte argument is ignored.
        return new ExpungedItemStandardScheme();
    }
}
