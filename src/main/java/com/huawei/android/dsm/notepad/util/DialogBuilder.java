package com.huawei.android.dsm.notepad.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.android.dsm.notepad.R;

/**
 * Alert dialog builder.<BR>
 * There are two modes: Default mode, like system dialog, will auto dismiss when
 * button clicked, custom mode, like setPositiveButtonNoDismiss(), will not dismiss. <BR>
 */
public final class DialogBuilder {

    private Context context;
    private View contentView;
    private TextView titleView;
    private TextView messageView;
    private View.OnClickListener positiveListener;
    private View.OnClickListener neutralListener;
    private View.OnClickListener negativeListener;
    private View titleBorder;
    private Button positiveButton;
    private Button neutralButton;
    private Button negativeButton;
    private LinearLayout customViewContainer;
    private ViewGroup buttonGroup;

    /**
     * Package-private flags that only record state. The setters change them, and create() applies
     * them.
     */
    boolean positiveDismissDisabled;
    boolean titleVisible = true;
    boolean messageVisible;
    boolean showPositive;
    boolean showNeutral;
    boolean showNegative;
    boolean cancelable = true;

    /**
     * Constructor of the class.
     * 
     * @param context
     */
    public DialogBuilder(Context context) {
        this.context = context;
        this.contentView =
                LayoutInflater.from(this.context).inflate(R.layout.dialog_layout, null);
        this.titleView = (TextView)this.contentView.findViewById(R.id.dialog_title);
        this.titleView.getPaint().setFakeBoldText(true);
        this.titleBorder = this.contentView.findViewById(R.id.dialog_title_border);
        this.messageView = (TextView)this.contentView.findViewById(R.id.dialog_message);
        this.buttonGroup = (ViewGroup)this.contentView.findViewById(R.id.dialog_button_group);
        this.positiveButton = (Button)this.contentView.findViewById(R.id.dialog_positive_btn);
        this.neutralButton = (Button)this.contentView.findViewById(R.id.dialog_neutral_btn);
        this.negativeButton = (Button)this.contentView.findViewById(R.id.dialog_negative_btn);
        this.customViewContainer =
                (LinearLayout)this.contentView.findViewById(R.id.dialog_custom_view_container);
    }

    /**
     * Wraps the listener so that the dialog is dismissed before it is called.
     *
     * @param dialog
     * @param onClickListener
     */
    private View.OnClickListener wrapListener(Dialog dialog,
            View.OnClickListener onClickListener) {
        return new DialogDismissClickListener(this, dialog, onClickListener);
    }

    /**
     * Builds a Dialog for this Dialog Builder.
     * 
     * @return the built new Dialog
     */
    public final Dialog create() {
        boolean hasButton = false;
        Dialog dialog = new Dialog(this.context, R.style.dialog);
        dialog.setContentView(this.contentView);
        // The title and its border always share the same visibility.
        this.titleView.setVisibility(this.titleVisible ? View.VISIBLE : View.GONE);
        this.titleBorder.setVisibility(this.titleVisible ? View.VISIBLE : View.GONE);

        if (messageVisible) {
            this.messageView.setVisibility(View.VISIBLE);
        } else {
            this.messageView.setVisibility(View.GONE);
        }

        if (this.showPositive) {
            this.positiveButton.setVisibility(View.VISIBLE);
            // A non-dismissing positive button leaves the dialog open; its listener must dismiss
            // it itself.
            if (this.positiveDismissDisabled) {
                this.positiveButton.setOnClickListener(new ForwardClickListener(this,
                        this.positiveListener));
            } else {
                // The wrapper dismisses the dialog before the caller's listener runs.
                this.positiveButton.setOnClickListener(wrapListener(dialog, this.positiveListener));
            }
            hasButton = true;
        } else {
            this.positiveButton.setVisibility(View.GONE);
        }

        if (this.showNeutral) {
            this.neutralButton.setVisibility(View.VISIBLE);
            this.neutralButton.setOnClickListener(wrapListener(dialog, this.neutralListener));
            hasButton = true;
        } else {
            this.neutralButton.setVisibility(View.GONE);
        }

        if (this.showNegative) {
            this.negativeButton.setVisibility(View.VISIBLE);
            this.negativeButton.setOnClickListener(wrapListener(dialog, this.negativeListener));
            hasButton = true;
        } else {
            this.negativeButton.setVisibility(View.GONE);
        }

        // The background depends on whether any button is shown, so it is chosen only after all
        // three buttons are set.
        if (hasButton) {
            this.buttonGroup.setVisibility(View.VISIBLE);
            this.contentView.setBackgroundResource(R.drawable.dialog_bg);
        } else {
            this.buttonGroup.setVisibility(View.GONE);
            this.contentView.setBackgroundResource(R.drawable.display_mode_window_back);
        }

        // Cancelable by default. It decides whether Back closes the dialog.
        dialog.setCancelable(this.cancelable);
        return dialog;
    }

