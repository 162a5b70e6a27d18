/*
 * Supplies the standard-encoding scheme for ProvisionStorageServiceResult. It is registered under
 * StandardScheme in that class's SCHEME_FACTORIES, and getScheme returns a new scheme on every
 * call.
 */
package com.huawei.notes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class ProvisionStorageServiceResultStandardSchemeFactory implements SchemeFactory
{
    private ProvisionStorageServiceResultStandardSchemeFactory()
    {

    }

    ProvisionStorageServiceResultStandardSchemeFactory(byte unused)
    {
        this();
    }

    public final IScheme getScheme()
    {
        return new ProvisionStorageServiceResultStandardScheme((byte) 0);
    }

}
