/*
 * Abstract binding base for a draft list item. It holds final references to a thumbnail image,
 * name, duration, time and size texts, a check icon and a selection mask view. It also holds a
 * draft item view model and presenter, which a generated subclass stores through the abstract
 * setters.
 */
package com.drarotro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.kwai.bigshot.videoeditor.draft.DraftContract;
import com.kwai.bigshot.videoeditor.draft.DraftItemViewModel;
import com.kwai.module.component.widget.fresco.RecyclingImageView;

public abstract class ItemDraftLayoutBinding extends ViewDataBinding {
  public final RecyclingImageView thumbnailView;

  public final TextView nameText;

  public final ImageView checkIcon;

  public final View selectedMask;

  public final TextView durationText;

  public final TextView timeText;

  public final TextView sizeText;

  /**
   * Read through getDraftViewModel and assigned only through the subclass setter.
   */
  @Bindable
  protected DraftItemViewModel mDraftViewModel;

  @Bindable
  protected DraftContract.Presenter mDraftPresenter;

  protected ItemDraftLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclingImageView thumbnailView, TextView nameText, ImageView checkIcon, View selectedMask,
      TextView durationText, TextView timeText, TextView sizeText) {
    // _localFieldCount tells the base class how many observable slots the subclass uses.
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnailView = thumbnailView;
    this.nameText = nameText;
    this.checkIcon = checkIcon;
    this.selectedMask = selectedMask;
    this.durationText = durationText;
    this.timeText = timeText;
    this.sizeText = sizeText;
  }

  public abstract void setDraftViewModel(DraftItemViewModel DraftViewModel);

  /**
   * Returns the last model set, or null if none has been set yet.
   */
  public DraftItemViewModel getDraftViewModel() {
    return mDraftViewModel;
  }

  public abstract void setDraftPresenter(DraftContract.Presenter DraftPresenter);
}
