/*
 * A panel fragment that lets the user pick either a music track or a sound effect and passes the
 * choice, with the start of a time range, to a listener. The two pickers are the pages of a view
 * pager. onViewCreated binds the views and then builds both child fragments and the adapter. The
 * tab rows switch pages: the page being left is paused and its selection finished, the page being
 * entered is resumed, and icon tints and text colours mark the active tab. Confirm takes the
 * current page's selection, clears both child references and calls the listener; cancelSelection
 * does the same with a null choice, so setTimeRange and setListener must come first.
 */
package com.drarotro.videostudio.ui.editor.view;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.kwai.bigshot.base.BaseFragment;
import com.kwai.modules.middleware.annotation.LayoutId;
import com.kwai.report.ReportManager;
import com.drarotro.R;
import com.drarotro.VNICore.Time.CMTimeRange;
import com.drarotro.videostudio.bean.MusicBean;
import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.drarotro.videostudio.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

@LayoutId(R.layout.fragment_music_type)
public class MusicTypeFragment extends BaseFragment {

    @BindView(R.id.viewpager)
    NoScrollViewPager viewPager;
    @BindView(R.id.txt_music)
    TextView txtMusic;
    @BindView(R.id.txt_music_effect)
    TextView txtMusicEffect;
    @BindView(R.id.txt_sure)
    TextView txtSure;
    @BindView(R.id.layout_music)
    LinearLayout layoutMusic;
    @BindView(R.id.layout_music_effect)
    LinearLayout layoutMusicEffect;
    @BindView(R.id.img_music)
    ImageView imgMusic;
    @BindView(R.id.img_music_effect)
    ImageView imgMusicEffect;


    /**
     * Receives the final choice from confirm and from cancelSelection, both of which call it
     * directly, so it must be set before either can run.
     */
    private MusicSelectListener listener;

    private List<androidx.fragment.app.Fragment> fragments;

    /**
     * Only its start time is used, converted to seconds as a float for the listener.
     */
    private CMTimeRange timeRange;

    /**
     * Set to null once a choice is delivered; after that the null checks in switchTab and
     * onViewClicked skip every call to this page.
     */
    private MusicFragment musicFragment;

    private MusicEffectFragment musicEffectFragment;

    Unbinder unbinder;

    public void setTimeRange(CMTimeRange timeRange) {
        this.timeRange = timeRange;
    }

