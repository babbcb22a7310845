/*
 * Draws a proportional timeline of the script's segments across the padded width. Each planned
 * segment gets a dotted line, inner boundaries get dots, segments already shot get a solid bar,
 * and the selected segment gets a solid bar as well. Each setter stores its data and requests a
 * redraw, and nothing is drawn until a bean is set. Segment pixel widths are recorded during
 * drawing and exposed through getRectList.
 */
package com.drarotro.videostudio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.drarotro.R;
import com.drarotro.videostudio.bean.PhotoBean;
import com.drarotro.videostudio.bean.ScriptSelectBean;
import com.kwai.common.android.DensityUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class ScriptView2 extends RelativeLayout {
    private ScriptSelectBean selectBean;
    private Paint dashPaint;
    private Paint textPaint;
    private Context context;
    /**
     * Pixel width of each segment from the last draw.
     */
    private List<Integer> segmentEnds;
    private int lineWidth;
    private List<PhotoBean> photos;
    /**
     * -1 means no segment is highlighted.
     */
    private int selectedIndex = -1;
    private double highlightDuration;

    public List<Integer> getRectList() {
        return segmentEnds;
    }

    public ScriptView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public ScriptView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    private void initPaints(Context context) {
        this.context = context;
        dashPaint = new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setStrokeWidth(2);
        dashPaint.setColor(ContextCompat.getColor(context, R.color.white_a));
        dashPaint.setStyle(Paint.Style.STROKE);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(3);
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(DensityUtils.sp2px(context, 8));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        lineWidth = DensityUtils.dp2px(context, 3);
    }

    public void setScriptBean(ScriptSelectBean selectBean) {
        this.selectBean = selectBean;
        postInvalidate();
    }

    public void setPhotos(List<PhotoBean> photos) {
        this.photos = photos;
        postInvalidate();
    }

    public void setSelectedIndex(int selectedIndex, double highlightDuration) {
        this.selectedIndex = selectedIndex;
        this.highlightDuration = highlightDuration;
        postInvalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selectBean == null) return;
        segmentEnds = new ArrayList<>();
        List<Double> subsections = selectBean.getSubsectionList();
        double duration = selectBean.getDuration();

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int width = getWidth() - paddingLeft - paddingRight;
        int height = getHeight();
        // Reset on each draw, because the shot-segment branch raises the stroke width to
        // lineWidth.
        textPaint.setStrokeWidth(3);

        for (int i = 0; i < subsections.size(); i++) {
            // Each segment takes its share of the width. With 900px, a duration of 30 and segments
            // of 10 and 20, the segments span 300px and 600px.
            double factor = subsections.get(i) / duration;
            float startX = paddingLeft;
            float endX = startX + (float) (width * factor);

            // 绘制虚线
            float length = 10f;
            // Draws 2px dashes separated by 10px gaps. The dotted line stops 10px short of the
            // segment end, leaving room for the boundary dot.
            DashPathEffect dashEffect = new DashPathEffect(new float[]{2, length, 2, length}, length);
            dashPaint.setPathEffect(dashEffect);
            Path path = new Path();
            path.moveTo(startX, height / 2);
            path.lineTo(endX - length, height / 2);
            canvas.drawPath(path, dashPaint);

            // 绘制圆点
            if (i < subsections.size() - 1) {
                textPaint.setColor(Color.WHITE);
                canvas.drawCircle(endX, height / 2, lineWidth / 2, textPaint);
            }

            // 记录片段宽度
            segmentEnds.add((int) (endX - startX));

            // 已拍摄且未删除的片段画实线
            if (photos != null) {
                textPaint.setStrokeWidth(lineWidth);
                // Only segments with a matching photo that is not flagged as deleted get a bar,
                // sized by that photo's chunk duration over the total duration.
                if (i < photos.size() && !photos.get(i).isDelTag()) {
                    double chunkDuration = photos.get(i).getChunkDuration();
                    float endXY = startX + (float) (width * (chunkDuration / duration));
                    canvas.drawLine(startX, height / 2, endXY, height / 2, textPaint);
                }
            }

            // 选中时画线
            if (selectedIndex == i) {
                // The highlight bar reuses textPaint, so it is lineWidth thick when photos are set
                // and 3px otherwise.
                float endXY = startX + (float) (width * (highlightDuration / duration));
                canvas.drawLine(startX, height / 2, endXY, height / 2, textPaint);
            }

            // The next segment starts where this one ended, so segments are laid end to end from
            // the left padding.
            paddingLeft = (int) endX;
        }
    }

}
