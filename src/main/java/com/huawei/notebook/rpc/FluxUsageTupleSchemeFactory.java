package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new tuple scheme for UserService on each call.
 */
final class FluxUsageTupleSchemeFactory
    implements SchemeFactory
{
    private FluxUsageTupleSchemeFactory()
    {
    }

    public IScheme getScheme()
    {
        return new FluxUsageTupleScheme((byte)0);
    }

    FluxUsageTupleSchemeFactory(byte marker)
    {
        this();
    }
}
