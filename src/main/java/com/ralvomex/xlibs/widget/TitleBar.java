package com.ralvomex.xlibs.widget;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralvomex.mall.R;

/**
 * The included title bar (layout mall_layout_title_bar) of a screen: back, title, and a right
 * text or image button shown on demand.
 */
public class TitleBar {
    private final View layout;
    private final TextView title;
    private final TextView right;
    private final ImageButton rightImage;

    /**
     * Binds the title bar found in root; back calls the activity's onBackPressed.
     */
    public TitleBar(final Activity activity, View root, String titleText) {
        layout = root.findViewById(R.id.title_bar_layout);
        title = (TextView) root.findViewById(R.id.title_bar_title);
        right = (TextView) root.findViewById(R.id.title_bar_right_txt);
        rightImage = (ImageButton) root.findViewById(R.id.title_bar_right_img);
        title.setText(titleText);
        View back = root.findViewById(R.id.title_bar_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.onBackPressed();
                }
            });
        }
    }

    public View getTitle_bar_layout() {
        return layout;
    }

    public TextView getTitle() {
        return title;
    }

    /**
     * Shows the right text button with this text.
     */
    public TextView getRight(String text) {
        right.setText(text);
        right.setVisibility(View.VISIBLE);
        return right;
    }

    public TextView getRightView() {
        return right;
    }

    /**
     * Shows the right image button with this drawable.
     */
    public ImageButton setRightImage(int resId) {
        rightImage.setImageResource(resId);
        rightImage.setVisibility(View.VISIBLE);
        return rightImage;
    }
}
