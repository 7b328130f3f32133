// Stand-in for BGAQRCode's QRCodeView (cn.bingoogolapple.qrcode.core), which no registry here
// serves: a camera stand-in that keeps the camera, scan-rect, spot and flashlight state and draws
// it; it reads no code: results reach the Delegate only when a test hands one to it.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class QRCodeView extends View {
    private final Paint paint = new Paint();
    private Delegate delegate;
    private boolean cameraOn, scanRectShown, spotting, flashlightOn;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        cameraOn = true;
        invalidate();
    }

    public void stopCamera() {
        cameraOn = false;
        spotting = false;
        flashlightOn = false;
        invalidate();
    }

    public void showScanRect() {
        scanRectShown = true;
        invalidate();
    }

    /** Starts recognising codes in the preview. */
    public void startSpot() {
        spotting = true;
        invalidate();
    }

    public void openFlashlight() {
        flashlightOn = cameraOn;
        invalidate();
    }

    public void closeFlashlight() {
        flashlightOn = false;
        invalidate();
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /** Draws the preview dark (lighter with the flashlight), the scan rect and, while spotting, its line. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!cameraOn) {
            return;
        }
        canvas.drawColor(flashlightOn ? Color.GRAY : Color.DKGRAY);
        if (scanRectShown) {
            int size = Math.min(getWidth(), getHeight()) * 2 / 3;
            int left = (getWidth() - size) / 2;
            int top = (getHeight() - size) / 2;
            paint.setColor(Color.WHITE);
            canvas.drawRect(left, top, left + size, top + size, paint);
            if (spotting) {
                paint.setColor(Color.GREEN);
                canvas.drawLine(left, top + size / 2, left + size, top + size / 2, paint);
            }
        }
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }
}
