/*
 * Converter for MentionTextView: renders the stored post and comment HTML, in which the editor marks
 * mentions as <user id="…" name="…">@name</user> and topics as <tag name="…">#name</tag>. Each mark
 * becomes a coloured clickable span: a mention opens that user's home page, a topic opens the topic
 * page. The view needs LinkMovementMethod for the clicks, which every caller sets.
 */
package com.mireza.app.utils;

import android.content.Intent;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.bobomee.android.mentions.text.ParserConverter;
import com.mireza.app.activity.TopicActivity;

import java.util.regex.Pattern;

public class Parser implements ParserConverter {

    private static final int MENTION_COLOR = 0xFF1480FA;
    private static final String USER_PREFIX = "user:";
    private static final String TAG_PREFIX = "tag:";
    private static final Pattern USER = Pattern.compile("<user\\s+id=\"([^\"]*)\"[^>]*>(.*?)</user>", Pattern.DOTALL);
    private static final Pattern TAG = Pattern.compile("<tag\\s+name=\"([^\"]*)\"[^>]*>(.*?)</tag>", Pattern.DOTALL);

    /**
     * The marks are first rewritten as links with user: and tag: addresses so the platform's HTML
     * reader keeps them; their spans are then swapped for the app's own.
     */
    @Override
    public CharSequence convert(CharSequence source) {
        String html = source.toString();
        html = USER.matcher(html).replaceAll("<a href=\"" + USER_PREFIX + "$1\">$2</a>");
        html = TAG.matcher(html).replaceAll("<a href=\"" + TAG_PREFIX + "$1\">$2</a>");
        Spanned spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        for (URLSpan span : builder.getSpans(0, builder.length(), URLSpan.class)) {
            String url = span.getURL();
            if (url.startsWith(USER_PREFIX) || url.startsWith(TAG_PREFIX)) {
                int start = builder.getSpanStart(span);
                int end = builder.getSpanEnd(span);
                builder.removeSpan(span);
                builder.setSpan(new MarkSpan(url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    private static class MarkSpan extends ClickableSpan {
        private final String url;

        MarkSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (url.startsWith(USER_PREFIX)) {
                HelpUtils.gotoPersonHome(widget.getContext(), url.substring(USER_PREFIX.length()));
            } else {
                Intent intent = new Intent(widget.getContext(), TopicActivity.class);
                intent.putExtra("topic_txt", url.substring(TAG_PREFIX.length()));
                widget.getContext().startActivity(intent);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(MENTION_COLOR);
            ds.setUnderlineText(false);
        }
    }
}
