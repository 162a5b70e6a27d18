/*
 * Carries userID and queryRangeFlag for a GetUserInfoReq. AccountXmlBuilder.buildGetUserInfoReq
 * reads only those two and writes a fixed version, so the version set here appears only in
 * toString. toString builds its own small XML document by string concatenation, so a null field
 * shows up as the text null.
 */
package com.huawei.android.dsm.notepad.account.protocol;

public final class UserInfoReq
{

    private String version;
    private String userID;
    private String queryRangeFlag;

    /**
     * @return the userID
     */
    public final String getUserID()
    {
        return userID;
    }

   public final  void setVersion(String version){
	   this.version=version;
   }
   public final String getQueryRangeFlag()
   {
       return queryRangeFlag;
   }

    /**
     * @param userID the userID to set
     */
    public final void setUserID(String userID)
    {
        this.userID = userID;
    }

    /**
     * @param queryRangeFlag the queryRangeFlag to set
     */
    public final void setQueryRangeFlag(String queryRangeFlag)
    {
        this.queryRangeFlag = queryRangeFlag;
    }

    @Override
    public final String toString()
    {
       
    	 return  "<?xml version=\"1.0\" encoding=\"UTF-8\"?> \n<GetUserInfoReq> \n" +
    	 		"<version>"+version+"</version>\n<userID>"+userID+"</userID>\n<queryRangeFlag>"
    	 		+queryRangeFlag+"</queryRangeFlag>\n</GetUserInfoReq>";
    }

}
