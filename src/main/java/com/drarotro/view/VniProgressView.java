/*
 * Draws a fixed 50dp view holding a rounded triangle outline as a track, a coloured stroke showing
 * progress along it, and a dot circling the triangle. setProgress with a value from 0 to 1
 * rebuilds both paths, redraws and starts the looping dot animation once. The dot's circle is
 * sized from the triangle points set by that same call, so nothing is drawn until the first valid
 * setProgress. stopAnimation cancels the loop, and the next setProgress starts it again.
 */
package com.drarotro.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.drarotro.R;
import com.kwai.common.android.DensityUtils;

public class VniProgressView extends View {
    private Paint progressPaint;
    private int progressColorRes;
    private int size;
    private int strokeWidth;
    private Paint trackPaint;
    private Path trackPath;
    float startX;
    float midX;
    float endY;
    float startY;
    private Path progressPath;
    private float radius;
    /**
     * Reused output buffer for PathMeasure.getPosTan, holding one x,y position.
     */
    private float[] progressPos=new float[2];
    private ValueAnimator loopAnimator;
    /**
     * Current dot position, written by the loop animator and drawn in onDraw.
     */
    private float[] dotPos=new float[2];
    public VniProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints(context);
    }

    public VniProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaints(context);
    }

    private void initPaints(Context context) {
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressColorRes=R.color.vni_progress_color;
        strokeWidth= DensityUtils.dpToPx(context,4.1f);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(ContextCompat.getColor(context,progressColorRes));
        // Rounds the triangle's joins with a 10px radius; the track paint below uses the same
        // effect.
        progressPaint.setPathEffect(new CornerPathEffect(10));


        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        strokeWidth= DensityUtils.dpToPx(context,4.1f);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(ContextCompat.getColor(context,R.color.vni_progress_bg));
        trackPaint.setPathEffect(new CornerPathEffect(10));


        // radius is the triangle's side length. Example: size 150px gives a radius of about 65.2.
        size= DensityUtils.dpToPx(context,50f);
        radius=size/2.3f;
    }

    private void setProgressAnim(float track) {
        // triangle ("play" shape) that the progress line runs along
        trackPath = new Path();
        // length is the height of an equilateral triangle with side radius. The vertical side runs
        // from startY to endY, and the apex sits at midX halfway down. Example: radius 65.2, size
        // 150 gives length ≈ 56.5, startX ≈ 75-28.2+6.5 = 53.3 and startY ≈ 42.4.
        float length= (float) Math.sqrt(0.75f *radius*radius);
        startX=size/2f-length/2f+radius/10f;
        startY=size/2f-radius/2f;

        midX=startX+length;
        endY=radius+startY;
        trackPath.moveTo(startX,startY);
        trackPath.lineTo(midX,startY+radius/2f);
        trackPath.lineTo(startX,endY);
        trackPath.close();

        progressPath = new Path();
        PathMeasure pathMeasure = new PathMeasure(trackPath, false);
        pathMeasure.getPosTan(0f, progressPos, null);
        progressPath.moveTo(progressPos[0],progressPos[1]);
        // All three sides equal radius, so one third of the perimeter ends at the apex and two
        // thirds at the bottom-left corner.
        float oneThird = pathMeasure.getLength() / 3;
        float twoThirds = (pathMeasure.getLength() / 3) * 2;
        // Because this resets to 0 first, the corner checks depend only on progressLength. Corners are
        // added explicitly so the stroke follows the edges instead of cutting across the triangle.
        lastPathLength =0;
        // Example: perimeter 195.6 at track 0.5 gives 97.8. That passes the apex at 65.2, so the
        // line goes to the apex and then 32.6 along the second side.
        float progressLength=track*pathMeasure.getLength();
        if (progressLength > oneThird && lastPathLength < oneThird) {
            pathMeasure.getPosTan(pathMeasure.getLength() / 3, progressPos, null);
            progressPath.lineTo(progressPos[0], progressPos[1]);
        }
        if (progressLength > twoThirds && lastPathLength < twoThirds) {
            pathMeasure.getPosTan(pathMeasure.getLength() / 3*2, progressPos, null);
            progressPath.lineTo(progressPos[0], progressPos[1]);
        }
        pathMeasure.getPosTan(progressLength, progressPos, null);
        progressPath.lineTo(progressPos[0], progressPos[1]);
        postInvalidate();
        lastPathLength=progressLength;
    }

    float lastPathLength;
    private void startLoopAnimation() {
        // Repeated setProgress calls leave a running loop alone instead of restarting it.
        if(loopAnimator!=null&&loopAnimator.isRunning()){
            return;
        }
        // dot circling around the triangle
        Path circlePath=new Path();
        // The circle passes through the triangle's top-right bounding corner, pushed out by half
        // the stroke width, so the dot orbits outside the track.
        float radiusPath= (float) Math.sqrt(Math.pow(midX+strokeWidth/2-size/2f, 2) +Math.pow(size/2f-startY+strokeWidth/2, 2));
        circlePath.addCircle(size/2,size/2,radiusPath, Path.Direction.CW);
        PathMeasure pathMeasure=new PathMeasure(circlePath,false);
        // Animates the distance along the circle from 0 to its full length, once every 800ms,
        // forever at constant speed.
        loopAnimator= ValueAnimator.ofFloat(0f,pathMeasure.getLength());
        loopAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float floatValue = (float) animation.getAnimatedValue();
                // Shifts the position forward by seven eighths of a lap and wraps it. Example:
                // with a circumference of 800, value 0 maps to 700 and value 200 gives 900, which
                // wraps to 100.
                float newValue = floatValue + pathMeasure.getLength() / 8 * 7;
                floatValue=newValue>=pathMeasure.getLength()?floatValue-pathMeasure.getLength()/8:newValue;
                pathMeasure.getPosTan(floatValue, dotPos, null);
                postInvalidate();
            }
        });
        loopAnimator.setDuration(800);
        loopAnimator.setRepeatCount(ValueAnimator.INFINITE);
        loopAnimator.setInterpolator(new LinearInterpolator());
        loopAnimator.start();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(progressPath==null){
            return;
        }
        canvas.drawPath(trackPath,trackPaint);
        canvas.drawPath(progressPath,progressPaint);
        // With the round cap, the point is drawn as a dot as wide as the stroke.
        canvas.drawPoint(dotPos[0], dotPos[1], progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's constraints and is always size × size.
        setMeasuredDimension(size,size);
    }

    public void setProgress(float progress){
        // Values outside 0..1 are dropped without redrawing.
        if(progress<0||progress>1){
            return;
        }
        setProgressAnim(progress);
        startLoopAnimation();
    }

    public void stopAnimation(){
        if(loopAnimator!=null){
            loopAnimator.cancel();
        }
    }
}
