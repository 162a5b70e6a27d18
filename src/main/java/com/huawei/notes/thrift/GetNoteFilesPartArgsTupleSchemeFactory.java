/*
 * Supplies a new GetNoteFilesPartArgsTupleScheme on each request, registered by
 * GetNoteFilesPartArgs under TupleScheme.
 */
package com.huawei.notes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetNoteFilesPartArgsTupleSchemeFactory implements SchemeFactory {
    GetNoteFilesPartArgsTupleSchemeFactory() {
    }

    public final IScheme getScheme() {
        return new GetNoteFilesPartArgsTupleScheme();
    }
}
