/*
 * Lets the user write feedback and pick pictures into a horizontal list, and submits the text with
 * their phone number. Picture actions arrive as FeedbackEvevtBean events. Type 1 opens the
 * PictureSelector gallery; its result comes back through onActivityResult under request code 188
 * and is appended to feedbackImgBeanList. Type 2 removes an entry from that list. The list is
 * shared with FeedbackImgRvAdapter, so every change is followed by notifyDataSetChanged. The
 * commit button sends the text, the stored user id and phone, and the contact switch in one
 * request, then closes the screen on success.
 */
package com.dallavan.huikangyunbao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.adapter.FeedbackImgRvAdapter;
import com.dallavan.huikangyunbao.base.BaseActivity;
import com.dallavan.huikangyunbao.bean.FeedbackEvevtBean;
import com.dallavan.huikangyunbao.bean.FeedbackImgBean;
import com.dallavan.huikangyunbao.bean.SuccessBean;
import com.dallavan.huikangyunbao.https.BaseObserver;
import com.dallavan.huikangyunbao.https.HttpHeadUtils;
import com.dallavan.huikangyunbao.https.RetrofitFactory;
import com.dallavan.huikangyunbao.utils.SharedPreferencesManager;
import com.dallavan.huikangyunbao.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.switch_feedback)
    Switch switchFeedback;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.linLayout)
    LinearLayout linLayout;
    @BindView(R.id.tv_textLength)
    TextView tvTextLength;

    //图片rv适配器
    private FeedbackImgRvAdapter feedbackImgRvAdapter;
    //data
    private List<FeedbackImgBean> feedbackImgBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        initView();
    }


    /**
     * Receives any posted object on the main thread and acts only on FeedbackEvevtBean; events of
     * other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(Object obj) {
        if (obj instanceof FeedbackEvevtBean) {
            FeedbackEvevtBean feedbackEvevtBean = (FeedbackEvevtBean) obj;
            if (feedbackEvevtBean.getType() == 1) {
                // Picks at most one image in single mode, with a 1:1 aspect ratio, a circular
                // dimmed layer and compression. Request code 188 must match the check in
                // onActivityResult.
                PictureSelector.create((Activity) mContext)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .selectionMode(1)
                        .previewImage(true)
                        .withAspectRatio(1, 1)
                        .circleDimmedLayer(true)
                        .compress(true)
                        .cropCompressQuality(30)
                        .scaleEnabled(true)
                        .isDragFrame(false)
                        .forResult(188);
            } else if (feedbackEvevtBean.getType() == 2) {
                // Removes the entry at the position carried by the event, then refreshes the whole
                // list.
                feedbackImgBeanList.remove(feedbackEvevtBean.getPosition());
                feedbackImgRvAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a different request code leaves the list unchanged.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            FeedbackImgBean feedbackImgBean = new FeedbackImgBean();
            // Only the first selected item is read, which matches maxSelectNum(1), and its
            // compressed file path is the one stored.
            feedbackImgBean.setPath(PictureSelector.obtainMultipleResult(data).get(0).getCompressPath());
            feedbackImgBeanList.add(feedbackImgBean);
            feedbackImgRvAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化布局
     */
    private void initView() {
        initTitle("意见反馈");
        initBack();
        initTextRight("我的反馈");
        setRightTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyFeedbackActivity.class);
                startActivity(intent);
            }
        });

        // Letting the container take focus in touch mode means focus need not start in the
        // feedback field.
        linLayout.setFocusable(true);
        linLayout.setFocusableInTouchMode(true);
        tvPhone.setText(SharedPreferencesManager.instance().getUserPhone());
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The horizontal list and this activity share feedbackImgBeanList, so edits made here
        // appear after a notify call.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        feedbackImgRvAdapter = new FeedbackImgRvAdapter(mContext, feedbackImgBeanList);
        recyclerView.setAdapter(feedbackImgRvAdapter);
        etFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 200, for example 37/200; the watcher only
                // reports the count.
                tvTextLength.setText(s.length() + "/200");
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        String text = String.valueOf(etFeedback.getText());
        // An empty message returns before showLoading, so no loading indicator is left showing.
        if (text.length() == 0) {
            ToastUtil.to("请输入反馈内容");
            return;
        }
        showLoading();
        List<Object> bodyList = new ArrayList<>();
        Map<String, Object> bodyMap = new HashMap<>();
        // id is sent as 0, and is_call as 1 when the switch is on and 0 otherwise. The single map
        // is wrapped in a list, the same body shape the saveUserInfo call in
        // CompleteInformationActivity uses.
        bodyMap.put("id", 0);
        bodyMap.put("userid", SharedPreferencesManager.instance().getHUIKANGUid());
        bodyMap.put("phone", SharedPreferencesManager.instance().getUserPhone());
        bodyMap.put("message", text);
        bodyMap.put("is_call", switchFeedback.isChecked() ? 1 : 0);
        bodyList.add(bodyMap);
        RetrofitFactory.getInstance()
                .commitFeedback(HttpHeadUtils.getHead("cbs_mch.NewsService", "saveFeed"), bodyList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SuccessBean>() {
                    @Override
                    protected void onHandleSuccess(SuccessBean successBean) {
                        // Success and failure both hide the loading indicator, but only success
                        // closes the screen, so after a failure the typed text stays for another
                        // try.
                        showToast("提交成功");
                        hideLoading();
                        finish();
                    }

                    @Override
                    protected void onHandleError(Throwable e, int errorCode) {
                        hideLoading();
                        showToast("提交失败，请稍后再试");
                    }
                });

    }
}
