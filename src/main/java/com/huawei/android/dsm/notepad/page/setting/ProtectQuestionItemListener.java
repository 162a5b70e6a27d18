/*
 * List click handler for the protection question dialog. It takes the chosen question text from
 * the question string array, shows it in the activity's question view, records it as the selected
 * question and closes the dialog.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.huawei.android.dsm.notepad.R;

final class ProtectQuestionItemListener implements AdapterView.OnItemClickListener
{
    final SettingPwdActivity activity;
    private Dialog          dialog;

    public ProtectQuestionItemListener(SettingPwdActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id)
    {
        // position indexes the array directly, so the list must show this array in the same order.
        String selection = this.activity.getResources().getStringArray(R.array.setting_pwd_protect_question_list)[position];
        this.activity.questionView.setText(selection);
        this.activity.questionView.setTextColor(this.activity.getResources().getColor(R.color.black));
        this.activity.selectedQuestion = selection;
        this.dialog.dismiss();
    }
}
