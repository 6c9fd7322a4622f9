/*
 * Stand-in for Mentions' Tag (com.bobomee.android.mentions): a topic inserted as "#name" in a
 * MentionEditText.
 */
package com.bobomee.android.mentions.utils;

public class Tag {
    public String name;

    public Tag(String name) {
        this.name = name;
    }
}
