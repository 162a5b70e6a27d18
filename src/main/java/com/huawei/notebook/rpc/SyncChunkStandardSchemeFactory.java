/*
 * Thrift scheme factory for SyncChunk's standard encoding: each getScheme call builds a new
 * SyncChunkStandardScheme through its package-private constructor, passing a byte it ignores.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class SyncChunkStandardSchemeFactory implements SchemeFactory
{
    @Override
    public final IScheme getScheme()
    {
        return new SyncChunkStandardScheme((byte)0);
    }

    private SyncChunkStandardSchemeFactory()
    {
    }

    SyncChunkStandardSchemeFactory(byte byte0)
    {
        this();
    }
}
