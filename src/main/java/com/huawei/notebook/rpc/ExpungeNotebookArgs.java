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

/**
 * Struct expungeNotebook_args with a single field, notebook, at id 1. The field counts as set when
 * non-null.
 */
public class ExpungeNotebookArgs
  implements Serializable, Cloneable, TBase
{
  public Notebook notebook;
  /**
   * Table from enum ordinal to switch case, built on first use.
   */
  private static int[] switchMap;
  static final TStruct structDesc = new TStruct("expungeNotebook_args");

  /**
   * Type 12 marks a struct. This argument uses id 1, while the success field in CreateTagResult
   * uses id 0.
   */
  static final TField notebookField = new TField("notebook", (byte)12, (short)1);

  /**
   * read and write look up the protocol's scheme class here. The static block registers only
   * StandardScheme and TupleScheme.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
  public static final Map<ExpungeNotebookArgsField, FieldMetaData> metaDataMap;

  public ExpungeNotebookArgs()
  {
  }

  /**
   * Used by deepCopy. An unset notebook stays null, and a set one goes through Notebook's
   * constructor taking an instance.
   */
  private ExpungeNotebookArgs(ExpungeNotebookArgs paramExpungeNotebookArgs)
  {
    if (paramExpungeNotebookArgs.isSetNotebook())
      this.notebook = new Notebook(paramExpungeNotebookArgs.notebook);
  }

  // Empty hooks called by the schemes after the field is read and around (de)serialization.
  public static void setNotebookIsSet() {
  }

  /**
   * Empty, so a missing notebook is not rejected on read or write.
   */
  public static void validate() {
  }

  // Lazily built table mapping a field's ordinal to its switch case.
  private static int[] getSwitchMap()
  {
    int[] arrayOfInt = switchMap;
    if (arrayOfInt == null) {
      // A slot left at 0 hits the default case. setFieldValue ignores it, while getFieldValue and
      // isSet throw IllegalStateException.
      arrayOfInt = new int[ExpungeNotebookArgsField.values().length];
      try {
        arrayOfInt[ExpungeNotebookArgsField.NOTEBOOK.ordinal()] = 1;
      } catch (NoSuchFieldError localNoSuchFieldError) {
      }
      switchMap = arrayOfInt;
    }
    return arrayOfInt;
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
   * Returns this so calls can be chained. Passing null unsets the field.
   */
  public final ExpungeNotebookArgs setNotebook(Notebook paramNotebook) {
    this.notebook = paramNotebook;
    return this;
  }

  public final boolean isSetNotebook()
  {
    return this.notebook != null;
  }

  public void setFieldValue(TFieldIdEnum paramTFieldIdEnum, Object paramObject)
  {
    ExpungeNotebookArgsField paramNotebookField = (ExpungeNotebookArgsField)paramTFieldIdEnum;
    // A null field gives a NullPointerException here; only isSet checks for it first.
    switch (getSwitchMap()[paramNotebookField.ordinal()])
    {
    case 1:
      if (paramObject == null)
        this.notebook = null;
      else
        this.notebook = (Notebook)paramObject;
      break;
    default:
      break;
    }
  }

  public Object getFieldValue(TFieldIdEnum paramTFieldIdEnum)
  {
    ExpungeNotebookArgsField paramNotebookField = (ExpungeNotebookArgsField)paramTFieldIdEnum;
    switch (getSwitchMap()[paramNotebookField.ordinal()])
    {
    case 1:
      return this.notebook;
    default:
      throw new IllegalStateException();
    }
  }

  public boolean isSet(TFieldIdEnum paramTFieldIdEnum)
  {
    ExpungeNotebookArgsField paramNotebookField = (ExpungeNotebookArgsField)paramTFieldIdEnum;
    if (paramNotebookField == null) {
      throw new IllegalArgumentException();
    }
    switch (getSwitchMap()[paramNotebookField.ordinal()])
    {
    case 1:
      return isSetNotebook();
    default:
      throw new IllegalStateException();
    }
  }

  public boolean equals(Object paramObject)
  {
    if (paramObject == null)
      return false;
    if (!(paramObject instanceof ExpungeNotebookArgs)) {
      return false;
    }
    ExpungeNotebookArgs paramExpungeNotebookArgs = (ExpungeNotebookArgs)paramObject;
    boolean i = isSetNotebook();
    boolean j = paramExpungeNotebookArgs.isSetNotebook();
    // Both unset counts as equal. Exactly one set is never equal.
    if ((i || j) && (
      !i || !j || !this.notebook.isEqualTo(paramExpungeNotebookArgs.notebook)))
    {
      return false;
    }
    return true;
  }

  /**
   * Same value for every instance, so it stays consistent with equals.
   */
  public int hashCode() {
    return 0;
  }

  /**
   * Orders by class name, then unset before set, then by the notebook values.
   */
  public int compareTo(Object paramObject)
  {
    ExpungeNotebookArgs paramExpungeNotebookArgs = (ExpungeNotebookArgs)paramObject;
    if (!getClass().equals(paramExpungeNotebookArgs.getClass()))
    {
      return getClass().getName().compareTo(paramExpungeNotebookArgs.getClass().getName());
    }
    int i;

    i = Boolean.valueOf(isSetNotebook()).compareTo(Boolean.valueOf(paramExpungeNotebookArgs.isSetNotebook()));
    if (i != 0)
      return i;
    if (isSetNotebook()) {
      i = TBaseHelper.compareTo(this.notebook, paramExpungeNotebookArgs.notebook);
      if (i != 0)
        return i;
    }
    return 0;
  }

  public TFieldIdEnum fieldForId(int paramInt)
  {
    return ExpungeNotebookArgsField.findByThriftId(paramInt);
  }

  /**
   * Throws NullPointerException for a protocol whose scheme class is not registered.
   */
  public void read(TProtocol paramTProtocol)
    throws TException
  {
    schemes.get(paramTProtocol.getScheme()).getScheme().read(paramTProtocol, this);
  }

  public void write(TProtocol paramTProtocol)
    throws TException
  {
    schemes.get(paramTProtocol.getScheme()).getScheme().write(paramTProtocol, this);
  }

  public String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder("expungeNotebook_args(");

    localStringBuilder.append("notebook:");
    if (this.notebook == null) {
      localStringBuilder.append("null");
    } else {
      localStringBuilder.append(this.notebook);
    }

    localStringBuilder.append(")");
    return localStringBuilder.toString();
  }

  /**
   * Runs at class load, before any read or write can look up schemes.
   */
  static
  {
    schemes.put(StandardScheme.class, new ExpungeNotebookArgsStandardSchemeFactory((byte)0));

    schemes.put(TupleScheme.class, new ExpungeNotebookArgsTupleSchemeFactory((byte)0));

    Map localMap = new EnumMap(ExpungeNotebookArgsField.class);
    // Requirement type 3 is Thrift's default, and the value is a Notebook struct.
    localMap.put(ExpungeNotebookArgsField.NOTEBOOK, new FieldMetaData("notebook", (byte)3, new StructMetaData((byte)12, Notebook.class)));

    metaDataMap = Collections.unmodifiableMap(localMap);
    FieldMetaData.addStructMetaDataMap(ExpungeNotebookArgs.class, metaDataMap);
  }

    public static void validateNotebook() {
    }
}