    /**
     * Sets the title of the dialog with given resource id.
     * 
     * @param resId
     * @return
     */
    public DialogBuilder setTitle(int resId) {
        this.titleView.setText(resId);
        return this;
    }

    /**
     * Sets the title of the dialog with given string.
     * 
     * @param text
     * @return
     */
    public DialogBuilder setTitle(String text) {
        // A null title hides both the title and its border.
        this.titleVisible = (text != null);
        if (this.titleVisible) {
            this.titleView.setText(text);
        }
        return this;
    }

    /**
     * Shows a Dialog for this Dialog Builder.
     * 
     * @return the built new Dialog
     */
    public Dialog show() {
        Dialog dialog = create();
        dialog.show();
        return dialog;
    }

    /**
     * Sets the message of the Dialog.
     * 
     * @param resId
     * @return
     */
    public DialogBuilder setMessage(int resId) {
        // The message area is shown only after some setMessage call.
        this.messageView.setText(resId);
        this.messageVisible = true;
        return this;
    }

    /**
     * Sets the message of the Dialog.
     * 
     * @param text
     * @return
     */
    public DialogBuilder setMessage(String text) {
        this.messageView.setText(text);
        this.messageVisible = true;
        return this;
    }

    /**
     * Sets the positive button text and the listener and the positive button will not dismiss the
     * dialog. When the button is clicked, the dialog will not be dismissed automatically.
     * 
     * @param textId
     * @param listener
     * @return
     */
    public DialogBuilder setPositiveButtonNoDismiss(int textId,
            View.OnClickListener listener) {
        this.positiveButton.setText(textId);
        this.positiveListener = listener;
        this.showPositive = true;
        // Nothing clears this flag, so a later setPositiveButton() call still leaves the positive
        // button non-dismissing.
        this.positiveDismissDisabled = true;
        return this;
    }

    /**
     * Sets the positive button text and listener.
     * 
     * @param resId
     * @param onClickListener
     * @return
     */
    public DialogBuilder setPositiveButton(int resId,
            View.OnClickListener onClickListener) {
        this.positiveButton.setText(resId);
        this.positiveListener = onClickListener;
        this.showPositive = true;
        return this;
    }

    /**
     * Sets the neutral button's text and listener.
     * 
     * @param resId
     * @param onClickListener
     * @return
     */
    public DialogBuilder setNeutralButton(int resId,
            View.OnClickListener onClickListener) {
        this.neutralButton.setText(resId);
        this.neutralListener = onClickListener;
        this.showNeutral = true;
        return this;
    }

    /**
     * Sets the negative button's text and listener.
     * 
     * @param resId
     * @param onClickListener
     * @return
     */
    public DialogBuilder setNegativeButton(int resId,
            View.OnClickListener onClickListener) {
        this.negativeButton.setText(resId);
        this.negativeListener = onClickListener;
        this.showNegative = true;
        return this;
    }

    /**
     * Sets the view which will replace the message.
     * 
     * @param customView
     * @return
     */
    public DialogBuilder setCustomView(View customView) {
        // Replaces any earlier custom view. Passing null only clears the container. The -1 values
        // fill the container in both directions.
        this.customViewContainer.removeAllViews();
        if (customView != null) {
            this.customViewContainer.addView(customView, new ViewGroup.LayoutParams(-1, -1));
        }
        return this;
    }
}
