/*
 * Draws a horizontal volume slider shaped as a tapered bar: a circle at each end joined by a
 * trapezoid whose ends match the circle radii, plus a round thumb. Progress runs from 0 to 1. It
 * is set either by dragging, which maps the touch x in onTouchEvent, or by setProgress. Both paths
 * grow the right circle and shrink the left one in step, by radiusDelta times progress. onDraw
 * recomputes the usable width and the thumb position from progress on every frame, so the drawn
 * thumb always follows progress. onLayout records the real size, which onDraw uses for vertical
 * centring and onMeasure uses for wrap_content sizes.
 */
package com.drarotro.videostudio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.drarotro.R;

public class MusicVolumeBar extends View {
    private float bigRadius = 8;//大圆半径
    private float smallRadius = 4;//小圆半径
    private float btnRadius;//按钮的半径
    private float radiusDelta; //用于滑动中逐渐增大或减小的量;
    private float thumbX = 0, thumbY = 0;//按钮的位置坐标
    private float progress = 0;
    private VolumeListener volumeListener;
    private int bgColorRes = R.color.system_golden;
    private int btnColorRes = R.color.white;
    /**
     * Rebuilt on every onDraw call.
     */
    Path path;
    DrawFilter drawFilter;//让图像平滑、
    private Paint bgPaint, btnPaint;
    /**
     * The initial values are in dp; initView converts them to pixels.
     */
    private float leftCircleRadius = 4, rightCircleRadius = 8;
    /**
     * Recomputed on each onDraw and read by onTouchEvent to clamp and map the touch position.
     */
    private float usableWidth, inset, travelRange;//有效距离，对GetMeasurediewidth-左右大圆半径
    /**
     * Sizes used for wrap_content measuring and vertical centring; the 100 and 300 defaults hold
     * until onLayout stores the real size.
     */
    private int viewWidth = 100;
    private int viewHeight = 300;
    private float pathX1, pathX2, pathX3, pathX4, pathY1, pathY2, pathY3, pathY4;
    private Context context;

    public void setVolumeCallBack(VolumeListener volumeListener) {
        // Only the first listener is kept; later calls are ignored, even when they pass a
        // different listener.
        if (this.volumeListener == null) {
            this.volumeListener = volumeListener;
        }
    }

    public interface VolumeListener {
        void onVolumeChanged(float progress);
    }


