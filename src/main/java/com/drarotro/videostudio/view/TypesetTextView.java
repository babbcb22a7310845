/*
 * Draws text on a custom View in one of two ways, and lets the user drag or tap it. When a line
 * height is set, setTextContent pre-splits the text into lines, and onDraw places each line at a
 * fixed spacing. Otherwise onDraw builds a StaticLayout, with optional single-line ellipsizing and
 * a line-count cap. Most setters take dp values and store pixels, so the calls depend on each
 * other: set the line height, size and text size before setTextContent, and set the text size
 * before setKern. Touch events start a drag on the parent, and a release close to the press point
 * calls the click listener, throttled by a static 500 ms interval.
 */
package com.drarotro.videostudio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;

import com.drarotro.videostudio.bean.TypesetResolveBean;
import com.kwai.common.android.DensityUtils;
import com.drarotro.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its own paint and layout state instead of using TextView; nothing redraws until
 * setTextContent or refresh calls invalidate.
 */
public class TypesetTextView extends View{

    /**
     * Does all measuring and drawing; the setters for size, colour, typeface and kern write
     * straight into it.
     */
    private TextPaint textPaint;
    private Paint paint;
    private String text = "";
    @ColorInt private int textColor = 0xFFFFFFFF;
    private float textSize = 50;
    private Typeface typeface;
    /**
     * onDraw reads 0 as left, 1 as right and 2 as centre; any other value leaves x at 0 and keeps
     * whatever Paint.Align was last set.
     */
    private int alignment = 0;
    /**
     * 0 is top, 1 is centre and 2 is bottom in both drawing paths.
     */
    private int verticalAlignment = 0;
    /**
     * Filled only by setTextContent, and only while lineHeight is nonzero; it is drawn only by the
     * line-height branch of onDraw.
     */
    private List<String> lines;
    /**
     * In pixels after dp conversion; any nonzero value switches both setTextContent and onDraw to
     * the manual line path.
     */
    private float lineHeight = 0;
    /**
     * In pixels; it sets the paint's letter spacing and also shifts the drawing origin left by
     * half its value.
     */
    private float kern =0;

    /**
     * Pixel size set by setSize; onMeasure forces the view to it when both values are positive.
     */
    int textWidth;
    int textHeight;
    private boolean singleLine = false;
    /**
     * 0 means no cap; a positive value limits how many lines are drawn in either path.
     */
    private int lineCount = 0;
    private float downX;
    private float downY;

