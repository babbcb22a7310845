/*
 * Provides a full-screen editor for one text item of a typeset layout. It reads the item's box
 * size, point size, line height and kern from a serialized bean and scales them from a 375dp
 * design width to the screen width. onCreate binds views first, then loadIntentExtras sets the
 * typeface and size, and setupTextWatcher then measures text with that typeface. The watcher
 * shortens input to the number of lines that fit the box. Confirming returns the trimmed text, or
 * the default text if empty, together with the caller's tag.
 */
package com.drarotro.videostudio.ui.preview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarotro.R;
import com.drarotro.videostudio.bean.TypesetResolveBean;
import com.kwai.common.android.DensityUtils;
import com.drarotro.utils.ScreenUtils;

import java.io.File;

public class EditorTypesetTextActivity extends Activity {
    @BindView(R.id.typeset_editor_text_tv)
    EditText typesetEditorTextTv;
    @BindView(R.id.typeset_editor_cancle_iv)
    ImageView typesetEditorCancleIv;
    @BindView(R.id.typeset_editor_complete_iv)
    ImageView typesetEditorCompleteIv;
    @BindView(R.id.typeset_editor_content)
    RelativeLayout typesetEditorContent;

    private Intent intent;
    private String filePath;
    private String defaultText;
    private String currentText;
    private String tag;
    private TypesetResolveBean.TextsBean textBean;

