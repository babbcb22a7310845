/*
 * Draws an index bar over the right edge of the list and takes over the touches that start on it.
 * The section list is read from the adapter, when it is a SectionIndexer, on every draw and every
 * touch; an empty list or a hidden bar means nothing is drawn and touches go to the list.
 * onTouchEvent sets currentSection and touching and invalidates, then draw uses them to highlight
 * the letter and show a centred preview while the finger is down. Widths, margins, corner radius
 * and preview padding are in dp and scaled by density; text sizes are scaled by scaledDensity.
 */
package com.drarotro.view.fastindexbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list with an index bar on its right edge. When the adapter is a SectionIndexer the bar lists
 * its sections; touching a letter scrolls to that section and shows the letter as a preview.
 */
public class IndexFastScrollRecyclerView extends RecyclerView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();
    private float density;
    private int indexBarColor = Color.BLACK;
    private int indexBarTextColor = Color.WHITE;
    private int highlightTextColor = Color.BLACK;
    private boolean highlightVisible;
    private int previewColor = Color.BLACK;
    private int previewTextColor = Color.WHITE;
    private float indexTextSize = 12;
    private float previewTextSize = 50;
    private int previewPadding;
    private float cornerRadius;
    /**
     * Both alphas are fractions from 0 to 1, multiplied by 255 when drawing.
     */
    private float barAlpha = 0.6f;
    private float previewAlpha = 0.4f;
    private float barMargin = 5;
    private float barWidth = 20;
    private boolean barVisible = true;
    /**
     * -1 means no letter has been touched yet; after the finger lifts, the last letter stays here,
     * so the highlight stays on it.
     */
    private int currentSection = -1;
    private boolean touching;

    public IndexFastScrollRecyclerView(Context context) {
        this(context, null);
    }

    public IndexFastScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexFastScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    public void setIndexBarColor(String color) { indexBarColor = Color.parseColor(color); invalidate(); }
    public void setIndexTextSize(int size) { indexTextSize = size; invalidate(); }
    public void setIndexBarCornerRadius(int radius) { cornerRadius = radius; invalidate(); }
    public void setIndexBarTransparentValue(float alpha) { barAlpha = alpha; invalidate(); }
    public void setIndexbarMargin(float margin) { barMargin = margin; invalidate(); }
    public void setIndexbarWidth(float width) { barWidth = width; invalidate(); }
    public void setPreviewPadding(int padding) { previewPadding = padding; invalidate(); }
    public void setIndexBarTextColor(String color) { indexBarTextColor = Color.parseColor(color); invalidate(); }
    public void setPreviewTextSize(int size) { previewTextSize = size; invalidate(); }
    public void setPreviewColor(String color) { previewColor = Color.parseColor(color); invalidate(); }
    public void setPreviewTextColor(String color) { previewTextColor = Color.parseColor(color); invalidate(); }
    public void setPreviewTransparentValue(float alpha) { previewAlpha = alpha; invalidate(); }
    public void setIndexBarVisibility(boolean visible) { barVisible = visible; invalidate(); }
    public void setIndexbarHighLateTextColor(String color) { highlightTextColor = Color.parseColor(color); invalidate(); }
    public void setIndexBarHighLateTextVisibility(boolean visible) { highlightVisible = visible; invalidate(); }

    /**
     * Returns an empty array, never null, so callers can check length directly.
     */
    private Object[] sections() {
        Adapter adapter = getAdapter();
        if (adapter instanceof SectionIndexer) {
            Object[] s = ((SectionIndexer) adapter).getSections();
            return s == null ? new Object[0] : s;
        }
        return new Object[0];
    }

    /**
     * With a 1080 px wide view, density 3, width 20 and margin 5, the bar runs from x=1005 to
     * x=1065, and from 15 px below the top to 15 px above the bottom.
     */
    private void layoutBar() {
        float w = barWidth * density;
        float m = barMargin * density;
        barRect.set(getWidth() - m - w, m, getWidth() - m, getHeight() - m);
    }

    @Override
    public void draw(Canvas canvas) {
        // The list and its children are drawn first, so the bar and the preview sit on top of
        // them.
        super.draw(canvas);
        Object[] sections = sections();
        if (!barVisible || sections.length == 0) {
            return;
        }
        layoutBar();
        paint.setColor(indexBarColor);
        // setColor replaces the paint's alpha, so the alpha is applied after it; 0.6 gives 153.
        paint.setAlpha((int) (255 * barAlpha));
        canvas.drawRoundRect(barRect, cornerRadius * density, cornerRadius * density, paint);
        paint.setTextSize(indexTextSize * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        // Each section gets an equal slot; for example, a 1890 px bar with 27 sections gives 70 px
        // per letter.
        float step = barRect.height() / sections.length;
        for (int i = 0; i < sections.length; i++) {
            paint.setColor(highlightVisible && i == currentSection ? highlightTextColor : indexBarTextColor);
            // Shifting the baseline by half of ascent plus descent centres each letter vertically
            // in its slot.
            canvas.drawText(String.valueOf(sections[i]), barRect.centerX(),
                    barRect.top + step * i + step / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
        // The range check also covers a section list that has become shorter since the last touch.
        if (touching && currentSection >= 0 && currentSection < sections.length) {
            paint.setTextSize(previewTextSize * getResources().getDisplayMetrics().scaledDensity);
            String letter = String.valueOf(sections[currentSection]);
            // The preview is a square whose side is the text size plus the padding on both sides.
            float size = paint.getTextSize() + 2 * previewPadding * density;
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            paint.setColor(previewColor);
            paint.setAlpha((int) (255 * previewAlpha));
            canvas.drawRoundRect(new RectF(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2), 5 * density, 5 * density, paint);
            paint.setColor(previewTextColor);
            canvas.drawText(letter, cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Object[] sections = sections();
        if (barVisible && sections.length > 0) {
            layoutBar();
            int action = ev.getActionMasked();
            // A press outside the bar goes to the list; the moves of that gesture fall through as
            // well, because touching stays false.
            if (action == MotionEvent.ACTION_DOWN && !barRect.contains(ev.getX(), ev.getY())) {
                return super.onTouchEvent(ev);
            }
            if (action == MotionEvent.ACTION_DOWN || (touching && action == MotionEvent.ACTION_MOVE)) {
                touching = true;
                // With the bar top at 15 and 70 px slots, y=200 gives (200-15)/70 = 2, the third
                // letter; a y above or below the bar is clamped to the first or last letter.
                int section = (int) ((ev.getY() - barRect.top) / (barRect.height() / sections.length));
                section = Math.max(0, Math.min(sections.length - 1, section));
                // The list scrolls only on a press or on a change of letter, so moving within one
                // letter does not scroll it again.
                if (action == MotionEvent.ACTION_DOWN || section != currentSection) {
                    currentSection = section;
                    // This cast holds because sections() returns a non-empty list only when the
                    // adapter is a SectionIndexer; a negative position is skipped.
                    int position = ((SectionIndexer) getAdapter()).getPositionForSection(section);
                    if (position >= 0) {
                        scrollToPosition(position);
                    }
                }
                invalidate();
                return true;
            }
            // Lifting the finger hides the preview but keeps currentSection.
            if (touching && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
                touching = false;
                invalidate();
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }
}
