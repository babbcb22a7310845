package com.drarotro.utils.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.drarotro.utils.emoji.WebPDecoder;

import java.util.List;

/**
 * The frames of an animated WebP asset, scaled by scale and shown one after the other. Each
 * frame change is reported to the listener, which redraws the view the drawable sits in; the
 * next change is only scheduled when a frame is drawn, so a drawable that is no longer on
 * screen stops.
 */
public class AnimatedFrameDrawable extends Drawable {

    public interface FrameListener {
        void onFrameAdvanced();
    }

    private static final long FRAME_DELAY_MS = 100;

    private final List<Bitmap> frames;
    private final FrameListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final int width;
    private final int height;
    private int frameIndex;
    private boolean scheduled;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            scheduled = false;
            frameIndex = (frameIndex + 1) % frames.size();
            listener.onFrameAdvanced();
        }
    };

    public AnimatedFrameDrawable(Context context, String assetPath, float scale, FrameListener listener) {
        this.frames = WebPDecoder.decodeAllFrames(context, assetPath);
        this.listener = listener;
        Bitmap first = frames.isEmpty() ? null : frames.get(0);
        width = first == null ? 0 : (int) (first.getWidth() * scale);
        height = first == null ? 0 : (int) (first.getHeight() * scale);
        setBounds(0, 0, width, height);
    }

    @Override
    public void draw(Canvas canvas) {
        if (frames.isEmpty()) {
            return;
        }
        canvas.drawBitmap(frames.get(frameIndex), null, getBounds(), paint);
        if (frames.size() > 1 && !scheduled) {
            scheduled = true;
            handler.postDelayed(advance, FRAME_DELAY_MS);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
