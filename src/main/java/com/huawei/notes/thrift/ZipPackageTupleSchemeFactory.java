package com.huawei.notes.thrift;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

final class ZipPackageTupleSchemeFactory
		implements SchemeFactory
{
	private ZipPackageTupleSchemeFactory()
	{
	}
	
	// Used by the struct's scheme table; the argument is ignored.
	ZipPackageTupleSchemeFactory(byte unused)
	{
		this();
	}
	
	/**
	 * Builds a fresh scheme on each call; the scheme holds no state.
	 */
	@Override
	public final IScheme getScheme()
	{
		return new ZipPackageTupleScheme((byte) 0);
	}
}
