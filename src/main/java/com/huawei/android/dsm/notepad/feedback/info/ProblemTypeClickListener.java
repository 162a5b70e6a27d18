/*
 * Selects the report-problem type in the feedback type dialog. It marks the report-problem radio
 * image, unmarks the suggestion one, shows the report-problem label, sets feedbackType to 2 and
 * closes the dialog.
 */
package com.huawei.android.dsm.notepad.feedback.info;

import android.view.View;
import android.widget.ImageView;

import com.huawei.android.dsm.notepad.R;

final class ProblemTypeClickListener implements View.OnClickListener {

    /** bind to source activity */
    final FeedbackActivity activity;

    /** image */
    private final ImageView reportProblemSelect;

    /** image */
    private final ImageView feedbackSuggestionSelect;

    /**
     * Constructor
     * @param activity
     * @param reportProblemSelect image view indicate feedback type.
     * @param feedbackSuggestionSelect image view indicate feedback type.
     */
    ProblemTypeClickListener(FeedbackActivity activity,ImageView reportProblemSelect,
            ImageView feedbackSuggestionSelect) {
        super();
        this.activity = activity;
        this.reportProblemSelect = reportProblemSelect;
        this.feedbackSuggestionSelect = feedbackSuggestionSelect;
    }

    @Override
    public final void onClick(View v) {
        reportProblemSelect.setImageResource(R.drawable.radiobox_selected);
        feedbackSuggestionSelect.setImageResource(R.drawable.radiobox_unselected);
        activity.feedbackTypeText.setText(R.string.report_problem);
        // 2 is also the value FeedbackActivity starts with, so picking this option restores the
        // default.
        activity.feedbackType = 2;
        // FeedbackActivity assigns typeDialog before creating this listener, so it is set whenever
        // this click runs.
        activity.typeDialog.dismiss();
    }
}
