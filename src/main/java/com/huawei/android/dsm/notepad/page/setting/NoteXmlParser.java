/*
 * Reads a note XML file into a NoteData and a list of page records using an XmlPullParser.
 * parseNote walks the document's events and hands each block element (notebook, page,
 * noteattributes, resource, item) to a helper. The helper consumes events until the next event
 * carrying the block's name, normally its end tag, and then returns, and the outer loop moves past
 * that tag. Simple elements are copied as text, and numeric ones are parsed only when they are
 * non-empty. XML and I/O errors are logged rather than thrown, so a failed parse leaves note and
 * pages partly filled.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

public final class NoteXmlParser {
    /**
     * Collects one item element's content, createtime, iscompleted and priority children into a
     * map of strings and skips any other children. It expects the parser on the item start tag. If
     * the very next event is the item end tag, the map comes back empty. For example,
     * <item><content>a</content></item> reads "a" with nextText(), which leaves the parser on the
     * content end tag. The next advance reaches the item end tag and returns {content=a}.
     */
    private static Map parseItem(XmlPullParser parser)
            throws IOException, XmlPullParserException {
        int event = parser.next();
        Map map = new HashMap();
        if (XmlPullParser.END_TAG == event && "item".equals(parser.getName())) {
            return map;
        }
        while (true) {
            String tag = parser.getName();
            if (XmlPullParser.START_TAG == event) {
                if ("content".equals(tag)) {
                    map.put("content", parser.nextText());
                } else if ("createtime".equals(tag)) {
                    map.put("createtime", parser.nextText());
                } else if ("iscompleted".equals(tag)) {
                    map.put("iscompleted", parser.nextText());
                } else if ("priority".equals(tag)) {
                    map.put("priority", parser.nextText());
                }
            }
            // The name check runs after every advance. Text events have no name and child end tags
            // have other names, so they pass through. The loop returns on the item end tag, or on
            // any nested tag that is also named item.
            event = parser.next();
            if ("item".equals(parser.getName())) {
                return map;
            }
        }
    }

    /**
     * Parses the file at filePath, writing simple fields and list entries into note and appending
     * one ReminderInfo per page element to pages. Nothing happens if the file does not exist. The
     * loop advances events only at its bottom, so a helper that returns on a block's end tag
     * leaves that tag as the current event, and the following next() moves past it.
     */
    public static void parseNote(String filePath, NoteData note, List pages) {
        Reader fileReader = null;
        File f = new File(filePath);
        if (f.exists()) {
            try {
                fileReader = new FileReader(f);
            } catch (FileNotFoundException e) {
                NotepadLogger.logException(null, e);
            }
            // XmlPullParserFactory.newInstance picks the platform's pull parser implementation.
            XmlPullParserFactory factory = null;
            try {
                factory = XmlPullParserFactory.newInstance();
            } catch (XmlPullParserException e) {
                NotepadLogger.logException(null, e);
            }

            XmlPullParser parser = null;
            if (null != factory) {
                try {
                    parser = factory.newPullParser();
                } catch (XmlPullParserException e) {
                    NotepadLogger.logException(null, e);
                }
            }
            int type = -1;
            try {
                if (null != parser) {
                    // After setInput, the current event is START_DOCUMENT, which the loop passes
                    // over because it acts only on START_TAG events.
                    parser.setInput(fileReader);
                    type = parser.getEventType();
                }
                // Elements inside a block go to that block's helper, not to this dispatch. For
                // example, <notebook><title>X</title></notebook> sets notebookTitle, while a title
                // outside any block sets note.title, and a createtime inside a page or resource
                // never reaches note.createTime.
                while (XmlPullParser.END_DOCUMENT != type) {
                    String tag = parser.getName();
                    if (XmlPullParser.START_TAG == type) {
                        if ("notebook".equals(tag)) {
                            parseNotebook(parser, note);
                        } else if ("page".equals(tag)) {
                            pages.add(parsePage(parser));
                        } else if ("noteattributes".equals(tag)) {
                            parseNoteAttributes(parser, note);
                        } else if ("resource".equals(tag)) {
                            Map map = parseResource(parser);
                            note.resources.add(map);
                        } else if ("item".equals(tag)) {
                            Map map = parseItem(parser);
                            note.items.add(map);
                        } else if (null != tag) {
                            // A repeated simple element overwrites the earlier value, except tag,
                            // which appends each occurrence to note.tags.
                            if ("title".equals(tag)) {
                                note.title = parser.nextText();
                            } else if ("summary".equals(tag)) {
                                note.summary = parser.nextText();
                            } else if ("type".equals(tag)) {
                                // An empty element such as <type/> is skipped and keeps the
                                // default 0. Non-numeric text makes Integer.valueOf throw
                                // NumberFormatException, which none of the catch clauses below
                                // handle, so it leaves this method after the finally block runs.
                                String mType = parser.nextText();
                                if (!TextUtils.isEmpty(mType)) {
                                    note.type = Integer.valueOf(mType).intValue();
                                }
                            } else if ("createtime".equals(tag)) {
                                String mCreateTime = parser.nextText();
                                if (!TextUtils.isEmpty(mCreateTime)) {
                                    note.createTime = Long.valueOf(mCreateTime)
                                            .longValue();
                                }
                            } else if ("modifytime".equals(tag)) {
                                String mModifyTime = parser.nextText();
                                if (!TextUtils.isEmpty(mModifyTime)) {
                                    note.modifyTime = Long.valueOf(mModifyTime)
                                            .longValue();
                                }
                            } else if ("content".equals(tag)) {
                                note.content = parser.nextText();
                            } else if ("contentmd5".equals(tag)) {
                                note.contentMd5 = parser.nextText();
                            } else if ("password".equals(tag)) {
                                note.password = parser.nextText();
                            } else if ("coverpath".equals(tag)) {
                                note.coverPath = parser.nextText();
                            } else if ("imagepath".equals(tag)) {
                                note.imagePath = parser.nextText();
                            } else if ("tag".equals(tag)) {
                                note.tags.add(parser.nextText());
                            } else if ("bgcolor".equals(tag)) {
                                String mBgColor = parser.nextText();
                                if (!TextUtils.isEmpty(mBgColor)) {
                                    note.bgColor = Integer.valueOf(mBgColor)
                                            .intValue();
                                }
                            }
                        }
                    }
                    // This is the single advance for every event, including after helpers and
                    // nextText() calls, both of which leave the parser on an end tag.
                    type = parser.next();
                }
            } catch (XmlPullParserException e) {
                NotepadLogger.logException(null, e);
                if (fileReader != null) {
                    try {
                        fileReader.close();
                    } catch (IOException e1) {
                        NotepadLogger.logException(null, e1);
                    }
                }
            } catch (IOException e) {
                NotepadLogger.logException(null, e);
                if (fileReader != null) {
                    try {
                        fileReader.close();
                    } catch (IOException e1) {
                        NotepadLogger.logException(null, e1);
                    }
                }
            } finally {
                // The finally block closes the reader on every exit path, including an exception
                // that escapes the loop.
                if (fileReader != null) {
                    try {
                        fileReader.close();
                    } catch (IOException e) {
                        NotepadLogger.logException(null, e);
                    }
                }
            }
        }
    }

    /**
     * Reads the noteattributes block's reminder, date, location and display fields into note. It
     * expects the parser on the noteattributes start tag and returns with the parser on the
     * matching end tag. The do-while checks for the closing name only after each advance, which
     * gives the same stopping point as the while loops in the other helpers.
     */
    private static void parseNoteAttributes(XmlPullParser parser, NoteData note)
            throws IOException, XmlPullParserException {
        int event = parser.next();
        if (XmlPullParser.END_TAG == event && "noteattributes".equals(parser.getName())) {
            return;
        }
        do {
            String tag = parser.getName();
            if (XmlPullParser.START_TAG == event) {

                if ("importance".equals(tag)) {
                    String mImportance = parser.nextText();
                    if (!TextUtils.isEmpty(mImportance)) {
                        note.importance = Integer.valueOf(mImportance).intValue();
                    }
                } else if ("iscompleted".equals(tag)) {
                    String mIsCompleted = parser.nextText();
                    if (!TextUtils.isEmpty(mIsCompleted)) {
                        note.isCompleted = Integer.valueOf(mIsCompleted).intValue();
                    }
                } else if ("remindtime".equals(tag)) {
                    String mRemindTime = parser.nextText();
                    if (!TextUtils.isEmpty(mRemindTime)) {
                        note.remindTime = Long.valueOf(mRemindTime).longValue();
                    }
                } else if ("remindpattern".equals(tag)) {
                    String mRemindPattern = parser.nextText();
                    if (!TextUtils.isEmpty(mRemindPattern)) {
                        note.remindPattern = Integer.valueOf(mRemindPattern).intValue();
                    }
                } else if ("remindvalidate".equals(tag)) {
                    String mRemindValidate = parser.nextText();
                    if (!TextUtils.isEmpty(mRemindValidate)) {
                        note.remindValidate = Integer.valueOf(mRemindValidate).intValue();
                    }
                } else if ("notestartdate".equals(tag)) {
                    String mNoteStartDate = parser.nextText();
                    if (!TextUtils.isEmpty(mNoteStartDate)) {
                        note.noteStartDate = Long.valueOf(mNoteStartDate).longValue();
                    }
                } else if ("noteenddate".equals(tag)) {
                    String mNoteEndDate = parser.nextText();
                    if (!TextUtils.isEmpty(mNoteEndDate)) {
                        note.noteEndDate = Long.valueOf(mNoteEndDate).longValue();
                    }
                } else if ("address".equals(tag)) {
                    note.address = parser.nextText();
                } else if ("distance".equals(tag)) {
                    String mDistance = parser.nextText();
                    if (!TextUtils.isEmpty(mDistance)) {
                        // Float.valueOf accepts decimal text such as 12.5. Latitude and longitude
                        // are kept as float, which holds about seven significant digits, so text
                        // like 116.397128 is stored as roughly 116.39713.
                        note.distance = Float.valueOf(mDistance).floatValue();
                    }
                } else if ("latitude".equals(tag)) {
                    String mLatitude = parser.nextText();
                    if (!TextUtils.isEmpty(mLatitude)) {
                        note.latitude = Float.valueOf(mLatitude).floatValue();
                    }
                } else if ("longitude".equals(tag)) {
                    String mLongitude = parser.nextText();
                    if (!TextUtils.isEmpty(mLongitude)) {
                        note.longitude = Float.valueOf(mLongitude)
                                .floatValue();
                    }
                } else if ("top".equals(tag)) {
                    // top, backgroundmusic and bgimg are assigned only when the text is non-empty,
                    // so an empty element leaves the field null. address is assigned even when
                    // empty.
                    String mTop = parser.nextText();
                    if (!TextUtils.isEmpty(mTop)) {
                        note.top = mTop;
                    }
                } else if ("backgroundmusic".equals(tag)) {
                    String mBackgroundMusic = parser.nextText();
                    if (!TextUtils.isEmpty(mBackgroundMusic)) {
                        note.backgroundMusic = mBackgroundMusic;
                    }
                } else if ("bgimg".equals(tag)) {
                    String mBgImage = parser.nextText();
                    if (!TextUtils.isEmpty(mBgImage)) {
                        note.bgImage = mBgImage;
                    }
                }
            }
            event = parser.next();
        } while (!"noteattributes".equals(parser.getName()));
    }

    /**
     * Builds one ReminderInfo from a page element and skips unknown children. contentmd5 goes to
     * setName, createtime and modifytime to the build and modify times, and pagenum to setType.
     * xmlpath, bgpath and firstpicpath go to setRemindPattern, setRemindTime and setEndTime. Each
     * nested resource block becomes a map added to getItems(). The method stops on the first event
     * named page after the start tag, normally the page end tag.
     */
    private static ReminderInfo parsePage(XmlPullParser parser)
            throws IOException, XmlPullParserException {
        ReminderInfo page = new ReminderInfo();

        int event = parser.next();
        if (XmlPullParser.END_TAG == event && "page".equals(parser.getName())) {
            return page;
        }
        while (true) {
            String tag = parser.getName();
            if (XmlPullParser.START_TAG == event) {
                if ("contentmd5".equals(tag)) {
                    page.setName(parser.nextText());
                } else if ("createtime".equals(tag)) {
                    String mCreateTime = parser.nextText();
                    if (!TextUtils.isEmpty(mCreateTime)) {
                        page.setBuildTime(Long.valueOf(mCreateTime).longValue());
                    }
                } else if ("modifytime".equals(tag)) {
                    String mModifyTime = parser.nextText();
                    if (!TextUtils.isEmpty(mModifyTime)) {
                        page.setModifyTime(Long.valueOf(mModifyTime).longValue());
                    }
                } else if ("pagenum".equals(tag)) {
                    String mPageNum = parser.nextText();
                    if (!TextUtils.isEmpty(mPageNum)) {
                        page.setType(Integer.valueOf(mPageNum).intValue());
                    }
                } else if ("xmlpath".equals(tag)) {
                    page.setRemindPattern(parser.nextText());
                } else if ("bgpath".equals(tag)) {
                    page.setRemindTime(parser.nextText());
                } else if ("firstpicpath".equals(tag)) {
                    page.setEndTime(parser.nextText());
                } else if ("resource".equals(tag)) {
                    // A resource inside a page is consumed here, so it is added to the page's
                    // items and not to note.resources.
                    Map map = parseResource(parser);
                    page.getItems().add(map);
                }
            }
            // The loop exits on the page end tag and leaves it for the caller's next().
            event = parser.next();
            if ("page".equals(parser.getName())) {
                break;
            }
        }
        return page;
    }

    /**
     * Copies a notebook block's title and parentnotebook into notebookTitle and parentNotebook.
     * Because this helper consumes that title, it never reaches note.title. The method returns
     * with the parser on the notebook end tag.
     */
    private static void parseNotebook(XmlPullParser parser, NoteData note)
            throws IOException, XmlPullParserException {
        int event = parser.next();
        if (XmlPullParser.END_TAG == event && "notebook".equals(parser.getName())) {
            return;
        }
        while (true) {
            String tag = parser.getName();
            if (XmlPullParser.START_TAG == event) {
                if ("title".equals(tag)) {
                    note.notebookTitle = parser.nextText();
                } else if ("parentnotebook".equals(tag)) {
                    note.parentNotebook = parser.nextText();
                }
            }
            event = parser.next();
            if ("notebook".equals(parser.getName())) {
                break;
            }
        }
    }

    /**
     * Turns one resource element into a map keyed by the child names it recognizes. Values stay as
     * raw strings with no number parsing, and a missing child simply has no key. For example,
     * <resource><mime>image/png</mime><size>2048</size></resource> yields {mime=image/png,
     * size=2048}. Both top-level resources and resources inside a page use this method.
     */
    private static Map parseResource(XmlPullParser parser)
            throws IOException, XmlPullParserException {
        int event = parser.next();
        Map map = new HashMap();
        if (XmlPullParser.END_TAG == event && "resource".equals(parser.getName())) {
            return map;
        }
        while (true) {
            String tag = parser.getName();
            if (XmlPullParser.START_TAG == event) {
                if ("mime".equals(tag)) {
                    map.put("mime", parser.nextText());
                } else if ("resourcemd5".equals(tag)) {
                    map.put("resourcemd5", parser.nextText());
                } else if ("createtime".equals(tag)) {
                    map.put("createtime", parser.nextText());
                } else if ("modifytime".equals(tag)) {
                    map.put("modifytime", parser.nextText());
                } else if ("filename".equals(tag)) {
                    map.put("filename", parser.nextText());
                } else if ("filepath".equals(tag)) {
                    map.put("filepath", parser.nextText());
                } else if ("size".equals(tag)) {
                    map.put("size", parser.nextText());
                } else if ("duration".equals(tag)) {
                    map.put("duration", parser.nextText());
                } else if ("firstframeurl".equals(tag)) {
                    map.put("firstframeurl", parser.nextText());
                } else if ("cameramake".equals(tag)) {
                    map.put("cameramake", parser.nextText());
                } else if ("cameramodel".equals(tag)) {
                    map.put("cameramodel", parser.nextText());
                } else if ("recognition".equals(tag)) {
                    map.put("recognition", parser.nextText());
                } else if ("latitude".equals(tag)) {
                    map.put("latitude", parser.nextText());
                } else if ("longitude".equals(tag)) {
                    map.put("longitude", parser.nextText());
                } else if ("altitude".equals(tag)) {
                    map.put("altitude", parser.nextText());
                } else if ("attachment".equals(tag)) {
                    map.put("attachment", parser.nextText());
                }
            }
            event = parser.next();
            // A child end tag such as filename does not match this name, so reading continues
            // until the resource end tag.
            if ("resource".equals(parser.getName())) {
                return map;
            }
        }
    }
}
