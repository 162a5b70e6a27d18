package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new standard scheme for UserService on each call.
 */
final class FluxUsageSchemeFactory
    implements SchemeFactory
{
    private FluxUsageSchemeFactory()
    {
    }

    public IScheme getScheme()
    {
        return new FluxUsageStandardScheme((byte)0);
    }

    FluxUsageSchemeFactory(byte marker)
    {
        this();
    }
}
