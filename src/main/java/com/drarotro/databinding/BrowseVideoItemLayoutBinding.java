/*
 * Declares the view references and the two bindable variables of a browse-feed video item: the
 * item observable that supplies the content and the presenter that receives clicks. A subclass
 * finds the views and passes them to the constructor, which only stores them. The subclass also
 * implements both abstract setters, which store the variable and schedule a rebind. The getters
 * here only read the protected fields, so they return null until a setter has run. setViewModel
 * and getViewModel are a second pair of names over the same item-observable field.
 */
package com.drarotro.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.kwai.bigshot.browse.BrowseContract;
import com.kwai.bigshot.browse.BrowseItemViewObservable;
import com.kwai.bigshot.player.KwaiVodVideoView;
import com.kwai.module.component.widget.fresco.RecyclingImageView;
import com.drarotro.view.MarqueTextView;
import com.drarotro.view.VniNumberTextView;
import com.drarotro.view.autolinklibrary.AutoLinkTextView;
import com.drarotro.view.videoplayer.PlayerTimeBar;
import com.drarotro.view.vipView.VipSignLayout;

public abstract class BrowseVideoItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RecyclingImageView avatarImage;
    /**
     * The subclass binds the item's like icon into this view and hides it while the feed status is
     * -1. It routes the view's clicks to the presenter's bindItem.
     */
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView moreButton;
    /**
     * Receives the view with id ll_bottom from the subclass, while operateFrame receives the one
     * with id operate_rl.
     */
    @NonNull
    public final RelativeLayout operateLayout;
    @NonNull
    public final RelativeLayout overlayLayout;
    @NonNull
    public final LinearLayout publicBottomLayout;
    @NonNull
    public final LinearLayout scriptLayout;
    @NonNull
    public final LinearLayout titleLayout;
    @NonNull
    public final FrameLayout operateFrame;
    @NonNull
    public final PlayerTimeBar playerTimeBar;
    /**
     * Hidden and loaded with the default avatar once per full rebind; no other branch of the
     * subclass changes it.
     */
    @NonNull
    public final RecyclingImageView placeholderImage;
    @NonNull
    public final TextView followButton;
    @NonNull
    public final VipSignLayout vipSignLayout;
    @NonNull
    public final VniNumberTextView likeCountView;
    @NonNull
    public final TextView authorNameView;
    @NonNull
    public final TextView recommendedReasonView;
    @NonNull
    public final MarqueTextView scriptTitleView;
    @NonNull
    public final TextView publishTimeView;
    @NonNull
    public final AutoLinkTextView descriptionView;
    /**
     * Gets the item id, the first video URL and manifest, the first cover URL and the video's
     * width and height in one adapter call whenever the item observable changes.
     */
    @NonNull
    public final KwaiVodVideoView videoView;
    /**
     * Written by setItemObservable in the subclass, which also registers for its change
     * notifications; the field may be null.
     */
    @Bindable
    protected BrowseItemViewObservable mItemObservable;
    @Bindable
    protected BrowseContract.Presenter mClickHandler;

    /**
     * _localFieldCount is the number of observable slots the superclass tracks; the subclass
     * passes 2, one for the item observable and one for its owner flag.
     */
    protected BrowseVideoItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclingImageView avatarImage, ImageView coverImage, ImageView moreButton, RelativeLayout operateLayout, RelativeLayout overlayLayout, LinearLayout publicBottomLayout, LinearLayout scriptLayout, LinearLayout titleLayout, FrameLayout operateFrame, PlayerTimeBar playerTimeBar, RecyclingImageView placeholderImage, TextView followButton, VipSignLayout vipSignLayout, VniNumberTextView likeCountView, TextView authorNameView, TextView recommendedReasonView, MarqueTextView scriptTitleView, TextView publishTimeView, AutoLinkTextView descriptionView, KwaiVodVideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.moreButton = moreButton;
        this.operateLayout = operateLayout;
        this.overlayLayout = overlayLayout;
        this.publicBottomLayout = publicBottomLayout;
        this.scriptLayout = scriptLayout;
        this.titleLayout = titleLayout;
        this.operateFrame = operateFrame;
        this.playerTimeBar = playerTimeBar;
        this.placeholderImage = placeholderImage;
        this.followButton = followButton;
        this.vipSignLayout = vipSignLayout;
        this.likeCountView = likeCountView;
        this.authorNameView = authorNameView;
        this.recommendedReasonView = recommendedReasonView;
        this.scriptTitleView = scriptTitleView;
        this.publishTimeView = publishTimeView;
        this.descriptionView = descriptionView;
        this.videoView = videoView;
    }

    public abstract void setItemObservable(@Nullable BrowseItemViewObservable itemObservable);

    @Nullable
    public BrowseItemViewObservable getItemObservable() {
        return mItemObservable;
    }

    /** The item observable under the name the browse list adapter uses. */
    public void setViewModel(@Nullable BrowseItemViewObservable viewModel) {
        // Goes through the abstract setter so that registration and the rebind happen, which
        // assigning the field directly would skip.
        setItemObservable(viewModel);
    }

    @Nullable
    public BrowseItemViewObservable getViewModel() {
        return mItemObservable;
    }

    public abstract void setClickHandler(@Nullable BrowseContract.Presenter clickHandler);

    @Nullable
    public BrowseContract.Presenter getClickHandler() {
        return mClickHandler;
    }
}
