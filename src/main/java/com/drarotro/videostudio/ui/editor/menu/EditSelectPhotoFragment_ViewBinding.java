/*
 * Connects EditSelectPhotoFragment's fields to views in its layout and routes three click targets
 * to the fragment's onClick. The constructor looks up each view by id in source using the required
 * variants, which fail when a view is missing or has another type. It keeps the three clickable
 * views so that unbind can detach them. unbind nulls every field the constructor set and may be
 * called only once.
 */
package com.drarotro.videostudio.ui.editor.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drarotro.R;

public class EditSelectPhotoFragment_ViewBinding implements Unbinder {
    private EditSelectPhotoFragment target;

    /**
     * The three clickable views are held here rather than read back from the fragment, because
     * unbind nulls the fragment's fields before it removes the listeners.
     */
    private View titleLayoutView;//fragment_selectphoto_title_ll 展开文件格式列表

    private View cameraView;//fragment_selectphoto_title_camera_iv 拍照

    private View photoView;//item_fragment_select_file_view 可选文件列表

    public EditSelectPhotoFragment_ViewBinding(final EditSelectPhotoFragment target, View source) {
        this.target = target;

        target.fragmentSelectphotoTitleNameTv = Utils.findRequiredViewAsType(source, R.id.fragment_selectphoto_title_name_tv, "field 'fragmentSelectphotoTitleNameTv'", TextView.class);
        target.fragmentSelectphotoTitleArrowIv = Utils.findRequiredViewAsType(source, R.id.fragment_selectphoto_title_arrow_iv, "field 'fragmentSelectphotoTitleArrowIv'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.fragment_selectphoto_title_ll, "field 'fragmentSelectphotoTitleLl' and method 'onClick'");
        target.fragmentSelectphotoTitleLl = Utils.castView(view, R.id.fragment_selectphoto_title_ll, "field 'fragmentSelectphotoTitleLl'", LinearLayout.class);
        titleLayoutView = view;
        // DebouncingOnClickListener drops a click that closely follows another, so a quick double
        // tap does not toggle the panel twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Same pattern as the title row: the view is cast to TextView, and its clicks reach the
        // camera branch of onClick.
        view = Utils.findRequiredView(source, R.id.fragment_selectphoto_title_camera_iv, "field 'fragmentSelectphotoTitleCameraIv' and method 'onClick'");
        target.fragmentSelectphotoTitleCameraIv = Utils.castView(view, R.id.fragment_selectphoto_title_camera_iv, "field 'fragmentSelectphotoTitleCameraIv'", TextView.class);
        cameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.fragmentSelectphotoTitleRl = Utils.findRequiredViewAsType(source, R.id.fragment_selectphoto_title_rl, "field 'fragmentSelectphotoTitleRl'", RelativeLayout.class);


        // Stored as a plain View, so no cast is needed. Its clicks toggle the panel just like the
        // title row.
        view = Utils.findRequiredView(source, R.id.item_fragment_select_file_view, "field 'fragmentSelectphotoPhotoView' and method 'onClick'");
        target.fragmentSelectphotoPhotoView = view;
        photoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        target.txtCover = Utils.findRequiredViewAsType(source, R.id.txt_cover, "field 'txtCover'", TextView.class);
        target.txtAll = Utils.findRequiredViewAsType(source, R.id.txt_all, "field 'txtAll'", TextView.class);
        target.txtVideo = Utils.findRequiredViewAsType(source, R.id.txt_video, "field 'txtVideo'", TextView.class);
        target.txtPhoto = Utils.findRequiredViewAsType(source, R.id.txt_photo, "field 'txtPhoto'", TextView.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);



    }

    @Override
    public void unbind() {
        EditSelectPhotoFragment target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragmentSelectphotoTitleNameTv = null;
        target.fragmentSelectphotoTitleArrowIv = null;
        target.fragmentSelectphotoTitleLl = null;
        target.fragmentSelectphotoTitleCameraIv = null;
        target.fragmentSelectphotoTitleRl = null;
        target.fragmentSelectphotoPhotoView = null;

        target.txtCover = null;
        target.txtAll = null;
        target.txtVideo = null;
        target.txtPhoto = null;
        target.viewpager = null;

        target.tabLayout=null;


        // Removing the listeners stops the views from holding the fragment through their click
        // callbacks.
        titleLayoutView.setOnClickListener(null);
        titleLayoutView = null;
        cameraView.setOnClickListener(null);
        cameraView = null;
        photoView.setOnClickListener(null);
        photoView = null;

    }
}
