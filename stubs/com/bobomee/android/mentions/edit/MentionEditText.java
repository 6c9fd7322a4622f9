/*
 * Stand-in for Mentions' MentionEditText (com.bobomee.android.mentions): an EditText that inserts
 * users as "@name" and topics as "#name" in colour, keeps each one's range as the text changes
 * (editing inside one removes it whole), and gives the text back with each mention marked as
 * <user id="…" name="…">@name</user> or <tag name="…">#name</tag>. It also carries the reply
 * target that the comment screen sets (reply_type 1 is a new comment).
 */
package com.bobomee.android.mentions.edit;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.bobomee.android.mentions.utils.Tag;
import com.bobomee.android.mentions.utils.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MentionEditText extends AppCompatEditText {
    private static final int MENTION_COLOR = 0xFF1480FA;

    public int reply_type = 1;
    public String reply_id;
    public String store_id;
    public String topicvideo;
    public String tips_msg;

    /** One mention in the text: a User or a Tag, and the text it was inserted as. */
    private static class Mention extends CharacterStyle implements UpdateAppearance {
        final Object data;
        final String shown;

        Mention(Object data, String shown) {
            this.data = data;
            this.shown = shown;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setColor(MENTION_COLOR);
        }

        String format() {
            if (data instanceof User) {
                User user = (User) data;
                return "<user id=\"" + TextUtils.htmlEncode(String.valueOf(user.id)) + "\" name=\"" + TextUtils.htmlEncode(String.valueOf(user.name)) + "\">"
                        + TextUtils.htmlEncode(shown) + "</user>";
            }
            return "<tag name=\"" + TextUtils.htmlEncode(String.valueOf(((Tag) data).name)) + "\">" + TextUtils.htmlEncode(shown) + "</tag>";
        }
    }

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        watch();
    }

    private void watch() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (Mention m : mentions()) {
                    int start = s.getSpanStart(m), end = s.getSpanEnd(m);
                    if (start >= 0 && !m.shown.contentEquals(s.subSequence(start, end))) {
                        s.removeSpan(m);
                        s.delete(start, end);
                    }
                }
            }
        });
    }

    private Mention[] mentions() {
        Editable text = getText();
        Mention[] spans = text.getSpans(0, text.length(), Mention.class);
        Arrays.sort(spans, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        return spans;
    }

    public void insert(User user) {
        insertMention(user, "@" + user.name);
    }

    public void insert(Tag tag) {
        insertMention(tag, "#" + tag.name);
    }

    /** Inserts plain text at the cursor. */
    public void insertTxt(String txt) {
        Editable text = getText();
        int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
        text.replace(start, Math.max(start, getSelectionEnd()), txt);
    }

    private void insertMention(Object data, String shown) {
        Editable text = getText();
        int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
        int end = Math.max(start, getSelectionEnd());
        int before = text.length() - (end - start);
        text.replace(start, end, shown + " ");
        // an input filter (for example maxLength) may have cut the insert short
        if (text.length() - before >= shown.length()) {
            text.setSpan(new Mention(data, shown), start, start + shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setSelection(Math.min(text.length(), start + shown.length() + 1));
    }

    /** The text with each mention written as its mark. */
    public CharSequence getFormatCharSequence() {
        Editable text = getText();
        StringBuilder out = new StringBuilder();
        int pos = 0;
        for (Mention m : mentions()) {
            int start = text.getSpanStart(m);
            if (start >= pos) {
                out.append(text, pos, start).append(m.format());
                pos = text.getSpanEnd(m);
            }
        }
        return out.append(text, pos, text.length());
    }

    public List<User> getUsers() {
        List<User> users = new ArrayList<>();
        for (Mention m : mentions()) {
            if (m.data instanceof User) {
                users.add((User) m.data);
            }
        }
        return users;
    }

    public List<Tag> getTags() {
        List<Tag> tags = new ArrayList<>();
        for (Mention m : mentions()) {
            if (m.data instanceof Tag) {
                tags.add((Tag) m.data);
            }
        }
        return tags;
    }

    /** Back to a new comment: forgets the reply target. */
    public void resetReply() {
        reply_type = 1;
        reply_id = null;
        store_id = null;
        topicvideo = null;
        tips_msg = null;
    }
}
