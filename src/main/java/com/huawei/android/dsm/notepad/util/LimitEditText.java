/*
 * Text field that caps input at 90 characters with a length filter and attaches a
 * SubjectLengthWatcher built around itself.
 */
package com.huawei.android.dsm.notepad.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class LimitEditText extends EditText {
     TextWatcher watcher = new SubjectLengthWatcher(this);
     Context context;
     public LimitEditText(Context context, AttributeSet attrs) {
         
         super(context, attrs);
         this.context = context;
         
         InputFilter[] filters = {
             new InputFilter.LengthFilter(90),
         };
         // setFilters replaces any existing filters, including a maxLength set from XML
         // attributes.
         setFilters(filters);
         
         addTextChangedListener(watcher);

     }

 }
