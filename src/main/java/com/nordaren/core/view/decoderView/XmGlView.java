/*
 * Shows decoded video on a GLES 2 surface and turns drags on it into pan-tilt steps and region
 * updates. The view is its own decoder host and the TextureRenderer is the controller. Lifecycle
 * calls are forwarded to the decode-state listener together with the stored extra. A GlRegion
 * holds the view size and the current horizontal and vertical region, and is fed by onSizeChanged,
 * gotoGlRegion and touch. A region requested before the first size arrives is parked as a
 * RegionListener and runs once the size comes in.
 */
package com.nordaren.core.view.decoderView;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.nordaren.core.model.Xm3DPoint;

/**
 * 播放画面：GLSurfaceView + TextureRenderer。作为渲染宿主交给播放控制器，
 * 把画面生命周期（恢复、暂停、销毁）告诉解码器，拖动画面时发云台移动，
 * 并维护全景区域（移动侦测区域设置用）和显示模式
 */
public class XmGlView extends GLSurfaceView implements IXmGlView, DecoderHost {
    /** 显示模式的个数 */
    public static final int GL_MODEL_COUNT = 3;

    /** 显示模式切换是否可用的回调 */
    public interface OnGLModelEnableListener {
        void onGLModelEnable(boolean enable);
    }

    final TextureRenderer renderer;
    final GlRegion textureEntries = new GlRegion();

    private DecodeStateListener stateListener;
    private Object stateExtra;
    private OnPtzCtrlListener ptzCtrlListener;
    private OnGlRegionChangeListener regionChangeListener;
    private OnGLModelEnableListener modelEnableListener;
    /**
     * Stays false until onGlModelEnable(true), so switchMode does nothing before that.
     */
    private boolean modelEnabled = false;
    private float downX;
    private float downY;

    public XmGlView(Context context) {
        this(context, null);
    }

