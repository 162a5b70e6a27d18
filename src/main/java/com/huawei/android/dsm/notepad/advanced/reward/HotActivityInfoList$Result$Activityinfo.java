/*
 * Holds one hot reward activity as public string fields. HotActivityParser's XML handler fills
 * only id, language, detail URL and status. Identity depends only on activity id and language, so
 * entries can be compared or used as hash keys.
 */
package com.huawei.android.dsm.notepad.advanced.reward;

public class HotActivityInfoList$Result$Activityinfo {
    public String acitivityID;
    public String ActivityNAME;
    public String Language;
    public String DetailURL;
    public String OSType;
    public String Status;
    public String Starttime;
    public String Endtime;
    public String Remark;
    public String createtime;
    public String Modifytime;

    // Two entries are the same activity when id and language match
    @Override
    public final boolean equals(Object o) {
        boolean same = false;
        if (o instanceof HotActivityInfoList$Result$Activityinfo) {
            String id = ((HotActivityInfoList$Result$Activityinfo) o).acitivityID;
            String language = ((HotActivityInfoList$Result$Activityinfo) o).Language;
            // Both fields are compared null-safely, and every other field, Status included, is
            // ignored. For example, two entries with id "7" and language "1" but different status
            // are equal.
            same = (id == null ? acitivityID == null : id.equals(acitivityID))
                    && (language == null ? Language == null : language.equals(Language));
        }
        return same;
    }

    @Override
    public final int hashCode() {
        // Uses the same two fields as equals, so equal entries hash alike. A null field counts as
        // 0, so both null gives 31*0+0 = 0.
        int h = acitivityID == null ? 0 : acitivityID.hashCode();
        return 31 * h + (Language == null ? 0 : Language.hashCode());
    }
}
