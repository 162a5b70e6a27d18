/*
 * Returns a fresh GetNoteArgsTupleScheme on each getScheme call; GetNoteArgs registers one of
 * these factories under TupleScheme.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetNoteArgsTupleSchemeFactory implements SchemeFactory {
    private GetNoteArgsTupleSchemeFactory() {
    }

    GetNoteArgsTupleSchemeFactory(byte unused) {
        this();
    }

    @Override
    public final IScheme getScheme() {
        return new GetNoteArgsTupleScheme((byte) 0);
    }
}