    public MusicVolumeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicVolumeBar(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        //抗锯齿与位图过滤
        drawFilter = new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        bgPaint = new Paint();
        btnPaint = new Paint();
        bgPaint.setColor(getResources().getColor(bgColorRes));
        btnPaint.setColor(getResources().getColor(btnColorRes));
        // Computed from the 8dp value before conversion, so the thumb radius is 10dp. At density 3
        // this gives big 24px, small 12px, delta 12px and thumb 30px.
        btnRadius = bigRadius + 2;
        // Copies the 4dp small radius before it is converted; it is converted below along with the
        // right radius.
        leftCircleRadius = smallRadius;
        bigRadius = dpToPx(context, bigRadius);
        smallRadius = dpToPx(context, smallRadius);
        radiusDelta = bigRadius - smallRadius;
        rightCircleRadius = dpToPx(context, rightCircleRadius);
        leftCircleRadius = dpToPx(context, leftCircleRadius);
        btnRadius = dpToPx(context, btnRadius);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        inset = bigRadius;
        // One big radius is reserved at each side, e.g. a 300px wide view with a 24px big radius
        // leaves 252px.
        usableWidth = getMeasuredWidth() - bigRadius - bigRadius;

        // Progress 0.5 in that 252px width puts the thumb at 126. The floor keeps the thumb from
        // sitting left of the left circle's centre.
        thumbX = usableWidth * progress;
        if (thumbX < bigRadius) {
            thumbX = bigRadius;
        }
        // With the same numbers, 252 - 48 gives 204px, the span the touch handler divides by.
        travelRange = usableWidth - inset - inset;
        path = new Path();
        //平移坐标原点
        canvas.translate(smallRadius, viewHeight / 2);
        // After the translate above, y = 0 is the vertical middle, taken from the viewHeight that
        // onLayout stores, and x is shifted right by the small radius. Every shape below is placed
        // around that axis.
        canvas.setDrawFilter(drawFilter);
        // The trapezoid's right end sits at the centre of the right circle.
        pathX1 = pathX2 = getWidth() - bigRadius - bigRadius;
        pathY1 = -rightCircleRadius;
        pathY2 = rightCircleRadius;
        pathX3 = pathX4 = bigRadius;
        pathY4 = -leftCircleRadius;
        pathY3 = leftCircleRadius;
        //创建梯形
        path.moveTo(pathX1, pathY1);
        path.lineTo(pathX2, pathY2);
        path.lineTo(pathX3, pathY3);
        path.lineTo(pathX4, pathY4);
        path.lineTo(pathX1, pathY1);
        //绘制Path
        canvas.drawCircle(getMeasuredWidth() - bigRadius - bigRadius, 0, rightCircleRadius, bgPaint);
        // Both end circles are drawn before the trapezoid in the same paint, so their overlap
        // reads as one shape; the thumb is drawn last so it sits on top.
        canvas.drawCircle(bigRadius, 0, leftCircleRadius, bgPaint);
        canvas.drawPath(path, bgPaint);
        canvas.drawCircle(thumbX, thumbY, btnRadius, btnPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down event only moves thumbX; progress and the listener change only on move
                // events.
                thumbX = getX() - rightCircleRadius;
                break;
            case MotionEvent.ACTION_MOVE:
                // For example, a touch x of 150 with a 24px right radius gives thumbX 126, which
                // is then clamped to inset..usableWidth.
                thumbX = event.getX() - rightCircleRadius;
                if (thumbX <= inset) {
                    thumbX = inset;
                }
                if (thumbX >= usableWidth) {
                    thumbX = usableWidth;
                }
                // Continuing the example, (126 - 48) / 204 is about 0.38; the checks below keep
                // the result within 0..1.
                progress = (thumbX - rightCircleRadius - rightCircleRadius) / travelRange;
                if (progress < 0) {
                    progress = 0;
                }
                if (progress > 1) {
                    progress = 1;
                }
                // The two radii move in opposite directions by the same amount, so their sum stays
                // equal to big plus small.
                rightCircleRadius = smallRadius + radiusDelta * progress;
                leftCircleRadius = bigRadius - radiusDelta * progress;

                if(volumeListener != null){
                    volumeListener.onVolumeChanged(progress);
                }
                postInvalidate();
                break;
        }
        // Returning true for every action, the down event included, keeps the following move
        // events coming to this view.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //值为EXACTLY时,表示精确模式,确定视图大小,比如match_parent,100dp等
        //值为AT_MOST时,表示视图宽或高在某范围内变化,比如wrap content
        //当为MeasureSpec.UNSPECIFIED时,表示无约束尺寸,视图想多大就多大
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        //值为view实际大小
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // Only AT_MOST axes are replaced by the stored size; other modes keep what super.onMeasure
        // set.
        if (widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(viewWidth, viewHeight);
        } else if (widthSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(viewWidth, heightSpecSize);
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSpecSize, viewHeight);
        }
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The stored size is updated only when the bounds actually change.
        if (changed) {
            viewWidth = right - left;
            viewHeight = bottom - top;
        }
    }

    public void setBigMax(float radius) {
        this.bigRadius = dpToPx(context, radius);
        // The end circles keep their current radii until the next setProgress call or drag
        // recomputes them.
        radiusDelta = bigRadius - smallRadius;
        invalidate();
    }

    public void setSmallMax(float radius) {
        this.smallRadius = dpToPx(context, radius);
        radiusDelta = bigRadius - smallRadius;
        invalidate();
    }

    public void setBtnRadius(float radius) {
        this.btnRadius = dpToPx(context, radius);
        invalidate();
    }

    public void setBgColor(int color) {
        bgColorRes = color;
        // Takes a color value, not a resource id, and applies it directly to the paint.
        bgPaint.setColor(color);
        invalidate();
    }

    public void setBtnColor(int color) {
        btnColorRes = color;
        btnPaint.setColor(color);
        invalidate();
    }

    public void setProgress(float progress) {
        //progress 0-1
        if (progress > 1) {
            progress = 1;
        } else if (progress < 0) {
            progress = 0;
        }
        // Values outside 0..1 were clamped above, e.g. 1.2 becomes 1. At 0 the left circle is big
        // and the right one small; at 1 the reverse holds.
        rightCircleRadius = smallRadius + (bigRadius - smallRadius ) * progress;
        leftCircleRadius = bigRadius - (bigRadius - smallRadius) * progress;
        this.progress = progress;
        invalidate();
    }
}
