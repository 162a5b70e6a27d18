/*
 * Serializes a Page to XML through the inherited serializer. The output is a tag named after the
 * Page class, holding one tag per layer and, inside each layer tag, one empty tag per element,
 * named by the element's type code. The attributes of each tag come from content values passed to
 * writeAttrs. Errors are caught at three levels (element, layer and page) and only logged, so
 * writing goes on with the next element or layer, and writeObj never throws these exceptions to
 * its caller.
 */
package com.huawei.android.dsm.notepad.storage.xml;

import com.huawei.android.dsm.notepad.element.Element;
import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.page.fingerpaint.Page;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.IOException;
import java.util.List;

public final class PageXmlWriter extends AbstractXmlWriter {
    private Page page;

    /**
     * Stores the page to write and the target path in the inherited mXmlFilePath field.
     */
    public PageXmlWriter(Page page, String xmlPath) {
        this.page = page;
        this.mXmlFilePath = xmlPath;
    }

    @Override
    protected final void writeObj() {
        try {
            this.mXmlSerializer.startTag(null, Page.class.getName());
            // Page attributes come from the page's own content values, written before any layer
            // tag.
            writeAttrs(this.page.toContentValues());
            List<Layer> layers = this.page.getLayers();
            if (layers != null) {
                for (int i = 0; i < layers.size(); i++) {
                    Layer layer = layers.get(i);
                    try {
                        this.mXmlSerializer.startTag(null, Layer.class.getName());
                        // Called without the layer, so nothing from this layer object is passed
                        // into the layer tag's attributes.
                        writeAttrs(Layer.newContentValues());
                        List<Element> items = layer.getItems();
                        if (items != null) {
                            for (int j = 0; j < items.size(); j++) {
                                Element item = items.get(j);
                                try {
                                    String elementName = null;
                                    // Type code to tag name, for example 3 gives the Triangle tag
                                    // and 12 gives TextBubbles; code 7 and codes outside 1 to 12
                                    // leave elementName null.
                                    switch (item.getType()) {
                                        case 1:
                                            elementName = "com.huawei.android.dsm.notepad.element.Rectangle";
                                            break;
                                        case 2:
                                            elementName = "com.huawei.android.dsm.notepad.element.Circle";
                                            break;
                                        case 3:
                                            elementName = "com.huawei.android.dsm.notepad.element.Triangle";
                                            break;
                                        case 4:
                                            elementName = "com.huawei.android.dsm.notepad.element.Picture";
                                            break;
                                        case 5:
                                            elementName = "com.huawei.android.dsm.notepad.element.Audio";
                                            break;
                                        case 6:
                                            elementName = "com.huawei.android.dsm.notepad.element.Text";
                                            break;
                                        case 8:
                                            elementName = "com.huawei.android.dsm.notepad.element.Diamond";
                                            break;
                                        case 9:
                                            elementName = "com.huawei.android.dsm.notepad.element.Heart";
                                            break;
                                        case 10:
                                            elementName = "com.huawei.android.dsm.notepad.element.Video";
                                            break;
                                        case 11:
                                            elementName = "com.huawei.android.dsm.notepad.element.Attachment";
                                            break;
                                        case 12:
                                            elementName = "com.huawei.android.dsm.notepad.element.TextBubbles";
                                            break;
                                    }
                                    // an unknown element type ends the element list of this layer
                                    if (elementName == null) {
                                        break;
                                    }
                                    // Start and end tags are written back to back, so an element's
                                    // data lives only in its attributes, with no child tags or
                                    // text.
                                    this.mXmlSerializer.startTag(null, elementName);
                                    writeAttrs(item.toContentValues());
                                    this.mXmlSerializer.endTag(null, elementName);
                                } catch (IllegalArgumentException e) {
                                    NotepadLogger.logException(null, e);
                                } catch (IllegalStateException e) {
                                    NotepadLogger.logException(null, e);
                                } catch (IOException e) {
                                    NotepadLogger.logException(null, e);
                                }
                            }
                        }
                        // Written after the element loop ends, including when the loop stopped
                        // early at an unknown type.
                        this.mXmlSerializer.endTag(null, Layer.class.getName());
                    } catch (IllegalArgumentException e) {
                        NotepadLogger.logException(null, e);
                    } catch (IllegalStateException e) {
                        NotepadLogger.logException(null, e);
                    } catch (IOException e) {
                        NotepadLogger.logException(null, e);
                    }
                }
            }
            this.mXmlSerializer.endTag(null, Page.class.getName());
        } catch (IllegalArgumentException e) {
            NotepadLogger.logException(null, e);
        } catch (IllegalStateException e) {
            NotepadLogger.logException(null, e);
        } catch (IOException e) {
            NotepadLogger.logException(null, e);
        }
    }
}
