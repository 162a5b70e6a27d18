/*
 * Supplies a new UpdateNoteResultTupleScheme on each getScheme call. UpdateNoteResult registers it
 * under TupleScheme, and the constructor's byte argument is ignored.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class UpdateNoteResultTupleSchemeFactory implements SchemeFactory {

	private UpdateNoteResultTupleSchemeFactory() {
	}

	UpdateNoteResultTupleSchemeFactory(byte unused) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new UpdateNoteResultTupleScheme((byte) 0);
	}
}
