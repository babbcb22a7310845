/*
 * Draws a speed timeline. The track is split into one rounded segment per speed section: the
 * segment under the screen centre is outlined in white, the rest are masked, and each section gets
 * a label with its speed multiplier. setData supplies the editor, the list of speed points and a
 * mode, and setWidth fixes the view's width. dispatchDraw maps point times to x positions through
 * the editor and reports the centred section to the listener on every pass. Mode 0 draws a single
 * section over the whole track; any other mode splits the track at each point after the first.
 */
package com.drarotro.videostudio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.drarotro.R;
import com.drarotro.videostudio.bean.EffectSpeedPoint;
import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.kwai.common.android.DensityUtils;
import com.drarotro.utils.ScreenUtils;
import com.drarotro.videostudio.util.StringUtil2;

import java.util.ArrayList;
import java.util.List;

public class AdjustSpeedCoverView extends RelativeLayout {

    private Paint linePaint;
    private Paint maskPaint;
    private Paint textPaint;
    private Paint labelPaint;

    private int contentWidth;
    private float tickOffset;
    private float tickSpacing;
    private int screenWidth;
    private int topInset;
    private int smallPadding;
    private int cornerRadius;
    private List<EffectSpeedPoint> speedPoints;
    private EditorActivity editor;
    private int mode;
    private OnSpeedPointSelectedListener listener;
    /**
     * Index into speedPoints of the segment drawn as selected on the last pass; it keeps its old
     * value when no segment contains the centre.
     */
    int selectedIndex;
    private int labelOffset;
    private int labelHeight;
    private RectF labelRect = new RectF();

    public void setCallBack(OnSpeedPointSelectedListener onSpeedPointSelectedListener) {
        this.listener = onSpeedPointSelectedListener;
    }

    /**
     * Called from dispatchDraw on every redraw while a segment contains the screen centre, so it
     * can fire many times for the same point. The int is the count of segments drawn before it,
     * not the list index.
     */
    public interface OnSpeedPointSelectedListener{
        void onSpeedPointSelected(int i, EffectSpeedPoint point);
    }

