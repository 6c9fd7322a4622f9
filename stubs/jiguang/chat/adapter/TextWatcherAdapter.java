/*
 * Stand-in for the JChat module's TextWatcherAdapter (not served): a TextWatcher whose three
 * callbacks do nothing, so a caller overrides only those it needs.
 */
package jiguang.chat.adapter;

import android.text.Editable;
import android.text.TextWatcher;

public class TextWatcherAdapter implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
