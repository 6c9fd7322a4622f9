/*
 * A reply input bar made of an EditText with a caller-supplied hint and a send button that turns
 * yellow while text is present. Tapping send passes the EditText, plus the evalId and replayId
 * given at construction, to the ReplyCommitListener. The view neither reads nor clears the text
 * itself and leaves that to the listener.
 */
package com.mireza.app.adapter.malldetail;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mireza.app.R;

public class NewReplyEditView extends LinearLayout {
    private Context mContext;
    private View mView;
    EditText etReplyComment;
    TextView tv_send;

    private ReplyCommitListener mReplyCommitListener;

    public NewReplyEditView(Context context, String hinit, String evalId, String replayId) {
        super(context);
        mContext = context;
        // Inflating with this view as root attaches view_new_reply_edit under this LinearLayout
        // and returns this view, so mView is this view itself.
        mView = LayoutInflater.from(context).inflate(R.layout.view_new_reply_edit, this);
        tv_send = mView.findViewById(R.id.tv_send);
        etReplyComment = mView.findViewById(R.id.et_reply_comment);
        etReplyComment.setHint(hinit);

        tv_send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // setReplyCommitListener must be called before the first tap. The listener
                // receives the EditText itself and the ids captured at construction.
                mReplyCommitListener.replyCommoit(etReplyComment, evalId, replayId);
            }
        });

        etReplyComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text, even a single space, gives the yellow send style; clearing
                // the field brings back the gray one.
                if (etReplyComment.getText().toString().length() > 0) {
                    tv_send.setTextColor(getResources().getColor(R.color.bt_text_color));
                    tv_send.setBackground(getResources().getDrawable(R.drawable.btn_send_yellow));
                } else {
                    tv_send.setTextColor(getResources().getColor(R.color.white));
                    tv_send.setBackground(getResources().getDrawable(R.drawable.btn_send_gray));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Replaces any previous listener, since only one is kept.
     */
    public void setReplyCommitListener(ReplyCommitListener replyCommitListener) {
        mReplyCommitListener = replyCommitListener;
    }

    public interface ReplyCommitListener {
        void replyCommoit(EditText editText, String evalId, String replayId);
    }
}
