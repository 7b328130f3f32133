/*
 * Shows and edits the signed-in user's profile: the nickname and avatar stored in
 * SharedPreferencesManager, plus a real-name label shown only when the stored flag is set. The
 * avatar row opens an image picker for one square-cropped, compressed image. The picked image
 * comes back in onActivityResult under request code 188, where it is shown at once and uploaded as
 * a multipart form. The nickname row opens an edit popup; confirmed text is shown immediately and
 * then saved by saveNickname. A successful save or upload updates the stored value and posts
 * RefreshUserInformationBean on EventBus, while a failed nickname save restores the stored name.
 */
package com.dallavan.huikangyunbao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.base.BaseActivity;
import com.dallavan.huikangyunbao.bean.RefreshUserInformationBean;
import com.dallavan.huikangyunbao.bean.SuccessBean;
import com.dallavan.huikangyunbao.bean.UploadAvatarBean;
import com.dallavan.huikangyunbao.https.BaseObserver;
import com.dallavan.huikangyunbao.https.HttpHeadUtils;
import com.dallavan.huikangyunbao.https.RetrofitFactory;
import com.dallavan.huikangyunbao.popupwindow.EditPopupWindow;
import com.dallavan.huikangyunbao.utils.GlideUtils;
import com.dallavan.huikangyunbao.utils.SharedPreferencesManager;
import com.dallavan.huikangyunbao.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人信息
 */
public class UserInformationActivity extends BaseActivity {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_realName)
    TextView tvRealName;
    @BindView(R.id.lin_avatar)
    LinearLayout linAvatar;
    @BindView(R.id.lin_nickname)
    LinearLayout linNickname;
    @BindView(R.id.lin_realName)
    LinearLayout linRealName;
    /**
     * Rebuilt on each nickname tap and kept as a field so its own callbacks can dismiss it.
     */
    private EditPopupWindow editPopupWindow;
    /**
     * The compressed file from the last pick, sent as the upload's file part.
     */
    private File headFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_information);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initTitle("个人信息");
        initBack();
        tvNickname.setText(SharedPreferencesManager.instance().getNickName());
        // The stored avatar value is a path appended to the media base address. An upload success
        // replaces it with the server's message.
        GlideUtils.loadHead(mContext, ivAvatar, "http://media.example/cbs-mch/" + SharedPreferencesManager.instance().getUserAvatar());

        // GONE rather than INVISIBLE, so the hidden label takes no space in the row.
        if (SharedPreferencesManager.instance().getIsRealName()) {
            tvRealName.setVisibility(View.VISIBLE);
        } else {
            tvRealName.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.lin_avatar, R.id.lin_nickname, R.id.lin_realName})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.lin_avatar:
                // 188 must match the case in onActivityResult. Single selection, a 1:1 crop under
                // a circular mask, and compression at quality 30 mean getCompressPath there gives
                // the file to upload.
                PictureSelector.create(((Activity) mContext))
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
                break;
            case R.id.lin_nickname:
                editPopupWindow = new EditPopupWindow(mContext, new EditPopupWindow.EditPopCallBack() {
                    @Override
                    public void cancel() {
                        editPopupWindow.dismiss();
                    }

                    @Override
                    public void confirm(String s) {
                        // Empty text is refused with a toast and the popup stays open. Text made
                        // only of spaces passes.
                        if (s.equals("") || s.length() == 0) {
                            ToastUtil.to("请输入昵称");
                        } else {
                            // The label changes before the request; onHandleError puts back the
                            // stored name if the save fails.
                            tvNickname.setText(s);
                            saveNickname(s);
                            editPopupWindow.dismiss();
                        }
                    }
                });
                editPopupWindow.showPopupWindow();
                break;
            case R.id.lin_realName:
                intent = new Intent(mContext, CompleteInformationActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * The body is a list holding one map: the user id under ID and the new name under NNAME.
     * Preferences change only after the server accepts, so they stay the value to roll back to.
     */
    private void saveNickname(String s) {
        List<Object> bodyList = new ArrayList<>();
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("ID", SharedPreferencesManager.instance().getHUIKANGUid());
        bodyMap.put("NNAME", s);
        bodyList.add(bodyMap);
        RetrofitFactory.getInstance()
                .saveUserInformation(HttpHeadUtils.getHead("cbs_mch.UserService", "saveUserInfo"), bodyList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SuccessBean>() {
                    @Override
                    protected void onHandleSuccess(SuccessBean successBean) {
                        // Other screens listening on EventBus reload after the stored name has
                        // changed.
                        SharedPreferencesManager.instance().setNickName(s);
                        EventBus.getDefault().post(new RefreshUserInformationBean());
                    }

                    @Override
                    protected void onHandleError(Throwable e, int errorCode) {
                        // Restores the last name the server accepted, undoing the early label
                        // update from the popup.
                        tvNickname.setText(SharedPreferencesManager.instance().getNickName());
                        ToastUtil.to("昵称修改失败");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a different result code and is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188://图片选择
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // maxSelectNum(1) limits the list to one entry, so index 0 is the picked
                    // image.
                    LocalMedia localMedia = selectList.get(0);
                    String path = localMedia.getCompressPath();
                    // The preview is shown before the upload and is not reverted if the upload
                    // fails.
                    GlideUtils.loadHead(mContext, ivAvatar, path);
                    headFile = new File(path);
                    // Matched by hideLoading in both callbacks, so the indicator clears on either
                    // outcome.
                    showLoading();
                    RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("id", SharedPreferencesManager.instance().getHUIKANGUid())
                            .addFormDataPart("file", headFile.getName(),
                                    RequestBody.create(MediaType.parse("image/*"), headFile))
                            .build();
                    RetrofitFactory.getInstance()
                            .uploadAvatar(requestBody)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseObserver<UploadAvatarBean>() {
                                @Override
                                protected void onHandleSuccess(UploadAvatarBean uploadAvatarBean) {
                                    hideLoading();
                                    ToastUtil.to("头像上传成功");
                                    // The reply's message holds the new avatar path, stored so
                                    // later loads in initView use it.
                                    SharedPreferencesManager.instance().setUserAvatar(uploadAvatarBean.getMessage());
                                    EventBus.getDefault().post(new RefreshUserInformationBean());
                                }

                                @Override
                                protected void onHandleError(Throwable e, int errorCode) {
                                    hideLoading();
                                    ToastUtil.to("头像上传失败");
                                }
                            });
                    break;
                default:
                    break;
            }
        }
    }

}
