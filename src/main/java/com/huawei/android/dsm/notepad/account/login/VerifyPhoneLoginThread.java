/*
 * Background request that resets the password using the typed SMS code, the phone number and the
 * new password. It reports to the activity's handler: 5 on result code "0", 6 with the code in
 * msg.obj for any other code, and 4 for no result or an exception. The reset dialog is dismissed
 * in every case.
 */
package com.huawei.android.dsm.notepad.account.login;

import android.os.Message;

import com.huawei.android.dsm.notepad.util.AccountUrls;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

final class VerifyPhoneLoginThread extends Thread
{
  final VerifyPhoneNumberActivity activity;

  VerifyPhoneLoginThread(VerifyPhoneNumberActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    try
    {
      Object result = new ResetPwdBySmsRequest(this.activity.verifyCodeInput.getText().toString(), this.activity.phoneNumber, this.activity.newPassword).requestWithCookies(AccountUrls.getResetPwdBySmsUrl());
      // A String result is a new address; store it and try once more
      if ((result instanceof String))
      {
        // The new address is stored straight into AccountUrls, and the retry reads it back from
        // there.
        AccountUrls.setResetPwdBySmsUrl(result.toString());
        result = new ResetPwdBySmsRequest(this.activity.verifyCodeInput.getText().toString(), this.activity.phoneNumber, this.activity.newPassword).requestWithCookies(AccountUrls.getResetPwdBySmsUrl());
      }
      if (result == null)
      {
        this.activity.handler.sendEmptyMessage(4);
      }
      else
      {
        ResetPwdBySmsRsp resetRsp = (ResetPwdBySmsRsp)result;
        // A response whose result code is null throws here, and the catch reports it as code 4.
        if (resetRsp.getResultCode().equals("0"))
        {
          this.activity.handler.sendEmptyMessage(5);
        }
        else
        {
          Message message = new Message();
          message.obj = resetRsp.getResultCode();
          message.what = 6;
          this.activity.handler.sendMessage(message);
        }
        NotepadLogger.writeLog("VerifyPhoneNumberActivity", "dlr==" + resetRsp.toString());
      }
    }
    catch (Exception e)
    {
      NotepadLogger.logException(null, e);
      // An exception is logged and reported the same way as an empty result.
      this.activity.handler.sendEmptyMessage(4);
      return;
    }
    finally
    {
      // Runs after the catch's return as well.
      if (this.activity.resetDialog != null)
        this.activity.resetDialog.dismiss();
    }
  }
}
