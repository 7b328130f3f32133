package com.ralvomex.xlibs.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * findViewById with the found views kept in a SparseArray on the item view's tag. A view whose
 * tag is already taken by something else is searched each time.
 */
public class ViewHolder {

    public static <T extends View> T get(View view, int id) {
        SparseArray<View> holder = null;
        if (view.getTag() instanceof SparseArray) {
            holder = (SparseArray<View>) view.getTag();
        }
        if (holder == null) {
            if (view.getTag() != null) {
                return (T) view.findViewById(id);
            }
            holder = new SparseArray<>();
            view.setTag(holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = view.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }
}
