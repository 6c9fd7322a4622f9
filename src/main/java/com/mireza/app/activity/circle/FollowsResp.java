/*
 * Talents the user follows (or found by name), offered for @-mentions.
 */
package com.mireza.app.activity.circle;

import java.util.List;

public class FollowsResp {
    public List<FollowItem> list;

    public static class FollowItem {
        public String anchorId;
        public String userId;
        public String nickName;
        public String userCoverImg;
    }
}
