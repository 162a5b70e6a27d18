/*
 * Selects the suggestion type in the feedback type dialog, mirroring ProblemTypeClickListener. It
 * marks the suggestion radio image, unmarks the report-problem one, shows the suggestions label,
 * sets feedbackType to 3 and closes the dialog.
 */
package com.huawei.android.dsm.notepad.feedback.info;

import android.view.View;
import android.widget.ImageView;

import com.huawei.android.dsm.notepad.R;

final class SuggestionTypeClickListener implements View.OnClickListener {

    /** image */
    private final ImageView feedbackSuggestionSelect;

    /** image */
    private final ImageView reportProblemSelect;

    /** activity */
    final FeedbackActivity activity;

    /**
     * Constructor
     * @param activity
     * @param feedbackSuggestionSelect 
     * 		image indicate the feedback type as suggestion.
     * @param reportProblemSelect
     * 		image indicate the feedback type as report problem.
     */
    SuggestionTypeClickListener(FeedbackActivity activity,
            ImageView feedbackSuggestionSelect, ImageView reportProblemSelect) {
        super();
        this.activity = activity;
        
        // The constructor takes the images in the reverse order from ProblemTypeClickListener, and
        // FeedbackActivity passes them to match each parameter.
        this.feedbackSuggestionSelect = feedbackSuggestionSelect;
        this.reportProblemSelect = reportProblemSelect;
    }

    @Override
    public final void onClick(View v) {
        activity.feedbackType = 3;
        feedbackSuggestionSelect.setImageResource(R.drawable.radiobox_selected);
        reportProblemSelect.setImageResource(R.drawable.radiobox_unselected);
        activity.feedbackTypeText.setText(R.string.feedback_suggestions);
        activity.feedbackType=3;
        // FeedbackActivity assigns typeDialog before creating this listener, so it is set when
        // this click runs.
        activity.typeDialog.dismiss();
    }
}
