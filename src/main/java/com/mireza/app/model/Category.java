/*
 * Minimal model carrying one title string, given at construction and marked non-null.
 */
package com.mireza.app.model;

import androidx.annotation.NonNull;

public class Category {
    @NonNull
    public String title;

    public Category(@NonNull String title) {
        this.title = title;
    }
}
