/*
 * Carries the single argument of a notebook update, a Notebook under wire id 1, as the Thrift
 * struct updateNotebook_args. read and write pick a standard or tuple scheme factory by the
 * protocol's scheme class, and the standard scheme fills the public notebook field directly.
 * Generic access by field id goes through a lazily built table that maps the enum ordinal to case
 * 1, where 0 means no case. equals, compareTo and toString look only at notebook.
 */
package com.huawei.notebook.rpc;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import com.huawei.resource.Notebook;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class UpdateNotebookArgs implements Serializable, Cloneable, TBase {
   static final TStruct structDesc = new TStruct("updateNotebook_args");
   /**
    * Id 1 must match UpdateNotebookArgsField.NOTEBOOK and the case in the standard scheme's read
    * switch; type 12 is the struct type code.
    */
   static final TField notebookField = new TField("notebook", (byte) 12, (short)1);
   private static final Map schemes = new HashMap();
   /**
    * Null means no notebook was supplied, and the standard scheme's write then omits the field.
    */
   public Notebook notebook;
   public static final Map metaDataMap;
   private static int[] fieldSwitchMap;

   static {
      schemes.put(StandardScheme.class, new UpdateNotebookArgsStandardSchemeFactory((byte) 0));
      schemes.put(TupleScheme.class, new UpdateNotebookArgsTupleSchemeFactory((byte) 0));
      EnumMap tmpMap = new EnumMap(UpdateNotebookArgsField.class);
      // Registered with FieldMetaData under this class so Thrift's metadata lookup can find the
      // Notebook field.
      tmpMap.put(UpdateNotebookArgsField.NOTEBOOK, new FieldMetaData("notebook", (byte) 3, new StructMetaData((byte) 12, Notebook.class)));
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      FieldMetaData.addStructMetaDataMap(UpdateNotebookArgs.class, metaDataMap);
   }

   public UpdateNotebookArgs() {
   }

   /**
    * Backs deepCopy. A present notebook is rebuilt through Notebook's copy constructor, and an
    * absent one stays null.
    */
   private UpdateNotebookArgs(UpdateNotebookArgs other) {
      if (other.isSetNotebook()) {
         this.notebook = new Notebook(other.notebook);
      }

   }

   public TBase deepCopy() {
      return new UpdateNotebookArgs(this);
   }

   public void clear() {
      this.notebook = null;
   }

   /**
    * Stores the given reference as is and returns this, so calls can be chained; passing null
    * makes the field absent.
    */
   public final UpdateNotebookArgs setNotebook(Notebook notebook) {
      this.notebook = notebook;
      return this;
   }

   public final boolean isSetNotebook() {
      return this.notebook != null;
   }

   // Empty hook invoked by the schemes after the notebook field is read.
   public static void setNotebookIsSet() {
   }

   /**
    * A non-null value is cast to Notebook, which throws ClassCastException for any other type, and
    * null clears the field. Case 1 runs into the empty default, so the result is the same as a
    * break.
    */
   public void setFieldValue(TFieldIdEnum fieldId, Object value) {
      UpdateNotebookArgsField field = (UpdateNotebookArgsField) fieldId;
      switch (getFieldSwitchMap()[field.ordinal()]) {
      case 1:
         if (value == null) {
            this.notebook = null;
         } else {
            this.notebook = (Notebook)value;
         }
      default:
      }
   }

   /**
    * Returns the notebook reference, possibly null; a table entry other than 1 throws
    * IllegalStateException.
    */
   public Object getFieldValue(TFieldIdEnum fieldId) {
      UpdateNotebookArgsField field = (UpdateNotebookArgsField) fieldId;
      switch (getFieldSwitchMap()[field.ordinal()]) {
      case 1:
         return this.notebook;
      default:
         throw new IllegalStateException();
      }
   }

   /**
    * A null id is rejected with IllegalArgumentException before the table lookup.
    */
   public boolean isSet(TFieldIdEnum fieldId) {
      UpdateNotebookArgsField field = (UpdateNotebookArgsField) fieldId;
      if (field == null) {
         throw new IllegalArgumentException();
      } else {
         switch (getFieldSwitchMap()[field.ordinal()]) {
         case 1:
            return this.isSetNotebook();
         default:
            throw new IllegalStateException();
         }
      }
   }

   /**
    * Equal when both lack a notebook, or both have one and Notebook.isEqualTo reports a match;
    * null and other types are unequal.
    */
   public boolean equals(Object that) {
      if (that != null && that instanceof UpdateNotebookArgs) {
         UpdateNotebookArgs _that = (UpdateNotebookArgs)that;
         if (_that == null) {
            return false;
         } else {
            boolean this_present_notebook = this.isSetNotebook();
            boolean that_present_notebook = _that.isSetNotebook();
            return !this_present_notebook && !that_present_notebook || this_present_notebook && that_present_notebook && this.notebook.isEqualTo(_that.notebook);
         }
      } else {
         return false;
      }
   }

   /**
    * Returns a constant, so equal instances always share a hash code.
    */
   public int hashCode() {
      return 0;
   }

   /**
    * Within the same class, an absent notebook sorts before a present one, so present against
    * absent returns 1. Two present notebooks are compared with TBaseHelper.compareTo.
    */
   public int compareTo(Object other) {
      UpdateNotebookArgs typedOther = (UpdateNotebookArgs)other;
      if (!this.getClass().equals(typedOther.getClass())) {
         return this.getClass().getName().compareTo(typedOther.getClass().getName());
      } else {
         int lastComparison;
         lastComparison = Boolean.valueOf(this.isSetNotebook()).compareTo(typedOther.isSetNotebook());
         if (lastComparison != 0) {
            return lastComparison;
         } else {
            if (this.isSetNotebook()) {
               lastComparison = TBaseHelper.compareTo(this.notebook, typedOther.notebook);
               if (lastComparison != 0) {
                  return lastComparison;
               }
            }

            return 0;
         }
      }
   }

   public TFieldIdEnum fieldForId(int fieldId) {
      return UpdateNotebookArgsField.findByThriftId(fieldId);
   }

   /**
    * A notebook missing from the input leaves the current value in place.
    */
   public void read(TProtocol iprot) throws TException {
      ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
   }

   public void write(TProtocol oprot) throws TException {
      ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
   }

   /**
    * Yields, for example, updateNotebook_args(notebook:null).
    */
   public String toString() {
      StringBuilder sb = new StringBuilder("updateNotebook_args(");
      sb.append("notebook:");
      if (this.notebook == null) {
         sb.append("null");
      } else {
         sb.append(this.notebook);
      }

      sb.append(")");
      return sb.toString();
   }

   // Empty hook invoked by the schemes before writing and after reading.
   public static void validate() {
   }

   // Lazily built map from field ordinal to switch case number.
   private static int[] getFieldSwitchMap() {
      // Same caching as in the result struct: slots start at 0 (no case), and a NoSuchFieldError
      // leaves NOTEBOOK's slot at 0.
      int[] buffer = fieldSwitchMap;
      if (buffer == null) {
         buffer = new int[UpdateNotebookArgsField.values().length];

         try {
            buffer[UpdateNotebookArgsField.NOTEBOOK.ordinal()] = 1;
         } catch (NoSuchFieldError ignored) {
         }

         fieldSwitchMap = buffer;
      }

      return buffer;
   }

    public static void validateNotebook() {
    }
}
