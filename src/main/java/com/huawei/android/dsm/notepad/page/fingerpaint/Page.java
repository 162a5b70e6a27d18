/*
 * A page view that keeps an ordered list of Layer views and the layout's child views in step, and
 * records whether its content changed. Layer mutations set changed; clearChanged resets it
 * together with each layer's dirty state. Each touch is sent to the shared FingerpaintEditor after
 * the editor is bound to this page, unless the page is locked; setLocked also makes every layer
 * read-only. draw paints the operator that OperatorFactory builds for the first selected element
 * it finds. Page metadata moves to and from ContentValues under the notebook_id, number, xml_path,
 * bg_path, page_width and page_height keys.
 */
package com.huawei.android.dsm.notepad.page.fingerpaint;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.huawei.android.dsm.notepad.element.Element;
import com.huawei.android.dsm.notepad.element.TextBackgroundElement;
import com.huawei.android.dsm.notepad.element.TextElement;
import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.manager.fingerpaint.FingerpaintEditor;
import com.huawei.android.dsm.notepad.manager.fingerpaint.operator.OperatorFactory;
import com.huawei.android.dsm.notepad.page.fingerpaint.handwrite.Handwriter;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Page extends RelativeLayout
{

    private int notebookId;

    private int pageNumber;

    private String xmlPath;

    private String bgPath;

    private int pageWidth;

    private int pageHeight;

    private boolean changed;

    private boolean locked;

    /**
     * Holds Layer objects in stacking order. A Handwriter child view, which is not in this list,
     * is kept above them by addLayer.
     */
    private List layers;
    {
        layers = new ArrayList();
    }

    private float lastX;

    private float lastY;

    public static void doNothing()
    {

    }

    public Page(Context context)
    {
        super(context);
        // Both constructors enable the drawing cache.
        setDrawingCacheEnabled(true);
    }

    public Page(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setDrawingCacheEnabled(true);

    }

    public static String getDefaultTitle()
    {
        return "";
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    @Override
    public void draw(Canvas canvas)
    {
        super.draw(canvas);
        // Layers and their elements are scanned in list order. The label lets the inner break end
        // both loops.
        selectedBounderDraw: for (Iterator itLayer = layers.iterator(); itLayer
                .hasNext();)
        {
            Layer layer = ((Layer) itLayer.next());
            for (Iterator itElement = layer.getItems().iterator(); itElement
                    .hasNext();)
            {
                Element element = ((Element) itElement.next());
                if (!element.isSelected()) continue;
                
                boolean needsBold = false;
                // Types 6 and 12 are the element types cast to TextElement and
                // TextBackgroundElement. When such an element is bold, nothing is drawn for it,
                // but the scan still stops there.
                switch (element.getType())
                {
                    case 6:
                        if (((TextElement)element).isBold())
                            needsBold = true;
                        break;
                    case 12:
                        if (((TextBackgroundElement)element).isBold())
                            needsBold = true;
                        break;
                }
                if (!needsBold)
                    OperatorFactory.create(element, layer).draw(canvas);
                // stop after the first selected element
                break selectedBounderDraw;
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // A locked page returns false, so the event is not consumed here.
        if (locked) return false;

        float x = event.getX();
        float y = event.getY();
        // The editor is a singleton shared by pages, so it is rebound to this page on every event.
        FingerpaintEditor editor = FingerpaintEditor.getInstance().setPage(this);
        // Only ACTION_DOWN takes its result from the editor; move and up events report handled.
        boolean handled = true;

        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                handled = editor.handleTouchDown(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves smaller than 8 px on both axes return early without updating lastX and
                // lastY, so small steps add up. For example, with the last point at (100,100), a
                // move to 105 is ignored and a move to 110 gives dx = 10, which is sent to the
                // editor.
                float dx = Math.abs(x - lastX);
                float dy = Math.abs(y - lastY);

                if (dx >= 8 || dy >= 8)
                    editor.handleTouchMove(x, y);
                else
                    return false;
                break;
            case MotionEvent.ACTION_UP:
                editor.handleTouchUp();
                break;
        }

        lastX = x;
        lastY = y;
        return handled;
    }

    public final int getNotebookId()
    {
        return notebookId;
    }

    public final void setNotebookId(int notebookId)
    {
        this.notebookId = notebookId;
    }

    public final int getPageNumber()
    {
        return pageNumber;
    }

    public final String getXmlPath()
    {
        return xmlPath;
    }

    public final String getBgPath()
    {
        return bgPath;
    }

    public final int getPageWidth()
    {
        return pageWidth;
    }

    public final int getPageHeight()
    {
        return pageHeight;
    }

    public final List getLayers()
    {
        return layers;
    }

    public final void setPageNumber(int number)
    {
        pageNumber = number;
    }

    public final void setXmlPath(String path)
    {
        xmlPath = path;
    }

    /**
     * update BgPath if changed , will return true.
     * 
     * @param path
     * @return
     */
    public final boolean updateBgPath(String path)
    {
        boolean updated = true;
        // Null and empty paths are treated the same. The method returns false only when nothing
        // changed. For example, bgPath "a.png" with path "" sets changed and returns true, while a
        // null bgPath with path "" returns false.
        if (TextUtils.isEmpty(path))
        {
            if (!TextUtils.isEmpty(bgPath))
            {
                changed = true;
            } else
            {
                updated = false;
            }
        } else
        {
            if (path == null || !path.equals(bgPath)) changed = true;
            else
                updated = false;
        }

        // bgPath is assigned even when the method reports no update, so an empty string can
        // replace null.
        bgPath = path;
        return updated;
    }
    public final void setPageWidth(int width)
    {
        pageWidth = width;
    }

    public final void setPageHeight(int height)
    {
        pageHeight = height;
    }

    public final ContentValues toContentValues()
    {
        ContentValues values = new ContentValues();
        values.put("notebook_id", notebookId);
        values.put("number", pageNumber);
        values.put("xml_path", xmlPath);
        values.put("bg_path", bgPath);
        // The laid-out size is preferred, and the stored size is used while the view has no size
        // yet. For example, getWidth() 0 with pageWidth 720 stores 720.
        int pWidth = getWidth();
        int pHeight = getHeight();
        if (pWidth == 0) pWidth = pageWidth;
        if (pHeight == 0) pHeight = pageHeight;
        values.put("page_width", pWidth);
        values.put("page_height", pHeight);
        return values;
    }

    public final void loadFromValues(ContentValues values)
    {
        if (values != null)
        {
            // Missing integer columns become 0 and missing paths become null. A null values
            // argument leaves every field as it was.
            notebookId = values.getAsInteger("notebook_id") != null?
                    values.getAsInteger("notebook_id").intValue(): 0;

            pageNumber = values.getAsInteger("number") != null? 
                    values.getAsInteger("number").intValue(): 0;

            xmlPath =values.getAsString("xml_path");

            bgPath = values.getAsString("bg_path");

            pageWidth = values.getAsInteger("page_width") !=null? 
                    values.getAsInteger("page_width").intValue():0;

            pageHeight= values.getAsInteger("page_height") !=null? 
            		    values.getAsInteger("page_height").intValue():0;
        }

    }

    /**
     * add layer into layers and views. if last is handwriter , add before it.
     * 
     * @param l
     */
    public final void addLayer(Layer l)
    {
        try
        {
            if (l != null)
            {
                // The new layer is inserted before a trailing Handwriter view so the Handwriter
                // stays on top. For example, children [Layer, Handwriter] give index 1.
                int index = getChildCount();
                if (index > 0 && getChildAt(index - 1) instanceof Handwriter) index -= 1;
                layers.add(l);
                addView(l, index, new LayoutParams(LayoutParams.FILL_PARENT,
                        LayoutParams.FILL_PARENT));
                changed = true;
            }
        } catch (IndexOutOfBoundsException e)
        {
            // An out-of-range view index is logged and swallowed.
            NotepadLogger.logException(null, e);
        }
    }

    public final void clearLayers()
    {
        // Clearing an empty page leaves changed as it is.
        if (!layers.isEmpty())
        {
            changed = true;
            for (Iterator iter = layers.iterator(); iter.hasNext();)
            {
                Layer layer = (Layer) iter.next();
                this.removeView(layer);
            }
            layers.clear();
        }
    }

    public final Layer getLayer(int index)
    {
        try
        {
            // Any failure, including an out-of-range index, returns null.
            return (Layer) layers.get(index);
        } catch (Exception e)
        {

        }
        return null;
    }

    /**
     * insert layer at the index into layers and views. an index out of range is logged and ignored.
     * 
     * @param index
     * @param layer
     */
    public final void insertLayer(int index, Layer layer)
    {
        try
        {
            if (layer != null)
            {
                // The same index is used for the list and the child views, so they stay aligned
                // only while no non-layer child sits before the layers.
                layers.add(index, layer);
                addView(layer, index, new LayoutParams(LayoutParams.FILL_PARENT,
                        LayoutParams.FILL_PARENT));
                changed = true;
            }
        } catch (IndexOutOfBoundsException e)
        {
            NotepadLogger.logException(null, e);
        }
    }

    public final void setLocked(boolean lock)
    {
        locked = lock;
        // The lock is passed to each layer so the layers also refuse edits.
        for (Iterator itr = layers.iterator(); itr.hasNext();)
        {
            Layer layer = (Layer) itr.next();
            layer.setReadOnly(lock);
        }

    }

    public final void removeLayer(Layer layer)
    {
        if (layer != null)
        {
            // changed takes the result of remove, so it is true only if the layer was in the list.
            changed = layers.remove(layer);
            this.removeView(layer);
        }
    }

    public final void attachLayer(Layer layer)
    {
        // The layer is appended as the last child without the Handwriter adjustment, and changed
        // is not set.
        layers.add(layer);
        this.addView(layer);
    }

    public final boolean isLocked()
    {
        return locked;
    }

    public final void clearChanged()
    {
        // Each layer's dirty state is reset together with the page flag.
        changed = false;
        for (int i = 0; i < layers.size(); i++)
        {
            Layer layer = (Layer) layers.get(i);
            layer.clearDirty();
        }

    }

}
