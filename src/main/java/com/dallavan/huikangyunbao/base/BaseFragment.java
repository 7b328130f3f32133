/*
 * Gives fragments that extend it a Loading dialog and an inflater built from the host context,
 * plus show and dismiss helpers that size the dialog the same way as BaseActivity. The context is
 * captured in onAttach and used in onCreate, and the dialog is cancelled and nulled in onDestroy.
 */
package com.dallavan.huikangyunbao.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.utils.Loading;

public class BaseFragment extends Fragment {
    public Loading loading;
    public LayoutInflater layoutInflater;
    public Context mContext;
    /**
     * onAttach runs before onCreate in the fragment lifecycle, so mContext is set by the time the
     * dialog is built.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loading = new Loading(mContext, R.style.MyDialog);
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void showLoading(){
        if(loading != null){
            loading.show();
            Window window = loading.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = (int) mContext.getResources().getDimension(R.dimen.px500);
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            loading.getWindow().setAttributes(lp);
        }
    }

    /**
     * After this, loading is null, so showLoading and dismissLoading do nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        loading.cancel();
        loading = null;
    }

    public void dismissLoading(){
        if(loading != null)
        loading.dismiss();
    }
}