    public AdjustSpeedCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public AdjustSpeedCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }


    private void initPaints(Context context) {
        tickOffset = 0.25f;
        tickSpacing = 7.75f;
        screenWidth = ScreenUtils.getScreenWidth(context);
        int c_1f1f1f_60 = ContextCompat.getColor(context, R.color.c_1f1f1f_60);
        int black_30 = ContextCompat.getColor(context, R.color.black_30);
        topInset = DensityUtils.dp2px(context, 1);
        smallPadding = DensityUtils.dp2px(context, 2);
        cornerRadius =  DensityUtils.dp2px(context, 4);
        labelOffset = DensityUtils.dp2px(context, 7);
        labelHeight = DensityUtils.dp2px(context, 18);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(DensityUtils.dp2px(context, 2));
        linePaint.setTextSize(DensityUtils.sp2px(context, 12));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);

        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setStrokeWidth(DensityUtils.dp2px(context, 1));
        maskPaint.setColor(c_1f1f1f_60);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(DensityUtils.dp2px(context, 1));
        textPaint.setTextSize(DensityUtils.sp2px(context, 14));
        textPaint.setColor(Color.WHITE);
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/BebasNeue-Bold.ttf");
        textPaint.setTypeface(font);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setStrokeWidth(DensityUtils.dp2px(context, 1));
        labelPaint.setColor(black_30);
    }

    /**
     * The caller's list is stored by reference, so changes made to it show on the next redraw, for
     * example after refresh().
     */
    public void setData(EditorActivity editor, List<EffectSpeedPoint> speedPoints, int mode) {
        this.editor = editor;
        this.speedPoints = speedPoints;
        this.mode = mode;
        invalidate();
    }

    /** The speed panel's name for setData. */
    public void setup(EditorActivity editor, List<EffectSpeedPoint> speedPoints, int mode) {
        setData(editor, speedPoints, mode);
    }

    public void refresh() {
        invalidate();
    }
    /**
     * The width is in pixels and replaces the measured width; until this is called the view
     * measures 0 wide.
     */
    public void setWidth(int width) {
        contentWidth = width;
        requestLayout();
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(contentWidth, heightSize);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if(speedPoints == null){
            return ;
        }
        final int height = getHeight();
        // Keeps a quarter of the small padding clear above the lower edge; labels are placed
        // relative to this line.
        final int bottom = height - smallPadding / 4;
        // Segments start half a screen in, so each segment's right edge is its editor position
        // plus half the screen width.
        float startX = screenWidth / 2;
        float endX;

        int[] location = new int[2];
        this.getLocationOnScreen(location);
        // Screen centre in this view's coordinates: with the view shifted 300 px left (location[0]
        // = -300) on a 1080 px screen, centerX is 540 + 300 = 840.
        int centerX = (int) (screenWidth / 2 - location[0]);
        List<Integer> positions = new ArrayList<Integer>();
        // Drawing needs editor set and at least one speed point, because each position below reads
        // the point with the same index.
        if(mode == 0){
            positions.add(editor.getTotalWidth());
        }else{
            for(int i = 1;i < speedPoints.size();i++) {
                // Times are compared after rounding to two decimals; the first point at or past
                // the total duration ends the split, and every later point is ignored.
                if(StringUtil2.round(speedPoints.get(i).getTime(), 2) >= StringUtil2.round(editor.getTotalDuration(), 2)){
                    break;
                }
               positions.add((int)editor.computePosition((float) speedPoints.get(i).getTime(), true));
            }
            // The last boundary is the track's full width, so the segments reach the end of the
            // track.
            positions.add(editor.getTotalWidth());
        }
        // Draw one segment per position, with its speed label
        float textHeight;
        int visibleIndex = 0;
        for (int i = 0; i < positions.size(); i++) {
            int position = positions.get(i);
            float scale = speedPoints.get(i).getSpeedScale();
            textHeight = bottom - labelOffset - smallPadding;
            endX = position + screenWidth / 2;
            // A segment owns its start but not its end, so a centre on a shared boundary selects
            // only the later segment; the last segment also owns its end, so a centre at the very
            // end of the track still selects it.
            boolean isSelectedIndex = startX <= centerX && endX > centerX;
            if(i == positions.size() - 1){
                isSelectedIndex = startX <= centerX && endX >= centerX;
            }
            if(isSelectedIndex){
                selectedIndex = i;
                drawSegment(startX, endX, canvas, linePaint, false);
                if(listener != null){
                    listener.onSpeedPointSelected(visibleIndex, speedPoints.get(i));
                }
            }else{
                drawSegment(startX, endX, canvas, maskPaint, true);
            }
            StringBuilder sb = new StringBuilder();
            sb.append(StringUtil2.formatNumber(scale, 2)).append("x");
            String speedScale = sb.toString();
            float left = startX;
            float textWidth = textPaint.measureText(speedScale);
            // When the segment's start has scrolled off the left of the screen, the label moves to
            // the screen's left edge: startX 100 with location[0] -300 is -200 on screen, so left
            // becomes 300, which is screen x 0.
            if (location[0] + left < 0) {
                left = startX - (location[0] + left);
            }

            // If the label would run to within four paddings of the segment's end, breakText keeps
            // only the leading characters that fit in the remaining width.
            if (left + textWidth > screenWidth / 2 + positions.get(i) - smallPadding * 4) {
                float maxWidth = screenWidth / 2 + positions.get(i) - smallPadding * 4 - left;

                int numChars = textPaint.breakText(speedScale, 0, speedScale.length(), true, maxWidth, null);
                speedScale = speedScale.substring(0, numChars);
            }
            // A point at or past the total duration still gets its segment drawn, but no label.
            if(StringUtil2.round(speedPoints.get(i).getTime(), 2) >= StringUtil2.round(editor.getTotalDuration(), 2)){
                continue;
            }

            // The box starts two paddings right of left and ends two paddings past the text, which
            // itself starts at three paddings, so there is one padding before the text and two
            // after it.
            labelRect.left = left + smallPadding * 2;
            labelRect.right = left + textPaint.measureText(speedScale) + smallPadding * 3 + smallPadding * 2;
            labelRect.top = textHeight - labelHeight + smallPadding * 2;
            labelRect.bottom = textHeight + smallPadding * 2;
            canvas.drawRoundRect(labelRect, smallPadding, smallPadding, labelPaint);
            canvas.drawText(speedScale, left + smallPadding * 3, textHeight, textPaint);

            // The next segment starts where this one ended.
            startX = endX;
            visibleIndex++;
        }

    }

    /**
     * The selected segment is inset by topInset at top and bottom and drawn with linePaint's white
     * stroke; the other segments fill the full height. In mode 0 the mask is painted first, so the
     * single segment keeps a dark fill under its outline.
     */
    private void drawSegment(float startX, float endX, Canvas canvas, Paint paint, boolean cover) {
        RectF rectF = new RectF();
        rectF.left = startX;
        rectF.right = endX;
        if(cover){
            rectF.top = 0;
            rectF.bottom = getHeight();
        }else{
            rectF.top = topInset;
            rectF.bottom = getHeight() - topInset;
        }

        if(mode == 0){
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, maskPaint);
        }
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
    }

}
