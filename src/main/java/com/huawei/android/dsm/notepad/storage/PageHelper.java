/*
 * Moves a notebook page between its XML file and its database row, and rolls page rows up into the
 * notebook's summary. savePage writes the page's XML under FingerpaintActivity.mBookStorePath,
 * then stores the first picture path and the concatenated typed text in the page row.
 * updateBookCoverpathAndDescription later reads those two columns from every page of a book to
 * fill the book's cover path and description. openPage runs the other way: it sets the row's
 * attributes, then parses the XML, then clears the changed flag. checkBookEmpty has an empty body.
 */
package com.huawei.android.dsm.notepad.storage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.text.TextUtils;

import com.huawei.android.dsm.notepad.element.IElement;
import com.huawei.android.dsm.notepad.element.Picture;
import com.huawei.android.dsm.notepad.element.Text;
import com.huawei.android.dsm.notepad.layer.Layer;
import com.huawei.android.dsm.notepad.page.fingerpaint.FingerpaintActivity;
import com.huawei.android.dsm.notepad.page.fingerpaint.Page;
import com.huawei.android.dsm.notepad.storage.db.NoteBookDbHelper;
import com.huawei.android.dsm.notepad.storage.db.PageDbHelper;
import com.huawei.android.dsm.notepad.storage.xml.PageParser;
import com.huawei.android.dsm.notepad.storage.xml.PageSaver;
import com.huawei.android.dsm.notepad.util.Util;

import java.util.ArrayList;

public class PageHelper { 
	/**
	 * The XML file is written before the database row is updated. The loop then scans each element
	 * of each layer in order, and text from non-handwritten elements is appended with no
	 * separator, so texts "ab" and "cd" give "abcd".
	 */
	public static void savePage(final Page page, ContentResolver resolver) {
        new PageSaver(page, FingerpaintActivity.mBookStorePath + page.getXmlPath()).save();
        
        ContentValues cv = new ContentValues();
        ArrayList<Layer> layers = page.getLayers();
        int layerNum = layers.size();
        StringBuilder pageText = new StringBuilder();
        boolean isFirstPictureFound = false;
        // An empty string, not null, is stored when the page has no picture.
        String firstPicturePath = "";
        
        for (int i = 0; i < layerNum; i++) {
            ArrayList<IElement> elements = layers.get(i).getElements();
            int elementNum = elements.size();

            for (int j = 0; j < elementNum; j++) {
                IElement element = elements.get(j);
                // type 4: picture element
                if (4 == element.getType()) {
                    // Only the first picture, in layer-then-element order, is kept; later pictures
                    // are ignored.
                    if (!isFirstPictureFound) {
                        firstPicturePath = ((Picture) element).getFilePath();
                        isFirstPictureFound = true;
                    }
                }
                // type 6: text element
                if (6 == element.getType()) {
                    Text text = (Text) element;
                    if (!text.isHandwritingText()) {
                        Util.log("savePage, the Text's text is: " + ((Text) element).getText());
                        pageText.append(text.getText());
                    }
                }
            }
        }

        cv.put("first_picture_path", firstPicturePath);
        cv.put("text_content", pageText.toString());

        // The row is addressed by book id plus page number.
        PageDbHelper.updatePage(page.getBookId(), page.getNumber(), cv, resolver);

	}
	
	public static void openPage(Page page, int bookId, int pageNumber, ContentResolver resolver) {
	    // Attributes are set before the parse, so getXmlPath is read only after they are in place.
	    page.setAttributes(PageDbHelper.getPage(bookId, pageNumber, resolver));
        new PageParser(page, FingerpaintActivity.mBookStorePath + page.getXmlPath()).parse();
        // Cleared last, so a page just filled by parsing starts with changed set to false.
        page.setChanged(false);
	}
	
	/**
	 * Builds the description from the text_content of all pages, in the order getAllPages returns
	 * them, after a leading newline: pages "foo" and "bar" give "\nfoobar". A cover path is taken
	 * only when the book lacks one, and it is the first non-empty first_picture_path found.
	 */
	public static void updateBookCoverpathAndDescription(int bookId, ContentResolver resolver) {
        ArrayList<ContentValues> pages = PageDbHelper.getAllPages(bookId, resolver);
        int pageNum = pages.size();
        StringBuilder bookContent = new StringBuilder("\n");
        boolean isBookHasCoverpath = NoteBookDbHelper.isBookHasCoverPath(bookId, resolver);
        String bookCoverpath = null;
        for (int i = 0; i < pageNum; i++) {
            ContentValues page = pages.get(i);

            // Once bookCoverpath is set, later pages are no longer checked for a picture.
            if (!isBookHasCoverpath && (null == bookCoverpath)) {
                String thisPagecoverPath = page.getAsString("first_picture_path");
                Util.log("updateBookSubjectAndDescription, page's first picture path is: " + thisPagecoverPath);
                if (!TextUtils.isEmpty(thisPagecoverPath)) {
                    bookCoverpath = thisPagecoverPath;
                }
            }

            String thisPageText = page.getAsString("text_content");
            Util.log("updateBookSubjectAndDescription, page's text content is: " + thisPageText);
            if (!TextUtils.isEmpty(thisPageText)) {
                bookContent.append(thisPageText);
            }
        }

        ContentValues cv = new ContentValues();
        // A book that already has a cover path leaves the column out, so it isn't overwritten;
        // otherwise null is written when no page has a picture.
        if (!isBookHasCoverpath) {
            cv.put("cover_path", bookCoverpath);
        }
        cv.put("description", bookContent.toString());
        NoteBookDbHelper.updateNoteBookById(cv, bookId, resolver);
	}
	
	public void checkBookEmpty(int bookId, ContentResolver resolver) {
	}
}
