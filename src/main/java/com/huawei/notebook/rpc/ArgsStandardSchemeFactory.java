package com.huawei.notebook.rpc;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new ArgsStandardScheme on every call. The scheme holds no fields.
 */
final class ArgsStandardSchemeFactory implements SchemeFactory {

	private ArgsStandardSchemeFactory() {
	}

	@Override
	public final IScheme getScheme() {
		return new ArgsStandardScheme((byte) 0);
	}

	// Lets sibling classes reach the private constructor.
	ArgsStandardSchemeFactory(byte b) {
		this();
	}
}
