/*
 * Binds EditorActivity's view fields to views in a source hierarchy in the ButterKnife style, and
 * routes clicks on the editor's buttons to the activity's single onViewClicked handler. The
 * constructor looks up each required view by resource id, casts it to the field's type and, for
 * clickable views, keeps a reference in a private field or in the panelViews array. unbind may run
 * once: it nulls every activity field the constructor set, then removes each click listener this
 * class installed and drops its own references. A second unbind throws instead of repeating the
 * work.
 */
package com.drarotro.videostudio.ui.editor;

import android.view.View;
import android.widget.FrameLayout;
import com.drarotro.videostudio.view.RulerView;
import com.drarotro.view.vipView.DiamondView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.drarotro.R;
import com.drarotro.videostudio.view.AdjustSpeedCoverView;
import com.drarotro.videostudio.view.CoverView;
import com.drarotro.videostudio.view.MySizeRelativeView;
import com.drarotro.videostudio.view.TailorMoveButton;
import com.drarotro.videostudio.view.VniListView;
import com.drarotro.videostudio.view.ZoomView;

public class EditorActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. unbind sets it back to null, and that null is how a
   * second unbind call is detected.
   */
  private EditorActivity target;

  /**
   * Clickable views are also kept in fields of this class, apart from the activity's own fields.
   * unbind nulls the activity fields first and still needs these references to remove the
   * listeners.
   */
  private View imgCloseView;

  private View imgPublishView;

  private View materialManageBtnView;

  private View imgLastView;

  private View imgNextView;

  private View typesetMoreBtnIvView;

  private View imgPlayView;

  private View txtDurationView;

  private View imgAddChunkView;

  private View imgDelView;

  private View imgCopyView;

  private View imgEditView;

  private View previewContainerView;

  /** The speed panel's tabs, its add/remove point button and OK, and the effect panel's OK (all in onViewClicked's list). */
  private View[] panelViews;

  /**
   * Each Utils lookup throws if its id is missing from source or if the view is not of the
   * expected type. A layout that lacks any of these ids therefore fails here at construction. The
   * quoted strings only name the field or method for that error message.
   */
  public EditorActivity_ViewBinding(final EditorActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup, so one found view can be cast into the activity field,
    // stored for unbind and given a listener, in that order.
    View view;
    // img_close both fills the imgClose field and sends its clicks to onViewClicked, as the
    // description string records.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same handler with the view that was clicked, so
        // onViewClicked has to tell the buttons apart from that argument.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_publish, "field 'imgPublish' and method 'onViewClicked'");
    target.imgPublish = Utils.castView(view, R.id.img_publish, "field 'imgPublish'", TextView.class);
    imgPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Assigned with no castView step, so the activity's materialManageBtn field takes the plain
    // View.
    view = Utils.findRequiredView(source, R.id.material_manage_btn, "field 'materialManageBtn' and method 'onViewClicked'");
    target.materialManageBtn = view;
    materialManageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without listeners use findRequiredViewAsType, which finds and casts in one call. No
    // reference to them is kept here, because unbind has no listener to remove from them.
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    target.chuck = Utils.findRequiredViewAsType(source, R.id.chuck, "field 'chuck'", ZoomView.class);
    target.thumbnailListview = Utils.findRequiredViewAsType(source, R.id.thumbnail_listview, "field 'thumbnailListview'", VniListView.class);
    target.txtTimes = Utils.findRequiredViewAsType(source, R.id.txt_times, "field 'txtTimes'", TextView.class);
    // previewCoverView, btnLeftShape, btnRightShape and viewLine use findRequiredView with no
    // cast, so their fields accept any View.
    target.previewCoverView = Utils.findRequiredView(source, R.id.preview_cover_view, "field 'previewCoverView'");
    target.listviewDecorate = Utils.findRequiredViewAsType(source, R.id.listview_decorate, "field 'listviewDecorate'", CoverView.class);
    target.listviewDecorateBottom = Utils.findRequiredViewAsType(source, R.id.listview_decorate_bottom, "field 'listviewDecorateBottom'", CoverView.class);
    target.listviewCover = Utils.findRequiredViewAsType(source, R.id.listview_cover, "field 'listviewCover'", CoverView.class);
    target.txtChunkDuration = Utils.findRequiredViewAsType(source, R.id.txt_chunk_duration, "field 'txtChunkDuration'", TextView.class);
    target.layoutCover = Utils.findRequiredViewAsType(source, R.id.layout_cover, "field 'layoutCover'", CoverView.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", TailorMoveButton.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TailorMoveButton.class);
    target.btnLeftShape = Utils.findRequiredView(source, R.id.btn_left_shape, "field 'btnLeftShape'");
    target.btnRightShape = Utils.findRequiredView(source, R.id.btn_right_shape, "field 'btnRightShape'");
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // imgLast and imgNext follow the same clickable pattern: cast into the field, kept for unbind,
    // then routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_last, "field 'imgLast' and method 'onViewClicked'");
    target.imgLast = Utils.castView(view, R.id.img_last, "field 'imgLast'", ImageView.class);
    imgLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_next, "field 'imgNext' and method 'onViewClicked'");
    target.imgNext = Utils.castView(view, R.id.img_next, "field 'imgNext'", ImageView.class);
    imgNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining casts name project view classes such as MySizeRelativeView and
    // AdjustSpeedCoverView, so the layout must declare those exact types at these ids.
    target.textEditViewRl = Utils.findRequiredViewAsType(source, R.id.text_edit_view_rl, "field 'textEditViewRl'", MySizeRelativeView.class);
    target.adjustSpeedCoverLayout = Utils.findRequiredViewAsType(source, R.id.adjust_speed_cover_layout, "field 'adjustSpeedCoverLayout'", AdjustSpeedCoverView.class);
    target.layoutTransition = Utils.findRequiredViewAsType(source, R.id.layout_transition, "field 'layoutTransition'", RelativeLayout.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    // typesetMoreBtnIv is clickable, while the list and parent layout bound near it are plain
    // fields.
    view = Utils.findRequiredView(source, R.id.typeset_more_btn_iv, "field 'typesetMoreBtnIv' and method 'onViewClicked'");
    target.typesetMoreBtnIv = Utils.castView(view, R.id.typeset_more_btn_iv, "field 'typesetMoreBtnIv'", ImageView.class);
    typesetMoreBtnIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.typesetMoreListRlv = Utils.findRequiredViewAsType(source, R.id.typeset_more_list_rlv, "field 'typesetMoreListRlv'", RecyclerView.class);
    target.hoverImage = Utils.findRequiredViewAsType(source, R.id.hover_image, "field 'hoverImage'", RoundedImageView.class);
    target.layoutOverlay = Utils.findRequiredViewAsType(source, R.id.layout_overlay, "field 'layoutOverlay'", LinearLayout.class);
    target.layoutHover = Utils.findRequiredViewAsType(source, R.id.layout_hover, "field 'layoutHover'", RelativeLayout.class);
    // imgPlay and imgEdit are cast to LottieAnimationView, so the layout entries at img_play and
    // img_edit must be that type or castView throws.
    view = Utils.findRequiredView(source, R.id.img_play, "field 'imgPlay' and method 'onViewClicked'");
    target.imgPlay = Utils.castView(view, R.id.img_play, "field 'imgPlay'", LottieAnimationView.class);
    imgPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // txtDuration is a TextView that also takes clicks and routes them to onViewClicked like the
    // image buttons.
    view = Utils.findRequiredView(source, R.id.txt_duration, "field 'txtDuration' and method 'onViewClicked'");
    target.txtDuration = Utils.castView(view, R.id.txt_duration, "field 'txtDuration'", TextView.class);
    txtDurationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.addChunkLayout = Utils.findRequiredViewAsType(source, R.id.add_chunk_layout, "field 'addChunkLayout'", RelativeLayout.class);
    // imgAddChunk is clickable, while addChunkLayout, its container above, is only a field.
    view = Utils.findRequiredView(source, R.id.img_add_chunk, "field 'imgAddChunk' and method 'onViewClicked'");
    target.imgAddChunk = Utils.castView(view, R.id.img_add_chunk, "field 'imgAddChunk'", ImageView.class);
    imgAddChunkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.typesetMoreListParentLl = Utils.findRequiredViewAsType(source, R.id.typeset_more_list_parent_ll, "field 'typesetMoreListParentLl'", LinearLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    // imgDel, imgCopy and imgEdit each get their own listener and stored reference, the same as
    // the buttons above.
    view = Utils.findRequiredView(source, R.id.img_del, "field 'imgDel' and method 'onViewClicked'");
    target.imgDel = Utils.castView(view, R.id.img_del, "field 'imgDel'", ImageView.class);
    imgDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_copy, "field 'imgCopy' and method 'onViewClicked'");
    target.imgCopy = Utils.castView(view, R.id.img_copy, "field 'imgCopy'", ImageView.class);
    imgCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_edit, "field 'imgEdit' and method 'onViewClicked'");
    target.imgEdit = Utils.castView(view, R.id.img_edit, "field 'imgEdit'", LottieAnimationView.class);
    imgEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutEdit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'layoutEdit'", LinearLayout.class);
    target.layoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layoutListview'", RelativeLayout.class);
    // The typeset filter RadioGroup and its six RadioButtons are bound as fields only; no listener
    // is set on them here.
    target.layoutTypesetMoreType = Utils.findRequiredViewAsType(source, R.id.layout_typeset_more_type, "field 'layoutTypesetMoreType'", RadioGroup.class);
    target.txtTypesetMoreTypeAll = Utils.findRequiredViewAsType(source, R.id.txt_typeset_more_type_all, "field 'txtTypesetMoreTypeAll'", RadioButton.class);
    target.txtTypesetMoreTypeText = Utils.findRequiredViewAsType(source, R.id.txt_typeset_more_type_text, "field 'txtTypesetMoreTypeText'", RadioButton.class);
    target.txtTypesetMoreTypeTypeset = Utils.findRequiredViewAsType(source, R.id.txt_typeset_more_type_typeset, "field 'txtTypesetMoreTypeTypeset'", RadioButton.class);
    target.txtTypesetMoreTypeAudio = Utils.findRequiredViewAsType(source, R.id.txt_typeset_more_type_audio, "field 'txtTypesetMoreTypeAudio'", RadioButton.class);
    target.txtTypesetMoreTypeSticker = Utils.findRequiredViewAsType(source, R.id.txt_typeset_more_type_sticker, "field 'txtTypesetMoreTypeSticker'", RadioButton.class);
    target.txtTypesetMoreTypeSpecial = Utils.findRequiredViewAsType(source, R.id.txt_typeset_more_type_special, "field 'txtTypesetMoreTypeSpecial'", RadioButton.class);
    target.recycleviewDecorate = Utils.findRequiredViewAsType(source, R.id.recycleview_decorate, "field 'recycleviewDecorate'", RecyclerView.class);
    target.mCurrentSuitLayout = Utils.findRequiredViewAsType(source, R.id.current_suit_layout, "field 'mCurrentSuitLayout'", RelativeLayout.class);
    target.mCurrentSuitName = Utils.findRequiredViewAsType(source, R.id.current_suit_name, "field 'mCurrentSuitName'", TextView.class);
    target.layoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layoutTab'", FrameLayout.class);
    // btnTiaosu is bound here as a TextView, and its click listener is attached later through
    // panelViews.
    target.btnTiaosu = Utils.findRequiredViewAsType(source, R.id.btn_tiaosu, "field 'btnTiaosu'", TextView.class);
    target.layoutTiaosu = Utils.findRequiredViewAsType(source, R.id.layout_tiaosu, "field 'layoutTiaosu'", LinearLayout.class);
    target.recycleviewAEEffect = Utils.findRequiredViewAsType(source, R.id.recycleview_ae_effect, "field 'recycleviewAEEffect'", RecyclerView.class);
    // btnSure and btnSureSpecial are LinearLayouts that act as buttons. btnSureSpecial is read
    // from ae_effec_btn_sure, so field names and ids do not always match; rulerView and
    // layoutSpecial are other cases.
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", LinearLayout.class);
    target.btnSureSpecial = Utils.findRequiredViewAsType(source, R.id.ae_effec_btn_sure, "field 'btnSureSpecial'", LinearLayout.class);
    target.rulerView = Utils.findRequiredViewAsType(source, R.id.view_ruler, "field 'rulerView'", RulerView.class);
    target.layoutSpecial = Utils.findRequiredViewAsType(source, R.id.layout_ae_effect, "field 'layoutSpecial'", RelativeLayout.class);
    target.viewVipSpecial = Utils.findRequiredViewAsType(source, R.id.view_vip_special, "field 'viewVipSpecial'", DiamondView.class);
    target.canvasRatioTv = Utils.findRequiredViewAsType(source, R.id.text_canvas_ratio, "field 'canvasRatioTv'", TextView.class);
    target.adjustCanvasRatioRL = Utils.findRequiredViewAsType(source, R.id.layout_adjust_canvas_ratio, "field 'adjustCanvasRatioRL'", RelativeLayout.class);
    // adjustGlobalSpeedTv and adjustPartSpeedTv are the speed tabs that go into panelViews below.
    target.adjustGlobalSpeedTv = Utils.findRequiredViewAsType(source, R.id.adjust_global_speed_tv, "field 'adjustGlobalSpeedTv'", TextView.class);
    target.adjustPartSpeedTv = Utils.findRequiredViewAsType(source, R.id.adjust_part_speed_tv, "field 'adjustPartSpeedTv'", TextView.class);
    target.adjustSpeedTitleLayout = Utils.findRequiredViewAsType(source, R.id.adjust_speed_title_layout, "field 'adjustSpeedTitleLayout'", LinearLayout.class);
    target.layoutAudioRecordCountdown = Utils.findRequiredViewAsType(source, R.id.layout_audio_record_countdown, "field 'layoutAudioRecordCountdown'", RelativeLayout.class);
    target.txtAudioRecordCountdown = Utils.findRequiredViewAsType(source, R.id.txt_audio_record_countdown, "field 'txtAudioRecordCountdown'", TextView.class);
    // Built only after all five fields it reads have been assigned, because building it earlier
    // would store nulls. The array holds the same view objects, so unbind can still reach them
    // after the activity's fields are nulled.
    panelViews = new View[] {target.adjustGlobalSpeedTv, target.adjustPartSpeedTv, target.btnTiaosu, target.btnSure, target.btnSureSpecial};
    // Each panel view gets its own listener instance, and every instance calls onViewClicked with
    // the clicked view.
    for (View panelView : panelViews) {
      panelView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
    // preview_container binds no field, only a click route, so previewContainerView is the only
    // reference to this view that this class holds.
    view = Utils.findRequiredView(source, R.id.preview_container, "method 'onViewClicked'");
    previewContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Order matters here. The activity's fields are nulled first, and the listeners are then cleared
   * through this class's own references, which are still set because they were stored separately.
   */
  @Override
  public void unbind() {
    // Copied to a local so this.target can be cleared before the fields are. Any later unbind then
    // sees null and fails at once.
    EditorActivity target = this.target;
    // A second call throws IllegalStateException rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set on the activity, including the five that panelViews
    // also refers to. Code in EditorActivity that reads these fields after unbind gets null.
    target.imgClose = null;
    target.imgPublish = null;
    target.materialManageBtn = null;
    target.layoutTop = null;
    target.chuck = null;
    target.thumbnailListview = null;
    target.txtTimes = null;
    target.previewCoverView = null;
    target.listviewDecorate = null;
    target.listviewDecorateBottom = null;
    target.listviewCover = null;
    target.txtChunkDuration = null;
    target.layoutCover = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.btnLeftShape = null;
    target.btnRightShape = null;
    target.txtTitle = null;
    target.viewLine = null;
    target.imgLast = null;
    target.imgNext = null;
    target.textEditViewRl = null;
    target.adjustSpeedCoverLayout = null;
    target.layoutTransition = null;
    target.layoutTitle = null;
    target.typesetMoreBtnIv = null;
    target.typesetMoreListRlv = null;
    target.hoverImage = null;
    target.layoutOverlay = null;
    target.layoutHover = null;
    target.imgPlay = null;
    target.txtDuration = null;
    target.addChunkLayout = null;
    target.imgAddChunk = null;
    target.typesetMoreListParentLl = null;
    target.root = null;
    target.imgDel = null;
    target.imgCopy = null;
    target.imgEdit = null;
    target.layoutEdit = null;
    target.layoutListview = null;
    target.layoutTypesetMoreType = null;
    target.txtTypesetMoreTypeAll = null;
    target.txtTypesetMoreTypeText = null;
    target.txtTypesetMoreTypeTypeset = null;
    target.txtTypesetMoreTypeAudio = null;
    target.txtTypesetMoreTypeSticker = null;
    target.txtTypesetMoreTypeSpecial = null;
    target.recycleviewDecorate = null;
    target.mCurrentSuitLayout = null;
    target.mCurrentSuitName = null;
    target.layoutTab = null;
    target.btnTiaosu = null;
    target.layoutTiaosu = null;
    target.recycleviewAEEffect = null;
    target.btnSure = null;
    target.btnSureSpecial = null;
    target.rulerView = null;
    target.layoutSpecial = null;
    target.viewVipSpecial = null;
    target.canvasRatioTv = null;
    target.adjustCanvasRatioRL = null;
    target.adjustGlobalSpeedTv = null;
    target.adjustPartSpeedTv = null;
    target.adjustSpeedTitleLayout = null;
    target.layoutAudioRecordCountdown = null;
    target.txtAudioRecordCountdown = null;

    // Removing each listener drops the anonymous listener, which captures target, so the bound
    // views no longer refer to the activity through it.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    imgPublishView.setOnClickListener(null);
    imgPublishView = null;
    materialManageBtnView.setOnClickListener(null);
    materialManageBtnView = null;
    imgLastView.setOnClickListener(null);
    imgLastView = null;
    imgNextView.setOnClickListener(null);
    imgNextView = null;
    typesetMoreBtnIvView.setOnClickListener(null);
    typesetMoreBtnIvView = null;
    imgPlayView.setOnClickListener(null);
    imgPlayView = null;
    txtDurationView.setOnClickListener(null);
    txtDurationView = null;
    imgAddChunkView.setOnClickListener(null);
    imgAddChunkView = null;
    imgDelView.setOnClickListener(null);
    imgDelView = null;
    imgCopyView.setOnClickListener(null);
    imgCopyView = null;
    imgEditView.setOnClickListener(null);
    imgEditView = null;
    // preview_container has no activity field, so this is the only step that releases it.
    previewContainerView.setOnClickListener(null);
    previewContainerView = null;
    // The array entries are the same views as the activity fields nulled above, so their listeners
    // can still be removed here.
    for (View panelView : panelViews) {
      panelView.setOnClickListener(null);
    }
    // Cleared last, after its listeners are gone; after this, this class holds no views.
    panelViews = null;
  }
}
