/*
 * Inflates a reply input row, with a label and an edit box, and forwards a tap on the commit area
 * to a listener together with the ids given at construction. setReplyCommitListener must be called
 * before the commit area can be tapped, because the click handler calls the listener with no null
 * check.
 */
package com.mireza.app.adapter.malldetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mireza.app.R;

public class ReplyEditView extends LinearLayout {

    private ReplyCommitListener mReplyCommitListener; // 接口回调
    private Context mContext;
    private View mView;
    TextView labelReply;
    ImageView ivCommentCommit;
    RelativeLayout layoutCommentCommit;
    EditText etReplyComment;

    public ReplyEditView(final Context context, String label, final String evalId, final String replayId) {
        super(context);
        // Passing this as the root attaches the inflated layout directly under this LinearLayout,
        // so the findViewById calls below search that layout.
        mView = LayoutInflater.from(context).inflate(R.layout.view_reply_edit, this);
        labelReply = mView.findViewById(R.id.label_reply);
        ivCommentCommit = mView.findViewById(R.id.iv_comment_commit);
        layoutCommentCommit = mView.findViewById(R.id.layout_comment_commit);
        etReplyComment = mView.findViewById(R.id.et_reply_comment);
        labelReply.setText(label);
        // 提交回复
        layoutCommentCommit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etReplyComment.getText().toString();
                // The EditText itself is passed rather than its text, so the listener reads the
                // current text from the field.
                mReplyCommitListener.replyCommoit(etReplyComment, evalId, replayId);
            }
        });
    }

    public void setReplyCommitListener(ReplyCommitListener replyCommitListener) {
        mReplyCommitListener = replyCommitListener;
    }

    public interface ReplyCommitListener {
        /**
         * Receives the edit box plus the evaluation id and reply id that were fixed in the
         * constructor.
         */
        void replyCommoit(EditText etReplyComment, String evalId, String replyId);
    }
}
