/*
 * A Popup that fills a view tree made by the builder's view creator. onShowPopup binds builder
 * fields into the title, content, detail, buttons, icon, input and list views, found by id, and
 * then runs the builder's decorators. Each bind step returns early when its view is missing, so a
 * layout may leave any of these views out. Button clicks go through onClick to the builder's
 * listeners and then dismiss or cancel the dialog. The builder also holds the selection state that
 * the list and the positive button share. An input view registers a keyboard listener, which
 * onDismissPopup removes.
 */
package com.kwai.library.widget.popup.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.library.widget.compatimageview.CompatImageView;
import com.kwai.library.widget.popup.R;
import com.kwai.library.widget.popup.common.KeyboardVisibilityUtils;
import com.kwai.library.widget.popup.common.Popup;
import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.common.PopupUtils;
import com.kwai.library.widget.popup.dialog.decorator.DialogDecorator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PopupDialog extends Popup
        implements View.OnClickListener {

  /**
   * Set by bindInput, and null when the layout has no R.id.input; onDismissPopup uses a non-null
   * value to tell that the keyboard listener was registered.
   */
  protected EditText inputView;
  private KeyboardVisibilityUtils.OnKeyboardVisibilityListener keyboardListener;

  protected PopupDialog(Builder builder) {
    super(builder);
  }

  /**
   * Decorators run last, so they see views whose text and visibility are already set.
   */
  @Override
  protected void onShowPopup(Bundle savedInstanceState) {
    bindTitle();
    bindContent();
    bindDetail();
    bindButtons();
    bindIcon();
    bindInput();
    bindRecycler();
    for (DialogDecorator item : getBuilder().contentItems) {
      item.decorate(this);
    }
  }

  @Override
  protected void onDismissPopup(Bundle savedInstanceState) {
    if (inputView != null) {
      KeyboardVisibilityUtils.unregisterListener(getActivity().getWindow(), keyboardListener);
      PopupUtils.hideSoftInput(inputView.getWindowToken());
    }
  }

  /**
   * Final so that subclasses cannot change how clicks are routed; only the positive, negative and
   * close ids are handled.
   */
  @Override
  public final void onClick(View view) {
    Builder builder = (Builder) popupBuilder;
    final int id = view.getId();
    if (id == R.id.positive) {
      if (builder.positiveListener != null) {
        builder.positiveListener.onClick(this, view);
      }
      // The positive button also reports the list selection and the multi-choice positions unless
      // the matching suppress flag is set.
      if (!builder.suppressItemClick) {
        notifyItemClick(null);
      }
      if (!builder.suppressMultiChoice) {
        notifyMultiChoice();
      }
      // Input is reported either on every keystroke, when inputCallbackEnabled is set (see
      // bindInput), or once here, when it is not.
      if (!builder.inputCallbackEnabled) {
        notifyInputSubmit();
      }
      // dismissOnClick defaults to true; the positive button dismisses with code 4, while the
      // negative and close buttons cancel with code 3.
      if (builder.dismissOnClick) {
        dismiss(4);
      }
    } else if (id == R.id.negative) {
      if (builder.negativeListener != null) {
        builder.negativeListener.onClick(this, view);
      }
      if (builder.dismissOnClick) {
        cancel(3);
      }
    } else if (id == R.id.close) {
      if (builder.closeListener != null) {
        builder.closeListener.onClick(this, view);
      }
      if (builder.dismissOnClick) {
        cancel(3);
      }
    }
  }

  /**
   * The dialog's own view, as the view creator made it.
   */
  public View getDialogView() {
    return popupView;
  }

  /**
   * The title (the dialog's top view) keeps the layout's alignment while this is on; off, it is
   * centred above the text below it.
   */
  public void setAlignTopView(boolean alignTopView) {
    // This only ever sets gravity, so passing true later does not undo an earlier centring.
    final TextView titleView = (TextView) findViewById(R.id.title);
    if (titleView != null && !alignTopView) {
      titleView.setGravity(Gravity.CENTER_HORIZONTAL);
    }
  }

  /**
   * Gets the current {@link Builder}.
   */
  public Builder getBuilder() {
    return (Builder) popupBuilder;
  }

  private void notifyItemClick(View itemView) {
    Builder builder = getBuilder();
    if (builder.itemClickListener == null) {
      return;
    }
    builder.itemClickListener.onItemClick(this, itemView, builder.selectedIndex);
  }

  /**
   * Sorts the builder's own list in place and passes that same list, so any change the listener
   * makes affects the builder's selection.
   */
  private void notifyMultiChoice() {
    Builder builder = getBuilder();
    if (builder.multiChoiceListener == null) {
      return;
    }
    Collections.sort(builder.selectedIndices);
    builder.multiChoiceListener.onMultiChoice(this, builder.selectedIndices);
  }

  private void notifyInputSubmit() {
    Builder builder = getBuilder();
    if (builder.inputCallback == null || inputView == null) {
      return;
    }
    builder.inputCallback.onInput(this, inputView, inputView.getText());
  }

  /**
   * Text set on the builder wins; otherwise the layout's own text is kept and the view is hidden
   * only when that text is empty. For example, an empty builder title over a layout title of "Hi"
   * shows "Hi". bindContent and bindDetail follow the same rule.
   */
  private void bindTitle() {
    final TextView titleView = (TextView) findViewById(R.id.title);
    if (titleView == null) {
      return;
    }
    Builder builder = getBuilder();
    if (!TextUtils.isEmpty(builder.title)) {
      titleView.setText(builder.title);
      titleView.setVisibility(View.VISIBLE);
    } else {
      titleView.setVisibility(TextUtils.isEmpty(titleView.getText()) ? View.GONE : View.VISIBLE);
    }
  }

  private void bindContent() {
    final TextView contentView = (TextView) findViewById(R.id.content);
    if (contentView == null) {
      return;
    }
    Builder builder = getBuilder();
    if (!TextUtils.isEmpty(builder.content)) {
      contentView.setText(builder.content);
      // Makes link spans inside the content respond to taps.
      contentView.setMovementMethod(LinkMovementMethod.getInstance());
      contentView.setVisibility(View.VISIBLE);
    } else {
      contentView.setVisibility(TextUtils.isEmpty(contentView.getText()) ? View.GONE : View.VISIBLE);
    }
  }

  private void bindDetail() {
    final TextView detailView = (TextView) findViewById(R.id.detail);
    if (detailView == null) {
      return;
    }
    Builder builder = getBuilder();
    if (!TextUtils.isEmpty(builder.detail)) {
      detailView.setText(builder.detail);
      detailView.setVisibility(View.VISIBLE);
    } else {
      detailView.setVisibility(TextUtils.isEmpty(detailView.getText()) ? View.GONE : View.VISIBLE);
    }
  }

  private void bindButtons() {
    Builder builder = getBuilder();
    final TextView positiveView = (TextView) findViewById(R.id.positive);
    if (positiveView != null) {
      if (!TextUtils.isEmpty(builder.positiveText)) {
        positiveView.setText(builder.positiveText);
        positiveView.setVisibility(View.VISIBLE);
      } else {
        positiveView.setVisibility(TextUtils.isEmpty(positiveView.getText()) ? View.GONE : View.VISIBLE);
      }
      // A click listener is attached only when the button ends up visible; the close view always
      // gets one, whatever its visibility.
      if (positiveView.getVisibility() == View.VISIBLE) {
        positiveView.setOnClickListener(this);
      }
    }

    final TextView negativeView = (TextView) findViewById(R.id.negative);
    if (negativeView != null) {
      if (!TextUtils.isEmpty(builder.negativeText)) {
        negativeView.setText(builder.negativeText);
        negativeView.setVisibility(View.VISIBLE);
      } else {
        negativeView.setVisibility(TextUtils.isEmpty(negativeView.getText()) ? View.GONE : View.VISIBLE);
      }
      if (negativeView.getVisibility() == View.VISIBLE) {
        negativeView.setOnClickListener(this);
      }
    }

    final View closeView = findViewById(R.id.close);
    if (closeView != null) {
      closeView.setOnClickListener(this);
    }
  }

  /**
   * Only a CompatImageView is filled in, so a plain ImageView under R.id.icon is left as the
   * layout defines it. A drawable takes precedence over a URI.
   */
  private void bindIcon() {
    final View iconView = findViewById(R.id.icon);
    if (iconView == null) {
      return;
    }
    if (iconView instanceof CompatImageView) {
      CompatImageView imageIcon = (CompatImageView) iconView;

      Builder builder = getBuilder();
      imageIcon.setCompatRoundRadius(
              resolveDimension(builder.cornerTopLeft),
              resolveDimension(builder.cornerTopRight),
              resolveDimension(builder.cornerBottomRight),
              resolveDimension(builder.cornerBottomLeft));
      if (builder.imageDrawable != null) {
        imageIcon.setCompatImageDrawable(builder.imageDrawable);
        imageIcon.setVisibility(View.VISIBLE);
      } else if (builder.imageUri != null) {
        imageIcon.setCompatImageUri(builder.imageUri);
        imageIcon.setVisibility(View.VISIBLE);
      } else {
        imageIcon.setVisibility(imageIcon.getDrawable() == null ? View.GONE : View.VISIBLE);
      }
    }
  }

  private void bindInput() {
    inputView = (EditText) findViewById(R.id.input);
    if (inputView == null) {
      return;
    }

    Builder builder = getBuilder();
    if (!TextUtils.isEmpty(builder.inputHint)) {
      inputView.setHint(builder.inputHint);
    }
    if (!TextUtils.isEmpty(builder.inputText)) {
      inputView.setText(builder.inputText);
      // Puts the cursor after the preset text.
      inputView.setSelection(builder.inputText.length());
    }

    inputView.setMaxLines(builder.maxLines);
    // -1 means keep the input type the layout declares.
    if (builder.inputType != -1) {
      inputView.setInputType(builder.inputType);
      // VISIBLE_PASSWORD (0x90) and other variations share the PASSWORD bit (0x80), so the whole
      // variation is compared and only the password variations are masked.
      final int variation = builder.inputType & InputType.TYPE_MASK_VARIATION;
      if (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
              || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) {
        inputView.setTransformationMethod(PasswordTransformationMethod.getInstance());
      }
    }

    // The positive button's state is checked up front only when a length limit is set; otherwise
    // it is first checked on the first text change.
    if (builder.minInputLength > 0 || builder.maxInputLength > 0) {
      updatePositiveButton(inputView.getText());
    }
    inputView.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // ignored
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        updatePositiveButton(s);
        // When inputCallbackEnabled is set, inputCallback is called on every change, so it must be
        // non-null.
        if (builder.inputCallbackEnabled) {
          builder.inputCallback.onInput(PopupDialog.this, inputView, s);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
        // ignored
      }
    });

    // Lifts the dialog by half the keyboard height while the keyboard is shown.
    keyboardListener = new KeyboardVisibilityUtils.OnKeyboardVisibilityListener() {
      @Override
      public void onKeyboardShow(int keyboardHeight) {
        // Halving by shift: a keyboard height of 800 px moves the dialog up 400 px.
        popupView.setTranslationY(-(keyboardHeight >> 1));
      }

      @Override
      public void onKeyboardHide(int pannelHeight) {
        popupView.setTranslationY(0);
      }
    };
    // Registered on the activity's window and removed in onDismissPopup, which also hides the soft
    // keyboard this call opens.
    KeyboardVisibilityUtils.registerListener(getActivity().getWindow(), keyboardListener);
    PopupUtils.showSoftInput(inputView);
  }

  /**
   * A resource id of 0 means no radius and gives 0 px without a resource lookup.
   */
  private float resolveDimension(int dimenResId) {
    return dimenResId == 0 ? 0.0f : popupView.getResources().getDimension(dimenResId);
  }

  /**
   * Checks run in order and the first failure disables the button. With minInputLength 2 and
   * maxInputLength 5, "a" is disabled, "abc" is enabled and "abcdef" is disabled. Empty text is
   * enabled only when allowEmptyInput is set and minInputLength is 0.
   */
  private void updatePositiveButton(CharSequence text) {
    final TextView positiveView = (TextView) findViewById(R.id.positive);
    if (positiveView == null) {
      return;
    }
    Builder builder = getBuilder();
    if (TextUtils.isEmpty(text) && !builder.allowEmptyInput) {
      positiveView.setEnabled(false);
      return;
    }
    if (builder.minInputLength > 0) {
      if (TextUtils.isEmpty(text)
              || text.length() < builder.minInputLength) {
        positiveView.setEnabled(false);
        return;
      }
    }
    if (builder.maxInputLength > 0) {
      if (!TextUtils.isEmpty(text)
              && text.length() > builder.maxInputLength) {
        positiveView.setEnabled(false);
        return;
      }
    }
    positiveView.setEnabled(true);
  }

  /**
   * A LinearLayoutManager is created when none is set and stored back on the builder, because
   * scrollToPosition uses the builder's manager.
   */
  private void bindRecycler() {
    RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    if (recyclerView == null) {
      return;
    }

    Builder builder = getBuilder();
    if (builder.layoutManager != null) {
      recyclerView.setLayoutManager(builder.layoutManager);
    } else {
      recyclerView.setLayoutManager(builder.layoutManager =
              new LinearLayoutManager(getActivity()));
    }

    // Sorting first makes the first entry the smallest selected position.
    Collections.sort(builder.selectedIndices);
    recyclerView.setAdapter(builder.adapter);
    // The listener removes itself on its first call, so the list scrolls once, after the first
    // layout. The scroll is posted so that it runs after that layout pass ends.
    recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        final int scrollPosition;
        // selectedIndex wins over the multi-choice list. For example, with selectedIndex -1 and
        // indices [5, 2], the list sorts to [2, 5] and scrolls to 2.
        if (builder.selectedIndex > -1) {
          scrollPosition = builder.selectedIndex;
        } else if (builder.selectedIndices.size() > 0) {
          scrollPosition = builder.selectedIndices.get(0);
        } else {
          return;
        }
        // A negative entry in selectedIndices also means there is nothing to scroll to.
        if (scrollPosition < 0) {
          return;
        }
        recyclerView.post(new Runnable() {
          @Override
          public void run() {
            scrollToPosition(builder, scrollPosition);
          }
        });
      }

      private void scrollToPosition(Builder builder, int position) {
        builder.layoutManager.scrollToPosition(position);
      }
    });
  }

  /**
   * Use this to build {@link PopupDialog} instances.
   */
  public static class Builder
          extends Popup.Builder {

    /**
     * Set by build; each call to build replaces it.
     */
    protected PopupDialog dialog;
    protected RecyclerView.Adapter adapter;
    protected DialogListeners.ItemClickListener itemClickListener;
    protected DialogListeners.ItemClickListener itemLongClickListener;
    protected DialogListeners.MultiChoiceListener multiChoiceListener;

    protected int listMode;
    protected List<CharSequence> items;
    /**
     * -1 means no single selection.
     */
    protected int selectedIndex;
    /**
     * Sorted in place by the dialog when the list is bound and when the positive button reports
     * multi-choice.
     */
    protected List<Integer> selectedIndices;

    /**
     * When set, the positive button skips the matching callback.
     */
    protected boolean suppressMultiChoice;
    protected boolean suppressItemClick;

    protected RecyclerView.LayoutManager layoutManager;

    protected DialogListeners.ButtonClickListener positiveListener;
    protected DialogListeners.ButtonClickListener negativeListener;
    protected DialogListeners.ButtonClickListener closeListener;

    protected CharSequence title;
    protected CharSequence content;
    protected CharSequence detail;
    protected boolean dismissOnClick = true;

    protected CharSequence positiveText;
    protected CharSequence negativeText;
    protected Uri imageUri;
    protected Drawable imageDrawable;
    /**
     * Dimension resource ids for the icon's corner radii; 0 means no rounding for that corner.
     */
    protected int cornerTopLeft;
    protected int cornerTopRight;
    protected int cornerBottomRight;
    protected int cornerBottomLeft;

    protected boolean inputCallbackEnabled;
    protected DialogListeners.InputCallback inputCallback;
    protected CharSequence inputText;
    protected CharSequence inputHint;
    /**
     * A value of 0 or less turns that length check off.
     */
    protected int minInputLength;
    protected int maxInputLength;

    /**
     * Run in the order they were added, after every bind step; adding the same decorator twice
     * runs it twice.
     */
    protected List<DialogDecorator> contentItems = new ArrayList<>();

    /**
     * Dialogs exclude other popups of the same type, sit over a half-transparent black background
     * (alpha 0x80) and use the scale-and-fade animations from LegacyDialogs.
     */
    public Builder(Activity activity) {
      super(activity);
      this.popupType = "popup_type_dialog";
      this.excluded = PopupInterface.Excluded.SAME_TYPE;
      this.backgroundDrawable = new ColorDrawable(0x80000000);
      this.selectedIndex = -1;
      this.selectedIndices = new ArrayList<>();

      this.inAnimatorCallback = LegacyDialogs.enterAnimation();
      this.outAnimatorCallback = LegacyDialogs.exitAnimation();
    }

    protected ImageView.ScaleType iconScaleType = ImageView.ScaleType.FIT_CENTER;
    /**
     * -1 leaves the layout's input type unchanged.
     */
    protected int inputType = -1;
    /**
     * Applied to the input view on every bind, so a one-line field is the default.
     */
    protected int maxLines = 1;
    /**
     * When false, empty input disables the positive button.
     */
    protected boolean allowEmptyInput = true;


    /**
     * Each call creates a new dialog from this builder's current fields.
     */
    public PopupDialog build() {
      this.dialog = new PopupDialog(this);
      return this.dialog;
    }

    public <T extends Builder> T addContentItem(DialogDecorator item) {
      this.contentItems.add(item);
      return (T) this;
    }

    public <T extends Builder> T setPositiveListener(
            DialogListeners.ButtonClickListener listener) {
      this.positiveListener = listener;
      return (T) this;
    }

    /**
     * The Popup base class builds dialogs through this, so subclasses that override build change
     * what is shown.
     */
    @Override
    public Popup createPopup() {
      return build();
    }

    public PopupDialog getDialog() {
      return dialog;
    }

    public RecyclerView.Adapter getAdapter() {
      return adapter;
    }

    public DialogListeners.ItemClickListener getItemClickListener() {
      return itemClickListener;
    }

    public DialogListeners.ItemClickListener getItemLongClickListener() {
      return itemLongClickListener;
    }

    public DialogListeners.MultiChoiceListener getMultiChoiceListener() {
      return multiChoiceListener;
    }

    public int getListMode() {
      return listMode;
    }

    public List<CharSequence> getItems() {
      return items;
    }

    public int getSelectedIndex() {
      return selectedIndex;
    }

    public <T extends Builder> T setSelectedIndex(int index) {
      this.selectedIndex = index;
      return (T) this;
    }

    public List<Integer> getSelectedIndices() {
      return selectedIndices;
    }

    public boolean isSuppressMultiChoice() {
      return suppressMultiChoice;
    }

    /**
     * The resource is resolved through the activity's getText, so styled text is kept.
     */
    public <T extends Builder> T setTitle(int titleRes) {
      return setTitle(activity.getText(titleRes));
    }

    public <T extends Builder> T setTitle(CharSequence title) {
      this.title = title;
      return (T) this;
    }

    public CharSequence getContent() {
      return content;
    }

    /**
     * Returns the same value as getContent.
     */
    public CharSequence getContentText() {
      return content;
    }

    public CharSequence getDetailText() {
      return detail;
    }

    public <T extends Builder> T setContent(CharSequence content) {
      this.content = content;
      return (T) this;
    }

    public CharSequence getPositiveText() {
      return positiveText;
    }

    public <T extends Builder> T setPositiveText(int positiveRes) {
      return setPositiveText(activity.getText(positiveRes));
    }

    public <T extends Builder> T setPositiveText(CharSequence positiveText) {
      this.positiveText = positiveText;
      return (T) this;
    }

    public CharSequence getNegativeText() {
      return negativeText;
    }

    public <T extends Builder> T setNegativeText(int negativeRes) {
      return setNegativeText(activity.getText(negativeRes));
    }

    public <T extends Builder> T setNegativeText(CharSequence negativeText) {
      this.negativeText = negativeText;
      return (T) this;
    }
  }

}
