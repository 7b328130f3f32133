/*
 * Empty bodies for all three TextWatcher callbacks, so an anonymous subclass can override only the
 * one it reacts to, such as afterTextChanged.
 */
package com.ralvomex.xlibs.compat;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher doing nothing; override what is needed.
 */
public class TextWatcherCompat implements TextWatcher {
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
