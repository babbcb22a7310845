/*
 * Draws a horizontal strip of square thumbnails, one per chunk, placed side by side with no gaps.
 * setChunks stores the list and sizes the view to the chunk count times a fixed 50dp cell.
 * onMeasure reports that width with the height the parent offered, and onLayout rebuilds a rounded
 * clip path from the measured size. onDraw clips to that path and paints each chunk's bitmap into
 * its cell. A chunk with no bitmap leaves its cell blank but still takes up space.
 */
package com.drarotro.videostudio.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.drarotro.videostudio.bean.VideoChunkBean;
import com.kwai.common.android.DensityUtils;

import java.util.List;

public class ItemImgView extends View {

    private List<VideoChunkBean> chunks;
    private int itemWidth;
    private int totalWidth;
    /**
     * Starts at 14, but initView replaces it with 6dp converted to pixels.
     */
    private float cornerRadius = 14;
    private Path clipPath;
    private RectF contentRect;

    public ItemImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemImgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        itemWidth = DensityUtils.dpToPx(context, 50);
        clipPath = new Path();
        contentRect = new RectF();
        cornerRadius = DensityUtils.dpToPx(context, 6);
    }

    /**
     * contentRect must already hold the measured size, so a radius set before layout only takes
     * effect when onLayout calls this again.
     */
    private void updateClipPath() {
        clipPath.reset();
        clipPath.addRoundRect(contentRect, cornerRadius, cornerRadius, Path.Direction.CW);
    }

    public void setChunks(List<VideoChunkBean> chunks) {
        this.chunks = chunks;
        // The width grows linearly with the count, e.g. 5 chunks at 150px cells give 750px; a null
        // list gives 0.
        totalWidth = chunks == null ? 0 : chunks.size() * itemWidth;
        // Layout is requested because the measured width depends on the chunk count, not only on
        // the pixels drawn.
        requestLayout();
        postInvalidate();
    }

    public void setRoundLayoutRadius(float radius) {
        this.cornerRadius = radius;
        updateClipPath();
        postInvalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        contentRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        updateClipPath();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The width spec is ignored, so the strip can report a width larger than the parent
        // offered.
        setMeasuredDimension(totalWidth, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With a radius of zero or less the corners stay square and nothing is clipped.
        if(cornerRadius > 0){
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
        if (chunks == null) {
            return;
        }

        for (int i = 0; i < chunks.size(); i++) {
            int start = i * itemWidth;
            drawItemAt(start, i, canvas);
        }
    }

    private void drawItemAt(int start, int index, Canvas canvas) {
        VideoChunkBean vb = chunks.get(index);
        Bitmap bitmap = vb.getBitmap();
        if (bitmap == null) {
            return;
        }
        // crop the bitmap to a centered square
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        Rect src;
        if (bw > bh) {
            // For example, a 160x90 bitmap gives a source of 35..125 horizontally, which is a
            // 90x90 square from the middle.
            src = new Rect((bw - bh) / 2, 0, bw - (bw - bh) / 2, bh);
        } else if (bw < bh) {
            src = new Rect(0, (bh - bw) / 2, bw, bh - (bh - bw) / 2);
        } else
            src = new Rect(0, 0, bw, bh);

        // Each cell is square with side itemWidth and starts at the top, whatever the view's
        // height.
        Rect dst = new Rect(start, 0, start + itemWidth, itemWidth);
        canvas.drawBitmap(bitmap, src, dst, null);
    }
}
