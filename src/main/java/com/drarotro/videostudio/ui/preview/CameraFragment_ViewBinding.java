/*
 * Attaches the CameraFragment's view fields to views found inside a given layout root. It sends
 * clicks from ten of those views to the fragment's single onViewClicked(View) handler. The
 * constructor fills the fields and listeners, and unbind later reverses both. The private View
 * fields keep the clickable views so that unbind can detach their listeners after the fragment's
 * own fields are nulled. unbind may run only once per binding; a second call throws
 * IllegalStateException.
 */
package com.drarotro.videostudio.ui.preview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.drarotro.R;
import com.drarotro.videostudio.view.VideoRecoderButton;

public class CameraFragment_ViewBinding implements Unbinder {
  private CameraFragment target;

  /**
   * Each field of this kind keeps a view that received a click listener, so unbind can still reach
   * it after target's fields are cleared.
   */
  private View imgCloseView;

  private View backView;

  private View imgFilterView;

  private View imgBeautyView;

  private View imgMusicView;

  private View imgChangeCameraView;

  private View btnVideoRecoderView;

  private View imgAlbumView;

  private View btnLvjingCompleteView;

  private View imgMusic2View;

  /**
   * target is final so the anonymous listeners can call back into the same fragment instance.
   */
  public CameraFragment_ViewBinding(final CameraFragment target, View source) {
    this.target = target;

    // The description string names the field in the IllegalStateException thrown when the id is
    // missing from source or the view has the wrong class.
    target.cameraPreview = Utils.findRequiredViewAsType(source, R.id.camera_preview, "field 'cameraPreview'", PreviewSurfaceView.class);
    target.layoutZoom = Utils.findRequiredViewAsType(source, R.id.layout_zoom, "field 'layoutZoom'", RelativeLayout.class);
    // Reused for each clickable view: it is looked up once, then both cast into the field and
    // given a listener, so field and listener always refer to the same view.
    View view;
    // The description also names onViewClicked, so a missing view reports both the field and the
    // handler that depend on it.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    // DebouncingOnClickListener drops a click that arrives before clicks are re-enabled after a
    // previous one. Rapid double taps on any of these views therefore call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same handler with itself as the argument, so
        // onViewClicked must tell them apart by id.
        target.onViewClicked(v);
      }
    });
    // The back_view id is bound to the field mBackView, while the kept reference is backView.
    view = Utils.findRequiredView(source, R.id.back_view, "field 'mBackView' and method 'onViewClicked'");
    target.mBackView = Utils.castView(view, R.id.back_view, "field 'mBackView'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in one step and need no kept reference.
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_filter, "field 'imgFilter' and method 'onViewClicked'");
    target.imgFilter = Utils.castView(view, R.id.img_filter, "field 'imgFilter'", ImageView.class);
    imgFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_beauty, "field 'imgBeauty' and method 'onViewClicked'");
    target.imgBeauty = Utils.castView(view, R.id.img_beauty, "field 'imgBeauty'", ImageView.class);
    imgBeautyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_music, "field 'imgMusic' and method 'onViewClicked'");
    target.imgMusic = Utils.castView(view, R.id.img_music, "field 'imgMusic'", ImageView.class);
    imgMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_change_camera, "field 'imgChangeCamera' and method 'onViewClicked'");
    target.imgChangeCamera = Utils.castView(view, R.id.img_change_camera, "field 'imgChangeCamera'", ImageView.class);
    imgChangeCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // imgFocus and layoutFocus are bound alongside imgInvalid and layoutInvalid. Each is required,
    // so the layout must contain all four ids.
    target.imgFocus = Utils.findRequiredViewAsType(source, R.id.img_focus, "field 'imgFocus'", ImageView.class);
    target.imgInvalid = Utils.findRequiredViewAsType(source, R.id.img_invalid, "field 'imgInvalid'", ImageView.class);
    target.layoutInvalid = Utils.findRequiredViewAsType(source, R.id.layout_invalid, "field 'layoutInvalid'", LinearLayout.class);
    target.layoutFocus = Utils.findRequiredViewAsType(source, R.id.layout_focus, "field 'layoutFocus'", RelativeLayout.class);
    // Bound as a plain View with no cast, so any view class works for this id.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // The record button uses the custom VideoRecoderButton class, and the cast fails if the layout
    // declares a different class for this id.
    view = Utils.findRequiredView(source, R.id.btn_video_recoder, "field 'btnVideoRecoder' and method 'onViewClicked'");
    target.btnVideoRecoder = Utils.castView(view, R.id.btn_video_recoder, "field 'btnVideoRecoder'", VideoRecoderButton.class);
    btnVideoRecoderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // view01 and viewBottom are plain Views like line, so no class check applies.
    target.view01 = Utils.findRequiredView(source, R.id.view_01, "field 'view01'");
    target.text01 = Utils.findRequiredViewAsType(source, R.id.text_01, "field 'text01'", TextView.class);
    target.layoutNotice = Utils.findRequiredViewAsType(source, R.id.layout_notice, "field 'layoutNotice'", LinearLayout.class);
    target.txtMeiyan = Utils.findRequiredViewAsType(source, R.id.txt_meiyan, "field 'txtMeiyan'", TextView.class);
    // imgAlbum is cast to RoundedImageView, so the layout's album view must be that class.
    view = Utils.findRequiredView(source, R.id.img_album, "field 'imgAlbum' and method 'onViewClicked'");
    target.imgAlbum = Utils.castView(view, R.id.img_album, "field 'imgAlbum'", RoundedImageView.class);
    imgAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutRecorder = Utils.findRequiredViewAsType(source, R.id.layout_recorder, "field 'layoutRecorder'", RelativeLayout.class);
    target.rlLvjingContent = Utils.findRequiredViewAsType(source, R.id.rl_lvjing_content, "field 'rlLvjingContent'", RelativeLayout.class);
    // The confirm control inside the rlLvjingContent panel is a TextView and shares the same click
    // handler.
    view = Utils.findRequiredView(source, R.id.btn_lvjing_complete, "field 'btnLvjingComplete' and method 'onViewClicked'");
    target.btnLvjingComplete = Utils.castView(view, R.id.btn_lvjing_complete, "field 'btnLvjingComplete'", TextView.class);
    btnLvjingCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlLvjingView = Utils.findRequiredViewAsType(source, R.id.rl_lvjing_view, "field 'rlLvjingView'", RelativeLayout.class);
    target.txtFilterName = Utils.findRequiredViewAsType(source, R.id.txt_filter_name, "field 'txtFilterName'", TextView.class);
    target.imgBackSilde = Utils.findRequiredViewAsType(source, R.id.img_back_silde, "field 'imgBackSilde'", ImageView.class);
    target.layoutSilde = Utils.findRequiredViewAsType(source, R.id.layout_silde, "field 'layoutSilde'", RelativeLayout.class);
    // img_music2 is bound as a TextView, unlike img_music, which is an ImageView; both route to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_music2, "field 'imgMusic2' and method 'onViewClicked'");
    target.imgMusic2 = Utils.castView(view, R.id.img_music2, "field 'imgMusic2'", TextView.class);
    imgMusic2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
  }

  /**
   * Clears everything the constructor set so the fragment and its listeners no longer reference
   * the views once the view hierarchy is discarded.
   */
  @Override
  public void unbind() {
    CameraFragment target = this.target;
    // The first call nulls target, so calling unbind again throws instead of dereferencing cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order the constructor assigned them. Keep both lists in step
    // when adding a view.
    target.cameraPreview = null;
    target.layoutZoom = null;
    target.imgClose = null;
    target.mBackView = null;
    target.layoutTop = null;
    target.imgFilter = null;
    target.imgBeauty = null;
    target.imgMusic = null;
    target.imgChangeCamera = null;
    target.imgFocus = null;
    target.imgInvalid = null;
    target.layoutInvalid = null;
    target.layoutFocus = null;
    target.line = null;
    target.btnVideoRecoder = null;
    target.view01 = null;
    target.text01 = null;
    target.layoutNotice = null;
    target.txtMeiyan = null;
    target.imgAlbum = null;
    target.layoutRecorder = null;
    target.rlLvjingContent = null;
    target.btnLvjingComplete = null;
    target.rlLvjingView = null;
    target.txtFilterName = null;
    target.imgBackSilde = null;
    target.layoutSilde = null;
    target.imgMusic2 = null;
    target.viewBottom = null;
    target.txtRight = null;

    // Listeners are removed through the kept references because target's fields were already set
    // to null above.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    backView.setOnClickListener(null);
    backView = null;
    imgFilterView.setOnClickListener(null);
    imgFilterView = null;
    imgBeautyView.setOnClickListener(null);
    imgBeautyView = null;
    imgMusicView.setOnClickListener(null);
    imgMusicView = null;
    imgChangeCameraView.setOnClickListener(null);
    imgChangeCameraView = null;
    btnVideoRecoderView.setOnClickListener(null);
    btnVideoRecoderView = null;
    imgAlbumView.setOnClickListener(null);
    imgAlbumView = null;
    btnLvjingCompleteView.setOnClickListener(null);
    btnLvjingCompleteView = null;
    imgMusic2View.setOnClickListener(null);
    imgMusic2View = null;
  }
}
