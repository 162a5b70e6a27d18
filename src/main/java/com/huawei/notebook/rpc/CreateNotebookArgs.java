/*
 * Wraps a single Notebook struct as the argument struct of a createNotebook call so it can travel
 * through Thrift. The notebook is unset when null. The read and write methods hand off to the
 * scheme registered in schemeMap for the protocol's scheme class, and those schemes fill and empty
 * the public field directly. The field has the default requirement level and validate is an empty
 * hook, so args without a notebook read and write without error.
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
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

import com.huawei.resource.Notebook;

public class CreateNotebookArgs implements Serializable, Cloneable, TBase {
    public static final Map metaDataMap;
    /**
     * Type byte 12 is Thrift's struct type, and id 1 is what the standard scheme matches when
     * reading.
     */
    static final TStruct structDesc = new TStruct("createNotebook_args");
    static final TField notebookField = new TField("notebook", (byte) 12, (short) 1);
    /**
     * Keyed by StandardScheme or TupleScheme class and filled in the static block. A protocol
     * whose scheme class has no entry makes read or write throw NullPointerException at the
     * lookup.
     */
    private static final Map schemeMap = new HashMap();
    /**
     * Public so the schemes can assign it and write it directly. Null means unset.
     */
    public Notebook notebook;

    public CreateNotebookArgs() {
    }

    /**
     * Private, so copies are made only through deepCopy. The copy holds a new Notebook built by
     * Notebook's own copy constructor, not the same reference.
     */
    private CreateNotebookArgs(CreateNotebookArgs other) {
        if (other.isNotebookSet()) {
            notebook = new Notebook(other.notebook);
        }
    }

    // No-op hook invoked after the notebook has been read.
    public static void validateNotebook() {

    }

    // No-op hook invoked around reading and writing the struct.
    public static void validate() {

    }

    /**
     * Returns this so calls can be chained. Passing null clears the field.
     */
    public final CreateNotebookArgs setNotebook(Notebook notebook) {
        this.notebook = notebook;
        return this;
    }

    public final boolean isNotebookSet() {
        return notebook != null;
    }

    public void clear() {
        notebook = null;
    }

    /**
     * Orders by class name, then with unset before set (Boolean false before true), then by
     * TBaseHelper's comparison of the two notebooks. A different argument type fails the cast with
     * ClassCastException.
     */
    public int compareTo(Object other) {
        int cp_result;
        CreateNotebookArgs otherTypedObj = (CreateNotebookArgs) other;
        if (!this.getClass().equals(otherTypedObj.getClass())) {
            return this.getClass().getName().compareTo(otherTypedObj.getClass().getName());
        } else {
            int lastComparison = Boolean.valueOf(isNotebookSet()).compareTo(Boolean.valueOf(otherTypedObj.isNotebookSet()));
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isNotebookSet()) {
                cp_result = TBaseHelper.compareTo(this.notebook, otherTypedObj.notebook);
                if (cp_result != 0) {
                    return cp_result;
                }
            }
            return 0;
        }
    }

    public TBase deepCopy() {
        return new CreateNotebookArgs(this);
    }

    public TFieldIdEnum fieldForId(int fieldId) {
        return CreateNotebookArgsField.fromThriftFieldId(fieldId);
    }

    /**
     * Equal when both lack a notebook, or both hold notebooks that Notebook.isEqualTo reports
     * equal. A null argument or one of another type gives false.
     */
    public boolean equals(Object obj) {
        boolean result;
        if (obj != null && obj instanceof CreateNotebookArgs) {
            CreateNotebookArgs other = (CreateNotebookArgs) obj;
            if (other == null) {
                result = false;
            } else {
                boolean thisHasNotebook = false;
                boolean notebookSet = isNotebookSet();
                if (notebookSet) {
                    thisHasNotebook = true;
                }
                boolean otherHasNotebook = false;
                boolean otherNotebookSet = other.isNotebookSet();
                if (otherNotebookSet) {
                    otherHasNotebook = true;
                }
                // Both unset counts as equal. Otherwise both must be set before isEqualTo is
                // called on this notebook.
                if (!(thisHasNotebook == false && otherHasNotebook == false)) {
                    if (thisHasNotebook != false && otherHasNotebook != false && this.notebook.isEqualTo(other.notebook)) {
                        result = true;
                    } else {
                        result = false;
                    }
                } else {
                    result = true;
                }
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * A null field makes the enum switch throw NullPointerException.
     */
    public Object getFieldValue(TFieldIdEnum fieldID) {
        CreateNotebookArgsField field = (CreateNotebookArgsField) fieldID;
        switch (field) {
            case NOTEBOOK:
                return notebook;
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * A constant hash is consistent with equals whatever the notebooks hold.
     */
    public int hashCode() {
        return 0;
    }

    /**
     * Rejects null, which fieldForId returns for any id other than 1.
     */
    public boolean isSet(TFieldIdEnum fieldID) {
        CreateNotebookArgsField field = (CreateNotebookArgsField) fieldID;
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case NOTEBOOK:
                return isNotebookSet();
            default:
                throw new IllegalStateException();
        }
    }

    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory) schemeMap.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    /**
     * A null value clears the field. A value that is not a Notebook fails the cast with
     * ClassCastException.
     */
    public void setFieldValue(TFieldIdEnum fieldID, Object value) {
        CreateNotebookArgsField field = (CreateNotebookArgsField) fieldID;
        switch (field) {
            case NOTEBOOK:
                if (value == null) {
                    notebook = null;
                    return;
                } else {
                    notebook = (Notebook) value;
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Prints the notebook through its own toString. Example: an unset field gives
     * createNotebook_args(notebook:null).
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("createNotebook_args(");
        sb.append("notebook:");
        if (notebook == null) {
            sb.append("null");
        } else {
            sb.append(notebook);
        }
        sb.append(")");
        return sb.toString();
    }

    public void write(TProtocol oprot) throws TException {
        ((SchemeFactory) schemeMap.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    static {
        schemeMap.put(StandardScheme.class, new CreateNotebookArgsStandardSchemeFactory((byte) 0));
        schemeMap.put(TupleScheme.class, new CreateNotebookArgsTupleSchemeFactory((byte) 0));
        Map tmpMap = new EnumMap(CreateNotebookArgsField.class);
        // Requirement byte 3 is Thrift's default level, neither required nor optional.
        // StructMetaData ties the field's type 12 to the Notebook class.
        tmpMap.put(CreateNotebookArgsField.NOTEBOOK, new FieldMetaData("notebook", (byte) 3, new StructMetaData((byte) 12, Notebook.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(CreateNotebookArgs.class, metaDataMap);
    }
}
