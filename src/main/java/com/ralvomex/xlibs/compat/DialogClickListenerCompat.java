package com.ralvomex.xlibs.compat;

import com.ralvomex.xlibs.widget.XDialog;

/**
 * An XDialog listener doing nothing; override what is needed.
 */
public class DialogClickListenerCompat implements XDialog.DialogClickListener {
    @Override
    public void confirm() {
    }

    @Override
    public void cancel() {
    }
}