    public CMTimeRange getTimeRange() {
        return timeRange;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before setupViews, which reads viewPager and imgMusicEffect.
        unbinder = ButterKnife.bind(this, view);
        setupViews(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields and click listeners that were attached in onViewCreated.
        unbinder.unbind();
    }

    private void setupViews(View view) {
        fragments = new ArrayList<>();
        musicFragment = new MusicFragment();
        musicEffectFragment = new MusicEffectFragment();
        fragments.add(musicFragment);
        fragments.add(musicEffectFragment);

        // Uses the child fragment manager so the pages belong to this fragment; page 0 is music
        // and page 1 is sound effects, the same indexes that switchTab and the confirm branch
        // test.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public androidx.fragment.app.Fragment getItem(int i) {
                return fragments.get(i);
            }
        });
        viewPager.setCurrentItem(0);
        musicFragment.enableAutoPlayOnDownload();
        ReportManager.reportElementShow("PANEL_MUSIC");
        // The music tab starts active, so only the effect icon is dimmed by multiplying it with
        // the white_a colour.
        imgMusicEffect.setColorFilter(ContextCompat.getColor(getContext(), R.color.white_a), PorterDuff.Mode.MULTIPLY);
    }

    private void switchTab(int index) {
        // Returning early when the tab is already showing avoids pausing and then resuming the
        // same page and reporting its show event twice.
        if (viewPager.getCurrentItem() == index) return;
        // Index 0 is the music tab; any other value is treated as the effects tab.
        if (index == 0) {
            if (musicEffectFragment != null) {
                musicEffectFragment.pausePlayer();
                // Closes the selection on the page being left; its returned bean is not used here.
                musicEffectFragment.finishSelection();
            }
            if (musicFragment != null) {
                musicFragment.resumeIfPaused();
                musicFragment.enableAutoPlayOnDownload();
                ReportManager.reportElementShow("PANEL_MUSIC");
            }
            imgMusic.setColorFilter(null);
            imgMusicEffect.setColorFilter(ContextCompat.getColor(getContext(), R.color.white_a), PorterDuff.Mode.MULTIPLY);
        } else {
            if (musicFragment != null) {
                musicFragment.pausePlayer();
                musicFragment.finishSelection();
            }
            if (musicEffectFragment != null) {
                musicEffectFragment.resumeIfPaused();
                musicEffectFragment.enableAutoPlayOnDownload();
                ReportManager.reportElementShow("PANEL_SOUND_EFFECT");
            }
            imgMusic.setColorFilter(ContextCompat.getColor(getContext(), R.color.white_a), PorterDuff.Mode.MULTIPLY);
            imgMusicEffect.setColorFilter(null);
        }
        // Passing false jumps to the page without a smooth scroll animation.
        viewPager.setCurrentItem(index, false);
        int selectColor = ContextCompat.getColor(getContext(), R.color.white);
        int unSeletColor = ContextCompat.getColor(getContext(), R.color.white_a);
        // For example, index 1 gives txtMusic the dimmed white_a colour and txtMusicEffect full
        // white.
        txtMusic.setTextColor(index == 0 ? selectColor : unSeletColor);
        txtMusicEffect.setTextColor(index == 1 ? selectColor : unSeletColor);
    }

    @OnClick({R.id.txt_sure, R.id.layout_music, R.id.layout_music_effect})
    public void onViewClicked(View view) {
        // Stays null if the current page's fragment reference is already cleared, so the listener
        // can receive a null bean.
        MusicBean musicBean = null;
        switch (view.getId()) {
            case R.id.layout_music:
                switchTab(0);
                break;
            case R.id.layout_music_effect:
                switchTab(1);
                break;
            case R.id.txt_sure:
                // The page index also serves as the type passed to the listener: 0 for music,
                // otherwise 1.
                int type = viewPager.getCurrentItem();
                if (type == 0) {
                    if (musicFragment != null) {
                        musicBean = musicFragment.finishSelection();
                    }
                } else {
                    if (musicEffectFragment != null) {
                        musicBean = musicEffectFragment.finishSelection();
                    }
                }
                // Both references are dropped once the choice is taken, so later tab switches skip
                // the child calls.
                musicFragment = null;
                musicEffectFragment = null;
                listener.onMusicSelected(musicBean, type == 0 ? 0 : 1, (float) timeRange.getStartTime().getSecond());
                break;
        }

    }


    public void setListener(MusicSelectListener listener) {
        this.listener = listener;
    }


    /**
     * type is 0 for music and 1 for a sound effect; musicBean is null on cancel or when no page
     * fragment was available.
     */
    public interface MusicSelectListener {
        void onMusicSelected(MusicBean musicBean, int type, float start);
    }

    /**
     * Clears the activity's musicList and then has the music page rebuild its content; it needs
     * musicFragment still set.
     */
    public void detachEditor() {
        ((EditorActivity) getActivity()).musicList = null;
        musicFragment.initContent();
    }

    /**
     * Finishes the selection on both pages, whichever one is visible, and then reports a null bean
     * with type 0.
     */
    public void cancelSelection() {
        musicFragment.finishSelection();
        musicEffectFragment.finishSelection();
        musicFragment = null;
        musicEffectFragment = null;
        listener.onMusicSelected(null, 0, (float) timeRange.getStartTime().getSecond());
    }

    /**
     * Resumes playback only on the visible page; it needs both child references still set.
     */
    public void resumeCurrent() {
        if (viewPager.getCurrentItem() == 0) {
            musicFragment.resumePlayer();
        } else {
            musicEffectFragment.resumePlayer();
        }
    }

    /**
     * Pauses playback only on the visible page, the same way resumeCurrent chooses it.
     */
    public void pauseCurrent() {
        if (viewPager.getCurrentItem() == 0) {
            musicFragment.pausePlayer();
        } else {
            musicEffectFragment.pausePlayer();
        }
    }
}
