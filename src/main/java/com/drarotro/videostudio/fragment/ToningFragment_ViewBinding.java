/*
 * Connects ToningFragment's annotated fields and click handler to views in its inflated layout,
 * and undoes that connection on unbind. The constructor looks up each required view by id in
 * source and writes it into the fragment's field. For the six rows it also keeps a private
 * reference and installs a debounced listener that forwards to target.onClick. unbind clears every
 * field it set, detaches those six listeners and drops its own references, and an instance can be
 * unbound only once.
 */
package com.drarotro.videostudio.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotro.R;

public class ToningFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the bindings as already
   * cleared.
   */
  private ToningFragment target;

  /**
   * Each row view is kept here so unbind can still remove its click listener after the fragment's
   * field has been nulled.
   */
  private View lightClickView;
  private View contrastClickView;
  private View saturationClickView;
  private View highlightClickView;
  private View shadowClickView;
  private View temperatureClickView;

  public ToningFragment_ViewBinding(final ToningFragment target, View source) {
    this.target = target;

    // The lookup helpers fail when the id is missing from source, and the quoted text names the
    // field in that failure message.
    target.fragmentToningLightTv = Utils.findRequiredViewAsType(source, R.id.fragment_toning_light_tv, "field 'fragmentToningLightTv'", TextView.class);
    View view;
    // The row is looked up once as a plain View, then cast to LinearLayout for the field, while
    // the same instance receives the click listener.
    view = Utils.findRequiredView(source, R.id.fragment_toning_light_ll, "field 'fragmentToningLightLl' and method 'onClick'");
    target.fragmentToningLightLl = Utils.castView(view, R.id.fragment_toning_light_ll, "field 'fragmentToningLightLl'", LinearLayout.class);
    lightClickView = view;
    // Clicks arrive in doClick, which passes the clicked view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fragmentToningContrastTv = Utils.findRequiredViewAsType(source, R.id.fragment_toning_contrast_tv, "field 'fragmentToningContrastTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_toning_contrast_ll, "field 'fragmentToningContrastLl' and method 'onClick'");
    target.fragmentToningContrastLl = Utils.castView(view, R.id.fragment_toning_contrast_ll, "field 'fragmentToningContrastLl'", LinearLayout.class);
    contrastClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fragmentToningSaturationTv = Utils.findRequiredViewAsType(source, R.id.fragment_toning_saturation_tv, "field 'fragmentToningSaturationTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_toning_saturation_ll, "field 'fragmentToningSaturationLl' and method 'onClick'");
    target.fragmentToningSaturationLl = Utils.castView(view, R.id.fragment_toning_saturation_ll, "field 'fragmentToningSaturationLl'", LinearLayout.class);
    saturationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fragmentToningHighlightTv = Utils.findRequiredViewAsType(source, R.id.fragment_toning_highlight_tv, "field 'fragmentToningHighlightTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_toning_highlight_ll, "field 'fragmentToningHighlightLl' and method 'onClick'");
    target.fragmentToningHighlightLl = Utils.castView(view, R.id.fragment_toning_highlight_ll, "field 'fragmentToningHighlightLl'", LinearLayout.class);
    highlightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fragmentToningShadowTv = Utils.findRequiredViewAsType(source, R.id.fragment_toning_shadow_tv, "field 'fragmentToningShadowTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_toning_shadow_ll, "field 'fragmentToningShadowLl' and method 'onClick'");
    target.fragmentToningShadowLl = Utils.castView(view, R.id.fragment_toning_shadow_ll, "field 'fragmentToningShadowLl'", LinearLayout.class);
    shadowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fragmentToningColorTemperatureTv = Utils.findRequiredViewAsType(source, R.id.fragment_toning_color_temperature_tv, "field 'fragmentToningColorTemperatureTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_toning_color_temperature_ll, "field 'fragmentToningColorTemperatureLl' and method 'onClick'");
    target.fragmentToningColorTemperatureLl = Utils.castView(view, R.id.fragment_toning_color_temperature_ll, "field 'fragmentToningColorTemperatureLl'", LinearLayout.class);
    temperatureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Indicator views get no listeners; they are only assigned so selectItem can toggle their
    // visibility.
    target.lightSelect = Utils.findRequiredView(source, R.id.light_select, "field 'lightSelect'");
    target.contrastSelect = Utils.findRequiredView(source, R.id.contrast_select, "field 'contrastSelect'");
    target.saturationSelect = Utils.findRequiredView(source, R.id.saturation_select, "field 'saturationSelect'");
    target.shadowSelect = Utils.findRequiredView(source, R.id.shadow_select, "field 'shadowSelect'");
    target.highlightSelect = Utils.findRequiredView(source, R.id.highlight_select, "field 'highlightSelect'");
    target.temperatureSelect = Utils.findRequiredView(source, R.id.temperature_select, "field 'temperatureSelect'");
  }

  @Override
  public void unbind() {
    ToningFragment target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any repeated call stops at the check above.
    this.target = null;

    // Resetting the fragment's view fields lets ToningFragment's null checks detect that the view
    // is gone.
    target.fragmentToningLightTv = null;
    target.fragmentToningLightLl = null;
    target.fragmentToningContrastTv = null;
    target.fragmentToningContrastLl = null;
    target.fragmentToningSaturationTv = null;
    target.fragmentToningSaturationLl = null;
    target.fragmentToningHighlightTv = null;
    target.fragmentToningHighlightLl = null;
    target.fragmentToningShadowTv = null;
    target.fragmentToningShadowLl = null;
    target.fragmentToningColorTemperatureTv = null;
    target.fragmentToningColorTemperatureLl = null;
    target.lightSelect = null;
    target.contrastSelect = null;
    target.saturationSelect = null;
    target.shadowSelect = null;
    target.highlightSelect = null;
    target.temperatureSelect = null;

    // Listeners are removed through the saved row views, since the fragment's fields were nulled
    // above and no longer reach them.
    lightClickView.setOnClickListener(null);
    lightClickView = null;
    contrastClickView.setOnClickListener(null);
    contrastClickView = null;
    saturationClickView.setOnClickListener(null);
    saturationClickView = null;
    highlightClickView.setOnClickListener(null);
    highlightClickView = null;
    shadowClickView.setOnClickListener(null);
    shadowClickView = null;
    temperatureClickView.setOnClickListener(null);
    temperatureClickView = null;
  }
}
