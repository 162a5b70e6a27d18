package com.huawei.android.dsm.notepad.util.face.layout;

/**
 * 表情面板的一项: 显示名 (如 "[微笑]", 英文项也存在这里) 和表情图片文件名
 * 
 */
public class FaceLayoutItem {

    private String chineseName;

    private String fileName;

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * 插入到正文中的表情文字
     */
    public String getFaceText() {
        return chineseName;
    }
}
