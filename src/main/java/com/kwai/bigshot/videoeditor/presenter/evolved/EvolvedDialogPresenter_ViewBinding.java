/*
 * Binds the views of the evolved dialog layout into EvolvedDialogPresenter fields and later clears
 * them. The constructor resolves each field by resource id under the given root view. unbind
 * detaches the target and nulls the same fields, so a binding can be unbound only once.
 */
package com.kwai.bigshot.videoeditor.presenter.evolved;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotro.R;

public final class EvolvedDialogPresenter_ViewBinding implements Unbinder {
  /**
   * The presenter being bound. It is non-null from construction until unbind, and a null value
   * here is how a repeated unbind is detected.
   */
  private EvolvedDialogPresenter target;

  /**
   * ButterKnife's find helpers look up each id under source and throw IllegalStateException when
   * the view is missing or of the wrong type. The quoted field text only feeds that error message.
   * A layout lacking any id fails during construction, and the fields assigned before it stay set.
   */
  public EvolvedDialogPresenter_ViewBinding(EvolvedDialogPresenter target, View source) {
    this.target = target;

    target.layoutEvolved = Utils.findRequiredViewAsType(source, R.id.layout_evolved, "field 'layoutEvolved'", RelativeLayout.class);
    target.layoutEvolvedScroll = Utils.findRequiredViewAsType(source, R.id.layout_evolved_scroll, "field 'layoutEvolvedScroll'", HorizontalScrollView.class);
    target.evolvedConfirm = Utils.findRequiredViewAsType(source, R.id.img_ok_evolved, "field 'evolvedConfirm'", ImageView.class);
    target.navClose = Utils.findRequiredViewAsType(source, R.id.img_nav_close, "field 'navClose'", ImageView.class);

    // From here down each option is a pair. A shape view is bound through findRequiredView, so it
    // is typed only as View and its class is not checked, and a RelativeLayout is looked up by its
    // own id.
    target.imgEvolvedNone = Utils.findRequiredView(source, R.id.img_evolved_none_shape, "field 'imgEvolvedNone'");
    target.layoutEvolvedNone = Utils.findRequiredViewAsType(source, R.id.layout_evolved_none, "field 'layoutEvolvedNone'", RelativeLayout.class);

    target.imgEvolvedZoomIn = Utils.findRequiredView(source, R.id.img_zoom_in_shape, "field 'imgEvolvedZoomIn'");
    target.layoutEvolvedZoomIn = Utils.findRequiredViewAsType(source, R.id.layout_zoom_in, "field 'layoutEvolvedZoomIn'", RelativeLayout.class);

    target.imgEvolvedZoomOut = Utils.findRequiredView(source, R.id.img_zoom_out_shape, "field 'imgEvolvedZoomOut'");
    target.layoutEvolvedZoomOut = Utils.findRequiredViewAsType(source, R.id.layout_zoom_out, "field 'layoutEvolvedZoomOut'", RelativeLayout.class);

    target.imgEvolvedTopTranslate = Utils.findRequiredView(source, R.id.img_top_translate_shape, "field 'imgEvolvedTopTranslate'");
    target.layoutEvolvedTopTranslate = Utils.findRequiredViewAsType(source, R.id.layout_top_translate, "field 'layoutEvolvedTopTranslate'", RelativeLayout.class);

    target.imgEvolvedBottomTranslate = Utils.findRequiredView(source, R.id.img_bottom_translate_shape, "field 'imgEvolvedBottomTranslate'");
    target.layoutEvolvedBottomTranslate = Utils.findRequiredViewAsType(source, R.id.layout_bottom_translate, "field 'layoutEvolvedBottomTranslate'", RelativeLayout.class);

    target.imgEvolvedLeftTranslate = Utils.findRequiredView(source, R.id.img_left_translate_shape, "field 'imgEvolvedLeftTranslate'");
    target.layoutEvolvedLeftTranslate = Utils.findRequiredViewAsType(source, R.id.layout_left_translate, "field 'layoutEvolvedLeftTranslate'", RelativeLayout.class);

    target.imgEvolvedRightTranslate = Utils.findRequiredView(source, R.id.img_right_translate_shape, "field 'imgEvolvedRightTranslate'");
    target.layoutEvolvedRightTranslate = Utils.findRequiredViewAsType(source, R.id.layout_right_translate, "field 'layoutEvolvedRightTranslate'", RelativeLayout.class);

    // These ImageViews use ids without the _shape suffix. They are separate lookups from the shape
    // views above, so both sets must exist in the layout.
    target.imgZoomIn = Utils.findRequiredViewAsType(source, R.id.img_zoom_in, "field 'imgZoomIn'", ImageView.class);
    target.imgZoomOut = Utils.findRequiredViewAsType(source, R.id.img_zoom_out, "field 'imgZoomOut'", ImageView.class);
    target.imgTopTranslate = Utils.findRequiredViewAsType(source, R.id.img_top_translate, "field 'imgTopTranslate'", ImageView.class);
    target.imgBottomTranslate = Utils.findRequiredViewAsType(source, R.id.img_bottom_translate, "field 'imgBottomTranslate'", ImageView.class);
    target.imgLeftTranslate = Utils.findRequiredViewAsType(source, R.id.img_left_translate, "field 'imgLeftTranslate'", ImageView.class);
    target.imgRightTranslate = Utils.findRequiredViewAsType(source, R.id.img_right_translate, "field 'imgRightTranslate'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target is cleared before any field is reset. A
    // second unbind therefore sees null and throws instead of touching the presenter again.
    EvolvedDialogPresenter target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Every field set in the constructor is nulled here, so the presenter stops referencing views
    // of the discarded layout. A field added to the constructor needs a matching reset in this
    // list.
    target.layoutEvolved = null;
    target.layoutEvolvedScroll = null;
    target.evolvedConfirm = null;
    target.navClose = null;

    target.imgEvolvedNone = null;
    target.layoutEvolvedNone = null;

    target.imgEvolvedZoomIn = null;
    target.layoutEvolvedZoomIn = null;

    target.imgEvolvedZoomOut = null;
    target.layoutEvolvedZoomOut = null;

    target.imgEvolvedTopTranslate = null;
    target.layoutEvolvedTopTranslate = null;

    target.imgEvolvedBottomTranslate = null;
    target.layoutEvolvedBottomTranslate = null;

    target.imgEvolvedLeftTranslate = null;
    target.layoutEvolvedLeftTranslate = null;

    target.imgEvolvedRightTranslate = null;
    target.layoutEvolvedRightTranslate = null;

    target.imgZoomIn = null;
    target.imgZoomOut = null;
    target.imgTopTranslate = null;
    target.imgBottomTranslate = null;
    target.imgLeftTranslate = null;
    target.imgRightTranslate = null;
  }
}
