/*
 * Builds a confirmation dialog for deleting a category from one inflated layout. The constructor
 * inflates the layout and caches its title, message, three buttons and custom container. The set*
 * methods fill in fixed string resources, store listeners, raise flags and return the builder for
 * chaining. create() reads those flags to show or hide each part, wires each visible button to a
 * click listener, picks the background and applies the cancelable flag. Buttons whose setter is
 * never called stay hidden.
 */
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

public final class ConfirmDialogBuilder {
    /**
     * cancelable, titleVisible and positiveWithoutDismiss are package-private and have no setters
     * here. Only code in this package can change them before create().
     */
    boolean cancelable = true;
    private Context context;
    private Button deleteAllButton;
    private View.OnClickListener deleteAllListener;
    boolean hasDeleteAll;
    boolean hasMessage;
    boolean hasNegative;
    boolean hasPositive;
    private View.OnClickListener negativeListener;
    private Button negativeButton;
    private TextView messageView;
    private Button positiveButton;
    private View.OnClickListener positiveListener;
    boolean positiveWithoutDismiss;
    private ViewGroup buttonGroup;
    private LinearLayout customViewContainer;
    private View rootView;
    private View titleBorderView;
    boolean titleVisible = true;
    private TextView titleView;

    public ConfirmDialogBuilder(Context context) {
        this.context = context;
        // The layout is inflated once with a null parent and reused by create(), so every dialog
        // from one builder shows the same view tree. Use a new builder for each dialog.
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.delete_category_dialog_layout, null);
        this.titleView = (TextView) this.rootView.findViewById(R.id.dialog_title);
        // The title is drawn bold through its text paint rather than through a typeface.
        this.titleView.getPaint().setFakeBoldText(true);
        this.titleBorderView = this.rootView.findViewById(R.id.dialog_title_border);
        this.messageView = (TextView) this.rootView.findViewById(R.id.dialog_message);
        this.buttonGroup = (ViewGroup) this.rootView.findViewById(R.id.dialog_button_group);
        this.positiveButton = (Button) this.rootView.findViewById(R.id.dialog_positive_btn);
        this.deleteAllButton = (Button) this.rootView.findViewById(R.id.dialog_neutral_btn);
        this.negativeButton = (Button) this.rootView.findViewById(R.id.dialog_negative_btn);
        this.customViewContainer = (LinearLayout) this.rootView.findViewById(R.id.dialog_custom_view_container);
    }

    /**
     * The returned listener dismisses the given dialog first and only then runs the caller's
     * listener.
     */
    private View.OnClickListener wrapListener(Dialog dialog, View.OnClickListener listener) {
        return new ConfirmDialogDismissClickListener(this, dialog, listener);
    }

    public final ConfirmDialogBuilder setTitle() {
        this.titleView.setText(R.string.delete_category_dialog_title);
        return this;
    }

    public final ConfirmDialogBuilder setPositiveButton(View.OnClickListener listener) {
        this.positiveButton.setText(R.string.delete_category_button_title);
        this.positiveListener = listener;
        this.hasPositive = true;
        return this;
    }

    public final ConfirmDialogBuilder setMessage() {
        this.messageView.setText(R.string.delete_category_dialog_message);
        this.hasMessage = true;
        return this;
    }

    public final ConfirmDialogBuilder setNegativeButton(View.OnClickListener listener) {
        this.negativeButton.setText(R.string.save_page_dialog_neutral);
        this.negativeListener = listener;
        this.hasNegative = true;
        return this;
    }

    public final Dialog create() {
        boolean hasAnyButton = false;
        Dialog dialog = new Dialog(this.context, R.style.dialog);
        dialog.setContentView(this.rootView);
        // The title and its border both follow titleVisible, so they are shown or hidden together.
        this.titleView.setVisibility(this.titleVisible ? View.VISIBLE : View.GONE);
        this.titleBorderView.setVisibility(this.titleVisible ? View.VISIBLE : View.GONE);
        if (this.hasMessage) {
            this.messageView.setVisibility(View.VISIBLE);
        } else {
            this.messageView.setVisibility(View.GONE);
        }
        if (this.hasPositive) {
            this.positiveButton.setVisibility(View.VISIBLE);
            // With positiveWithoutDismiss set, the positive click only forwards to the listener
            // and the dialog stays open, so the listener has to close it. Otherwise the dialog is
            // dismissed before the listener runs.
            if (this.positiveWithoutDismiss) {
                this.positiveButton.setOnClickListener(new ConfirmDialogForwardClickListener(this, this.positiveListener));
            } else {
                this.positiveButton.setOnClickListener(wrapListener(dialog, this.positiveListener));
            }
            hasAnyButton = true;
        } else {
            this.positiveButton.setVisibility(View.GONE);
        }
        if (this.hasDeleteAll) {
            this.deleteAllButton.setVisibility(View.VISIBLE);
            this.deleteAllButton.setOnClickListener(wrapListener(dialog, this.deleteAllListener));
            hasAnyButton = true;
        } else {
            this.deleteAllButton.setVisibility(View.GONE);
        }
        if (this.hasNegative) {
            this.negativeButton.setVisibility(View.VISIBLE);
            this.negativeButton.setOnClickListener(wrapListener(dialog, this.negativeListener));
            hasAnyButton = true;
        } else {
            this.negativeButton.setVisibility(View.GONE);
        }
        // The background depends on whether any button is shown. For example, a builder with only
        // setTitle and setMessage called leaves all three button flags false. It then hides the
        // button group and uses display_mode_window_back instead of dialog_bg.
        if (hasAnyButton) {
            this.buttonGroup.setVisibility(View.VISIBLE);
            this.rootView.setBackgroundResource(R.drawable.dialog_bg);
        } else {
            this.buttonGroup.setVisibility(View.GONE);
            this.rootView.setBackgroundResource(R.drawable.display_mode_window_back);
        }
        // Applied to the new Dialog last. The default of true lets the back key close the dialog.
        dialog.setCancelable(this.cancelable);
        return dialog;
    }

    public final ConfirmDialogBuilder setDeleteAllButton(View.OnClickListener listener) {
        this.deleteAllButton.setText(R.string.delete_all_button_title);
        this.deleteAllListener = listener;
        this.hasDeleteAll = true;
        return this;
    }
}
