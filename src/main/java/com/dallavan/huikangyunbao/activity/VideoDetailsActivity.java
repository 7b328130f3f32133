/*
 * Shows one video item whose id and title come from the launching Intent. initView puts the status
 * view into its loading state and builds the login prompt. initData then asks the server for the
 * item, fills the text views, sets up the player and thumbnail, and reads the favourite flag. A
 * tap on the collect icon, when logged in, sends the opposite of the current flag; isCollect and
 * the icon change only after success. When logged out, the tap shows the login prompt instead.
 * onPause releases all players, so playback stops when the screen leaves the foreground.
 */
package com.dallavan.huikangyunbao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.base.BaseActivity;
import com.dallavan.huikangyunbao.bean.SuccessBean;
import com.dallavan.huikangyunbao.bean.VideoDetailsBean;
import com.dallavan.huikangyunbao.https.BaseObserver;
import com.dallavan.huikangyunbao.https.HttpHeadUtils;
import com.dallavan.huikangyunbao.https.RetrofitFactory;
import com.dallavan.huikangyunbao.popupwindow.UniversalPopupWindow;
import com.dallavan.huikangyunbao.utils.GlideUtils;
import com.dallavan.huikangyunbao.utils.SharedPreferencesManager;
import com.dallavan.huikangyunbao.utils.ToastUtil;
import com.classic.common.MultipleStatusView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频详情
 */
public class VideoDetailsActivity extends BaseActivity {

    @BindView(R.id.videoPlayer)
    JCVideoPlayerStandard videoPlayer;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_playTime)
    TextView tvPlayTime;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_teacherName)
    TextView tvTeacherName;
    @BindView(R.id.tv_teacherInformation)
    TextView tvTeacherInformation;
    @BindView(R.id.tv_courseInformation)
    TextView tvCourseInformation;
    @BindView(R.id.msv)
    MultipleStatusView msv;
    /**
     * Read from the Intent extras "title" and "id"; id names the item in both the detail request
     * and the favourite save.
     */
    private String title;
    private String id;
    /**
     * Built once in initView and reused on each logged-out collect tap.
     */
    private UniversalPopupWindow universalPopupWindow;
    /**
     * Mirrors the server's favourite flag, where only "1" means collected. It is changed only
     * after a successful save.
     */
    private boolean isCollect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");
        initTitle(title);
        initBack();
        // initView must come first, so the loading state is set before the request whose callbacks
        // replace it with content or error.
        initView();
        initData();
    }

    private void initData() {
        List<Object> bodyList = new ArrayList<>();
        // A positional list of item id, then user id, so the reply can carry this user's favourite
        // flag.
        bodyList.add(id);
        bodyList.add(SharedPreferencesManager.instance().getHUIKANGUid());
        RetrofitFactory.getInstance()
                .getVideoDetailsBean(HttpHeadUtils.getHead("cbs_mch.NewsService", "getNewsInfo"), bodyList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<VideoDetailsBean>() {
                    @Override
                    protected void onHandleSuccess(VideoDetailsBean videoDetailsBean) {
                        msv.showContent();
                        VideoDetailsBean.BodyBean body = videoDetailsBean.getBody();
                        tvTitle1.setText(body.getInformation_TITLE());
                        tvPlayTime.setText("播放次数:" + body.getRead_NUMBER());
                        tvTeacherName.setText(body.getMark());
                        tvTeacherInformation.setText(body.getTeacher_INFO());
                        tvCourseInformation.setText(body.getInformation_BRIEF());
                        // The video address is the media base plus the item's video path; the item
                        // title doubles as the player title.
                        videoPlayer.setUp("http://media.example/hkyb/" + body.getVideo(), JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL, body.getInformation_TITLE());
                        GlideUtils.loadWith(mContext, videoPlayer.thumbImageView, "http://media.example/hkyb/img/" + body.getImg());
                        // "1" means collected; any other value shows the not-collected icon.
                        isCollect = body.getIs_FAV().equals("1");
                        if (isCollect) {
                            ivCollect.setImageResource(R.mipmap.shouc_xz_icon);
                        } else {
                            ivCollect.setImageResource(R.mipmap.shouc_wxz_icon);

                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e, int errorCode) {
                        // The error state replaces loading; no retry is started here.
                        msv.showError();
                    }
                });
    }

    private void initView() {
        msv.showLoading();
        universalPopupWindow = new UniversalPopupWindow(mContext, "当前还未登录，是否前去登录", new UniversalPopupWindow.UniversalPopCallBack() {
            @Override
            public void cancel() {
                universalPopupWindow.dismiss();
            }

            @Override
            public void confirm() {
                // Opens login without dismissing the popup.
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Static call that stops every player, not just this screen's one.
        JCVideoPlayerStandard.releaseAllVideos();
    }

    @OnClick({R.id.iv_share, R.id.iv_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_collect:
                // Login is checked on every tap, so logging in from the prompt takes effect on the
                // next tap.
                if (SharedPreferencesManager.instance().getIsLogin()) {
                    showLoading();
                    List<Object> collectBodyList = new ArrayList<>();
                    Map<String, Object> collectMap = new HashMap<>();
                    collectMap.put("USERID", SharedPreferencesManager.instance().getHUIKANGUid());
                    collectMap.put("NEWID", id);
                    // Every save from this screen sends "2" as its type.
                    collectMap.put("INFORMATION_TYPE", "2");
                    // Sends the target state: when isCollect is true it sends 0 and success flips
                    // the flag to false; when false it sends 1 and success flips it to true.
                    collectMap.put("IS_FAV", isCollect ? 0 : 1);
                    collectBodyList.add(collectMap);
                    RetrofitFactory.getInstance()
                            .collectVedioOrNews(HttpHeadUtils.getHead("cbs_mch.NewsService", "saveFav"), collectBodyList)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseObserver<SuccessBean>() {
                                @Override
                                protected void onHandleSuccess(SuccessBean successBean) {
                                    hideLoading();
                                    // Flipped only after the server accepts, so the icon and the
                                    // flag sent next time stay in step with the server.
                                    isCollect = !isCollect;
                                    if (isCollect) {
                                        ToastUtil.to("收藏成功");
                                        ivCollect.setImageResource(R.mipmap.shouc_xz_icon);
                                    } else {
                                        ToastUtil.to("取消收藏成功");
                                        ivCollect.setImageResource(R.mipmap.shouc_wxz_icon);
                                    }
                                }

                                @Override
                                protected void onHandleError(Throwable e, int errorCode) {
                                    hideLoading();
                                    ToastUtil.to("收藏失败请稍后再试");
                                }
                            });
                } else {
                    universalPopupWindow.showPopupWindow();
                }
                break;
            default:
                break;
        }
    }


}