    /**
     * Screen width divided by 375dp in pixels. For example, a 1080px screen at density 3 gives
     * 1080 / 1125 = 0.96.
     */
    private float scale;
    private float fontSize;
    private int viewWidth;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_typeset_editor_text);
        ButterKnife.bind(this);
        // Multiplying by 1.0f forces float division, so the scale is not truncated to 0 or 1.
        scale = ScreenUtils.getScreenWidth(this) * 1.0f / DensityUtils.dp2px(this, 375.0F);
        loadIntentExtras();
        setupTextWatcher();
        setupDefaults();
    }

    private void loadIntentExtras() {
        intent = getIntent();
        filePath = intent.getStringExtra("path");
        defaultText = intent.getStringExtra("defaulttext");
        currentText = intent.getStringExtra("currenttext");
        tag = intent.getStringExtra("tag");
        textBean = (TypesetResolveBean.TextsBean) intent.getSerializableExtra("bean");
        // bounds[2] is the box width. A width of 200 at scale 0.96 gives 192dp, which is 576px at
        // density 3.
        viewWidth = DensityUtils.dp2px(this, (float) (textBean.getBounds()[2] * scale));
        fontSize = Float.parseFloat(textBean.getPointSize()) * scale;
        // Any failure while loading the font file is caught and ignored, and the editor keeps its
        // default typeface.
        try {
            if (!TextUtils.isEmpty(filePath)) {
                File fontFile = new File(filePath);
                if (fontFile.exists()) {
                    Typeface typeface = Typeface.createFromFile(filePath);
                    typesetEditorTextTv.setTypeface(typeface);
                }
            }
        } catch (Exception e) {
        }
        // Text equal to the default is not pre-filled; the default appears only as the hint.
        if (!TextUtils.isEmpty(currentText) && !currentText.equals(defaultText)) {
            typesetEditorTextTv.setText(currentText);
            typesetEditorTextTv.setSelection(currentText.length());
        }
        typesetEditorTextTv.setHint(defaultText);
        // This value goes to TextView.setTextSize(float), which takes sp, while applyTextStyle
        // converts the same point size with dp2px for the measuring paint.
        typesetEditorTextTv.setTextSize(fontSize);
        typesetEditorTextTv.setWidth(viewWidth);
    }

    private void setupTextWatcher() {
        // bounds[2] and bounds[3] are the box width and height, scaled and converted to pixels in
        // the same way as viewWidth.
        int w = DensityUtils.dp2px(this, (float) (textBean.getBounds()[2] * scale));
        int h = DensityUtils.dp2px(this, (float) (textBean.getBounds()[3] * scale));
        TextPaint textPaint = new TextPaint();
        applyTextStyle(textPaint, textBean);
        textPaint.setTypeface(typesetEditorTextTv.getTypeface());
        // Measures one wide CJK glyph. If even that is wider than the box, the box is widened by
        // one pixel beyond it so every line can hold at least one character.
        float textWidth = textPaint.measureText("道");
        if (textWidth > w) {
            w = (int) textWidth + 1;
            typesetEditorTextTv.setWidth(w);
        }
        final int width = w;
        float lineSpacing = DensityUtils.dp2px(this, Float.parseFloat(textBean.getLineHeight()) * scale);
        if (lineSpacing > 0) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float lineTextHeight = fm.descent - fm.ascent;
            // A line height smaller than the glyph height (descent minus ascent) is raised to that
            // height, so dividing the box height by it does not count more lines than can be
            // drawn.
            if (lineSpacing < lineTextHeight - 1) {
                lineSpacing = lineTextHeight;
            }
        }
        final float lineSpacingFinal = lineSpacing;
        typesetEditorTextTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Lays the current text out at the box width, with spacing multiplier 1, no extra
                // spacing and font padding included, to find where each line breaks.
                StaticLayout staticLayout = new StaticLayout(s.toString(), textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
                int maxLineCount;
                // A "line" entry in the bean's type map fixes the line limit. Otherwise the limit
                // is the box height divided by the line spacing: 300px / 60px = 5 lines.
                if (!TextUtils.isEmpty((CharSequence) textBean.getType().get("line"))) {
                    maxLineCount = Integer.parseInt((String) textBean.getType().get("line"));
                } else {
                    if (lineSpacingFinal > 0) {
                        maxLineCount = (int) (h / lineSpacingFinal);
                    } else {
                        maxLineCount = h / staticLayout.getHeight();
                    }
                }
                // At least one line is always allowed, even when the box is shorter than a line.
                maxLineCount = Math.max(maxLineCount, 1);
                int lineCount = 0;
                for (int i = 0; i < staticLayout.getLineCount(); i++) {
                    // Lines where start equals end hold no characters and are not counted.
                    if (staticLayout.getLineStart(i) != staticLayout.getLineEnd(i)) {
                        lineCount = lineCount + 1;
                    }
                }
                if (lineCount > maxLineCount) {
                    // end is the offset just past the last allowed line. With a limit of 2 and
                    // text wrapping to 3 lines, getLineEnd(1) keeps only the first two lines.
                    int end = staticLayout.getLineEnd(maxLineCount - 1);
                    // When the following line is empty, the last kept character is dropped as
                    // well.
                    if (staticLayout.getLineStart(maxLineCount) == staticLayout.getLineEnd(maxLineCount)) {
                        end = end - 1;
                    }
                    if (end <= 0) {
                        typesetEditorTextTv.setText("");
                        return;
                    }
                    String cutText = s.toString().substring(0, end);
                    // setText runs this watcher again with the shortened text.
                    typesetEditorTextTv.setText(cutText);
                    if (typesetEditorTextTv.getText().length() >= cutText.length()) {
                        // The cursor moves to the end only when the field really holds at least
                        // the cut length after setText.
                        typesetEditorTextTv.setSelection(cutText.length());
                    }
                }
            }
        });

    }


    @OnClick({R.id.typeset_editor_cancle_iv, R.id.typeset_editor_complete_iv})
    void onClick(View view) {
        int id = view.getId();
        // Cancel finishes without setting a result.
        if (id == R.id.typeset_editor_cancle_iv) {
            finish();
        } else if (id == R.id.typeset_editor_complete_iv) {
            // The keyboard is hidden before finishing, and the text is trimmed, so whitespace-only
            // input counts as empty.
            DensityUtils.hideSoftInput(this, typesetEditorContent);
            String textContent = typesetEditorTextTv.getText().toString().trim();
            if (TextUtils.isEmpty(textContent)) {
                textContent = defaultText;
            }
            Intent intent = new Intent();
            intent.putExtra("textcontent", textContent);
            // The tag received in the intent is returned unchanged so the caller can tell which
            // text item was edited.
            intent.putExtra("tag", tag);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    private void applyTextStyle(TextPaint textPaint, TypesetResolveBean.TextsBean textsBean) {
        // The paint size is in pixels, e.g. point size 20 at scale 1 and density 3 gives 60px.
        float textSize = DensityUtils.dp2px(this, Float.parseFloat(textsBean.getPointSize()) * scale);
        textPaint.setTextSize(textSize);
        if (!TextUtils.isEmpty(textsBean.getKern())) {
            // Letter spacing is in ems, so the kern in pixels is divided by the text size. A kern
            // of 2 gives 6px / 60px = 0.1.
            textPaint.setLetterSpacing(DensityUtils.dp2px(this, Float.parseFloat(textsBean.getKern()) * scale) / textSize);
        }
    }

    private void setupDefaults() {
    }
}
