/*
 * Builds a custom-styled Dialog from one inflated layout that holds a title, a message, up to
 * three buttons and a slot for a caller view. Each setter writes straight into the inflated views,
 * and the message and button setters also raise a show flag. create reads those flags to hide
 * unused parts and wires each shown button so that a click dismisses the dialog and then runs the
 * caller's listener. Setters return the builder so calls can be chained, but visibility and click
 * handling are fixed only when create runs.
 */
package com.huawei.android.dsm.notepad.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;

public class CustomDialogBuilder {
    private Context mContext;
    /**
     * Inflated once in the constructor and reused by every create call, so all dialogs from one
     * builder share these same view objects.
     */
    private View mDialogView;
    private TextView mTitleView;
    private TextView mMessageView;
    private ViewGroup mButtonGroup;
    private Button mPositiveButton;
    private Button mNeutralButton;
    private Button mNegativeButton;
    private LinearLayout mCustomViewContainer;
    /**
     * Show flags start false and only the matching setter sets them to true; nothing clears them,
     * so a part set once stays visible for later create calls.
     */
    boolean mShowMessageView;
    boolean mShowPositiveBtn;
    boolean mShowNegativeBtn;
    boolean mShowNeutralBtn;

    private OnClickListener mPositiveListener;
    private OnClickListener mNeutralListener;
    private OnClickListener mNegativeListener;

    public CustomDialogBuilder(Context context) {
        mContext = context;
        init();
    }

    private void init() {
        mDialogView = LayoutInflater.from(mContext)
                .inflate(R.layout.dialog_layout, null);
        mTitleView = (TextView) mDialogView.findViewById(R.id.dialog_title);
        mMessageView = (TextView) mDialogView.findViewById(R.id.dialog_message);
        mButtonGroup = (ViewGroup) mDialogView
                .findViewById(R.id.dialog_button_group);
        mPositiveButton = (Button) mDialogView
                .findViewById(R.id.dialog_positive_btn);
        mNeutralButton = (Button) mDialogView
                .findViewById(R.id.dialog_neutral_btn);
        mNegativeButton = (Button) mDialogView
                .findViewById(R.id.dialog_negative_btn);
        mCustomViewContainer = (LinearLayout) mDialogView
                .findViewById(R.id.dialog_custom_view_container);
    }

    /**
     * The title has no show flag, so it stays visible even when never set.
     */
    public CustomDialogBuilder setTitle(int resId) {
        mTitleView.setText(resId);
        return this;
    }

    public CustomDialogBuilder setMessage(int resId) {
        mMessageView.setText(resId);
        mShowMessageView = true;
        return this;
    }

    public CustomDialogBuilder setPositiveButton(int resId, OnClickListener listener){
        mPositiveButton.setText(resId);
        mPositiveListener = listener;
        mShowPositiveBtn = true;
        return this;
    }

    public CustomDialogBuilder setNegativeButton(int resId, OnClickListener listener){
        mNegativeButton.setText(resId);
        mNegativeListener = listener;
        mShowNegativeBtn = true;
        return this;
    }

    public CustomDialogBuilder setNeutralButton(int resId, OnClickListener listener){
        mNeutralButton.setText(resId);
        mNeutralListener = listener;
        mShowNeutralBtn = true;
        return this;
    }

    public CustomDialogBuilder setView(View view){
        // Clearing first keeps at most one custom view in the container; passing null just empties
        // it.
        mCustomViewContainer.removeAllViews();
        if(null != view){
            mCustomViewContainer.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
        }
        return this;
    }

    public Dialog create(){
        final Dialog dialog = new Dialog(mContext, R.style.dialog);

        dialog.setContentView(mDialogView);
        
        if (mShowMessageView) {
        	mMessageView.setVisibility(View.VISIBLE);
        } else {
        	mMessageView.setVisibility(View.GONE);
        }
        // With none of the three buttons set, the whole button row is hidden instead of leaving
        // empty space.
        boolean showButtonGroup = false;
        if (mShowPositiveBtn) {
            showButtonGroup = true;
            mPositiveButton.setVisibility(View.VISIBLE);
            // Listeners are wrapped here rather than in the setters because the wrapper needs the
            // Dialog instance, which exists only once create runs.
            mPositiveButton.setOnClickListener(dismissDialog(dialog,
                    mPositiveListener));
        } else {
            mPositiveButton.setVisibility(View.GONE);
        }
        if (mShowNeutralBtn) {
            showButtonGroup = true;
            mNeutralButton.setVisibility(View.VISIBLE);
            mNeutralButton.setOnClickListener(dismissDialog(dialog,
                    mNeutralListener));
        } else {
            mNeutralButton.setVisibility(View.GONE);
        }
        if (mShowNegativeBtn) {
            showButtonGroup = true;
            mNegativeButton.setVisibility(View.VISIBLE);
            mNegativeButton.setOnClickListener(dismissDialog(dialog,
                    mNegativeListener));
        } else {
            mNegativeButton.setVisibility(View.GONE);
        }
        if (showButtonGroup) {
            mButtonGroup.setVisibility(View.VISIBLE);
        } else {
            mButtonGroup.setVisibility(View.GONE);
        }
        return dialog;
    }

    public Dialog show(){
        Dialog dialog = create();
        dialog.show();
        return dialog;
    }

    private OnClickListener dismissDialog(final Dialog dialog, final OnClickListener listener){
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the caller's listener, which receives the clicked button
                // as v; a null listener gives a button that only closes the dialog.
                dialog.dismiss();
                if(listener != null){
                    listener.onClick(v);
                }
            }
        };
    }
}
