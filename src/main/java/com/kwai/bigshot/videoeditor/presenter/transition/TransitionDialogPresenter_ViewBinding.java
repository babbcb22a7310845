/*
 * Attaches the views of the transition dialog layout to fields of a TransitionDialogPresenter and
 * later releases them. Each of the eight transition options (none, gradual, black, white, zoom
 * out, zoom in, left, right) gets a shape view and a RelativeLayout. The seven options other than
 * none also get an ImageView. With the close and confirm buttons, that makes twenty-five fields.
 * The constructor must run before unbind, and unbind works only once.
 */
package com.kwai.bigshot.videoeditor.presenter.transition;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotro.R;

public final class TransitionDialogPresenter_ViewBinding implements Unbinder {
  private TransitionDialogPresenter target;

  public TransitionDialogPresenter_ViewBinding(TransitionDialogPresenter target, View source) {
    this.target = target;

    // findRequiredView returns a plain View with no cast, so the shape fields accept any view
    // type, while the AsType calls also check the class. Either call throws when the id is absent
    // from source.
    target.imgTransitionNone = Utils.findRequiredView(source, R.id.img_transition_none_shape, "field 'imgTransitionNone'");
    target.layoutTransitionNone = Utils.findRequiredViewAsType(source, R.id.layout_transition_none, "field 'layoutTransitionNone'", RelativeLayout.class);
    target.imgTransitionGradual = Utils.findRequiredView(source, R.id.img_transition_gradual_shape, "field 'imgTransitionGradual'");
    target.layoutTransitionGradual = Utils.findRequiredViewAsType(source, R.id.layout_transition_gradual, "field 'layoutTransitionGradual'", RelativeLayout.class);
    target.imgTransitionTurnBlack = Utils.findRequiredView(source, R.id.img_transition_turn_black_shape, "field 'imgTransitionTurnBlack'");
    target.layoutTransitionTurnBlack = Utils.findRequiredViewAsType(source, R.id.layout_transition_turn_black, "field 'layoutTransitionTurnBlack'", RelativeLayout.class);
    target.imgTransitionTurnWhite = Utils.findRequiredView(source, R.id.img_transition_turn_white_shape, "field 'imgTransitionTurnWhite'");
    target.layoutTransitionTurnWhite = Utils.findRequiredViewAsType(source, R.id.layout_transition_turn_white, "field 'layoutTransitionTurnWhite'", RelativeLayout.class);
    target.imgTransitionZoomOut = Utils.findRequiredView(source, R.id.img_transition_zoom_out_shape, "field 'imgTransitionZoomOut'");
    target.layoutTransitionZoomOut = Utils.findRequiredViewAsType(source, R.id.layout_transition_zoom_out, "field 'layoutTransitionZoomOut'", RelativeLayout.class);
    target.imgTransitionZoomIn = Utils.findRequiredView(source, R.id.img_transition_zoom_in_shape, "field 'imgTransitionZoomIn'");
    target.layoutTransitionZoomIn = Utils.findRequiredViewAsType(source, R.id.layout_transition_zoom_in, "field 'layoutTransitionZoomIn'", RelativeLayout.class);
    target.imgTransitionTurnLeft = Utils.findRequiredView(source, R.id.img_transition_turn_left_shape, "field 'imgTransitionTurnLeft'");
    target.layoutTransitionTurnLeft = Utils.findRequiredViewAsType(source, R.id.layout_transition_turn_left, "field 'layoutTransitionTurnLeft'", RelativeLayout.class);
    target.imgTransitionTurnRight = Utils.findRequiredView(source, R.id.img_transition_turn_right_shape, "field 'imgTransitionTurnRight'");
    target.layoutTransitionTurnRight = Utils.findRequiredViewAsType(source, R.id.layout_transition_turn_right, "field 'layoutTransitionTurnRight'", RelativeLayout.class);
    // These are the close and confirm buttons. btn_sure is the same resource id the text dialog
    // binding uses, looked up here inside this presenter's own source view.
    target.navClose = Utils.findRequiredViewAsType(source, R.id.img_nav_close, "field 'navClose'", ImageView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", ImageView.class);
    // These seven ImageViews use the ids without the _shape suffix. The none option has no such
    // view, so a layout that adds one needs a new field here and a matching null in unbind.
    target.imgGradual = Utils.findRequiredViewAsType(source, R.id.img_transition_gradual, "field 'imgGradual'", ImageView.class);
    target.imgBlack = Utils.findRequiredViewAsType(source, R.id.img_transition_turn_black, "field 'imgBlack'", ImageView.class);
    target.imgWhite = Utils.findRequiredViewAsType(source, R.id.img_transition_turn_white, "field 'imgWhite'", ImageView.class);
    target.imgSmall = Utils.findRequiredViewAsType(source, R.id.img_transition_zoom_out, "field 'imgSmall'", ImageView.class);
    target.imgBig = Utils.findRequiredViewAsType(source, R.id.img_transition_zoom_in, "field 'imgBig'", ImageView.class);
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_transition_turn_left, "field 'imgLeft'", ImageView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_transition_turn_right, "field 'imgRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    TransitionDialogPresenter target = this.target;
    // A second call fails here because target was already set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field keeps the presenter from holding views it no longer uses, so each
    // field set in the constructor needs its own line in this list.
    target.imgTransitionNone = null;
    target.layoutTransitionNone = null;
    target.imgTransitionGradual = null;
    target.layoutTransitionGradual = null;
    target.imgTransitionTurnBlack = null;
    target.layoutTransitionTurnBlack = null;
    target.imgTransitionTurnWhite = null;
    target.layoutTransitionTurnWhite = null;
    target.imgTransitionZoomOut = null;
    target.layoutTransitionZoomOut = null;
    target.imgTransitionZoomIn = null;
    target.layoutTransitionZoomIn = null;
    target.imgTransitionTurnLeft = null;
    target.layoutTransitionTurnLeft = null;
    target.imgTransitionTurnRight = null;
    target.layoutTransitionTurnRight = null;
    target.navClose = null;
    target.btnSure = null;
    target.imgGradual = null;
    target.imgBlack = null;
    target.imgWhite = null;
    target.imgSmall = null;
    target.imgBig = null;
    target.imgLeft = null;
    target.imgRight = null;
  }
}
