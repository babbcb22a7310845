/*
 * A TextView subclass that lets the user drag or tap its text: a press starts a drag on the
 * parent, and a release within 10 px of the press calls the click listener. setTextContent stores
 * a copy of the string and passes it to TextView, and setKern turns a pixel kern into letter
 * spacing. When the package-visible width and height are both positive, onMeasure forces the view
 * to that size.
 */
package com.drarotro.videostudio.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawing and text layout come from TextView; the paint fields set up in initPaints are not what
 * TextView draws with.
 */
public class TypesetTextView2 extends TextView {

    private TextPaint textPaint;
    private Paint paint;
    private String text = "";
    @ColorInt
    private int textColor = 0xFFFFFFFF;

    private float textSize = 50;

    private Typeface typeface;
    private int alignment = 0;
    private int verticalAlignment = 0;
    private List<String> lines;

    private float lineHeight = 0;
    private float kern =0;
    /**
     * Package-visible pixel size; onMeasure applies it only when both values are above 0.
     */
    int width;
    int height;

    private float downX;
    private float downY;

    public TypesetTextView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }
    public TypesetTextView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initPaints(Context context) {
        lines = new ArrayList<>();
        paint = new Paint();
        paint.setColor(Color.YELLOW);
        paint.setStyle(Paint.Style.FILL);
        textPaint = new TextPaint();
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(typeface);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {


        // Pointer-down needs the masked action because the pointer index is packed into it; a
        // second finger stops the parent from intercepting.
        if(event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN){
            getParent().requestDisallowInterceptTouchEvent(true);
        }else if(event.getAction() == MotionEvent.ACTION_DOWN){
            Log.e("jajaja",""+event.getPointerCount());
            ((MyRelativeLayout) getParent()).beginDrag(event);
            // Raw screen coordinates keep the tap distance correct while the view is moved by the
            // drag.
            downX = event.getRawX();
            downY = event.getRawY();
        }else if(event.getAction() == MotionEvent.ACTION_UP){
            downX = downX - event.getRawX();
            downY = downY - event.getRawY();
            // There is no click-interval check here, so every release that moved 10 px or less on
            // both axes fires the listener.
            if(Math.abs(downX)<=10 && Math.abs(downY)<=10){
                // 得到点击了吗，应该是
                if(clickListener != null){
                   clickListener.onTextClick(this);
                }

            }
        }

        // TextView's default handling still runs, so its own click and selection behaviour stays
        // in place.
        return super.onTouchEvent(event);
    }


    /**
     * textSize here is this class's own field, fixed at 50, not TextView's size. So kern 10 always
     * gives 0.2 em, whatever size is shown, and the kern is used without dp conversion.
     */
    public void setKern(float kern) {
        this.kern = kern;
        Log.d("tag",this.kern+"--------");
        float letterSpacing = this.kern / textSize;
        setLetterSpacing(letterSpacing);

    }


    /**
     * Keeps a separate copy so getTextContent returns the exact String passed in, not TextView's
     * CharSequence.
     */
    public void setTextContent(String text) {
        this.text = text;
        setText(text);
        invalidate();
    }



    public String getTextContent() {
        return text;
    }

    public interface TextClickListener {
        void onTextClick(TypesetTextView2 v);
    }
    /**
     * The forced size replaces TextView's own measurement, so text longer than the box is clipped
     * by the view bounds.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (width > 0 && height > 0)
            setMeasuredDimension(width, height);
    }

    /**
     * No setter exists in this class, so callers assign this public field directly.
     */
    public TextClickListener clickListener;

}
