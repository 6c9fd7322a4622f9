/*
 * Stand-in for Mentions' parser hook (com.bobomee.android.mentions): turns the text given to a
 * MentionTextView (HTML with the <user>/<tag> marks that MentionEditText writes) into what it shows.
 */
package com.bobomee.android.mentions.text;

public interface ParserConverter {
    CharSequence convert(CharSequence source);
}
