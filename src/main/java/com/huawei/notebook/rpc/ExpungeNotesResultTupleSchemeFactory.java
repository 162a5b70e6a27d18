package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new ExpungeNotesResultTupleScheme on every call. The scheme holds no fields.
 */
final class ExpungeNotesResultTupleSchemeFactory implements SchemeFactory {

	private ExpungeNotesResultTupleSchemeFactory() {
	}

	@Override
	public final IScheme getScheme() {
		return new ExpungeNotesResultTupleScheme((byte) 0);
	}

	// Lets sibling classes reach the private constructor.
	ExpungeNotesResultTupleSchemeFactory(byte unused) {
		this();
	}
}
