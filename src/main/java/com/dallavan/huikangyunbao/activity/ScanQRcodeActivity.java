/*
 * Runs a live QR scanner. The activity registers itself as the ZBarView delegate, starts the
 * camera and scanning in onStart and stops the camera in onStop, so scanning runs only while the
 * screen is visible. Each decoded result is shown as a toast, and scanning is then restarted. One
 * button toggles the flashlight, with isFlashlight and the label kept in step.
 */
package com.dallavan.huikangyunbao.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.base.BaseActivity;
import com.dallavan.huikangyunbao.utils.ToastUtil;

/**
 * 二维码扫描识别页面
 */
public class ScanQRcodeActivity extends BaseActivity implements QRCodeView.Delegate {

    @BindView(R.id.zbarview)
    ZBarView zbarview;
    @BindView(R.id.lin_flashlight)
    LinearLayout linFlashlight;
    @BindView(R.id.tv_flashlight)
    TextView tvFlashlight;
    /**
     * Reset to false in onStop, where the light is switched off.
     */
    private boolean isFlashlight = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qrcode);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化页面
     */
    private void initView() {
        initTitle("扫一扫");
        initBack();

        // Routes scan results and camera errors to onScanQRCodeSuccess and
        // onScanQRCodeOpenCameraError.
        zbarview.setDelegate(this);

    }

    @OnClick(R.id.lin_flashlight)
    public void onViewClicked() {
        if (!isFlashlight) {
            isFlashlight = !isFlashlight;
            zbarview.openFlashlight();
            tvFlashlight.setText("关闭手电筒");
        } else {
            isFlashlight = !isFlashlight;
            zbarview.closeFlashlight();
            tvFlashlight.setText("打开手电筒");
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        ToastUtil.to(result);
        // Scanning stays active after each result, so more codes can be read without leaving the
        // screen.
        zbarview.startSpot();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtil.to("打开摄像头失败");
    }

    @Override
    protected void onStart() {
        super.onStart();
        zbarview.startCamera();
        zbarview.showScanRect();
        zbarview.startSpot();
    }

    @Override
    protected void onStop() {
        // The light is switched off and the label reset before the camera stops, so returning to
        // the screen starts with the light off.
        zbarview.closeFlashlight();
        isFlashlight = false;
        tvFlashlight.setText("打开手电筒");
        zbarview.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zbarview.closeFlashlight();
        zbarview.onDestroy();
        super.onDestroy();
    }
}
