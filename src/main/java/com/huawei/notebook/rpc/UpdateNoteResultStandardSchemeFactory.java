/*
 * Supplies a new UpdateNoteResultStandardScheme on each getScheme call. UpdateNoteResult registers
 * it under StandardScheme, and the constructor's byte argument is ignored.
 */
package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class UpdateNoteResultStandardSchemeFactory implements SchemeFactory {

	private UpdateNoteResultStandardSchemeFactory() {
	}

	UpdateNoteResultStandardSchemeFactory(byte unused) {
		this();
	}

	@Override
	public final IScheme getScheme() {
		return new UpdateNoteResultStandardScheme((byte) 0);
	}
}
