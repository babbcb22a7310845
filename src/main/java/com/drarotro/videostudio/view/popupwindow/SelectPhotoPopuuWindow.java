/*
 * Full-screen, transparent popup that lists four date-range choices keyed "next", "today", "week"
 * and "month", with labels from string resources. showAtAnchor moves the current key to the top
 * row, lines the rows up with the anchor's vertical position, styles the top row as selected, then
 * grows the underlines and fades the rows in with a stagger. Tapping a row or the background plays
 * animateOut and dismisses after 450 ms. A row tap then reports that row's key and label to the
 * listener. The labels and dateKeys lists are reordered in place on every show, so their order
 * carries over between shows.
 */
package com.drarotro.videostudio.view.popupwindow;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotro.R;
import com.drarotro.videostudio.util.ViewUtils;
import com.kwai.common.android.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectPhotoPopuuWindow extends PopupWindow {
    /**
     * May stay null; the row-click callback checks for null, so the popup still dismisses without
     * a listener.
     */
    public void setListener(OnPhotoSelectedListener onPhotoSelectedListener) {
        this.listener = onPhotoSelectedListener;
    }

    private OnPhotoSelectedListener listener;
    private View rootView;
    @BindView(R.id.txt_01)
    TextView txt01;
    @BindView(R.id.line_01)
    View line01;
    @BindView(R.id.layout_01)
    LinearLayout layout01;
    @BindView(R.id.txt_02)
    TextView txt02;
    @BindView(R.id.line_02)
    View line02;
    @BindView(R.id.layout_02)
    LinearLayout layout02;
    @BindView(R.id.txt_03)
    TextView txt03;
    @BindView(R.id.line_03)
    View line03;
    @BindView(R.id.layout_03)
    LinearLayout layout03;
    @BindView(R.id.txt_04)
    TextView txt04;
    @BindView(R.id.line_04)
    View line04;
    @BindView(R.id.layout_04)
    LinearLayout layout04;

    private TextView[] titles;
    private View[] lines;
    private View[] layouts;
    /**
     * labels and dateKeys are parallel lists: index i of both describes row i, and showAtAnchor
     * always moves the same index in both to keep them paired.
     */
    private List<String> labels;
    private List<String> dateKeys;
    private int selectedIndex = 0;

    private Context context;

    /**
     * initViews must run before setupWindow, because setContentView needs the rootView that
     * initViews inflates.
     */
    public SelectPhotoPopuuWindow(Context context) {
        super(context);
        this.context = context;
        initViews(context);
        setupWindow();
    }

    private void initViews(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.popupwindow_select_photo, null);
        ButterKnife.bind(this, rootView);

        // Built after ButterKnife.bind so the arrays hold the bound views rather than nulls; index
        // i of each array belongs to row i.
        titles = new TextView[]{txt01, txt02, txt03, txt04};
        lines = new View[]{line01, line02, line03, line04};
        layouts = new View[]{layout01, layout02, layout03, layout04};
        labels = new ArrayList<>();

        // A background tap closes the popup without calling the listener.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animateOut();
                // The exit widths run 300 ms and the last fade starts 90 ms in, ending near 390
                // ms, so dismissing at 450 ms lets every exit animation finish first.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 450);

            }
        });

        dateKeys = new ArrayList<>();
        dateKeys.add("next");
        dateKeys.add("today");
        dateKeys.add("week");
        dateKeys.add("month");

        String[] labelTexts = new String[]{
                context.getString(R.string.text_next),
                context.getString(R.string.text_today),
                context.getString(R.string.text_week),
                context.getString(R.string.text_month)
        };

        for (int i = 0; i < labelTexts.length; i++) {
            labels.add(labelTexts[i]);
            // Rows start fully transparent; only the fade-in in showAtAnchor makes them visible.
            layouts[i].setAlpha(0);
        }

        for (int i = 0; i < layouts.length; i++) {
            // Copied into a final local so each anonymous listener keeps its own row index.
            final int tab = i;
            layouts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Row 0 is already styled as selected by showAtAnchor, so only a lower row
                    // needs restyling.
                    if (tab != 0) {
                        selectTab(tab);
                    }
                    animateOut();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                            if (listener != null) {
                                // dateKeys and labels are read when the delay ends, in the order
                                // left by the last showAtAnchor call.
                                listener.onPhotoSelected(dateKeys.get(tab), labels.get(tab));
                            }
                        }
                    }, 450);
                }
            });
        }

    }

    /**
     * Restyles row 0 to the unselected look (118 dp wide, 4 dp thick, 32 dp margin, 14 sp,
     * half-white) and the chosen row to the selected look (130 dp, 8 dp, 20 dp, 18 sp, white).
     * These values match the ones showAtAnchor uses.
     */
    private void selectTab(int index) {
        LinearLayout.LayoutParams firstLineParams = (LinearLayout.LayoutParams) lines[0].getLayoutParams();
        firstLineParams.width = DensityUtils.dp2px(context, 118);
        firstLineParams.height = DensityUtils.dp2px(context, 4);
        firstLineParams.leftMargin = DensityUtils.dp2px(context, 32);
        lines[0].setLayoutParams(firstLineParams);
        lines[0].setSelected(false);
        titles[0].setTextSize(14);
        titles[0].setTextColor(ContextCompat.getColor(context, R.color.white_a50));

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lines[index].getLayoutParams();
        layoutParams.width = DensityUtils.dp2px(context, 130);
        layoutParams.height = DensityUtils.dp2px(context, 8);
        layoutParams.leftMargin = DensityUtils.dp2px(context, 20);
        lines[index].setLayoutParams(layoutParams);
        lines[index].setSelected(true);
        titles[index].setTextSize(18);
        titles[index].setTextColor(ContextCompat.getColor(context, R.color.white));
    }

    private void setupWindow() {
        setContentView(rootView);
        // Filling the screen lets a tap anywhere outside the rows reach rootView's click listener.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // With clipping off, the window may extend past the screen edges.
        setClippingEnabled(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * title must be one of the keys now in dateKeys; otherwise indexOf gives -1 and labels.get(-1)
     * throws. For example, with [next, today, week, month] and title "week", index 2 is inserted
     * at 0, giving [week, next, today, week, month]. The old copy, now at index 3, is then
     * removed, giving [week, next, today, month].
     */
    public void showAtAnchor(String title, View anchor) {
        showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);

        // move the current selection to the first slot
        selectedIndex = dateKeys.indexOf(title);
        if (selectedIndex != 0) {
            labels.add(0, labels.get(selectedIndex));
            labels.remove(selectedIndex + 1);

            dateKeys.add(0, dateKeys.get(selectedIndex));
            dateKeys.remove(selectedIndex + 1);
        }

        int[] location = new int[2];
        // Only the y value at location[1] is used, to place the first row at the anchor's vertical
        // position.
        anchor.getLocationInWindow(location);

        ViewUtils.setMargins(layout01, 0, location[1], 0, 0);

        // Every row is restyled on each show, because a row tap may have changed the styles by
        // calling selectTab.
        for (int i = 0; i < titles.length; i++) {
            titles[i].setText(labels.get(i));
            lines[i].setSelected(i == 0);
            titles[i].setTextSize(i == 0 ? 18 : 14);
            titles[i].setTextColor(ContextCompat.getColor(context, i == 0 ? R.color.white : R.color.white_a50));
            LinearLayout.LayoutParams rowParams = (LinearLayout.LayoutParams) lines[i].getLayoutParams();
            rowParams.height = DensityUtils.dp2px(context, i == 0 ? 8 : 4);
            rowParams.leftMargin = DensityUtils.dp2px(context, i == 0 ? 20 : 32);
            lines[i].setLayoutParams(rowParams);
        }

        // Each underline grows from 10 dp to 130 dp for row 0 or 118 dp for the others, all
        // starting together.
        int startWidth = DensityUtils.dp2px(context, 10);

        for (int i = 0; i < lines.length; i++) {
            final View line = lines[i];
            ValueAnimator widthAnim = ValueAnimator.ofFloat(startWidth, DensityUtils.dp2px(context, i == 0 ? 130 : 118));
            widthAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float animatedValue = (float) valueAnimator.getAnimatedValue();
                    ViewUtils.setWidth(line, (int) animatedValue);
                }
            });
            widthAnim.setDuration(300);
            widthAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            widthAnim.start();
        }

        // Fades start at i * 30 ms, so rows 0 to 3 begin at 0, 30, 60 and 90 ms, top to bottom.
        for (int i = 0; i < lines.length; i++) {
            final View layout = layouts[i];
            final ValueAnimator alphaAnim = ValueAnimator.ofFloat(0, 1);
            alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float anim = (float) valueAnimator.getAnimatedValue();
                    layout.setAlpha(anim);
                }
            });
            alphaAnim.setDuration(300);
            alphaAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    alphaAnim.start();
                }
            }, i * 30);
        }
    }

    /**
     * Shrinks every underline from its current measured width to zero at the same moment, then
     * fades the rows out in reverse order.
     */
    private void animateOut() {
        for (int i = lines.length-1; i >= 0; i--) {
            final View line = lines[i];
            ValueAnimator widthAnim = ValueAnimator.ofFloat(line.getWidth(), 0);
            widthAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float animatedValue = (float) valueAnimator.getAnimatedValue();
                    ViewUtils.setWidth(line, (int) animatedValue);
                }
            });
            widthAnim.setDuration(300);
            widthAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            widthAnim.start();
        }

        for (int i = lines.length-1; i >= 0; i--) {
            final View layout = layouts[i];
            final ValueAnimator alphaAnim = ValueAnimator.ofFloat(1, 0);
            alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float anim = (float) valueAnimator.getAnimatedValue();
                    layout.setAlpha(anim);
                }
            });
            alphaAnim.setDuration(300);
            alphaAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            // A delay of (3 - i) * 30 ms starts row 3 at 0 ms and row 0 at 90 ms, so the bottom
            // row fades first.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    alphaAnim.start();
                }
            }, (lines.length-1 - i) * 30);
        }
    }


    public interface OnPhotoSelectedListener {
        void onPhotoSelected(String dateKey, String label);
    }
}
