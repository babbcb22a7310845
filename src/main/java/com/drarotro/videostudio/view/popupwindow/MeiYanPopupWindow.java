/*
 * Shows a popup where the user switches a four-item beauty menu on or off, picks one item and sets
 * that item's strength with a seek bar. The constructor inflates and binds the layout and builds
 * parallel arrays of the four item layouts, icons and labels. It fills strengths from the given
 * VniBeauty, or with 50 each, sets up the window and then draws the starting state. The shared
 * fields open, currentIndex and strengths drive every redraw in refreshViews. Clicks,
 * applyOpenState and the seek bar change those fields and report through MeiYanListener, while
 * animateRotation turns the icons separately to follow the device orientation.
 */
package com.drarotro.videostudio.view.popupwindow;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarotro.R;
import com.drarotro.videostudio.bean.VniBeauty;
import com.drarotro.videostudio.view.MySeekBar;

public class MeiYanPopupWindow extends PopupWindow {

    @BindView(R.id.img_ok)
    TextView imgOk;
    @BindView(R.id.img_01)
    ImageView img01;
    @BindView(R.id.txt_01)
    TextView txt01;
    @BindView(R.id.layout_mp)
    LinearLayout layoutMp;
    @BindView(R.id.img_02)
    ImageView img02;
    @BindView(R.id.txt_02)
    TextView txt02;
    @BindView(R.id.layout_sn)
    LinearLayout layoutSn;
    @BindView(R.id.img_03)
    ImageView img03;
    @BindView(R.id.txt_03)
    TextView txt03;
    @BindView(R.id.layout_dy)
    LinearLayout layoutDy;
    @BindView(R.id.img_04)
    ImageView img04;
    @BindView(R.id.txt_04)
    TextView txt04;
    @BindView(R.id.layout_zg)
    LinearLayout layoutZg;
    @BindView(R.id.img_05)
    ImageView img05;
    @BindView(R.id.txt_05)
    TextView txt05;
    @BindView(R.id.layout_open)
    LinearLayout layoutOpen;
    @BindView(R.id.layout_menu_toning_left_ratio_tv)
    TextView layoutMenuToningLeftRatioTv;
    @BindView(R.id.layout_menu_toning_progress_sb)
    MySeekBar layoutMenuToningProgressSb;
    @BindView(R.id.layout_menu_toning_right_ratio_tv)
    TextView layoutMenuToningRightRatioTv;
    @BindView(R.id.layout_seekbar)
    LinearLayout layoutSeekbar;
    @BindView(R.id.view_cover)
    View viewCover;

    /**
     * Whether the menu is switched on; while false, item clicks are ignored, the icons are dimmed
     * and the cover view is shown.
     */
    private boolean open = false;
    /**
     * Index 0 to 3 into strengths and the view arrays; refreshViews reads strengths[currentIndex],
     * so a value outside that range taken from VniBeauty throws ArrayIndexOutOfBoundsException.
     */
    private int currentIndex = 0;
    /**
     * One strength per menu item, in the same order as layoutViews; seek bar moves overwrite only
     * the slot at currentIndex.
     */
    private Integer[] strengths;
    private View contentView;
    /**
     * layoutViews[i], imageViews[i], textViews[i] and strengths[i] all describe the same item; the
     * toggle's icon and label are not in these arrays, so refreshViews never changes them.
     */
    private View[] layoutViews;
    private TextView[] textViews;
    private ImageView[] imageViews;

