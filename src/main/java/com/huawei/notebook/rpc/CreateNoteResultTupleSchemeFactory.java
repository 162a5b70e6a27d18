/*
 * Hands out a new CreateNoteResultTupleScheme for each getScheme call; CreateNoteResult registers
 * it for protocols reporting TupleScheme.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class CreateNoteResultTupleSchemeFactory implements SchemeFactory {

	CreateNoteResultTupleSchemeFactory() {
	}

	@Override
	public final IScheme getScheme() {
		return new CreateNoteResultTupleScheme();
	}
}
