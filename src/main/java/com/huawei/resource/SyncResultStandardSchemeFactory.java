/*
 * Supplies the standard tagged-field scheme for NotesOperateResult and returns a new scheme object
 * on each getScheme call.
 */
package com.huawei.resource;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SyncResultStandardSchemeFactory implements SchemeFactory
{
    private SyncResultStandardSchemeFactory()
    {
    }

    SyncResultStandardSchemeFactory(byte unused)
    {
        this();
    }

    @Override
    public final IScheme getScheme()
    {
        return new SyncResultStandardScheme((byte) 0);
    }
}
