// Stand-in for the shared base of AndroidPicker's pickers (cn.qqtheme.framework), which no registry
// here serves: a bottom dialog with cancel, title and submit over a row of wheels, built in code.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Setters only store fields and nothing is built until show(), which lays out the top bar, a
 * divider line and the wheel row, lets the subclass fill the row through makeWheels, then opens a
 * bottom dialog. Submit calls onSubmit before dismissing, and cancel only dismisses. Each show()
 * builds a new dialog and new wheels, so settings changed after a show() take effect on the next
 * one.
 */
public abstract class WheelPicker {
    protected final Activity activity;
    private Dialog dialog;
    private boolean canceledOnTouchOutside = true;
    private boolean useWeight = false;
    private int topPadding = 0;
    private int topHeight = 40;
    private CharSequence titleText = "";
    private int titleTextColor = Color.BLACK;
    private int cancelTextColor = Color.BLACK;
    private int submitTextColor = Color.BLACK;
    private int topLineColor = Color.LTGRAY;
    private int dividerColor = Color.LTGRAY;
    protected int textColor = Color.BLACK;
    protected int textSize = 16;
    private int titleTextSize = 16;
    private int cancelTextSize = 16;
    private int submitTextSize = 16;

    public WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    /** Left and right padding of the top bar, in px. */
    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    /** Height of the top bar, in dp. */
    public void setTopHeight(int topHeight) {
        this.topHeight = topHeight;
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    public void setSubmitTextColor(int submitTextColor) {
        this.submitTextColor = submitTextColor;
    }

    public void setTopLineColor(int topLineColor) {
        this.topLineColor = topLineColor;
    }

    /** Colour of the lines between the wheels. */
    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /** Size in sp of the wheels' items and labels. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    public void setCancelTextSize(int cancelTextSize) {
        this.cancelTextSize = cancelTextSize;
    }

    public void setSubmitTextSize(int submitTextSize) {
        this.submitTextSize = submitTextSize;
    }

    /** Fills the row of wheels; called on each show(). */
    protected abstract void makeWheels(LinearLayout row);

    /** Reads the wheels and calls the listener; called by submit before the dialog closes. */
    protected abstract void onSubmit();

    public void show() {
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(activity);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setPadding(topPadding, 0, topPadding, 0);
        TextView cancel = makeText("取消", cancelTextColor, cancelTextSize);
        TextView title = makeText(titleText, titleTextColor, titleTextSize);
        title.setGravity(Gravity.CENTER);
        TextView submit = makeText("确定", submitTextColor, submitTextSize);
        top.addView(cancel);
        top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        top.addView(submit);
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (topHeight * density)));

        View line = new View(activity);
        line.setBackgroundColor(topLineColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        makeWheels(row);
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private TextView makeText(CharSequence text, int color, int size) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        return view;
    }

    /** Adds a wheel, its label after it when not empty, and a divider before it when not first. */
    protected android.widget.NumberPicker addWheel(LinearLayout row, String label) {
        if (row.getChildCount() > 0) {
            View divider = new View(activity);
            divider.setBackgroundColor(dividerColor);
            row.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        android.widget.NumberPicker wheel = new android.widget.NumberPicker(activity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Item text colour and size reach the wheel only on API 29 and up, where the platform
        // NumberPicker gains those setters; below that the wheel keeps the system look. The
        // library's own drawn wheel applies them on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(textColor);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                    activity.getResources().getDisplayMetrics()));
        }
        row.addView(wheel, useWeight
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (label != null && label.length() > 0) {
            row.addView(makeText(label, textColor, textSize));
        }
        return wheel;
    }

    /** Puts the items on the wheel and selects the one at index. */
    protected static void fill(android.widget.NumberPicker wheel, String[] items, int index) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(items.length - 1);
        wheel.setDisplayedValues(items);
        wheel.setValue(index);
    }

    /** Items for the whole numbers from to to. */
    protected static String[] range(int from, int to) {
        String[] items = new String[Math.max(0, to - from + 1)];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(from + i);
        }
        return items;
    }
}
