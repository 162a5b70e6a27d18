package com.huawei.android.dsm.notepad.element;

import android.content.ContentValues;

/**
 * <p>Elements which are related with files should extends this class.
 *
 */
public abstract class FileElement extends BaseElement {
    
    private String filePath; // file path
    
    /**
     * Initialize properties of element with ContentValues.
     */
    @Override
    public void fromContentValues(ContentValues values) {
        // A missing key leaves the path null.
        if (values != null) {
            filePath = values.getAsString("file_path");
        }
        
        super.fromContentValues(values);
    }
    
    /**
     * Set file path.
     */
    public final void setFilePath(String filePath) {
        // Null is ignored and the old path is kept. The change flag is raised only when the path
        // really differs.
        if (filePath != null && !filePath.equals(this.filePath)) {
            changed = true;
            this.filePath = filePath;
        }
    }
    
    @Override
    public ContentValues toContentValues() {
        ContentValues values = super.toContentValues();
        // The path may be written as null if none was ever loaded or set.
        values.put("file_path", filePath);
        return values;
    }
    
    /**
     * Get file path.
     */
    public final String getFilePath() {
        return filePath;
    }
}