    /**
     * onStateChanged fires on every seek bar progress change, onStrengthChanged when a redraw
     * shows an item while the menu is open, onMenuClosed when the toggle turns the menu off, and
     * onDismissed on any dismissal.
     */
    public interface MeiYanListener {
        void onStateChanged(boolean open, int index, int strength);
        void onStrengthChanged(int index, int strength);
        void onMenuClosed();
        void onDismissed();
    }
    private MeiYanListener listener;
    public void setListener(MeiYanListener listener) {
        this.listener = listener;
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * initViews must come first: setupWindow needs contentView, and refreshViews needs the bound
     * views and the filled arrays.
     */
    public MeiYanPopupWindow(Context context, VniBeauty vniBeauty) {
        super(context);
        initViews(context, vniBeauty);
        setupWindow();
        refreshViews();
    }

    /**
     * Sets the state from outside, bypassing the toggle click, so onMenuClosed never fires here.
     * If the seek bar reports setProgress to its listener, the progress is stored in
     * strengths[currentIndex] first; for example, progress 30 on index 2 sets strengths[2] to 30,
     * and refreshViews then puts the bar back at that same 30.
     */
    public void applyOpenState(int progress, boolean isOpen) {
        open = isOpen;
        layoutMenuToningProgressSb.setProgress(progress);
        this.layoutOpen.setSelected(isOpen);
        txt05.setText(isOpen ? R.string.meiyan_open_02 : R.string.meiyan_open_01);
        refreshViews();
    }

    private void initViews(Context context, VniBeauty vniBeauty){
        // Inflated with no parent, so the root's layout params are not applied; setupWindow sets
        // the window's width and height instead.
        contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_meiyan, null);
        ButterKnife.bind(this, contentView);
        // The array order fixes the index of each item: layoutMp is 0 through layoutZg at 3,
        // matching the indices set in onViewClicked and the order of the VniBeauty getters below.
        layoutViews = new View[]{layoutMp, layoutSn, layoutDy, layoutZg};
        imageViews = new ImageView[]{img01, img02, img03, img04};
        textViews = new TextView[]{txt01, txt02, txt03, txt04};
        if (vniBeauty != null) {
            strengths = new Integer[]{
                    vniBeauty.getSmoothStrength(),
                    vniBeauty.getFaceStrength(),
                    vniBeauty.getEyeStrength(),
                    vniBeauty.getLeg(),};
            currentIndex = vniBeauty.getCurrentMeiYanIndex();
        }else{
            strengths = new Integer[]{50,50,50,50,};
        }
        layoutMenuToningProgressSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so setProgress calls made by code also store the value
                // and notify the listener, not only drags.
                setCurrentStrength(progress);
                if (listener != null) {
                    listener.onStateChanged(open, currentIndex, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void setupWindow() {
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With focus off, input outside the popup keeps reaching the window behind it.
        setFocusable(false);
        //点击空白是否消失
        setOutsideTouchable(false);

        setAnimationStyle(R.style.myPopStyle);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Every path that closes the window, including the img_ok click, ends here and reports
        // onDismissed.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismissed();
                }
            }
        });
    }

    /**
     * Item clicks move the selection only while the menu is open. The toggle flips open, updates
     * its selected state and label, reports onMenuClosed only when switching off, then redraws;
     * when switching on, that redraw reports onStrengthChanged for the current item.
     */
    @OnClick({R.id.img_ok, R.id.layout_mp, R.id.layout_sn, R.id.layout_dy, R.id.layout_zg, R.id.layout_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_ok:
                dismiss();
                break;
            case R.id.layout_mp:
                if (open) {
                    currentIndex = 0;
                    refreshViews();
                }
                break;
            case R.id.layout_sn:
                if (open) {
                    currentIndex = 1;
                    refreshViews();
                }
                break;
            case R.id.layout_dy:
                if (open) {
                    currentIndex = 2;
                    refreshViews();
                }
                break;
            case R.id.layout_zg:
                if (open) {
                    currentIndex = 3;
                    refreshViews();
                }
                break;
            case R.id.layout_open:
                open = !open;
                layoutOpen.setSelected(open);
                txt05.setText(open ? R.string.meiyan_open_02:R.string.meiyan_open_01) ;
                if (!open) {
                    if (listener != null) {
                        listener.onMenuClosed();
                    }
                }
                refreshViews();
                break;
        }
    }

    /**
     * Redraws every menu view from open, currentIndex and strengths, so callers only need to
     * change those fields and call this.
     */
    private void refreshViews() {
        for (int i = 0; i < layoutViews.length; i++) {
            // At most one item is selected, and none while the menu is closed.
            layoutViews[i].setSelected(open && i == currentIndex);
        }
        for (int i = 0; i < imageViews.length; i++) {
            if (open) {
                imageViews[i].clearColorFilter();
            }else{
                // In DST_IN mode each icon pixel is kept but its alpha is scaled by the filter
                // color's alpha, which dims the icons while the menu is off.
                imageViews[i].setColorFilter(Color.parseColor("#66ffffff"), PorterDuff.Mode.DST_IN) ;
            }
        }
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setSelected(open);
        }
        // The listener hears the stored strength of the shown item before the bar moves; the
        // setProgress below may then also trigger onStateChanged through the seek bar listener.
        if (open && listener != null) {
            listener.onStrengthChanged(currentIndex, strengths[currentIndex]);
        }
        // Runs even while closed, so the bar always shows the current item's value; writing that
        // value back through the listener leaves strengths unchanged.
        layoutMenuToningProgressSb.setProgress(strengths[currentIndex]);
        // The cover is shown only while the menu is off.
        viewCover.setVisibility(open ? View.GONE : View.VISIBLE);
    }

    /**
     * Writes only the current item's slot; it neither redraws nor notifies the listener.
     */
    public void setCurrentStrength(int strength) {
        strengths[currentIndex] = strength;
    }

    /**
     * Last orientation passed to animateRotation, starting at 0; it picks the start angle of the
     * next animation.
     */
    private int rotation = 0;
    /**
     * Turns all five icons and the ok label together over 300 ms, from the old orientation's angle
     * to the new one's, then stores the new value; passing the same value again does nothing. For
     * example, 0 to 90 runs from 0 to -90, and 90 back to 0 runs from -90 to 0. An old value other
     * than 0, 90, 180 or 270 leaves both angles at 0.
     */
    public void animateRotation(int rotation) {
        if (this.rotation != rotation) {
            // start and end angle of the icons for the change from the old to the new orientation
            int beginValue = 0;
            int endValue = 0;
            switch (this.rotation) {
                case 0:
                    switch (rotation) {
                        case 90:
                            beginValue = 0;
                            endValue = -90;
                            break;
                        case 270:
                            beginValue = 0;
                            endValue = 90;
                            break;
                        // From 0, a target of 180 or of any unlisted value keeps the icons at 0.
                        case 180:
                            default:
                            beginValue = 0;
                            endValue = 0;
                            break;
                    }
                    break;
                case 90:
                    switch (rotation) {
                        case 180:
                            beginValue = -90;
                            endValue = -180;
                            break;
                        default:
                            beginValue = -90;
                            endValue = 0;
                            break;
                    }
                    break;
                case 180:
                    switch (rotation) {
                        case 90:
                            beginValue = 180;
                            endValue = 270;
                            break;
                        case 270:
                            beginValue = 180;
                            endValue = 90;
                            break;
                        default:
                            beginValue = 180;
                            endValue = 0;
                            break;
                    }
                    break;
                case 270:
                    switch (rotation) {
                        case 180:
                            beginValue = 90;
                            endValue = 180;
                            break;
                        default:
                            beginValue = 90;
                            endValue = 0;
                            break;
                    }
                    break;
            }
            // Each animation starts at beginValue, not at the view's current rotation, so a turn
            // started mid-animation jumps to that start angle.
            ObjectAnimator animator01 = ObjectAnimator.ofFloat(img01, "rotation", beginValue, endValue);
            ObjectAnimator animator02 = ObjectAnimator.ofFloat(img02, "rotation", beginValue, endValue);
            ObjectAnimator animator03 = ObjectAnimator.ofFloat(img03, "rotation", beginValue, endValue);
            ObjectAnimator animator04 = ObjectAnimator.ofFloat(img04, "rotation", beginValue, endValue);
            ObjectAnimator animator05 = ObjectAnimator.ofFloat(img05, "rotation", beginValue, endValue);
            ObjectAnimator animatorOK = ObjectAnimator.ofFloat(imgOk, "rotation", beginValue, endValue);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animator01, animator02, animator03, animator04, animator05, animatorOK);
            animatorSet.setDuration(300);
            animatorSet.start();
            this.rotation = rotation;
        }
    }
}
