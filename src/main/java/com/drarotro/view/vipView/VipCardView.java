/*
 * A card whose height is derived from its width, with a muted looping background video. An
 * attribute picks which of two inflated layouts is visible and sets the aspect ratio. Another
 * attribute hides the member number and the top view. The video is set up in the constructor,
 * stopped when the window becomes GONE and set up again when it becomes VISIBLE. Callers then fill
 * in the card number and the validity text through the public setters.
 */
package com.drarotro.view.vipView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;

import com.drarotro.R;
import com.drarotro.R2;

public class VipCardView extends CardView {
    private View briefLayout;
    private View detailedLayout;
    private VipCardNumberView memberNoView;
    private LinearLayout validityLayout;
    private TextView validityTimeView;
    private VideoView videoView;
    /**
     * Width divided by height. initAttributes sets it to 1.77 or 6.0 before the first measure.
     */
    private float RATIO = 6.0f;
    private boolean briefMode = false;

    public void setVipCardNumber(String vipCardNumber) {
        if (null != memberNoView &&
                !TextUtils.isEmpty(vipCardNumber) && !TextUtils.equals(vipCardNumber, "0")) {
            memberNoView.setCardNumber(vipCardNumber);
        }
    }

    public void setVipValidityTime(String time) {
        if (TextUtils.isEmpty(time)) {
            // validityLayout is found in the constructor, so this setter is usable right after
            // construction.
            validityLayout.setVisibility(GONE);
        } else {
            validityLayout.setVisibility(VISIBLE);
            validityTimeView.setText(time);
        }
    }

    public VipCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public VipCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * Field initializers run before the constructor body, so this false default is in place before
     * initAttributes reads the attribute.
     */
    private boolean hideDetails = false;

    private void initAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                    R2.Styleables.VipCardView);
            briefMode = typedArray.getBoolean(1, false);
            hideDetails = typedArray.getBoolean(0, false);
            typedArray.recycle();
        }
        LayoutInflater.from(getContext()).inflate(R.layout.vip_card_layout, this, true);
        RATIO = briefMode ? 1.77f : 6.0f;
        briefLayout = findViewById(R.id.brief_layout);
        detailedLayout = findViewById(R.id.detailed_layout);
        memberNoView = findViewById(R.id.vip_member_no);

        validityLayout = findViewById(R.id.vip_validity_layout);
        validityTimeView = findViewById(R.id.vip_validity_time);

        // When the brief attribute is set, detailed_layout is shown and brief_layout is hidden;
        // otherwise the reverse.
        briefLayout.setVisibility(briefMode ? View.GONE : View.VISIBLE);
        detailedLayout.setVisibility(briefMode ? View.VISIBLE : View.GONE);

        memberNoView.setVisibility(hideDetails ? View.GONE : View.VISIBLE);
        findViewById(R.id.top_view).setVisibility(hideDetails ? View.GONE : View.VISIBLE);

        TextView leftBigShot = findViewById(R.id.left_bigshot);
        leftBigShot.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/BebasNeue-Regular.ttf"));
        TextView rightBigShot = findViewById(R.id.right_bigshot);
        rightBigShot.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/BebasNeue-Regular.ttf"));
        TextView tvDetailedVipName = findViewById(R.id.detailed_vip_name);
        tvDetailedVipName.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/BebasNeue-Regular.ttf"));
        TextView vipValidityTime = findViewById(R.id.vip_validity_time);
        vipValidityTime.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/BebasNeue-Regular.ttf"));
        setupVideo();
    }

    private void setupVideo() {
        // The view is looked up only once; later restarts reuse it and only set the URI again.
        if (null == videoView) {
            videoView = findViewById(R.id.my_video);
        }
        videoView.setVideoURI(Uri.parse("android.resource://" + getContext().getPackageName() + "/2131689478"));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Zero volume on both channels mutes the video. Looping keeps it playing until
                // stopPlayback.
                mediaPlayer.setVolume(0, 0);
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
            }
        });
    }

    private int measuredWidth = 0;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Under UNSPECIFIED this gives 0, which makes the height 0 as well.
        measuredWidth = getDefaultSize(0, widthMeasureSpec);
        // Example: width 1080 gives 1080 / 6.0 = 180 normally, or 1080 / 1.77 ≈ 610.17, which
        // rounds to 610 with the brief attribute.
        int measuredHeight = Math.round(measuredWidth / RATIO);
        // Children are measured against the exact derived height. setMeasuredDimension then fixes
        // this view's own size to the computed pair.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(measuredWidth, measuredHeight);
        // These sizes are written after super.onMeasure, so they are picked up by the next measure
        // pass.
        briefLayout.getLayoutParams().width = measuredWidth;
        briefLayout.getLayoutParams().height = measuredHeight;
        detailedLayout.getLayoutParams().width = measuredWidth;
        detailedLayout.getLayoutParams().height = measuredHeight;
        // video is slightly wider than the card and keeps a 16:9 aspect
        videoView.getLayoutParams().width = measuredWidth + 10;
        // For width 1080 the video is 1090 wide and 1090 / 16 × 9 = 613.125, which rounds to 613
        // tall.
        videoView.getLayoutParams().height = Math.round(videoView.getLayoutParams().width / 16.0f * 9.0f);
    }

    private void restartVideo() {
        // Setting the URI again is required because stopPlayback releases the media player.
        // onPrepared then starts muted looping playback from the beginning.
        setupVideo();
    }

    private void pauseVideo() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // INVISIBLE matches neither branch, so playback is left as it is.
        if (visibility == View.GONE) {
            pauseVideo();
        }
        if (visibility == View.VISIBLE) {
            restartVideo();
        }
    }

}
