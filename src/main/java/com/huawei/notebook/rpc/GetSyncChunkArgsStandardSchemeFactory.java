/*
 * Hands out a new GetSyncChunkArgsStandardScheme per call; GetSyncChunkArgs registers this factory
 * under StandardScheme.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetSyncChunkArgsStandardSchemeFactory
        implements SchemeFactory{

    GetSyncChunkArgsStandardSchemeFactory(){
    }

    @Override
    public final IScheme getScheme()
    {
        return new GetSyncChunkArgsStandardScheme();
    }
}
