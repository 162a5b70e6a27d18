/*
 * A text image span that, once init has given it an activity and image path, opens
 * BigImageActivity with that path when onClick is called, or shows a long toast if the path is
 * empty or names no existing file.
 */
package com.huawei.android.dsm.notepad.page.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.UpdateAppearance;
import android.view.View;
import android.widget.Toast;

import com.huawei.android.dsm.notepad.R;

import java.io.File;

public class ImageClickSpan extends ImageSpan implements UpdateAppearance
{

    private Activity mActivity;

    private String mImagePath;

    private int mPosition;

    private String mTitle;

    public ImageClickSpan(Bitmap b)
    {
        super(b);
    }

    /**
     * Must run before onClick can open the viewer: until then mImagePath is null, so a click only
     * shows the toast.
     */
    public void init(Activity activity, String imagePath, int position, String title)
    {
        mActivity = activity;
        mImagePath = imagePath;
        mPosition = position;
        mTitle = title;
    }

    public void onClick(View widget, int position)
    {
        // The emptiness test runs first, so a File is never built from a null path.
        if (TextUtils.isEmpty(mImagePath) || !new File(mImagePath).exists())
        {
            Toast.makeText(widget.getContext(),
                    widget.getContext().getString(R.string.publishblog_origin_image_prompt),
                    Toast.LENGTH_LONG).show();
        }
        else
        {
            // Built from the widget's context but started from the stored activity, with the image
            // path under the "path" extra.
            Intent intent = new Intent(widget.getContext(), BigImageActivity.class);
            intent.putExtra("path", mImagePath);
            mActivity.startActivity(intent);
        }
    }

}
