package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new ExpungeNotesArgsTupleScheme on every call to getScheme.
 */
final class ExpungeNotesArgsTupleSchemeFactory implements SchemeFactory {

	private ExpungeNotesArgsTupleSchemeFactory() {
	}

	@Override
	public final IScheme getScheme() {
		return new ExpungeNotesArgsTupleScheme((byte) 0);
	}

	// Lets sibling classes reach the private constructor.
	ExpungeNotesArgsTupleSchemeFactory(byte unused) {
		this();
	}
}
