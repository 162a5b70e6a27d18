/*
 * Produces tuple-scheme serializers for the arguments struct; GetNoteContentArgs registers one
 * instance under TupleScheme, and every getScheme call builds a fresh scheme.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetNoteContentArgsTupleSchemeFactory implements SchemeFactory {

    private GetNoteContentArgsTupleSchemeFactory() {
    }

    GetNoteContentArgsTupleSchemeFactory(byte unused) {
        this();
    }

    public IScheme getScheme() {
        return new GetNoteContentArgsTupleScheme((byte) 0);
    }

}
