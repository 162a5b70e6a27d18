/*
 * Parses a booklist XML document with SAX, turning each book element into a ResourceInfo stored in
 * the owning SyncBookParser's bookMap. startElement creates a fresh record at each book start tag,
 * and characters gathers text. endElement copies the cleaned text of each child into the current
 * record and, at the book end tag, files the record under its contentid value.
 */
package com.huawei.android.dsm.notepad.storage.xml;

import android.text.TextUtils;

import com.huawei.android.dsm.notepad.nssync.model.ResourceInfo;
import com.huawei.android.dsm.notepad.util.NotepadLogger;
import com.huawei.android.dsm.notepad.util.NotepadUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

final class BookListHandler extends DefaultHandler {
    private ResourceInfo currentBook;
    final SyncBookParser parser;
    /**
     * Shared by all elements and cleared at every end tag. Text between tags, such as whitespace
     * after a book start tag, also lands here, and the newline removal and trim in endElement drop
     * it.
     */
    private StringBuilder textBuffer;

    private BookListHandler(SyncBookParser parser) {
        this.textBuffer = new StringBuilder();
        this.parser = parser;
    }

    BookListHandler(SyncBookParser parser, byte b) {
        this(parser);
    }

    @Override
    public final void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        this.textBuffer.append(ch, start, length);
    }

    @Override
    public final void endElement(String uri, String localName, String name) throws SAXException {
        boolean dirty = true;
        super.endElement(uri, localName, name);
        // For example, "  abc\n def " loses its newline to become "  abc def ", and trim then
        // gives "abc def".
        String content = this.textBuffer.toString().replace("\n", "").trim();
        this.textBuffer.setLength(0);
        // These branches need a book start tag before them, because currentBook is created only
        // there and set to null at each book end.
        if (localName.equals("id")) {
            this.currentBook.setPath(content);
        } else if (localName.equals("contentid")) {
            this.currentBook.setUrl(content);
        } else if (localName.equals("bookversion")) {
            this.currentBook.setContentDirty(NotepadUtils.parseIntOrNull(content));
        } else if (localName.equals("lastauthor")) {
            this.currentBook.setType(content);
        } else if (localName.equals("bookstatus")) {
            this.currentBook.setTitle(content);
        } else if (localName.equals("bookdirty")) {
            ResourceInfo resourceInfo = this.currentBook;
            // Only the exact text "true" sets the flag; "TRUE", "1" or empty text give false.
            if (!content.equals("true")) {
                dirty = false;
            }
            resourceInfo.setDirty(dirty);
        } else if (localName.equals("book")) {
            // A book without contentid text is dropped, and a second book with the same contentid
            // replaces the first in the map.
            if (!TextUtils.isEmpty(this.currentBook.getUrl())) {
                NotepadLogger.writeLog("SynchallParser", "noteContentId:" + this.currentBook.getUrl());
                this.parser.bookMap.put(this.currentBook.getUrl(), this.currentBook);
            }
            this.currentBook = null;
        } else {
            boolean equals = localName.equals("booklist");
        }
    }

    @Override
    public final void startDocument() throws SAXException {
        super.startDocument();
    }

    @Override
    public final void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, name, attributes);
        // Only a book start tag begins a new record; booklist and every other tag leave
        // currentBook as it is.
        if (!"booklist".equals(localName) && "book".equals(localName)) {
            this.currentBook = new ResourceInfo();
        }
    }
}
