/*
 * Shows the search entry screen: a focused search box plus tags for past searches kept in
 * SessionData under "MALL_SEARCH_KEY" as one semicolon-separated string. Submitting the box or
 * tapping a tag both go through done. done opens the search-result page with the keyword and the
 * incoming category, optionally broadcasts the keyword, and closes this screen. The clear button
 * empties the stored string and hides the history section.
 */
package com.ralvomex.mall.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralvomex.mall.R;
import com.ralvomex.xlibs.core.MallBaseActivity;
import com.ralvomex.xlibs.core.bridge.IntentHelper;
import com.ralvomex.xlibs.core.bridge.intents.MallIntent;
import com.ralvomex.xlibs.core.cache.SessionData;
import com.ralvomex.xlibs.core.logger.Logger;
import com.ralvomex.xlibs.utils.ApiUtils;
import com.ralvomex.xlibs.widget.SearchBarLayout;
import com.ralvomex.xlibs.widget.TagsLineLayout;

import java.util.Arrays;

/**
 * 历史搜索
 */
public class ShopSearchAct extends MallBaseActivity implements View.OnClickListener {

    private String mSearchKeys;

    private SearchBarLayout mSearchBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_act_mall_search);
        initUI();
    }

    private void initUI() {
        addClickEffect(R.id.search_close, this);
        addClickEffect(R.id.mall_search_txt_clear, this);

        /* --- 搜索框 --- */
        mSearchBar = (SearchBarLayout) $(R.id.search_bar);
        ViewCompat.setTransitionName(mSearchBar, "mall_search");
        mSearchBar.setCancelVisible(View.GONE);
        mSearchBar.setBackgroundResource(R.drawable.mall_btn_mall_search_bg);
        mSearchBar.getEditText().setBackgroundColor(Color.TRANSPARENT);
        mSearchBar.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The editor action is consumed (true) even when the text is empty, in which case
                // nothing else happens.
                String key = v.getText().toString();

                if (!TextUtils.isEmpty(key)) {
                    done(v.getText().toString());
                }
                return true;
            }
        });

        // Focus is requested from a posted task, so it runs after onCreate finishes rather than
        // during setup.
        mSearchBar.getEditText().post(new Runnable() {
            @Override
            public void run() {
                mSearchBar.getEditText().setFocusable(true);
                mSearchBar.getEditText().setFocusableInTouchMode(true);
                mSearchBar.getEditText().requestFocus();
            }
        });

        showHisTags();
    }

    /**
     * 显示历史搜索记录
     */
    public void showHisTags() {

        mSearchKeys = SessionData.getObject(mContext, "MALL_SEARCH_KEY", "").toString();

        TagsLineLayout search_tags = (TagsLineLayout) $(R.id.search_tags);
        search_tags.removeAllViews();

        // String.split drops trailing empty parts, so "a;b;" yields two keys, but an empty stored
        // string yields one empty element, which is why the check below also tests length 1 with
        // empty text.
        String[] mHistoryKey = mSearchKeys.split(";");

        Logger.i(Arrays.toString(mHistoryKey));

        // With no history the title, tag area and clear button are hidden; the loop still adds one
        // blank tag, but inside the hidden area.
        if (mHistoryKey.length == 0 || (mHistoryKey.length == 1 && TextUtils.isEmpty(mHistoryKey[0]))) {
            GONE($(R.id.mall_search_txt));
            GONE(search_tags);
            GONE($(R.id.mall_search_txt_clear));
        }

        for (int i = 0; i < mHistoryKey.length; i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.mall_layout_search_items, search_tags, false);
            TextView keyText = (TextView) view.findViewById(R.id.search_item_key);
            keyText.setText(mHistoryKey[i]);

            search_tags.addView(view);
            // Every tag shares search_item_key as its id, so onClick tells them apart only by
            // their text.
            keyText.setOnClickListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hiddenKeybord();
    }

    @Override
    public void onBackPressed() {

        // When the box is focused and ApiUtils.isLolinpop() is true, back goes through the bar's
        // cancel button, whose callback ends the screen with the shared-element transition;
        // otherwise default back handling applies.
        if (mSearchBar.getEditText().isFocused() && ApiUtils.isLolinpop()) {
            mSearchBar.setCancelSearchLayout(new SearchBarLayout.OnCancelSearchLayout() {
                @Override
                public void OnCancel() {
                    ActivityCompat.finishAfterTransition(ShopSearchAct.this);
                }
            });
            mSearchBar.getCancelTextView().performClick();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search_close) {
            onBackPressed();
        } else if (id == R.id.search_item_key) {
            if (isClick(v)) {
                String txt = ((TextView) v).getText().toString();
                done(txt);
            }
        } else if (id == R.id.mall_search_txt_clear) {
            // Only the stored string and field are reset; the tag views stay in the hidden
            // container until showHisTags rebuilds it.
            SessionData.setObject(mContext, "MALL_SEARCH_KEY", "");
            mSearchKeys = "";
            GONE($(R.id.mall_search_txt));
            GONE($(R.id.mall_search_txt_clear));
            GONE($(R.id.search_tags));
        }
    }

    public void done(final String key) {
        MallIntent mallIntent = new MallIntent() {
            @Override
            public String createUri(Context mCtx) {
                return mCtx.getResources().getString(R.string.action_mall_search_result);
            }

            @Override
            public Intent createIntent() {
                // The "category" extra is passed through unchanged from this screen's own intent.
                return new Intent().putExtra("Key1", key).putExtra("category", getIntent().getSerializableExtra("category"));
            }
        };


        IntentHelper.openClass(mContext, mallIntent);

        // Only when launched with mFromSearch set is the NEW_SEARCH_CLOSE broadcast sent, carrying
        // the keyword.
        boolean isFromSearch = getIntent().getBooleanExtra("mFromSearch", false);

        if (isFromSearch) {
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("NEW_SEARCH_CLOSE").putExtra("Key1", key));
        }

        finish();
    }

}
