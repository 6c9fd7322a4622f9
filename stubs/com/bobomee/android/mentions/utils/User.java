/*
 * Stand-in for Mentions' User (com.bobomee.android.mentions): a person mentioned as "@name" in a
 * MentionEditText.
 */
package com.bobomee.android.mentions.utils;

public class User {
    public String id;
    public String name;

    public User(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
