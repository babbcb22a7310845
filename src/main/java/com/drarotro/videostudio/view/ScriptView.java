/*
 * Lays out one inflated item per script segment in a row and records each item's horizontal span
 * for callers. setScriptBean stores the bean, fills itemWidths and rebuilds the children.
 * onMeasure and dispatchDraw both use a 70dp item width with 10dp gaps, the same gap given to the
 * items as left margins, so the spans from getRectList line up with the children. The span list is
 * rebuilt on every draw and is null until the first draw with a bean set.
 */
package com.drarotro.videostudio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarotro.R;
import com.drarotro.videostudio.bean.ScriptSelectBean;
import com.kwai.common.android.DensityUtils;
import com.drarotro.utils.ScreenUtils;
import com.drarotro.videostudio.util.StringUtil2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unused")
public class ScriptView extends LinearLayout {
    private List<Float> itemWidths = new ArrayList<>();
    private ScriptSelectBean selectBean;
    private Paint strokePaint;
    private Paint textPaint;
    private Context context;
    private int margin;
    private int itemHeight;
    private int screenWidth;
    /**
     * Horizontal spans of the items from the last draw; only left and right are set.
     */
    private List<RectF> rectList;

    public List<RectF> getRectList() {
        return rectList;
    }

    public ScriptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public ScriptView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    private void initPaints(Context context) {
        this.context = context;
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(2);
        strokePaint.setColor(ContextCompat.getColor(context, R.color.white_a));
        strokePaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(3);
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(DensityUtils.sp2px(context, 8));
        textPaint.setTextAlign(Paint.Align.CENTER);

        margin = DensityUtils.dp2px(context, 3);
        itemHeight = DensityUtils.dp2px(context, 44);

        screenWidth = ScreenUtils.getScreenWidth(context);
    }

    /**
     * itemWidths must be filled before dispatchDraw reads it by index. A bean must be set before
     * the view is measured, because onMeasure reads it without a null check.
     */
    public void setScriptBean(ScriptSelectBean selectBean) {
        this.selectBean = selectBean;
        getMinAllW();
        postInvalidate();
        addItemViews();
    }

    private void addItemViews() {
        if (selectBean == null) return;
        removeAllViews();
        for (int i = 0; i < selectBean.getSubsectionList().size(); i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_script, null);
            TextView text_index = view.findViewById(R.id.txt_index);
            // Labels are numbered from one, and durations are formatted to one decimal place with
            // an S suffix.
            text_index.setText("片段 " + (i + 1));
            TextView text_times = view.findViewById(R.id.txt_times);
            text_times.setText(StringUtil2.formatNumber(selectBean.getSubsectionList().get(i), 1) + "S");

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every item after the first gets a 10dp left margin, the same gap used in onMeasure
            // and dispatchDraw.
            if (i > 0) {
                params.leftMargin = DensityUtils.dp2px(getContext(), 10);
            }
            addView(view, params);
        }
    }

    public List<Float> getItemWidthList() {
        return itemWidths;
    }

    /**
     * 获取当前子分镜和所占的宽度
     */
    private float getMinAllW() {
        itemWidths.clear();
        List<Double> subsections = selectBean.getSubsectionList();
        float totalWidth = 0;
        // A single segment reports the screen width minus 20dp as the total width.
        if (subsections.size() == 1) {
            totalWidth = ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 20);
            itemWidths.add((float) DensityUtils.dp2px(context, 70));
            return totalWidth;
        }
        for (int i = 0; i < subsections.size(); i++) {
            // Duration-based width: 20s at an itemHeight of 132px and a scale of 0.1 gives 264px.
            // That is raised to at least itemHeight and capped at a third of the screen (360px on
            // a 1080px screen). Each entry stored in itemWidths is 70dp regardless.
            float width = (float) (subsections.get(i) * itemHeight * durationScale);
            width = Math.max(width, itemHeight);
            float maxItemWidth = screenWidth / 3;
            if (width > maxItemWidth) {
                width = maxItemWidth;
            }
            totalWidth += width;
            itemWidths.add((float) DensityUtils.dp2px(context, 70));
        }
        if (totalWidth > screenWidth) {
            float max = Collections.max(itemWidths);
            float min = Collections.min(itemWidths);
        }
        return totalWidth;
    }

    float durationScale = 0.1f;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width is 70dp per item plus 10dp per gap, so three items give 230dp. Height comes
        // straight from the spec.
        int width = DensityUtils.dp2px(context, 70) * selectBean.getSubsectionList().size()
                + (selectBean.getSubsectionList().size() - 1) * DensityUtils.dp2px(context, 10);
        setMeasuredDimension(width, MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selectBean == null) return;
        rectList = new ArrayList<>();
        List<Double> subsections = selectBean.getSubsectionList();

        int height = getHeight();

        float previousX = 0;
        for (int i = 0; i < subsections.size(); i++) {
            subsections.get(i).doubleValue();
            float fWidth = itemWidths.get(i);
            RectF rectF = new RectF();
            rectF.left = previousX;
            rectF.right = previousX + fWidth;
            // A gap is added only between items, so the last rect ends exactly at its right edge
            // with no trailing space.
            previousX = rectF.right + (i < subsections.size() - 1 ? DensityUtils.dp2px(context, 10) : 0);
            rectList.add(rectF);
        }
    }
}
