/*
 * Wires MusicBaseFragment's music popup views into its fields and routes taps on the complete
 * button to onViewClicked. The constructor looks up each view by id and throws if one is missing
 * or of the wrong type. unbind reverses this: it nulls each field and detaches the click listener,
 * and it may run only once.
 */
package com.drarotro.videostudio.ui.editor.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drarotro.R;
import com.drarotro.videostudio.view.MusicVolumeBarLayout;
import com.drarotro.videostudio.view.VniView2;
import com.drarotro.view.NetworkErrorLayout;

public class MusicBaseFragment_ViewBinding implements Unbinder {
    private MusicBaseFragment target;

    /**
     * Kept here so unbind can detach the click listener. The target's completeBtn field is cleared
     * separately.
     */
    private View completeView;

    public MusicBaseFragment_ViewBinding(final MusicBaseFragment target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.popup_music_vp, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.popup_music_selectbar_tl, "field 'tabLayout'", TabLayout.class);

        // One lookup serves both the completeBtn field and the click handler. The description
        // string names the method for the error message.
        View complete_view = Utils.findRequiredView(source, R.id.popup_music_complete, "method 'onViewClicked'");
        target.completeBtn = Utils.castView(complete_view, R.id.popup_music_complete, "field 'completeBtn'", TextView.class);
        completeView = complete_view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap calls onViewClicked once.
        complete_view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.popupMusicVolumeLayout = Utils.findRequiredViewAsType(source, R.id.popup_music_volume_layout, "field 'popupMusicVolumeLayout'", MusicVolumeBarLayout.class);
        target.popupMusicVniIcon = Utils.findRequiredViewAsType(source, R.id.popup_music_vni_icon, "field 'popupMusicVniIcon'", VniView2.class);
        target.popupMusicRl = Utils.findRequiredViewAsType(source, R.id.popup_music_rl, "field 'popupMusicRl'", RelativeLayout.class);
        target.popupMusicDetailMenu = Utils.findRequiredViewAsType(source, R.id.popup_music_detail_menu, "field 'popupMusicDetailMenu'", RelativeLayout.class);
        target.networkErrorLayout = Utils.findRequiredViewAsType(source, R.id.net_error, "field 'networkErrorLayout'", NetworkErrorLayout.class);
    }

    @Override
    public void unbind() {
        MusicBaseFragment target = this.target;
        // The target is nulled on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
        target.completeBtn = null;
        target.popupMusicVolumeLayout = null;
        target.popupMusicVniIcon = null;
        target.popupMusicRl = null;
        target.popupMusicDetailMenu = null;
        target.networkErrorLayout = null;

        // The listener is detached through the held view because the target's field was already
        // nulled above.
        completeView.setOnClickListener(null);
        completeView = null;
    }
}
