/*
 * Report event whose type says whether a video, a talent, a comment or a reply is being reported;
 * the id fields stay null until set.
 */
package com.mireza.app.model.event;

public class ReportEvent {

    public static final int TYPE_REPORT_VIDEO = 1;
    public static final int TYPE_REPORT_TALENT = 2;
    public static final int TYPE_REPORT_EVAL = 3;
    public static final int TYPE_REPORT_RPLY = 4;

    public int type;

    public String videoId;
    public String userId;
    public String evalId;
    public String replyId;

    public ReportEvent(int type) {
        this.type = type;
    }

}
