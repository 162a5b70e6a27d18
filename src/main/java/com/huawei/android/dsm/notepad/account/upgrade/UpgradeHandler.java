package com.huawei.android.dsm.notepad.account.upgrade;

import android.text.TextUtils;

import com.huawei.android.dsm.notepad.account.protocol.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds an UpgradeBean from the upgrade XML. Tag names are lower-cased, so tag matching ignores
 * case.
 */
public final class UpgradeHandler extends ResponseHandler {
    private UpdateComponent component = new UpdateComponent();
    private List components = new ArrayList();
    private String currentTag;
    private UpgradeBean bean = new UpgradeBean();
    private StringBuilder text = new StringBuilder();

    public Object getResult() {
        return this.bean;
    }

    public void characters(char[] paramArrayOfChar, int paramInt1, int paramInt2) {
        this.text.append(paramArrayOfChar, paramInt1, paramInt2);
        String str = this.text.toString();
        // Whitespace-only text between tags is dropped so it does not overwrite a value already
        // set.
        if (str.trim().length() == 0) {
            return;
        }
        if ("status".equals(this.currentTag))
            this.bean.setStatus(str);
        else if ("name".equals(this.currentTag))
            this.component.setName(str);
        else if ("version".equals(this.currentTag))
            this.component.setVersion(str);
        else if ("versionid".equals(this.currentTag))
            this.component.setVersionId(str);
        else if ("description".equals(this.currentTag))
            this.component.setDescription(str);
        else if ("url".equals(this.currentTag))
            this.component.setUrl(str);
        else if ("forcedupdate".equals(this.currentTag))
            this.component.setForcedUpdate(str);
    }

    public void endDocument() throws SAXException {
        super.endDocument();
        // The bean gets the component list only here. Before endDocument, getResult() still shows
        // the empty initial list.
        this.bean.setList(this.components);
    }

    public void endElement(String paramString1, String paramString2, String paramString3) {
        if ("component".equals(paramString2.toLowerCase()))
            this.components.add(this.component);
        // Reset so text after a closing tag is not assigned to the element just closed.
        this.currentTag = "default";
    }

    public void startElement(String paramString1, String paramString2, String paramString3, Attributes paramAttributes) {
        this.text.setLength(0);
        if (!TextUtils.isEmpty(paramString2)) {
            this.currentTag = paramString2.toLowerCase();
        }
        // A fresh object for each component element. Values read before the first component go to
        // the initial object, which is only added if a component end tag follows.
        if ("component".equals(this.currentTag))
            this.component = new UpdateComponent();
    }
}
