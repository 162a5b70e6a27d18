package com.huawei.android.dsm.notepad.util.face.layout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.face.ExpressionSpanHelper;
import com.huawei.android.dsm.notepad.util.face.FaceTable;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoticon panel of the editor: a grid of the faces whose images are present. Each cell is
 * tagged with its FaceLayoutItem and hands its click to the given listener.
 */
public class FacePanelLayout {
    private final Context context;
    private final View.OnClickListener faceClickListener;
    private final View panel;
    private final GridView grid;
    private List items = new ArrayList();

    public FacePanelLayout(Context context, View.OnClickListener faceClickListener, boolean landscape) {
        this.context = context;
        this.faceClickListener = faceClickListener;
        this.panel = View.inflate(context, R.layout.face_panel, null);
        this.grid = (GridView) panel.findViewById(R.id.gridview);
        this.grid.setNumColumns(landscape ? 10 : 7);
    }

    public View getView() {
        return panel;
    }

    /** Reads the faces that are present now and shows them. */
    public void loadFaces() {
        items = new ArrayList(FaceTable.getFaceItems());
        grid.setAdapter(new BaseAdapter() {
            public int getCount() {
                return items.size();
            }

            public Object getItem(int position) {
                return items.get(position);
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
                int size = (int) (36 * context.getResources().getDisplayMetrics().density);
                cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
                FaceLayoutItem item = (FaceLayoutItem) items.get(position);
                cell.setImageDrawable(ExpressionSpanHelper.loadDrawable(context, item.getFileName()));
                cell.setContentDescription(item.getFaceText());
                cell.setTag(item);
                cell.setOnClickListener(faceClickListener);
                return cell;
            }
        });
    }
}
