/*
 * SAX handler that turns an upgrade reply into an UpgradeBean. A status element sets the bean's
 * status, and each component element starts a new UpdateComponent that its child elements fill.
 * Each closing component tag adds that component to a list, which becomes the bean's list at the
 * end of the document. Tag names are lowercased before matching, so case does not matter.
 */
package com.huawei.android.dsm.notepad.account.upgrade;

import android.text.TextUtils;

import com.huawei.android.dsm.notepad.account.protocol.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class UpgradeHandler extends ResponseHandler {
    private UpdateComponent component = new UpdateComponent();
    private List components = new ArrayList();
    private String currentTag;
    private UpgradeBean bean = new UpgradeBean();
    private StringBuilder text = new StringBuilder();

    public Object getResult() {
        return this.bean;
    }

    public void characters(char[] ch, int start, int length) {
        // Text accumulates until the next start tag, and the whole value is stored on each call,
        // so a value the parser delivers in pieces ends up complete.
        this.text.append(ch, start, length);
        String value = this.text.toString();
        if (value.trim().length() == 0) {
            return;
        }
        if ("status".equals(this.currentTag))
            this.bean.setStatus(value);
        else if ("name".equals(this.currentTag))
            this.component.setName(value);
        else if ("version".equals(this.currentTag))
            this.component.setVersion(value);
        else if ("versionid".equals(this.currentTag))
            this.component.setVersionId(value);
        else if ("description".equals(this.currentTag))
            this.component.setDescription(value);
        else if ("url".equals(this.currentTag))
            this.component.setUrl(value);
        else if ("forcedupdate".equals(this.currentTag))
            this.component.setForcedUpdate(value);
    }

    public void endDocument() throws SAXException {
        super.endDocument();
        // The list reaches the bean only here, so a parse that fails before the end of the
        // document leaves the bean with its initial empty list.
        this.bean.setList(this.components);
    }

    public void endElement(String uri, String localName, String qName) {
        if ("component".equals(localName.toLowerCase()))
            this.components.add(this.component);
        // Clearing the tag stops text after a closing tag from overwriting the last field.
        this.currentTag = "default";
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        this.text.setLength(0);
        // An empty localName keeps the previous tag name.
        if (!TextUtils.isEmpty(localName)) {
            this.currentTag = localName.toLowerCase();
        }
        if ("component".equals(this.currentTag))
            this.component = new UpdateComponent();
    }
}
