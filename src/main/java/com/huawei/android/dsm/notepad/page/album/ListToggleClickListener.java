/*
 * Shows or hides the album's delete button on every item click, whichever item was clicked.
 */
package com.huawei.android.dsm.notepad.page.album;

import android.view.View;
import android.widget.AdapterView;

final class ListToggleClickListener implements AdapterView.OnItemClickListener
{
    final MusicAlbumActivity activity;

    ListToggleClickListener(MusicAlbumActivity act)
    {
        this.activity = act;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int pos, long id)
    {
        // Any state other than VISIBLE, including INVISIBLE, makes the button VISIBLE on the next
        // click.
        if (activity.deleteButton.getVisibility() == View.VISIBLE)
        {
            activity.deleteButton.setVisibility(View.GONE);
        }
        else
        {
            activity.deleteButton.setVisibility(View.VISIBLE);
        }
    }
}
