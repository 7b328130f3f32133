package com.ralvomex.xlibs.core.bridge.intents;

import android.content.Context;
import android.content.Intent;

/**
 * A mall screen reached by its intent action: createUri gives the action, createIntent the extras.
 */
public abstract class MallIntent {

    public abstract String createUri(Context mContext);

    /**
     * The intent carrying the extras; by default none.
     */
    public Intent createIntent() {
        return new Intent();
    }
}
