/*
 * Turns XML from a pull parser into objects by reflection. parseList walks events from the
 * parser's current position to END_DOCUMENT, creates an instance of the given class for each
 * element named like that class, and fills its fields from child elements named like those fields.
 * The open methods build namespace-aware parsers over UTF-8 input, from the raw config resource or
 * from a file, ready to pass to parseList.
 */
package com.huawei.android.dsm.notepad.download;

import android.content.Context;

import com.huawei.android.dsm.notepad.R;
import com.huawei.android.dsm.notepad.util.NotepadLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * XmlUtil.java<br>
 * Description: XML解析工具
 */
public class XmlUtil {

    private static final String TAG = XmlUtil.class.getSimpleName();

    /**
     * 从xml中取出list列表
     * 
     * @param xml xml解析器
     * @param cls 列表元素的类型
     * @return 解析出的对象列表
     * @throws IOException
     * @throws XmlPullParserException
     * @throws NoSuchFieldException
     * @throws InstantiationException
     * @throws IllegalAccessException
     */
    public static Object parseList(XmlPullParser xml, Class cls) throws IOException, XmlPullParserException,
            NoSuchFieldException, IllegalAccessException, InstantiationException {
        if (cls == null || xml == null) {
            NotepadLogger.writeLog(TAG, "Class or xmlPull is null");
            return null;
        }

        Field field = null;
        List<String> fName = new ArrayList<String>();
        // Only fields declared on cls itself are candidates, not inherited ones.
        Field[] fields = cls.getDeclaredFields();
        for (Field f : fields) {
            fName.add(f.getName());
        }
        String className = cls.getSimpleName();
        int eventType = xml.getEventType();
        Object item = null;
        List<Object> items = new ArrayList<Object>();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            String tag = xml.getName();
            switch (eventType) {
            case XmlPullParser.START_TAG: {
                // The element name matches the class simple name ignoring case, so <app> creates
                // an App through its no-argument constructor.
                if (className.equalsIgnoreCase(tag)) {
                    item = cls.newInstance();
                } else if (item != null) {
                    // Field names must match tags exactly. The text is assigned as a String, so
                    // the field must accept a String or set throws IllegalArgumentException.
                    // Example: <app><name>Notes</name></app> sets name to "Notes". Child tags seen
                    // outside an item are ignored.
                    for (String name : fName) {
                        if (name.equals(tag)) {
                            field = cls.getDeclaredField(name);
                            field.setAccessible(true);
                            // nextText leaves the parser on the child's END_TAG, which the
                            // following next call steps past.
                            field.set(item, xml.nextText());
                            field.setAccessible(false);
                        }
                    }
                }
                break;
            }
            case XmlPullParser.END_TAG: {

                if (className.equalsIgnoreCase(xml.getName())) {
                    if (item != null) {
                        // An item is kept only once its closing tag is reached, so an element cut
                        // off by the end of the document is dropped.
                        items.add(item);
                        item = null;
                    }
                }
                break;
            }
            default:
                break;
            }
            eventType = xml.next();
        }
        return items;
    }

    /**
     * 从raw资源config中生成对应的xml解析器
     * 
     * @param ctx 上下文
     * @return xml解析器
     * @throws XmlPullParserException
     */
    public static XmlPullParser openConfigParser(Context ctx) throws XmlPullParserException {
        // 读取配置表信息
        InputStream is = ctx.getResources().openRawResource(R.raw.config);
        return createParser(is);
    }

    /**
     * 从file中生成对应的xml解析器
     * 
     * @param xmlFile xml文件
     * @return xml解析器
     * @throws FileNotFoundException
     * @throws XmlPullParserException
     */
    public static XmlPullParser openFileParser(File xmlFile) throws FileNotFoundException, XmlPullParserException {
        InputStream is = new FileInputStream(xmlFile);
        return createParser(is);
    }

    /**
     * The stream is not closed here; it stays open for the parser to read.
     */
    private static XmlPullParser createParser(InputStream is) throws XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser xml = factory.newPullParser();
        xml.setInput(is, "utf-8");
        return xml;
    }

}
