/*
 * Holds the single string argument of a cancelPush call and converts it to and from Thrift
 * protocols. Reading and writing hand the object to a scheme, picked by the protocol's scheme
 * class from a static table. The class initializer fills that table and registers the field
 * metadata with FieldMetaData. A null deviceToken counts as unset, and that rule drives copying,
 * equality, ordering and printing.
 */
package com.huawei.notebook.rpc;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class CancelPushArgs
  implements Serializable, Cloneable, TBase {
	
	static final TStruct STRUCT_DESC = new TStruct("cancelPush_args");
	
	/**
	 * Type 11 is Thrift's STRING type and the field id is 1.
	 */
	static final TField DEVICE_TOKEN_DESC = new TField("deviceToken", (byte)11, (short)1);
	
	/**
	 * Null means unset; every presence check reads this field directly, so there is no separate
	 * flag to keep in step.
	 */
	public String deviceToken;
	
	/**
	 * Keyed by DeviceTokenField, whose DEVICE_TOKEN entry the static block fills.
	 */
	public static final Map<DeviceTokenField, FieldMetaData> metaDataMap;
	
	/**
	 * Maps a protocol's scheme class to the factory that builds its encoder; filled once in the
	 * static block and only read afterwards.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap();
  
	public CancelPushArgs()
	{}
	
	/**
	 * Copy constructor behind deepCopy; the String is shared rather than copied, which is enough
	 * because strings are immutable, and an unset token stays null.
	 */
	private CancelPushArgs(CancelPushArgs other)
	{
	   if (other.isDeviceTokenSet()) {
	     this.deviceToken = other.deviceToken;
	   }
	}
	
	// Hook called by the schemes after the device token has been read; does nothing.
	public static void setDeviceTokenIsSet()
	{
	}
	
	// Hook called by the standard scheme before writing and after reading; does nothing.
	public static void validate()
	{
	}
	
	@Override
	public TBase deepCopy()
	{
	   return new CancelPushArgs(this);
	}
	
	@Override
	public void clear()
	{
	   this.deviceToken = null;
	}
	
	@Override
	public Object getFieldValue(TFieldIdEnum fieldId) {
	   // The cast throws ClassCastException for an id from another enum, a null id throws
	   // NullPointerException in the switch, and any constant not handled falls through to
	   // IllegalStateException.
	   DeviceTokenField field = (DeviceTokenField) fieldId;
	   switch (field) {
	   case DEVICE_TOKEN:
	     return this.deviceToken;
	   }
	   throw new IllegalStateException();
	}
	
	@Override
	public void setFieldValue(TFieldIdEnum fieldId, Object value)
	{
	   DeviceTokenField field = (DeviceTokenField) fieldId;
	   switch (field)
	   {
	   case DEVICE_TOKEN:
	     // Null clears the field; any other value must be a String or the cast throws
	     // ClassCastException.
	     if (value == null)
	       this.deviceToken = null;
	     else {
	       this.deviceToken = ((String)value);
	     }
	
	     break;
	   }
	}
	
	/**
	 * Returns this so calls can be chained; null is accepted and leaves the field unset.
	 */
	public final CancelPushArgs setDeviceToken(String deviceToken)
	{
	   this.deviceToken = deviceToken;
	   return this;
	}
	
	@Override
	public boolean isSet(TFieldIdEnum fieldId)
	{
	   DeviceTokenField field = (DeviceTokenField) fieldId;
	   // A null id is rejected explicitly here, unlike getFieldValue and setFieldValue, which fail
	   // in the switch instead.
	   if (field == null) {
	     throw new IllegalArgumentException();
	   }
	   switch (field) {
	   case DEVICE_TOKEN:
	     return isDeviceTokenSet();
	   }
	   throw new IllegalStateException();
	}
	
	public final boolean isDeviceTokenSet()
	{
	   return this.deviceToken != null;
	}
	
	@Override
	public boolean equals(Object that)
	{
	   if (that == null)
	     return false;
	   if (!(that instanceof CancelPushArgs))
	     return false;
	   CancelPushArgs other = (CancelPushArgs)that;
	   boolean thisPresentDeviceToken = isDeviceTokenSet();
	   boolean thatPresentDeviceToken = other.isDeviceTokenSet();
	
	   // Two unset tokens are equal, one set and one unset are not, and two set tokens are
	   // compared with String.equals.
	   return ((!(thisPresentDeviceToken)) && (!(thatPresentDeviceToken)))
	       || ((thisPresentDeviceToken) && (thatPresentDeviceToken) && (this.deviceToken.equals(other.deviceToken)));
	}
	
	@Override
	public int hashCode()
	{
		 return 0;
	}
	
	@Override
	public int compareTo(Object o) {
	   // A non-CancelPushArgs argument fails this cast with ClassCastException before the
	   // class-name check, so that check only separates subclasses.
	   CancelPushArgs other = (CancelPushArgs) o;
	   if (!(getClass().equals(other.getClass()))) {
	     return getClass().getName().compareTo(other.getClass().getName());
	   }
	
	   int lastComparison = 0;
	   CancelPushArgs typedOther = other;
	
	   // Presence is compared first: Boolean false sorts before true, so an object with no token
	   // precedes one with a token (FALSE.compareTo(TRUE) is -1); only when both are set are the
	   // strings compared.
	   lastComparison = Boolean.valueOf(isDeviceTokenSet()).compareTo(Boolean.valueOf(typedOther.isDeviceTokenSet()));
	   if (lastComparison != 0) {
	     return lastComparison;
	   }
	   if (isDeviceTokenSet()) {
	     lastComparison = TBaseHelper.compareTo(this.deviceToken, typedOther.deviceToken);
	     if (lastComparison != 0)
	       return lastComparison;
	   }
	   return 0;
	}
	
	@Override
	public TFieldIdEnum fieldForId(int fieldId)
	{
	   return DeviceTokenField.findByThriftId(fieldId);
	}
	
	@Override
	public void read(TProtocol iprot) throws TException {
	   // The protocol's getScheme result selects the factory; a scheme class that was never put in
	   // the map gives a null factory and a NullPointerException.
	   schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
	}
	
	@Override
	public void write(TProtocol oprot) throws TException {
	   schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
	}
	
	@Override
	public String toString() {
	   StringBuilder sb = new StringBuilder("cancelPush_args(");
	
	   sb.append("deviceToken:");
	   if (this.deviceToken == null) {
	     sb.append("null");
	   } else {
	     sb.append(this.deviceToken);
	   }
	   sb.append(")");
	   return sb.toString();
	}
	
	static
	{
	   // Standard encoding goes through CancelPushArgsStandardSchemeFactory, tuple encoding
	   // through CancelPushArgsTupleSchemeFactory. The byte argument is ignored.
	   schemeFactories.put(StandardScheme.class, new CancelPushArgsStandardSchemeFactory((byte) 0));
	   schemeFactories.put(TupleScheme.class, new CancelPushArgsTupleSchemeFactory((byte) 0));
	
	   Map tmpMap = new EnumMap(DeviceTokenField.class);
	   // Requirement type 3 is Thrift's DEFAULT requirement, and value type 11 marks a string.
	   tmpMap.put(DeviceTokenField.DEVICE_TOKEN, new FieldMetaData("deviceToken", (byte)3, new FieldValueMetaData((byte)11)));
	
	   // Wrapped read-only before being published, then registered so Thrift's metadata lookup by
	   // class can find it.
	   metaDataMap = Collections.unmodifiableMap(tmpMap);
	   FieldMetaData.addStructMetaDataMap(CancelPushArgs.class, metaDataMap);
	}

}
