/*
 * Holds the one SavedSearch argument of an expungeSearch call and moves it across Thrift
 * protocols. read and write look up a scheme factory by the protocol's scheme class. The standard
 * scheme writes field headers and the tuple scheme writes a presence bit, and both write the
 * search only when it is non-null. Field ids resolve through ExpungeSearchArgsField, and a null
 * search means unset for copying, equality, ordering and output.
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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import com.huawei.resource.SavedSearch;

public class ExpungeSearchArgs implements Serializable, Cloneable, TBase
{
  /**
   * The standard scheme passes this to writeStructBegin when it writes the arguments.
   */
  static final TStruct STRUCT_DESC = new TStruct("expungeSearch_args");

  /**
   * Type 12 is Thrift's STRUCT type; id 1 is the value the standard scheme matches when reading.
   */
  static final TField SEARCH_FIELD_DESC = new TField("search", (byte)12, (short)1);

  /**
   * Null means unset; the schemes read and assign this field directly instead of keeping a
   * separate flag.
   */
  public SavedSearch search;

  public static final Map<ExpungeSearchArgsField, FieldMetaData> metaDataMap;

  /**
   * Keyed by scheme class (StandardScheme or TupleScheme); filled once in the static block and
   * only read afterwards.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap();
 
  public ExpungeSearchArgs()
  {}

  private ExpungeSearchArgs(ExpungeSearchArgs other)
  {
    if (other.isSearchSet()) {
      // The search is rebuilt through SavedSearch's copy constructor rather than shared, so the
      // copy does not hold the original's instance.
      this.search = new SavedSearch(other.search);
    }
  }

  // Hook called by the schemes after the search field has been read; does nothing.
  public static void setSearchIsSet()
  {
  }

  // Hook called by the standard scheme before writing and after reading; does nothing.
  public static void validate()
  {
  }

  @Override
  public TBase deepCopy()
  {
    return new ExpungeSearchArgs(this);
  }

  @Override
  public void clear()
  {
    this.search = null;
  }

  @Override
  public Object getFieldValue(TFieldIdEnum fieldId) {
    // The cast throws ClassCastException for an id of another enum, a null id throws
    // NullPointerException in the switch, and an unhandled constant reaches IllegalStateException.
    ExpungeSearchArgsField field = (ExpungeSearchArgsField) fieldId;
    switch (field) {
    case SEARCH:
      return this.search;
    }
    throw new IllegalStateException();
  }

  @Override
  public void setFieldValue(TFieldIdEnum fieldId, Object value)
  {
    ExpungeSearchArgsField field = (ExpungeSearchArgsField) fieldId;
    switch (field)
    {
    case SEARCH:
      if (value == null)
        this.search = null;
      else {
        // Stores the reference as given; unlike deepCopy nothing is copied, so later changes to
        // the caller's SavedSearch show up here.
        this.search = ((SavedSearch)value);
      }

      break;
    }
  }

  public final ExpungeSearchArgs setSearch(SavedSearch search)
  {
    this.search = search;
    return this;
  }

  @Override
  public boolean isSet(TFieldIdEnum fieldId)
  {
    ExpungeSearchArgsField field = (ExpungeSearchArgsField) fieldId;
    // Null ids are rejected with IllegalArgumentException before the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case SEARCH:
      return isSearchSet();
    }
    throw new IllegalStateException();
  }

  public final boolean isSearchSet()
  {
    return this.search != null;
  }

  @Override
  public boolean equals(Object that)
  {
    if (that == null)
      return false;
    if (!(that instanceof ExpungeSearchArgs))
      return false;
    ExpungeSearchArgs other = (ExpungeSearchArgs)that;
    boolean thisPresentSearch = isSearchSet();
    boolean thatPresentSearch = other.isSearchSet();

    // Both unset counts as equal, a single unset side as unequal, and two set searches are
    // compared by SavedSearch.isEqualTo.
    return ((!(thisPresentSearch)) && (!(thatPresentSearch)))
        || ((thisPresentSearch) && (thatPresentSearch) && (this.search.isEqualTo(other.search)));
  }

  @Override
  public int hashCode()
  {
    return 0;
  }

  @Override
  public int compareTo(Object o) {
    ExpungeSearchArgs other = (ExpungeSearchArgs) o;
    if (!(getClass().equals(other.getClass()))) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    ExpungeSearchArgs typedOther = other;

    // An unset search sorts before a set one because Boolean false precedes true; with both set,
    // TBaseHelper compares the two SavedSearch values.
    lastComparison = Boolean.valueOf(isSearchSet()).compareTo(Boolean.valueOf(typedOther.isSearchSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSearchSet()) {
      lastComparison = TBaseHelper.compareTo(this.search, typedOther.search);
      if (lastComparison != 0)
        return lastComparison;
    }
    return 0;
  }

  @Override
  public TFieldIdEnum fieldForId(int fieldId)
  {
    // Returns null for any id other than 1.
    return ExpungeSearchArgsField.findByThriftId(fieldId);
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // A plain protocol reports StandardScheme and a tuple protocol reports TupleScheme; a scheme
    // class absent from the map gives a null factory and a NullPointerException.
    schemeFactories.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    schemeFactories.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("expungeSearch_args(");

    sb.append("search:");
    if (this.search == null) {
      sb.append("null");
    } else {
      sb.append(this.search);
    }
    sb.append(")");
    return sb.toString();
  }

  static
  {
    schemeFactories.put(StandardScheme.class, new ExpungeSearchArgsStandardSchemeFactory((byte) 0));

    schemeFactories.put(TupleScheme.class, new ExpungeSearchArgsTupleSchemeFactory((byte) 0));

    Map tmpMap = new EnumMap(ExpungeSearchArgsField.class);
    // StructMetaData ties type 12 to SavedSearch, and requirement type 3 is Thrift's DEFAULT
    // requirement.
    tmpMap.put(ExpungeSearchArgsField.SEARCH, new FieldMetaData("search", (byte)3, new StructMetaData((byte)12, SavedSearch.class)));

    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(ExpungeSearchArgs.class, metaDataMap);
  }
}
