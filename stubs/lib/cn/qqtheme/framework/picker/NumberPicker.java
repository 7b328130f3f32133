// Stand-in for AndroidPicker's NumberPicker (cn.qqtheme.framework), which no registry here serves:
// one wheel of the whole numbers in the set range; submit hands the listener index and number.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;

public class NumberPicker extends WheelPicker {
    private int start = 0;
    private int end = 10;
    private int selected = 0;
    private String label = "";
    private OnNumberPickListener onNumberPickListener;
    private android.widget.NumberPicker wheel;

    public NumberPicker(Activity activity) {
        super(activity);
    }

    public void setRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    /** Selects the number item (not its index). */
    public void setSelectedItem(int item) {
        this.selected = item;
    }

    /** Text shown after the wheel, e.g. a unit. */
    public void setLabel(String label) {
        this.label = label;
    }

    public void setOnNumberPickListener(OnNumberPickListener onNumberPickListener) {
        this.onNumberPickListener = onNumberPickListener;
    }

    @Override
    protected void makeWheels(LinearLayout row) {
        wheel = addWheel(row, label);
        fill(wheel, range(start, end), Math.min(Math.max(selected, start), end) - start);
    }

    @Override
    protected void onSubmit() {
        if (onNumberPickListener != null) {
            int index = wheel.getValue();
            onNumberPickListener.onNumberPicked(index, start + index);
        }
    }

    public interface OnNumberPickListener {
        void onNumberPicked(int index, Number item);
    }
}
