/*
 * Binds the views of one activity layout into fields of a SelectActivity and later releases them.
 * The constructor finds each view by its resource id under the given root view, casts it to the
 * field's declared type and stores it on the activity. For twelve of these views it also installs
 * a debouncing click listener that forwards every click to the activity's single onViewClicked
 * method, and it keeps those twelve views here so that unbind() can remove the listeners. The
 * object is used once: the constructor must finish before the activity touches its view fields,
 * and unbind() may run only one time, after which every bound activity field is null.
 */
package com.drarotro.videostudio.ui.script;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kwai.module.component.widget.fresco.RecyclingImageView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.drarotro.R;
import com.drarotro.videostudio.ui.preview.PreviewSurfaceView;
import com.drarotro.videostudio.view.CustomPhotoLayout;
import com.drarotro.videostudio.view.MySizeRelativeView;
import com.drarotro.videostudio.view.RoundLayout;
import com.drarotro.videostudio.view.ScriptHScrollView;
import com.drarotro.videostudio.view.ScriptVideoRecoderButton;
import com.drarotro.videostudio.view.ScriptView;
import com.drarotro.view.PlayerCutCoverParentLayout;
import com.drarotro.view.PlayerCutCoverView;
import com.drarotro.view.vipView.DiamondView;

/**
 * Implements the library's Unbinder so callers can hold this object and release the bindings
 * through the interface without knowing the activity type.
 */
