// Stand-in for AndroidPicker's OptionPicker (cn.qqtheme.framework), which no registry here serves:
// one wheel of the given options; submit hands the listener the index and text of the chosen one.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;

public class OptionPicker extends WheelPicker {
    private final String[] items;
    private OnOptionPickListener onOptionPickListener;
    private android.widget.NumberPicker wheel;

    public OptionPicker(Activity activity, String[] items) {
        super(activity);
        this.items = items;
    }

    public void setOnOptionPickListener(OnOptionPickListener onOptionPickListener) {
        this.onOptionPickListener = onOptionPickListener;
    }

    @Override
    protected void makeWheels(LinearLayout row) {
        wheel = addWheel(row, null);
        fill(wheel, items, 0);
    }

    @Override
    protected void onSubmit() {
        if (onOptionPickListener != null) {
            int index = wheel.getValue();
            onOptionPickListener.onOptionPicked(index, items[index]);
        }
    }

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }
}
