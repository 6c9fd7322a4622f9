/*
 * Stand-in for Mentions' MentionTextView (com.bobomee.android.mentions): a TextView that passes
 * every text through the ParserConverter it is given, which turns @names and #topics into
 * coloured, clickable spans (clicks work once the caller sets LinkMovementMethod).
 */
package com.bobomee.android.mentions.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MentionTextView extends AppCompatTextView {
    private ParserConverter mConverter;

    public MentionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParserConverter(ParserConverter converter) {
        mConverter = converter;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(mConverter != null && text != null ? mConverter.convert(text) : text, type);
    }
}
