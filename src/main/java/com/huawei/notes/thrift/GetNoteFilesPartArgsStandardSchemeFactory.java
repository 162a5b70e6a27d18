/*
 * Supplies a new GetNoteFilesPartArgsStandardScheme on each request, registered by
 * GetNoteFilesPartArgs under StandardScheme.
 */
package com.huawei.notes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class GetNoteFilesPartArgsStandardSchemeFactory implements SchemeFactory {
    GetNoteFilesPartArgsStandardSchemeFactory() {
    }

    public final IScheme getScheme() {
        return new GetNoteFilesPartArgsStandardScheme();
    }
}
