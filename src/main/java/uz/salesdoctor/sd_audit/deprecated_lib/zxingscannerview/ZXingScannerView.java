/*
 * Hosts a SurfaceView for the camera preview and scans preview frames for barcodes one at a time.
 * startCamera opens the camera, points it at the surface once the surface exists and arms a
 * one-shot preview callback. onPreviewFrame decodes the frame and either re-arms for the next one
 * or posts the result to the main thread. There the handler is taken and cleared and the preview
 * is stopped. resumeCameraPreview sets a handler and re-arms scanning, and stopCamera releases the
 * camera so startCamera can open it again.
 */
package uz.salesdoctor.sd_audit.deprecated_lib.zxingscannerview;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

/**
 * Camera preview that decodes barcodes from the preview frames with zxing. One result is delivered
 * per start or resume: after handleResult the preview stops until resumeCameraPreview is called.
 */
public class ZXingScannerView extends FrameLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {

    private static final String TAG = "ZXingScannerView";

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    /**
     * One reader is shared by every frame and reset after each decode attempt.
     */
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SurfaceView preview;
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    private ResultHandler resultHandler;

    public ZXingScannerView(Context context) {
        super(context);
        preview = new SurfaceView(context);
        preview.getHolder().addCallback(this);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    /**
     * Opens the back camera and asks for the next preview frame. Does nothing when the camera is
     * already open or cannot be opened.
     */
    public void startCamera() {
        if (camera != null) {
            return;
        }
        try {
            // Camera.open opens the first back-facing camera and returns null when there is none.
            // A RuntimeException, for example when the camera is in use, is logged and treated the
            // same way.
            camera = Camera.open();
        } catch (RuntimeException e) {
            Log.e(TAG, "Camera is not available", e);
            camera = null;
        }
        if (camera == null) {
            return;
        }
        // If the surface does not exist yet, attachPreview does nothing and surfaceCreated
        // connects it later.
        attachPreview();
        camera.startPreview();
        camera.setOneShotPreviewCallback(this);
    }

    public void stopCamera() {
        if (camera != null) {
            // The callback is removed, the preview stopped and the camera released, in that order.
            // Nulling the field lets startCamera open it again.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Starts delivering frames again after a result, to the given handler.
     */
    public void resumeCameraPreview(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
        if (camera != null) {
            camera.startPreview();
            camera.setOneShotPreviewCallback(this);
        }
    }

    /**
     * Decodes the luminance plane of an NV21 frame of the camera's preview size. A frame without a
     * code asks for the next one; a code is handed to the handler on the main thread.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Returning here without re-arming stops scanning; this is how frames stop between a
        // result and resumeCameraPreview.
        if (resultHandler == null || data == null || camera == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        final Result result = decode(data, size.width, size.height);
        // No code in this frame, so ask for exactly one more.
        if (result == null) {
            camera.setOneShotPreviewCallback(this);
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Taking and clearing the handler means a result is delivered at most once. Later
                // frames hit the null check above until a handler is set again.
                ResultHandler handler = resultHandler;
                resultHandler = null;
                if (ZXingScannerView.this.camera != null) {
                    ZXingScannerView.this.camera.stopPreview();
                }
                if (handler != null) {
                    handler.handleResult(result);
                }
            }
        });
    }

    private Result decode(byte[] data, int width, int height) {
        // The Y plane of an NV21 frame is its first width × height bytes, e.g. 307200 for 640×480.
        // A shorter array or a non-positive size yields no result.
        if (width <= 0 || height <= 0 || data.length < width * height) {
            return null;
        }
        PlanarYUVLuminanceSource source =
                new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return multiFormatReader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            // Runs after success and failure alike, so no state carries into the next frame's
            // decode.
            multiFormatReader.reset();
        }
    }

    private void attachPreview() {
        if (camera == null || surfaceHolder == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(surfaceHolder);
        } catch (IOException e) {
            Log.e(TAG, "Cannot show the camera preview", e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        // The surface appeared after the camera was opened, so the preview is restarted against it
        // and scanning is re-armed.
        if (camera != null) {
            camera.stopPreview();
            attachPreview();
            camera.startPreview();
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
    }
}
