/*
 * Attaches the CameraScriptFragment's view fields to views inside a given layout root. It routes
 * clicks from img_close, img_ok and layout_player to the fragment's onViewClicked(View). The
 * constructor fills the fields and listeners, and unbind reverses them in the same order. The
 * three private View fields hold the clickable views so their listeners can be removed after the
 * fragment fields are nulled.
 */
package com.drarotro.videostudio.ui.preview;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.drarotro.R;
import com.drarotro.videostudio.view.NoScrollVerticalViewPager;
import com.drarotro.videostudio.view.dragtosort.DraggableImageLayout;

public class CameraScriptFragment_ViewBinding implements Unbinder {
  private CameraScriptFragment target;

  /**
   * Kept so unbind can detach this listener once target.imgClose is null.
   */
  private View imgCloseView;

  private View imgOkView;

  private View layoutPlayerView;

  public CameraScriptFragment_ViewBinding(final CameraScriptFragment target, View source) {
    this.target = target;

    View view;
    // img_close is searched only inside this fragment's source view, so the same id in another
    // layout does not clash.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    // The debouncing listener collapses rapid repeated taps into one onViewClicked call; all three
    // clickable views share that handler and it separates them by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'imageLayout'", DraggableImageLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", HorizontalScrollView.class);
    view = Utils.findRequiredView(source, R.id.img_ok, "field 'imgOk' and method 'onViewClicked'");
    // The confirm control img_ok is bound as a TextView, so the layout must declare that class for
    // it.
    target.imgOk = Utils.castView(view, R.id.img_ok, "field 'imgOk'", TextView.class);
    imgOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.chuck = Utils.findRequiredViewAsType(source, R.id.chuck, "field 'chuck'", RelativeLayout.class);
    target.hoverImage = Utils.findRequiredViewAsType(source, R.id.hover_image, "field 'hoverImage'", RoundedImageView.class);
    target.layoutOverlay = Utils.findRequiredViewAsType(source, R.id.layout_overlay, "field 'layoutOverlay'", LinearLayout.class);
    target.layoutHover = Utils.findRequiredViewAsType(source, R.id.layout_hover, "field 'layoutHover'", RelativeLayout.class);
    // The pager is cast to the custom NoScrollVerticalViewPager, and a different class at this id
    // throws on bind.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollVerticalViewPager.class);
    // playerView must be a GLSurfaceView for the cast to succeed.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.playerView, "field 'playerView'", GLSurfaceView.class);
    // The whole player container is clickable, and its clicks go to the same handler as the close
    // and confirm controls.
    view = Utils.findRequiredView(source, R.id.layout_player, "field 'layoutPlayer' and method 'onViewClicked'");
    target.layoutPlayer = Utils.castView(view, R.id.layout_player, "field 'layoutPlayer'", RelativeLayout.class);
    layoutPlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CameraScriptFragment target = this.target;
    // target is nulled below, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.imageLayout = null;
    target.scrollView = null;
    target.imgOk = null;
    target.chuck = null;
    target.hoverImage = null;
    target.layoutOverlay = null;
    target.layoutHover = null;
    target.viewpager = null;
    target.playerView = null;
    target.layoutPlayer = null;

    // Detached through the kept references because target's fields are already null at this point.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    imgOkView.setOnClickListener(null);
    imgOkView = null;
    layoutPlayerView.setOnClickListener(null);
    layoutPlayerView = null;
  }
}
