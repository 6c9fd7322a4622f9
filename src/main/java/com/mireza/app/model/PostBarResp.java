/*
 * Describes one post bar and the current user's standing in it as flat public fields. Counts and
 * sign-in gold values are ints, while identifiers, names and myGoldNum are Strings.
 */
package com.mireza.app.model;

public class PostBarResp {

    public int anchorGrade;
    public String backGroundImg;
    public int barBonusPoolGoldNumStr;
    public int barUserCount;
    public long createDate;
    public String createDateStr;
    public String createPerson;
    public String disabled;
    public String disabledName;
    public String id;
    public String myGoldNum;
    public String postAnchorId;
    public String postBarImage;
    public String postBarName;
    public String postBarRank;
    public String sex;
    public int signGold;
    public int signGoldStr;
    public int signUserGoldNum;
    public long updateDate;
    public String updateDateStr;
    public String updatePerson;
    public int userGrade;
    public String userId;
    public String userName;
    /**
     * An int flag that reads as 0 when unassigned, so an unset value looks the same as an explicit
     * 0.
     */
    public int isPostBarSign;
    public String managerUserId;

    public String userType;

    public String managerUserType;
}
