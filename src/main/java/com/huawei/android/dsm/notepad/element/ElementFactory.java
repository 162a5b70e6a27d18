/*
 * Turns a stored type code plus its attribute map into a populated element instance.
 */
package com.huawei.android.dsm.notepad.element;

import android.content.ContentValues;

public class ElementFactory {

    /**
     * Chooses the concrete class for the type, then applies attrs to it. Codes with no case here,
     * such as TYPE_LINE and TYPE_ATTACHMENT, return null and attrs is ignored, so callers must be
     * ready for a null result.
     */
    public static IElement create(int type, ContentValues attrs) {
        IElement element = null;
        switch (type) {
            case IElement.TYPE_RECTANGLE:
                element = new Rectangle();
                break;
            case IElement.TYPE_CIRCLE:
                element = new Circle();
                break;
            case IElement.TYPE_TRIANGLE:
                element = new Triangle();
                break;
            case IElement.TYPE_DIAMOND:
                element = new Diamond();
                break;
            case IElement.TYPE_HEART:
                element = new Heart();
                break;
            case IElement.TYPE_TEXT:
                element = new Text();
                break;
            case IElement.TYPE_PICTURE:
                element = new Picture();
                break;
            case IElement.TYPE_RECORD:
                element = new Audio();
                break;
            case IElement.TYPE_VIDEO:
                element = new Video();
                break;
            default:
                break;
        }
        // attrs may itself be null; the setAttributes overrides shown here skip reading their own
        // keys in that case.
        if (element != null) {
            element.setAttributes(attrs);
        }
        return element;
    }
}
