/*
 * Dialog for entering a recording name, opened with initialName filled in and fully selected.
 * Pressing OK with non-empty text sends it to the given handler as a message with what 1 and the
 * text as obj, hides the soft keyboard and dismisses. Empty text only shows a toast and keeps the
 * dialog open. nameEdit is assigned in onCreate, so focusNameInput needs the dialog to have been
 * created first.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;

public final class RecordNameDialog extends Dialog
	  implements View.OnClickListener
	{
	  private Button okButton;
	  private EditText nameEdit;
	  private Context context;
	  private Handler handler;
	  private String initialName;

	  public RecordNameDialog(Context context, Handler handler, String initialName)
	  {
	    super(context, R.style.dialog);
	    this.context = context;
		this.handler = handler;
		this.initialName = initialName;
	  }

	  public final void focusNameInput()
	  {
	    this.nameEdit.performClick();
	    InputMethodManager inputMethodManager = (InputMethodManager)this.context.getSystemService("input_method");
	    inputMethodManager.toggleSoftInput(0, 2);
	    inputMethodManager.showSoftInput(this.nameEdit, 2);
	  }

	  public final void onClick(View view)
	  {
	    // Only the OK button acts; a null view or any other id returns at once.
	    if ((view == null) || (R.id.ok_btn != view.getId()))
	      return;
	    String str = this.nameEdit.getText().toString();
	    // Only a zero-length name is refused; a name of two spaces passes and is sent.
	    if (TextUtils.isEmpty(str))
	    {
	      Toast.makeText(getContext(), getContext().getString(R.string.recoerd_name_null), 0).show();
	      return;
	    }
	    Message message = new Message();
	    message.what = 1;
	    message.obj = str;
	    // The message is queued before dismiss, so the handler still receives the name after the
	    // dialog closes.
	    this.handler.sendMessage(message);
	    InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService("input_method");
	    IBinder windowToken = this.nameEdit.getWindowToken();
	    inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
	    dismiss();
	  }

	  protected final void onCreate(Bundle savedInstanceState)
	  {
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(1);
	    Window window = getWindow();
	    window.setFlags(4, 4);
	    setContentView(R.layout.record_name_dialog);
	    Button button = (Button)findViewById(R.id.ok_btn);
	    this.okButton = button;
	    this.okButton.setOnClickListener(this);
	    EditText editText = (EditText)findViewById(R.id.record_name_et);
	    this.nameEdit = editText;
	    this.nameEdit.setText(this.initialName);
	    // Selecting from 0 to the full length lets typing replace the initial name at once.
	    this.nameEdit.setSelection(0,this.nameEdit.length());
	  }
}
