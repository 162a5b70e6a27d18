package com.huawei.resource;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class PublishingStandardSchemeFactory implements SchemeFactory
{
    private PublishingStandardSchemeFactory()
    {
    }

    PublishingStandardSchemeFactory(byte unused)
    {
        this();
    }

    @Override
    public final IScheme getScheme()
    {
        // Returns a new scheme on every call. The byte argument is ignored.
        return new PublishingStandardScheme((byte) 0);
    }
}
