/*
 * Carries the single notebook argument of an expungeNotebook call as a Thrift struct. It follows
 * the same pattern as the createTag result. Read and write hand off to a standard or tuple scheme
 * chosen by the protocol, field-id access goes through a lazily built ordinal table, and the
 * static block registers the scheme factories and field metadata. The notebook counts as present
 * whenever it is non-null.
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

import com.huawei.resource.Notebook;

public class ExpungeNotebookArgs
  implements Serializable, Cloneable, TBase
{
  /**
   * isSetNotebook and the methods below treat null as an absent argument.
   */
  public Notebook notebook;
  private static int[] switchMap;
  static final TStruct structDesc = new TStruct("expungeNotebook_args");

  /**
   * The notebook travels as a struct (type 12) under field id 1.
   */
  static final TField notebookField = new TField("notebook", (byte)12, (short)1);

  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
  public static final Map<ExpungeNotebookArgsField, FieldMetaData> metaDataMap;

  public ExpungeNotebookArgs()
  {
  }

  /**
   * Backs deepCopy: a set notebook is rebuilt through Notebook's copy constructor, and an unset
   * one stays null.
   */
  private ExpungeNotebookArgs(ExpungeNotebookArgs other)
  {
    if (other.isSetNotebook())
      this.notebook = new Notebook(other.notebook);
  }

  // Empty hooks called by the schemes after the field is read and around (de)serialization.
  public static void setNotebookIsSet() {
  }

  public static void validate() {
  }

  // Lazily built table mapping a field's ordinal to its switch case.
  private static int[] getSwitchMap()
  {
    // The table has one slot per ExpungeNotebookArgsField constant; only NOTEBOOK gets a case, so
    // any other constant falls to default.
    int[] table = switchMap;
    if (table == null) {
      table = new int[ExpungeNotebookArgsField.values().length];
      try {
        table[ExpungeNotebookArgsField.NOTEBOOK.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }
      switchMap = table;
    }
    return table;
  }

  public TBase deepCopy()
  {
    return new ExpungeNotebookArgs(this);
  }

  public void clear()
  {
    this.notebook = null;
  }

  /**
   * Returns this so calls can be chained; passing null clears the argument.
   */
  public final ExpungeNotebookArgs setNotebook(Notebook notebook) {
    this.notebook = notebook;
    return this;
  }

  public final boolean isSetNotebook()
  {
    return this.notebook != null;
  }

  public void setFieldValue(TFieldIdEnum fieldId, Object value)
  {
    ExpungeNotebookArgsField field = (ExpungeNotebookArgsField)fieldId;
    // A null value clears the notebook, and a non-Notebook value fails at the cast with
    // ClassCastException. Ids with no table entry are ignored.
    switch (getSwitchMap()[field.ordinal()])
    {
    case 1:
      if (value == null)
        this.notebook = null;
      else
        this.notebook = (Notebook)value;
      break;
    default:
      break;
    }
  }

  public Object getFieldValue(TFieldIdEnum fieldId)
  {
    ExpungeNotebookArgsField field = (ExpungeNotebookArgsField)fieldId;
    // Any field other than notebook throws IllegalStateException.
    switch (getSwitchMap()[field.ordinal()])
    {
    case 1:
      return this.notebook;
    default:
      throw new IllegalStateException();
    }
  }

  public boolean isSet(TFieldIdEnum fieldId)
  {
    ExpungeNotebookArgsField field = (ExpungeNotebookArgsField)fieldId;
    // A null id is rejected here, before ordinal() is called on it.
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (getSwitchMap()[field.ordinal()])
    {
    case 1:
      return isSetNotebook();
    default:
      throw new IllegalStateException();
    }
  }

  /**
   * Equal when both notebooks are absent, or both are present and equal by Notebook.isEqualTo; one
   * present and one absent is unequal.
   */
  public boolean equals(Object that)
  {
    if (that == null)
      return false;
    if (!(that instanceof ExpungeNotebookArgs)) {
      return false;
    }
    ExpungeNotebookArgs other = (ExpungeNotebookArgs)that;
    boolean thisSet = isSetNotebook();
    boolean otherSet = other.isSetNotebook();
    if ((thisSet || otherSet) && (
      !thisSet || !otherSet || !this.notebook.isEqualTo(other.notebook)))
    {
      return false;
    }
    return true;
  }

  public int hashCode() {
    // Same value for every instance, so equal objects always share a hash code.
    return 0;
  }

  /**
   * After the class-name check, an absent notebook sorts before a present one, and two present
   * notebooks compare through TBaseHelper. An argument that is not an ExpungeNotebookArgs fails at
   * the cast.
   */
  public int compareTo(Object other)
  {
    ExpungeNotebookArgs typedOther = (ExpungeNotebookArgs)other;
    if (!getClass().equals(typedOther.getClass()))
    {
      return getClass().getName().compareTo(typedOther.getClass().getName());
    }
    int lastComparison;

    lastComparison = Boolean.valueOf(isSetNotebook()).compareTo(Boolean.valueOf(typedOther.isSetNotebook()));
    if (lastComparison != 0)
      return lastComparison;
    if (isSetNotebook()) {
      lastComparison = TBaseHelper.compareTo(this.notebook, typedOther.notebook);
      if (lastComparison != 0)
        return lastComparison;
    }
    return 0;
  }

  public TFieldIdEnum fieldForId(int fieldId)
  {
    return ExpungeNotebookArgsField.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot)
    throws TException
  {
    // The protocol's scheme class selects one of the two factories registered in the static block.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot)
    throws TException
  {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  public String toString()
  {
    // Prints notebook:null when the argument is absent.
    StringBuilder sb = new StringBuilder("expungeNotebook_args(");

    sb.append("notebook:");
    if (this.notebook == null) {
      sb.append("null");
    } else {
      sb.append(this.notebook);
    }

    sb.append(")");
    return sb.toString();
  }

  /**
   * Runs on class load, so the scheme factories and metadata exist before any read, write or
   * metadata lookup.
   */
  static
  {
    schemes.put(StandardScheme.class, new ExpungeNotebookArgsStandardSchemeFactory((byte)0));

    schemes.put(TupleScheme.class, new ExpungeNotebookArgsTupleSchemeFactory((byte)0));

    Map tmpMap = new EnumMap(ExpungeNotebookArgsField.class);
    // Requirement type 3 is Thrift's default; the notebook is described as a struct of class
    // Notebook.
    tmpMap.put(ExpungeNotebookArgsField.NOTEBOOK, new FieldMetaData("notebook", (byte)3, new StructMetaData((byte)12, Notebook.class)));

    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(ExpungeNotebookArgs.class, metaDataMap);
  }

    public static void validateNotebook() {
    }
}
