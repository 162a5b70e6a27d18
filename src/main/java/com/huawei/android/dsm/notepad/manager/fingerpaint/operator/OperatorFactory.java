/*
 * Maps an element's numeric type to that type's singleton operator, binds the element and layer to
 * it, and returns it for drawing, hit testing or editing. Since each operator is shared, every
 * call rebinds the same instance, so a returned operator describes only the most recent create for
 * its type. A null element or layer, or an unlisted type such as 7, yields null.
 */
package com.huawei.android.dsm.notepad.manager.fingerpaint.operator;

import com.huawei.android.dsm.notepad.element.Element;
import com.huawei.android.dsm.notepad.element.TextElement;
import com.huawei.android.dsm.notepad.layer.Layer;

public final class OperatorFactory {
    public static BaseOperator create(Element element, Layer layer) {
        BaseOperator baseOperator = null;
        if (element != null && layer != null) {
            switch (element.getType()) {
                case 1:
                    baseOperator = RectShapeOperator.getInstance().bindElement(element).bindLayer(layer);
                    break;
                case 2:
                    baseOperator = CircleOperator.getInstance().bindElement(element).bindLayer(layer);
                    break;
                case 3:
                    baseOperator = TriangleOperator.getInstance().bindElement(element).bindLayer(layer);
                    break;
                case 4:
                    baseOperator = PictureElementOperator.getInstance().attachElement(element).attachLayer(layer);
                    break;
                case 5:
                    baseOperator = RecordOperator.getInstance().bindElement(element).bindLayer(layer);
                    break;
                case 6:
                    // Type 6 is split by the handwriting flag, and the cast requires every type-6
                    // element to be a TextElement.
                    baseOperator = ((TextElement) element).isHandwriting() ? HandwriteOperator.getInstance().bindElement(element).bindLayer(layer) : TextOperator.getInstance().bindElement(element).bindLayer(layer);
                    break;
                case 8:
                    baseOperator = DiamondOperator.getInstance().bindElement(element).bindLayer(layer);
                    break;
                case 9:
                    baseOperator = HeartOperator.getInstance().bindElement(element).bindLayer(layer);
                    break;
                case 10:
                    baseOperator = VideoOperator.getInstance().bindElement(element).bindLayer(layer);
                    break;
                case 11:
                    baseOperator = PictureOperator.getInstance().bindElement(element).bindLayer(layer);
                    break;
                case 12:
                    baseOperator = TextBubblesOperator.getInstance().bindElement(element).bindLayer(layer);
                    break;
            }
        }
        return baseOperator;
    }
}
