/*
 * Supplies the tuple-encoding scheme for ProvisionStorageServiceResult. It is registered under
 * TupleScheme in that class's SCHEME_FACTORIES, and each getScheme call builds a new scheme.
 */
package com.huawei.notes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class ProvisionStorageServiceResultTupleSchemeFactory implements SchemeFactory
{
    private  ProvisionStorageServiceResultTupleSchemeFactory()
    {

    }

    ProvisionStorageServiceResultTupleSchemeFactory(byte unused)
    {
        this();
    }

    public final IScheme getScheme()
    {
        return new ProvisionStorageServiceResultTupleScheme((byte) 0);
    }

}