    public TypesetTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }
    public TypesetTextView(Context context) {
        this(context, null);
    }
    public TypesetTextView(Context context, AttributeSet attrs) {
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

    /**
     * This field is static, so every instance shares it, and a tap on one view within 500 ms of a
     * tap on another view is ignored.
     */
    private static long lastClickTime;

    // 两次点击间隔不少于 500 毫秒
    public static boolean checkClickInterval() {
        // The time is stored on every call, even a rejected one. For example, calls at 1000, 1300
        // and 1700 ms with lastClickTime 0 return true, false and false, because each gap is
        // measured from the previous call.
        long currentTime = System.currentTimeMillis();
        boolean isNotClick = currentTime - lastClickTime >= 500;
        lastClickTime = currentTime;
        return isNotClick;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {


        // Pointer-down needs getActionMasked because the pointer index is packed into the action;
        // a second finger tells the parent not to steal the gesture.
        if(event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN){
            getParent().requestDisallowInterceptTouchEvent(true);
        }else if(event.getAction() == MotionEvent.ACTION_DOWN){
            Log.e("jajaja",""+event.getPointerCount());
            ((MyRelativeLayout) getParent()).beginDrag(event);
            // Raw screen coordinates are used so that the press-to-release distance stays correct
            // while the view itself moves during the drag.
            downX = event.getRawX();
            downY = event.getRawY();
        }else if(event.getAction() == MotionEvent.ACTION_UP){
            // From here on, downX and downY hold the press-to-release displacement instead of the
            // press position.
            downX = downX - event.getRawX();
            downY = downY - event.getRawY();
            // A release counts as a tap when both axes moved 10 px or less.
            if(Math.abs(downX)<=10 && Math.abs(downY)<=10){
                // 得到点击了吗，应该是
                if(clickListener != null){
                    if(checkClickInterval())
                    clickListener.onTextClick(this);
                }

            }
        }

        // View's default handling still runs; its return value for ACTION_DOWN decides whether the
        // later ACTION_UP reaches this method.
        return super.onTouchEvent(event);
    }

    /**
     * Read only by setSize, to move the view's top margin when its height grows; it must be set
     * before that call.
     */
    private TypesetResolveBean.TextsBean textBean;
    private float scale;

    public void setTextBean(TypesetResolveBean.TextsBean textBean, float scale) {
        this.textBean = textBean;
        this.scale = scale;
    }

    /**
     * Two paths: with lineHeight nonzero it draws the lines pre-split by setTextContent, otherwise
     * it lays out the text again with StaticLayout on every draw.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String textContent = text;

        int newWidth = textWidth;

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float height = fm.descent - fm.ascent;
        float contentHeight = Math.max(fm.bottom, fm.descent) - Math.min(fm.top, fm.ascent);
        // bottom and top are the extra padding beyond descent and ascent, clamped at 0; the
        // StaticLayout branch uses them to centre the layout.
        float bottom = Math.max(fm.bottom - fm.descent, 0);
        float top = Math.max(fm.ascent - fm.top, 0);

        float x = 0;

        // Picks the x anchor for the paint alignment and offsets it by half the kern, e.g. kern 10
        // px with left alignment gives x = -5.
        switch (alignment) {
            case 0:
                textPaint.setTextAlign(Paint.Align.LEFT);
                x = - kern/2;
                break;
            case 1:
                textPaint.setTextAlign(Paint.Align.RIGHT);
                x = getMeasuredWidth() - kern/2;
                break;
            case 2:
                textPaint.setTextAlign(Paint.Align.CENTER);
                // In centred line-height mode the kern field itself is reset to 0, so this draw
                // and every later one use no offset; the paint's letter spacing stays unchanged.
                if (lineHeight > 0)
                    kern = 0;
                // getMeasuredWidth() / 2 is integer division, so an odd width of 301 gives 150
                // before the kern offset.
                x = getMeasuredWidth() /2 - kern/2;
                break;
            default:
                break;
        }

        // 有行间距
        if (lineHeight != 0){


            // Only vertical alignment 0 replaces this start value, with -ascent so the first
            // line's ascent touches the top; alignments 1 and 2 keep it and add an offset.
            float y = textSize / 2 + lineHeight/2 - fm.descent;

            float add = 0;
            switch (verticalAlignment){
                case 0:
                    y = -fm.ascent;
                     break;
                case 1:
                    // Centres the block of lines; textHeight 300, lineHeight 60 and 3 lines give
                    // add = (300 - 180) / 2 = 60.
                    add = (textHeight-lineHeight*lines.size())/2;
                    break;
                case 2:
                    // Bottom-aligns the block; the same numbers give add = 120, and more lines
                    // than fit make add negative, pushing the first lines above the view.
                    add = textHeight - lineHeight * lines.size();
                    break;
                default:break;

            }

            for (int i = 0; i < lines.size(); i++) {
                float baseLine = y  + i *lineHeight+add;
                if (this.lineCount != 0) {
                    if (i > lineCount -1) {
                        break;
                    }
                }
                canvas.drawText(lines.get(i), x, baseLine, textPaint);

            }

        } else {

            // Newlines are removed from the text field itself, so getTextContent and later refresh
            // calls see the stripped text.
            if (singleLine){
                // 单行时超出宽度的部分截断并补上省略号
                textContent = text = text.replaceAll("\n", "");
                float length = textPaint.measureText(textContent);
                // The extra pixel keeps text that only exceeds textWidth by rounding from being
                // cut.
                if (length  >  textWidth+1){
                    float suffixWidth = textPaint.measureText("...");
                    float widthWithSuffix = length + suffixWidth;
                    float overflowRatio = widthWithSuffix / textWidth;

                    // Estimate how many characters fit by scaling the length down by the overflow
                    // ratio. For example, 20 chars measuring 300 px, with "..." at 30 px and
                    // textWidth 200, give overflowRatio = 330 / 200 = 1.65 and i = (int)(20 / 1.65) = 12. The
                    // ellipsis is appended only if the cut text plus the suffix fits within
                    // textWidth + 1.
                    int i = (int) (text.length() / overflowRatio);

                    // When text.length() is smaller than overflowRatio the estimate is 0. Keep at least one
                    // character so the substring is not empty.
                    if (i == 0) i = 1;
                    textContent = text.substring(0,i);
                    if (textPaint.measureText(textContent)+suffixWidth < textWidth+1){
                        textContent += "...";
                    }
                }


                // The layout width is at least textWidth, and wider when the kept text measures
                // more.
                newWidth = (int) textPaint.measureText(textContent);
                if (newWidth < textWidth){
                    newWidth = textWidth;
                }

            }

            // Adds 10 px of slack and makes the width at least one px more than the sample
            // character, so each layout line can hold at least one glyph.
            int widthtt = newWidth + 10;
            float xiba = textPaint.measureText("道");
            if (xiba > widthtt){
                widthtt = (int) xiba +1;
            }
            StaticLayout myStaticLayout = new StaticLayout(textContent, textPaint, widthtt, Layout.Alignment.ALIGN_NORMAL, 1f, 0.0f, true);

            // When the layout wraps into more lines than lineCount, the text is cut at the end
            // offset of the last allowed line and laid out again. For example, 5 lines with
            // lineCount 3 keep the text up to the end of line index 2.
            if (lineCount > 0) {
                if (myStaticLayout.getLineCount() > lineCount) {
                    int end = myStaticLayout.getLineEnd(lineCount - 1);
                    textContent = textContent.substring(0, end);
                    myStaticLayout = new StaticLayout(textContent, textPaint, widthtt, Layout.Alignment.ALIGN_NORMAL, 1f, 0.0f, true);

                }
            }


            int layoutHeight = myStaticLayout.getHeight();

            // textHeight / 2 and layoutHeight / 2 are integer divisions; textHeight 101,
            // layoutHeight 60, bottom 4 and top 2 give 50 - 30 + (3 - 2) = 21.
            float y = textHeight / 2 - layoutHeight / 2 + ((bottom + top) / 2 - top);

            float add = 0;
            // setSize sets verticalCentered when it had to enlarge the height; the text is then
            // centred even under alignment 0, while alignment 2 below still overrides it.
            if (verticalCentered) {
                add = y;
            }

            switch (verticalAlignment){
                case 1:
                    add = y;
                    break;
                case 2:
                    add = textHeight - layoutHeight;
                    break;
                default:break;

            }
            canvas.translate(x, add);
            myStaticLayout.draw(canvas);
        }




    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        this.textPaint.setTypeface(typeface);
    }

    /**
     * The kern is converted to pixels and divided by the current text size to get letter spacing
     * in ems: 10 px at 50 px gives 0.2. A later setTextSize does not recompute it, so the pixel
     * spacing then grows or shrinks with the size.
     */
    public void setKern(float kern) {
        this.kern = DensityUtils.dp2px(getContext(),kern);
        Log.d("tag",this.kern+"--------");
        float letterSpacing = this.kern / textSize;
        this.textPaint.setLetterSpacing(letterSpacing);
    }

    /**
     * The size is converted from dp and capped at the screen width in pixels; the default of 50 is
     * already in pixels and is not converted.
     */
    public void setTextSize(float textSize) {
        this.textSize = DensityUtils.dp2px(getContext(),textSize);
        if (this.textSize > ScreenUtils.getScreenWidth(getContext())){
            this.textSize = ScreenUtils.getScreenWidth(getContext());
        }
        textPaint.setTextSize(this.textSize);
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setVerticalAlignment(int verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
    }


    public void setPlistLineHeight(float lineHeight) {
        this.lineHeight = DensityUtils.dp2px(getContext(),lineHeight);
    }
    /**
     * Runs the line splitting again with the current settings, for example after changing the size
     * or line height.
     */
    public void refresh(){
        setTextContent(text);
    }

    /**
     * In line-height mode, every call rebuilds lines from the current textWidth, font and
     * singleLine flag, so those must be set first. Outside that mode it only stores the text and
     * redraws.
     */
    public void setTextContent(String text) {
        this.text = text;
        if (lineHeight != 0){
            lines.clear();
            String[] split = this.text.split("\n");
            if (singleLine){
                // Single-line mode keeps only the first paragraph; text made only of newlines
                // splits into an empty array, so no lines are drawn.
                paragraphs = split.length > 0 ? new String[]{split[0]} : split;
            } else {
                paragraphs = split;
            }
            for (String s : paragraphs) {
                float length = textPaint.measureText(s);
                // A paragraph narrower than textWidth becomes one trimmed line. A wider one is
                // wrapped by StaticLayout at textWidth, its untrimmed pieces are added and empty
                // pieces are skipped.
                if (length < textWidth){
                    String trim = s.trim();
                    lines.add(trim);
                } else {
                    StaticLayout myStaticLayout = new StaticLayout(s, textPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0.0f, true);
                    for (int k = 0; k< myStaticLayout.getLineCount(); k++){
                        int lineStart = myStaticLayout.getLineStart(k);
                        int lineEnd = myStaticLayout.getLineEnd(k);
                        if (lineStart!=lineEnd)
                        lines.add(s.substring(lineStart,lineEnd));
                    }
                }
            }
        }

        invalidate();
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        this.textPaint.setColor(this.textColor);
    }
    public String getTextContent() {
        return text;
    }

    /**
     * Both sizes are converted from dp. The width grows to fit at least the sample character, and
     * the height grows to at least one line: descent minus ascent in line-height mode, otherwise
     * the full top-to-bottom extent.
     */
    public void setSize(int width, int height) {
        this.textWidth = DensityUtils.dp2px(getContext(),width);
        this.textHeight = DensityUtils.dp2px(getContext(),height);

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float conHeight = fm.descent - fm.ascent;
        float otherHeight = Math.max(fm.bottom, fm.descent) - Math.min(fm.top, fm.ascent);
        float xiba = textPaint.measureText("道");
        if (xiba > textWidth){
            textWidth = (int) xiba +1;
        }
        float newsH = lineHeight > 0 ? conHeight: otherHeight;
        // textHeight 40 px against a line needing 58.6 px stores extraSpace 18.6 and sets
        // textHeight to 58.
        if (textHeight < newsH - 1){
            extraSpace = newsH - textHeight;
            textHeight = (int) newsH;

            // The view is re-centred on the bean's vertical centre: a centre of 100 at scale 2
            // becomes 200 dp, converted to px, minus half the new height. This needs textBean set
            // and RelativeLayout params.
            if (verticalAlignment != 0){
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                layoutParams.topMargin = (int) (DensityUtils.dp2px(getContext(), (float) (this.textBean.getCenter()[1] * scale)) - (textHeight / 2f));
                setLayoutParams(layoutParams);
            }
            verticalCentered = true;

        }

        requestLayout();

    }
    float extraSpace = 0;
    /**
     * Once setSize sets it, nothing in this class resets it, so it stays true for the rest of the
     * view's life.
     */
    boolean verticalCentered = false;

    /**
     * The size from setSize replaces the parent's measure spec; before setSize runs, the default
     * View measurement applies.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (textWidth > 0 && textHeight > 0)
            setMeasuredDimension(textWidth, textHeight);
    }

    /**
     * Rebuilt by each setTextContent call in line-height mode; single-line mode keeps only its
     * first entry.
     */
    private String[] paragraphs;

    /**
     * Public, so it can also be assigned directly instead of through setClickListener.
     */
    public TextClickListener clickListener;

    public void setClickListener(TextClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public  interface TextClickListener {
        void onTextClick(TypesetTextView v);
    }

}