public class SelectActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It is non-null from construction until unbind(), and a
     * null value is what marks the bindings as cleared.
     */
    private SelectActivity target;
    // Views holding a click listener, kept so unbind() can detach it
    private View imgCloseView;
    private View imgBeautyView;
    private View imgAlbumView;
    private View imgDelView;
    private View btnVideoRecoderView;
    private View imgChangeCameraView;
    private View layoutCameraView;
    private View layoutChunkPopView;
    private View textDelView;
    private View layoutPlayerviewView;
    private View textPublishView;
    private View layoutWatermaskView;

    /**
     * The view argument is the root searched for every id, so it must contain the whole layout. An
     * id that is not found, or a view whose class does not match, makes the lookup throw an
     * IllegalStateException whose message includes the quoted field description, and the activity
     * is left partly bound.
     */
    public SelectActivity_ViewBinding(final SelectActivity selectActivity, View view) {
        this.target = selectActivity;
        // Each findRequiredViewAsType call does the lookup and the cast in one step; the
        // descriptive string is used only in the error message when the lookup fails.
        selectActivity.cameraPreview = Utils.findRequiredViewAsType(view, R.id.camera_preview, "field 'cameraPreview'", PreviewSurfaceView.class);
        selectActivity.imgFocus = Utils.findRequiredViewAsType(view, R.id.img_focus, "field 'imgFocus'", ImageView.class);
        // Fields declared as plain View use findRequiredView with no class, so no cast can fail
        // for them.
        selectActivity.line = Utils.findRequiredView(view, R.id.line, "field 'line'");
        selectActivity.imgInvalid = Utils.findRequiredViewAsType(view, R.id.img_invalid, "field 'imgInvalid'", ImageView.class);
        selectActivity.layoutInvalid = Utils.findRequiredViewAsType(view, R.id.layout_invalid, "field 'layoutInvalid'", LinearLayout.class);
        selectActivity.layoutFocus = Utils.findRequiredViewAsType(view, R.id.layout_focus, "field 'layoutFocus'", RelativeLayout.class);
        // For views that also carry a click handler, the lookup and the cast are split because the
        // uncast View is needed both for the listener and for the stored reference. The
        // description names both the field and the method, so a missing view reports both
        // bindings.
        View imgCloseView = Utils.findRequiredView(view, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
        selectActivity.imgClose = Utils.castView(imgCloseView, R.id.img_close, "field 'imgClose'", ImageView.class);
        // Stored before the listener is set so that unbind() reaches this exact instance even if
        // the activity later reassigns imgClose.
        this.imgCloseView = imgCloseView;
        // DebouncingOnClickListener ignores a click on any debounced view that arrives before the
        // main thread has run the re-enable posted by the previous click, so a fast double tap
        // runs onViewClicked only once.
        imgCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All twelve listeners call the same method with the clicked view, so the activity
                // has to tell the controls apart by the view's id. Adding a clickable control
                // means binding it here and handling its id there.
                selectActivity.onViewClicked(v);
            }
        });
        View imgBeautyView = Utils.findRequiredView(view, R.id.img_beauty, "field 'imgBeauty' and method 'onViewClicked'");
        selectActivity.imgBeauty = Utils.castView(imgBeautyView, R.id.img_beauty, "field 'imgBeauty'", ImageView.class);
        this.imgBeautyView = imgBeautyView;
        imgBeautyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                selectActivity.onViewClicked(v);
            }
        });
        // Views without a handler are only assigned to the activity. Nothing here keeps a second
        // reference to them, so unbind() only nulls the activity field.
        selectActivity.layoutTop = Utils.findRequiredViewAsType(view, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
        selectActivity.layoutSelect = Utils.findRequiredViewAsType(view, R.id.layout_select, "field 'layoutSelect'", RelativeLayout.class);
        View imgAlbumView = Utils.findRequiredView(view, R.id.img_album, "field 'imgAlbum' and method 'onViewClicked'");
        selectActivity.imgAlbum = Utils.castView(imgAlbumView, R.id.img_album, "field 'imgAlbum'", RoundedImageView.class);
        this.imgAlbumView = imgAlbumView;
        imgAlbumView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                selectActivity.onViewClicked(v);
            }
        });
        View imgDelView = Utils.findRequiredView(view, R.id.img_del, "field 'imgDel' and method 'onViewClicked'");
        selectActivity.imgDel = Utils.castView(imgDelView, R.id.img_del, "field 'imgDel'", ImageView.class);
        this.imgDelView = imgDelView;
        imgDelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                selectActivity.onViewClicked(v);
            }
        });
        // The record button goes through the same shared onViewClicked path as the plain icons
        // rather than having a listener of its own.
        View btnVideoRecoderView = Utils.findRequiredView(view, R.id.btn_video_recoder, "field 'btnVideoRecoder' and method 'onViewClicked'");
        selectActivity.btnVideoRecoder = Utils.castView(btnVideoRecoderView, R.id.btn_video_recoder, "field 'btnVideoRecoder'", ScriptVideoRecoderButton.class);
        this.btnVideoRecoderView = btnVideoRecoderView;
        btnVideoRecoderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                selectActivity.onViewClicked(v);
            }
        });
        View imgChangeCameraView = Utils.findRequiredView(view, R.id.img_change_camera, "field 'imgChangeCamera' and method 'onViewClicked'");
        selectActivity.imgChangeCamera = Utils.castView(imgChangeCameraView, R.id.img_change_camera, "field 'imgChangeCamera'", ImageView.class);
        this.imgChangeCameraView = imgChangeCameraView;
        imgChangeCameraView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                selectActivity.onViewClicked(v);
            }
        });
        selectActivity.layoutRecorder = Utils.findRequiredViewAsType(view, R.id.layout_recorder, "field 'layoutRecorder'", RelativeLayout.class);
        // text01 is cast to TextView, so if the layout changes it to another widget class, binding
        // fails at once rather than at first use.
        selectActivity.view01 = Utils.findRequiredView(view, R.id.view_01, "field 'view01'");
        selectActivity.text01 = Utils.findRequiredViewAsType(view, R.id.text_01, "field 'text01'", TextView.class);
        selectActivity.layoutNotice = Utils.findRequiredViewAsType(view, R.id.layout_notice, "field 'layoutNotice'", LinearLayout.class);
        selectActivity.customPhotoLayout = Utils.findRequiredViewAsType(view, R.id.customPhotoLayout, "field 'customPhotoLayout'", CustomPhotoLayout.class);
        selectActivity.layoutOk = Utils.findRequiredViewAsType(view, R.id.layout_ok, "field 'layoutOk'", ScriptView.class);
        selectActivity.imgCamera = Utils.findRequiredViewAsType(view, R.id.img_camera, "field 'imgCamera'", ImageView.class);
        // A whole RelativeLayout can be the click target; under normal Android touch dispatch,
        // taps on children that are not clickable reach it.
        View layoutCameraView = Utils.findRequiredView(view, R.id.layout_camera, "field 'layoutCamera' and method 'onViewClicked'");
        selectActivity.layoutCamera = Utils.castView(layoutCameraView, R.id.layout_camera, "field 'layoutCamera'", RelativeLayout.class);
        this.layoutCameraView = layoutCameraView;
        layoutCameraView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                selectActivity.onViewClicked(v);
            }
        });
        selectActivity.viewFocus = Utils.findRequiredView(view, R.id.view_focus, "field 'viewFocus'");
        // The two RecyclerView fields are bound by type only; attaching adapters and layout
        // managers is left to the activity after binding.
        selectActivity.mScriptsRecyclerview = Utils.findRequiredViewAsType(view, R.id.scripts_recyclerview, "field 'mScriptsRecyclerview'", RecyclerView.class);
        selectActivity.scrollView = Utils.findRequiredViewAsType(view, R.id.scrollView, "field 'scrollView'", ScriptHScrollView.class);
        selectActivity.tailorRecyclerview = Utils.findRequiredViewAsType(view, R.id.tailor_recyclerview, "field 'tailorRecyclerview'", RecyclerView.class);
        selectActivity.layoutTailor = Utils.findRequiredViewAsType(view, R.id.layout_tailor, "field 'layoutTailor'", RoundLayout.class);
        View layoutChunkPopView = Utils.findRequiredView(view, R.id.layout_chunk_pop, "field 'layoutChunkPop' and method 'onViewClicked'");
        selectActivity.layoutChunkPop = Utils.castView(layoutChunkPopView, R.id.layout_chunk_pop, "field 'layoutChunkPop'", RelativeLayout.class);
        this.layoutChunkPopView = layoutChunkPopView;
        layoutChunkPopView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                selectActivity.onViewClicked(v);
            }
        });
        selectActivity.playerViewContainer = Utils.findRequiredViewAsType(view, R.id.playerview_container, "field 'playerViewContainer'", RelativeLayout.class);
        View textDelView = Utils.findRequiredView(view, R.id.text_del, "field 'textDel' and method 'onViewClicked'");
        selectActivity.textDel = Utils.castView(textDelView, R.id.text_del, "field 'textDel'", TextView.class);
        this.textDelView = textDelView;
        textDelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                selectActivity.onViewClicked(v);
            }
        });
        selectActivity.imgPlay = Utils.findRequiredViewAsType(view, R.id.img_play, "field 'imgPlay'", ImageView.class);
        View layoutPlayerviewView = Utils.findRequiredView(view, R.id.layout_playerview, "field 'layoutPlayerview' and method 'onViewClicked'");
        selectActivity.layoutPlayerview = Utils.castView(layoutPlayerviewView, R.id.layout_playerview, "field 'layoutPlayerview'", RelativeLayout.class);
        this.layoutPlayerviewView = layoutPlayerviewView;
        layoutPlayerviewView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                selectActivity.onViewClicked(v);
            }
        });
        selectActivity.imagePreview = Utils.findRequiredViewAsType(view, R.id.image_preview, "field 'imagePreview'", RecyclingImageView.class);
        selectActivity.viewLine = Utils.findRequiredView(view, R.id.view_line, "field 'viewLine'");
        View textPublishView = Utils.findRequiredView(view, R.id.text_publish, "field 'textPublish' and method 'onViewClicked'");
        selectActivity.textPublish = Utils.castView(textPublishView, R.id.text_publish, "field 'textPublish'", TextView.class);
        this.textPublishView = textPublishView;
        textPublishView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                selectActivity.onViewClicked(v);
            }
        });
        // imgWatermask is cast to TextView whatever its name suggests, so the layout entry with
        // this id must be a TextView or a subclass of it.
        selectActivity.imgWatermask = Utils.findRequiredViewAsType(view, R.id.img_watermask, "field 'imgWatermask'", TextView.class);
        View layoutWatermaskView = Utils.findRequiredView(view, R.id.layout_watermask, "field 'layoutWatermask' and method 'onViewClicked'");
        selectActivity.layoutWatermask = Utils.castView(layoutWatermaskView, R.id.layout_watermask, "field 'layoutWatermask'", RelativeLayout.class);
        this.layoutWatermaskView = layoutWatermaskView;
        layoutWatermaskView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                selectActivity.onViewClicked(v);
            }
        });
        // The id content13 is bound to the field content. Lookups go by id, so renaming either
        // side on its own breaks the binding.
        selectActivity.content = Utils.findRequiredViewAsType(view, R.id.content13, "field 'content'", MySizeRelativeView.class);
        selectActivity.viewLineAnimUse = Utils.findRequiredView(view, R.id.view_line_anim_use, "field 'viewLineAnimUse'");
        selectActivity.textKnowAnimUse = Utils.findRequiredViewAsType(view, R.id.text_know_anim_use, "field 'textKnowAnimUse'", TextView.class);
        selectActivity.textKnowAnimUse02 = Utils.findRequiredViewAsType(view, R.id.text_know_anim_use_02, "field 'textKnowAnimUse02'", TextView.class);
        selectActivity.layoutAnimUse = Utils.findRequiredViewAsType(view, R.id.layout_anim_use, "field 'layoutAnimUse'", RelativeLayout.class);
        selectActivity.contentImage = Utils.findRequiredViewAsType(view, R.id.content_image, "field 'contentImage'", ImageView.class);
        selectActivity.hoverImage = Utils.findRequiredViewAsType(view, R.id.hover_image, "field 'hoverImage'", ImageView.class);
        selectActivity.layoutOverlay = Utils.findRequiredViewAsType(view, R.id.layout_overlay, "field 'layoutOverlay'", LinearLayout.class);
        selectActivity.layoutHover = Utils.findRequiredViewAsType(view, R.id.layout_hover, "field 'layoutHover'", RelativeLayout.class);
        // layoutDrop and viewDrop stay untyped Views, so code that uses them can only call View
        // methods unless it casts them itself.
        selectActivity.layoutDrop = Utils.findRequiredView(view, R.id.layout_drop, "field 'layoutDrop'");
        selectActivity.viewDrop = Utils.findRequiredView(view, R.id.view_drop, "field 'viewDrop'");
        selectActivity.layoutSurfaceview = Utils.findRequiredViewAsType(view, R.id.layout_surfaceview, "field 'layoutSurfaceview'", LinearLayout.class);
        selectActivity.viewSurfaceview = Utils.findRequiredView(view, R.id.view_surfaceview, "field 'viewSurfaceview'");
        selectActivity.viewSurfaceview01 = Utils.findRequiredView(view, R.id.view_surfaceview_01, "field 'viewSurfaceview01'");
        selectActivity.viewPlayerCutCover = Utils.findRequiredViewAsType(view, R.id.view_player_cut_cover, "field 'viewPlayerCutCover'", PlayerCutCoverView.class);
        selectActivity.layoutPlayerCover = Utils.findRequiredViewAsType(view, R.id.layout_player_cover, "field 'layoutPlayerCover'", PlayerCutCoverParentLayout.class);
        // This is the last lookup. If it throws, all earlier fields and listeners stay set and the
        // constructor never returns a binder that could release them.
        selectActivity.vipviewWatermask = Utils.findRequiredViewAsType(view, R.id.vipview_watermask, "field 'vipviewWatermask'", DiamondView.class);
    }

    /**
     * Releases the activity's view references and this binder's listener references so the view
     * tree can be collected once the activity is gone.
     */
    @Override
    public void unbind() {
        SelectActivity selectActivity = this.target;
        // A second call finds target already null and throws, so unbinding twice is an error
        // rather than a silent no-op.
        if (selectActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that the guard above still holds even if a later step
        // throws.
        this.target = null;
        // Fields are nulled in the same order they were bound. After this, any activity code that
        // reads a view field gets null, so view access must stop before unbind().
        selectActivity.cameraPreview = null;
        selectActivity.imgFocus = null;
        selectActivity.line = null;
        selectActivity.imgInvalid = null;
        selectActivity.layoutInvalid = null;
        selectActivity.layoutFocus = null;
        selectActivity.imgClose = null;
        selectActivity.imgBeauty = null;
        selectActivity.layoutTop = null;
        selectActivity.layoutSelect = null;
        selectActivity.imgAlbum = null;
        selectActivity.imgDel = null;
        selectActivity.btnVideoRecoder = null;
        selectActivity.imgChangeCamera = null;
        selectActivity.layoutRecorder = null;
        selectActivity.view01 = null;
        selectActivity.text01 = null;
        selectActivity.layoutNotice = null;
        selectActivity.customPhotoLayout = null;
        selectActivity.layoutOk = null;
        selectActivity.imgCamera = null;
        selectActivity.layoutCamera = null;
        selectActivity.viewFocus = null;
        selectActivity.mScriptsRecyclerview = null;
        selectActivity.scrollView = null;
        selectActivity.tailorRecyclerview = null;
        selectActivity.layoutTailor = null;
        selectActivity.layoutChunkPop = null;
        selectActivity.playerViewContainer = null;
        selectActivity.textDel = null;
        selectActivity.imgPlay = null;
        selectActivity.layoutPlayerview = null;
        selectActivity.imagePreview = null;
        selectActivity.viewLine = null;
        selectActivity.textPublish = null;
        selectActivity.imgWatermask = null;
        selectActivity.layoutWatermask = null;
        selectActivity.content = null;
        selectActivity.viewLineAnimUse = null;
        selectActivity.textKnowAnimUse = null;
        selectActivity.textKnowAnimUse02 = null;
        selectActivity.layoutAnimUse = null;
        selectActivity.contentImage = null;
        selectActivity.hoverImage = null;
        selectActivity.layoutOverlay = null;
        selectActivity.layoutHover = null;
        selectActivity.layoutDrop = null;
        selectActivity.viewDrop = null;
        selectActivity.layoutSurfaceview = null;
        selectActivity.viewSurfaceview = null;
        selectActivity.viewSurfaceview01 = null;
        selectActivity.viewPlayerCutCover = null;
        selectActivity.layoutPlayerCover = null;
        selectActivity.vipviewWatermask = null;
        // Removing the listener breaks the link from the view to the anonymous listener, which
        // holds the final selectActivity parameter. Without this, a view that outlives the
        // activity would keep the activity reachable.
        this.imgCloseView.setOnClickListener(null);
        this.imgCloseView = null;
        this.imgBeautyView.setOnClickListener(null);
        this.imgBeautyView = null;
        this.imgAlbumView.setOnClickListener(null);
        this.imgAlbumView = null;
        this.imgDelView.setOnClickListener(null);
        this.imgDelView = null;
        this.btnVideoRecoderView.setOnClickListener(null);
        this.btnVideoRecoderView = null;
        this.imgChangeCameraView.setOnClickListener(null);
        this.imgChangeCameraView = null;
        this.layoutCameraView.setOnClickListener(null);
        this.layoutCameraView = null;
        this.layoutChunkPopView.setOnClickListener(null);
        this.layoutChunkPopView = null;
        this.textDelView.setOnClickListener(null);
        this.textDelView = null;
        this.layoutPlayerviewView.setOnClickListener(null);
        this.layoutPlayerviewView = null;
        this.textPublishView.setOnClickListener(null);
        this.textPublishView = null;
        // Each stored view is used here without a null check, which relies on the constructor
        // having completed and set all twelve.
        this.layoutWatermaskView.setOnClickListener(null);
        this.layoutWatermaskView = null;
    }
}
