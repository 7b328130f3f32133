/*
 * Binds ChooseStateActivity's baidu field to the view with id R.id.baidu, and clears that field
 * again on unbind.
 */
package com.dallavan.huikangyunbao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.dallavan.huikangyunbao.R;

public class ChooseStateActivity_ViewBinding implements Unbinder {
    private ChooseStateActivity target;

    @UiThread
    public ChooseStateActivity_ViewBinding(ChooseStateActivity target) {
        // With no root view given, the search starts from the window's decor view, so the whole
        // layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseStateActivity_ViewBinding(ChooseStateActivity target, View source) {
        this.target = target;

        target.baidu = Utils.findRequiredViewAsType(source, R.id.baidu, "field 'baidu'", MapView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseStateActivity target = this.target;
        // A second unbind throws, because target is set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.baidu = null;
    }
}
