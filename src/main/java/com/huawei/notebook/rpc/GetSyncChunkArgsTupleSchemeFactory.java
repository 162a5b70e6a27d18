/*
 * Hands out a new GetSyncChunkArgsTupleScheme per call; GetSyncChunkArgs registers this factory
 * under TupleScheme.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetSyncChunkArgsTupleSchemeFactory
        implements SchemeFactory{

    GetSyncChunkArgsTupleSchemeFactory(){
    }

    @Override
    public final IScheme getScheme()
    {
        return new GetSyncChunkArgsTupleScheme();
    }
}
