/*
 * Connects MusicTypeFragment's annotated fields and its click handler to views in the inflated
 * layout. The constructor looks up each required view by id and casts it to the field's type.
 * Clicks on the confirm text and the two tab rows go through debouncing listeners to
 * onViewClicked. unbind reverses all of this by nulling every field and detaching the listeners,
 * and it can run only once.
 */
package com.drarotro.videostudio.ui.editor.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotro.R;
import com.drarotro.videostudio.view.NoScrollViewPager;

public class MusicTypeFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null means the bindings have already been cleared.
     */
    private MusicTypeFragment target;

    /**
     * The clickable views are kept so that unbind can remove their listeners.
     */
    private View sureView;

    private View musicTabView;

    private View musicEffectTabView;

    public MusicTypeFragment_ViewBinding(final MusicTypeFragment target, View source) {
        this.target = target;

        // Fails with the quoted description if the id is absent from the layout or the view has
        // the wrong type.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
        target.txtMusic = Utils.findRequiredViewAsType(source, R.id.txt_music, "field 'txtMusic'", TextView.class);
        target.txtMusicEffect = Utils.findRequiredViewAsType(source, R.id.txt_music_effect, "field 'txtMusicEffect'", TextView.class);
        // The view is looked up once and used for both the field and the click listener; the
        // description names both so that a missing-view error points to each.
        View view = Utils.findRequiredView(source, R.id.txt_sure, "field 'txtSure' and method 'onViewClicked'");
        target.txtSure = Utils.castView(view, R.id.txt_sure, "field 'txtSure'", TextView.class);
        sureView = view;
        // The debouncing listener ignores extra clicks that arrive in quick succession, so one tap
        // cannot confirm twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_music, "field 'layoutMusic' and method 'onViewClicked'");
        target.layoutMusic = Utils.castView(view, R.id.layout_music, "field 'layoutMusic'", LinearLayout.class);
        musicTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_music_effect, "field 'layoutMusicEffect' and method 'onViewClicked'");
        target.layoutMusicEffect = Utils.castView(view, R.id.layout_music_effect, "field 'layoutMusicEffect'", LinearLayout.class);
        musicEffectTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgMusic = Utils.findRequiredViewAsType(source, R.id.img_music, "field 'imgMusic'", ImageView.class);
        target.imgMusicEffect = Utils.findRequiredViewAsType(source, R.id.img_music_effect, "field 'imgMusicEffect'", ImageView.class);
    }

    @Override
    public void unbind() {
        MusicTypeFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that any later call hits the check above.
        this.target = null;

        target.viewPager = null;
        target.txtMusic = null;
        target.txtMusicEffect = null;
        target.txtSure = null;
        target.layoutMusic = null;
        target.layoutMusicEffect = null;
        target.imgMusic = null;
        target.imgMusicEffect = null;

        // Detaching the listeners stops the views from keeping the fragment reachable through the
        // anonymous click classes.
        this.sureView.setOnClickListener(null);
        this.sureView = null;
        this.musicTabView.setOnClickListener(null);
        this.musicTabView = null;
        this.musicEffectTabView.setOnClickListener(null);
        this.musicEffectTabView = null;
    }
}