    public XmGlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // GLSurfaceView requires the client version to be set before setRenderer, and setRenderer
        // to be called only once.
        setEGLContextClientVersion(2);
        renderer = new TextureRenderer(context, this);
        setRenderer(renderer);
        setRenderMode(RENDERMODE_CONTINUOUSLY);
    }

    @Override
    public DecoderHost getRenderHoler() {
        return this;
    }

    @Override
    public void setOnPtzCtrlListener(OnPtzCtrlListener listener) {
        ptzCtrlListener = listener;
    }

    @Override
    public void setListener(DecodeStateListener listener, Object extra) {
        stateListener = listener;
        stateExtra = extra;
    }

    @Override
    public DecoderController getController() {
        return renderer;
    }

    /** 画面恢复：解码器恢复绘制 */
    @Override
    public void onResume() {
        super.onResume();
        if (stateListener != null) {
            stateListener.onDecodeStop(stateExtra);
        }
    }

    /** 画面暂停：解码器停止绘制 */
    @Override
    public void onPause() {
        if (stateListener != null) {
            stateListener.onDecodeError(stateExtra);
        }
        super.onPause();
    }

    /** 画面销毁：解码器解除与画面的绑定，释放纹理 */
    public void onDestory() {
        if (stateListener != null) {
            stateListener.onDecodeStart(stateExtra);
        }
        // The listener and extra are cleared after the notice, so later onResume or onPause calls
        // no longer reach them.
        stateListener = null;
        stateExtra = null;
        // queueEvent runs the release on the GL thread, where the renderer's GL objects can be
        // freed.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                renderer.destroySurface();
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The listener gets the new size first; setSize may then fire a region request that was
        // waiting for the size.
        if (regionChangeListener != null) {
            regionChangeListener.onGlRegionSize(w, h);
        }
        textureEntries.setSize(w, h);
    }

    /** 显示模式切换可用/不可用 */
    public void onGlModelEnable(boolean enable) {
        modelEnabled = enable;
        if (modelEnableListener != null) {
            modelEnableListener.onGLModelEnable(enable);
        }
    }

    public void setOnGLModelEnableListener(OnGLModelEnableListener listener) {
        modelEnableListener = listener;
    }

    /** 切到下一种显示模式 */
    public void switchMode() {
        if (modelEnabled) {
            // Cycles through the modes: with GL_MODEL_COUNT 3, mode 2 becomes (2 + 1) % 3 = 0.
            renderer.glNative.setGlModel((renderer.glNative.getGlModel() + 1) % GL_MODEL_COUNT);
        }
    }

    public void setOnGlRegionChangeListener(OnGlRegionChangeListener listener) {
        regionChangeListener = listener;
    }

    /** 回到原始区域 */
    public void onGlOriginRegion() {
        textureEntries.ptzH = 0;
        textureEntries.ptzL = 0;
        // Only onGlOriginRegion is called here, not notifyRegionChange, so no detection box is
        // sent for the reset.
        if (regionChangeListener != null) {
            regionChangeListener.onGlOriginRegion();
        }
    }

    /** 转到区域 (camPTZH, camPTZL)；画面还没有尺寸时等就绪后再转 */
    public void gotoGlRegion(int camPTZH, int camPTZL) {
        if (textureEntries.isReady()) {
            xmGotoGlRegion(camPTZH, camPTZL);
        } else {
            // Only one request can wait. A second call before the size arrives replaces the first.
            textureEntries.setRegionListener(new ViewRegionTask(this, camPTZH, camPTZL));
        }
    }

    void xmGotoGlRegion(int camPTZH, int camPTZL) {
        textureEntries.ptzH = camPTZH;
        textureEntries.ptzL = camPTZL;
        notifyRegionChange();
    }

    /** 报告当前区域：侦测框为画面中央的一半大小 */
    private void notifyRegionChange() {
        if (regionChangeListener == null) {
            return;
        }
        int w = textureEntries.getWidth();
        int h = textureEntries.getHeight();
        // Example: an 800x600 view gives corners (200,150), (600,150), (600,450) and (200,450),
        // listed clockwise from top-left, with the view size repeated for each point.
        float l = w / 4f;
        float t = h / 4f;
        float r = w * 3 / 4f;
        float b = h * 3 / 4f;
        regionChangeListener.onGlRegionChange(textureEntries.ptzH, textureEntries.ptzL, 4,
                new int[]{w, w, w, w}, new int[]{h, h, h, h},
                new float[]{l, r, r, l}, new float[]{t, t, b, b});
    }

    /** 拖动画面：水平方向转区域（一屏宽 = 360），垂直方向 0..90；同时发云台相对移动 */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only the down and up positions are used. Moves in between are consumed but
                // ignored, so one step is computed per gesture.
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // Max(1, ...) keeps the division defined before the view has a size.
                int w = Math.max(1, getWidth());
                int h = Math.max(1, getHeight());
                // Dragging left gives a positive dx. Example: dragging a 720-pixel-wide view 180
                // pixels left gives 180 * 360 / 720 = 90; dragging a 600-pixel-high view 100
                // pixels up gives dy = 100 * 90 / 600 = 15. The int cast truncates, so a drag of
                // under one unit on both axes counts as a tap.
                int dx = (int) ((downX - event.getX()) * 360 / w);
                int dy = (int) ((downY - event.getY()) * 90 / h);
                if (dx == 0 && dy == 0) {
                    return performClick();
                }
                if (ptzCtrlListener != null) {
                    ptzCtrlListener.onPTZMoveBy(new Xm3DPoint(dx, dy, 0));
                }
                // The stored region changes only when a region listener is set; the pan-tilt step
                // above is sent regardless.
                if (regionChangeListener != null) {
                    // Adding 360 before the second modulo keeps the result in 0..359 when the sum
                    // is negative: 10 + (-30) = -20 gives (-20 % 360 + 360) % 360 = 340. ptzL is
                    // clamped to 0..90 instead of wrapping.
                    textureEntries.ptzH = ((textureEntries.ptzH + dx) % 360 + 360) % 360;
                    textureEntries.ptzL = Math.max(0, Math.min(90, textureEntries.ptzL + dy));
                    notifyRegionChange();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
