/*
 * Binds a browse-feed video item to its views by tracking which inputs changed in a bit set and
 * recomputing only the affected views. Setters and change callbacks set bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears the bits under the lock, derives text, URLs
 * and visibilities from the item observable and its FeedInfo, and writes them to the views by
 * mask. Bit 1 is the owner flag, 2 the item observable, 4 the click handler and 8 a full rebind.
 * Clicks come back through four ClickCallback listeners into onViewClick, which reads the current
 * presenter and item at click time.
 */
package com.drarotro.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.kwai.bigshot.account.User;
import com.kwai.bigshot.browse.BrowseContract;
import com.kwai.bigshot.browse.BrowseItemViewObservable;
import com.kwai.bigshot.model.CdnUrl;
import com.kwai.bigshot.model.FeedInfo;
import com.kwai.bigshot.model.ImageInfo;
import com.kwai.bigshot.model.VideoInfo;
import com.kwai.bigshot.player.KwaiVodVideoView;
import com.kwai.bigshot.utils.DateUtils;
import com.kwai.bigshot.utils.ImageBindingAdapter;
import com.kwai.bigshot.utils.UserVideoBindingAdapters;
import com.kwai.common.android.Size2;
import com.kwai.common.util.ResourceUtils;
import com.kwai.module.component.widget.fresco.RecyclingImageView;
import com.kwai.video.ksvodplayerkit.MultiRate.KSVodAdaptationModel;
import com.drarotro.R;
import com.drarotro.generated.callback.ClickCallback;
import com.drarotro.view.MarqueTextView;
import com.drarotro.view.VniNumberTextView;
import com.drarotro.view.autolinklibrary.AutoLinkTextView;
import com.drarotro.view.videoplayer.PlayerTimeBar;
import com.drarotro.view.vipView.VipSignLayout;

import java.util.List;

public class BrowseVideoItemLayoutBindingImpl extends BrowseVideoItemLayoutBinding implements com.drarotro.generated.callback.ClickCallback.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback3;
    /**
     * Guarded by synchronized(this) in the setters, the change callbacks and executeBindings.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Views that have ids but no bound expressions, mapped to slots 13 to 20 of the 21-slot
        // array that mapBindings fills; slots 0 to 12 hold the root and the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_overlay, 13);
        sViewsWithIds.put(R.id.ll_title, 14);
        sViewsWithIds.put(R.id.player_bar, 15);
        sViewsWithIds.put(R.id.ll_bottom, 16);
        sViewsWithIds.put(R.id.tv_recommended_reason, 17);
        sViewsWithIds.put(R.id.ll_public_bottom, 18);
        sViewsWithIds.put(R.id.ll_script, 19);
        sViewsWithIds.put(R.id.operate_rl, 20);
    }

    public BrowseVideoItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private BrowseVideoItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot index decides which view a field gets, so the indices must match sViewsWithIds
        // and the layout; for instance operateLayout takes slot 16, the ll_bottom view.
        super(bindingComponent, root, 2, (RecyclingImageView) bindings[2], (ImageView) bindings[10], (ImageView) bindings[12], (RelativeLayout) bindings[16], (RelativeLayout) bindings[13], (LinearLayout) bindings[18], (LinearLayout) bindings[19], (LinearLayout) bindings[14], (FrameLayout) bindings[20], (PlayerTimeBar) bindings[15], (RecyclingImageView) bindings[8], (TextView) bindings[6], (VipSignLayout) bindings[4], (VniNumberTextView) bindings[11], (TextView) bindings[3], (TextView) bindings[17], (MarqueTextView) bindings[9], (TextView) bindings[5], (AutoLinkTextView) bindings[7], (KwaiVodVideoView) bindings[1]);
        this.mDirtyFlags = -1;
        this.avatarImage.setTag((Object) null);
        this.coverImage.setTag((Object) null);
        this.moreButton.setTag((Object) null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.placeholderImage.setTag((Object) null);
        this.followButton.setTag((Object) null);
        this.vipSignLayout.setTag((Object) null);
        this.likeCountView.setTag((Object) null);
        this.authorNameView.setTag((Object) null);
        this.scriptTitleView.setTag((Object) null);
        this.publishTimeView.setTag((Object) null);
        this.descriptionView.setTag((Object) null);
        this.videoView.setTag((Object) null);
        this.setRootTag(root);
        // Each ClickCallback carries its id back to onViewClick: 1 is the avatar, 2 the follow
        // button, 3 coverImage and 4 the more button.
        this.mCallback2 = new ClickCallback(this, 2);
        this.mCallback1 = new ClickCallback(this, 1);
        this.mCallback4 = new ClickCallback(this, 4);
        this.mCallback3 = new ClickCallback(this, 3);
        // Overwrites the -1 set above with bit 8 alone, so the first executeBindings runs the
        // one-time listener setup and every item-dependent branch.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops pending bits; nothing is lost because bit 8 is
            // part of every mask in executeBindings.
            this.mDirtyFlags = 8;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    // Variable ids: 9 is the click handler, 12 the item observable
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false and changes nothing.
        boolean variableSet = true;
        if (9 == variableId) {
            this.setClickHandler((BrowseContract.Presenter)variable);
        } else {
            if (12 != variableId) {
                variableSet = false;
                return variableSet;
            }

            this.setItemObservable((BrowseItemViewObservable)variable);
        }

        return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable BrowseContract.Presenter ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            // Bit 4 appears in no mask of executeBindings: the listeners read mClickHandler when
            // clicked, so the rebind updates no view for it.
            this.mDirtyFlags |= 4;
        }

        this.notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setItemObservable(@Nullable BrowseItemViewObservable ItemObservable) {
        // Moves the change listener in local slot 1 to the new observable, so its notifications
        // reach onFieldChange with localFieldId 1.
        this.updateRegistration(1, ItemObservable);
        this.mItemObservable = ItemObservable;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }

        this.notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the owner flag registered during executeBindings and slot 1 the item
        // observable; returning true asks the superclass for a rebind.
        switch (localFieldId) {
            case 0:
                return this.onBooleanChanged((ObservableBoolean)object, fieldId);
            case 1:
                return this.onItemObservableChanged((BrowseItemViewObservable)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onBooleanChanged(ObservableBoolean Boolean, int fieldId) {
        // Only field id 0, the whole-object change an ObservableBoolean sends when set, marks bit
        // 1.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onItemObservableChanged(BrowseItemViewObservable ItemObservable, int fieldId) {
        // Only whole-object notifications (field id 0) mark bit 2; a change reported for a single
        // property id returns false and starts no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the bits under the lock, so a setter that runs during binding leaves
        // its bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        BrowseContract.Presenter clickHandler = this.mClickHandler;
        BrowseItemViewObservable itemObservable = this.mItemObservable;
        ObservableBoolean ownerFlag = null;
        Drawable itemObservableLikeIcon = null;
        FeedInfo itemObservableFeedInfo = null;
        User authorInfo = null;
        String likeCountText = null;
        String avatarUrl = null;
        int videoHeight = 0;
        int videoWidth = 0;
        String followButtonText = null;
        KSVodAdaptationModel videoManifest = null;
        String coverUrl = null;
        String videoUrl = null;
        String authorName = null;
        int editingVisibility = 0;
        String itemId = null;
        String itemObservableFeedInfoTitle = null;
        int publishTimeVisibility = 0;
        String publishTimeText = null;
        int scriptTitleViewVisibility = 0;
        String itemObservableFeedInfoOriginalScriptTitle = null;
        int followButtonVisibility = 0;
        // 11 is 8|2|1 and 10 is 8|2. Item values are recomputed on a full rebind or a new or
        // changed item, while an owner flag change alone only reaches the follow visibility below.
        if ((dirtyFlags & 11L) != 0L) {
            if ((dirtyFlags & 10L) != 0L) {
                if (itemObservable != null) {
                    itemObservableLikeIcon = itemObservable.getLikeIcon();
                    itemObservableFeedInfo = itemObservable.getFeedInfo();
                }

                long itemObservableFeedInfoPublishTs = 0L;
                VideoInfo videoInfo = null;
                int itemObservableFeedInfoLikeCnt = 0;
                int itemObservableFeedInfoStatus = 0;

                // With a null item or FeedInfo all values keep their defaults: like count "0",
                // status 0 and timestamp 0. The script title and publish time are then hidden, and
                // the follow text reads as not followed.
                if (itemObservableFeedInfo != null) {
                    itemObservableFeedInfoOriginalScriptTitle = itemObservableFeedInfo.getOriginalScriptTitle();
                    itemObservableFeedInfoStatus = itemObservableFeedInfo.getStatus();
                    itemObservableFeedInfoPublishTs = itemObservableFeedInfo.getPublishTs();
                    itemId = itemObservableFeedInfo.getItemId();
                    authorInfo = itemObservableFeedInfo.getAuthorInfo();
                    itemObservableFeedInfoTitle = itemObservableFeedInfo.getTitle();
                    videoInfo = itemObservableFeedInfo.getVideoInfo();
                    itemObservableFeedInfoLikeCnt = itemObservableFeedInfo.getLikeCnt();
                }

                boolean scriptTitleEmpty = TextUtils.isEmpty(itemObservableFeedInfoOriginalScriptTitle);
                // Status -1 hides coverImage and the like count; the 8 and 0 below are View.GONE
                // and View.VISIBLE.
                boolean editing = itemObservableFeedInfoStatus == -1;
                publishTimeText = DateUtils.formatRelativeDate(itemObservableFeedInfoPublishTs);
                boolean published = itemObservableFeedInfoPublishTs > 0L;
                // Like count as plain decimal text, e.g. 1200 becomes "1200".
                likeCountText = Integer.toString(itemObservableFeedInfoLikeCnt);

                // Bits 16 and up only record which branch each condition took, in this local copy.
                if ((dirtyFlags & 10L) != 0L) {
                    if (scriptTitleEmpty) {
                        dirtyFlags |= 32L;
                    } else {
                        dirtyFlags |= 16L;
                    }
                }

                if ((dirtyFlags & 10L) != 0L) {
                    if (editing) {
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 64L;
                    }
                }

                if ((dirtyFlags & 10L) != 0L) {
                    if (published) {
                        dirtyFlags |= 8192L;
                    } else {
                        dirtyFlags |= 4096L;
                    }
                }

                int followStatus = 0;
                if (authorInfo != null) {
                    authorName = authorInfo.name;
                    avatarUrl = authorInfo.avatar;
                    followStatus = authorInfo.followStatus;
                }

                ImageInfo coverImg = null;
                List<CdnUrl> videoUrls = null;
                if (videoInfo != null) {
                    videoHeight = videoInfo.getHeight();
                    videoUrls = videoInfo.getUrls();
                    coverImg = videoInfo.getCoverImg();
                    videoWidth = videoInfo.getWidth();
                }

                scriptTitleViewVisibility = scriptTitleEmpty ? 8 : 0;
                editingVisibility = editing ? 8 : 0;
                // A publish timestamp of 0 or less hides the publish time; e.g. an item with
                // publishTs 0 shows no time even though publishTimeText is still formatted.
                publishTimeVisibility = published ? 0 : 8;
                boolean followed = followStatus == 1;
                if ((dirtyFlags & 10L) != 0L) {
                    if (followed) {
                        dirtyFlags |= 2048L;
                    } else {
                        dirtyFlags |= 1024L;
                    }
                }

                CdnUrl videoCdnUrl = null;
                if (videoUrls != null) {
                    // Only the first video URL is used; a null list leaves videoUrl and
                    // videoManifest null.
                    videoCdnUrl = videoUrls.get(0);
                }

                List<CdnUrl> coverUrls = null;
                if (coverImg != null) {
                    coverUrls = coverImg.getUrls();
                }

                // followStatus 1 selects the followed string; any other status uses user_follow.
                followButtonText = ResourceUtils.getString(followed ? R.string.followed : R.string.user_follow);

                if (videoCdnUrl != null) {
                    videoManifest = videoCdnUrl.getManifest();
                    videoUrl = videoCdnUrl.getUrl();
                }

                CdnUrl coverCdnUrl = null;
                if (coverUrls != null) {
                    coverCdnUrl = coverUrls.get(0);
                }
                // The cover URL is the first cover CDN URL, or null when the video has no cover
                // image or no cover URL list.
                coverUrl = coverCdnUrl != null ? coverCdnUrl.getUrl() : null;
            }

            if (itemObservable != null) {
                ownerFlag = itemObservable.getOwnerFlag();
            }

            // Re-registered on every pass in slot 0, so the listener follows the flag of the
            // current item, and a null flag drops it.
            this.updateRegistration(0, ownerFlag);
            boolean ownerFlagValue = false;
            if (ownerFlag != null) {
                ownerFlagValue = ownerFlag.get();
            }
            if ((dirtyFlags & 11L) != 0L) {
                if (ownerFlagValue) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }

            // A true owner flag hides the follow button; a null item or flag counts as false and
            // keeps it visible.
            followButtonVisibility = ownerFlagValue ? 8 : 0;
        }

        // Bit 8 only: the listeners and the placeholder depend on no variable, so they are set
        // once per full rebind.
        if ((dirtyFlags & 8L) != 0L) {
            this.avatarImage.setOnClickListener(this.mCallback1);
            this.coverImage.setOnClickListener(this.mCallback3);
            this.moreButton.setOnClickListener(this.mCallback4);
            this.placeholderImage.setVisibility(View.GONE);
            // The URL is null, so only the default_avatar resource is shown.
            ImageBindingAdapter.bindImage(this.placeholderImage, (String) null, R.drawable.default_avatar, (Size2) null, true);
            this.followButton.setOnClickListener(this.mCallback2);
        }

        // URLs, width and height go to the video adapter as read, including nulls and 0 when the
        // item has no video info.
        if ((dirtyFlags & 10L) != 0L) {
            ImageBindingAdapter.bindImage(this.avatarImage, avatarUrl, R.drawable.default_avatar, (Size2) null, true);
            ImageViewBindingAdapter.setImageDrawable(this.coverImage, itemObservableLikeIcon);
            this.coverImage.setVisibility(editingVisibility);
            TextViewBindingAdapter.setText(this.followButton, followButtonText);
            UserVideoBindingAdapters.bindVipSign(this.vipSignLayout, authorInfo);
            TextViewBindingAdapter.setText(this.likeCountView, likeCountText);
            this.likeCountView.setVisibility(editingVisibility);
            TextViewBindingAdapter.setText(this.authorNameView, authorName);
            TextViewBindingAdapter.setText(this.scriptTitleView, itemObservableFeedInfoOriginalScriptTitle);
            this.scriptTitleView.setVisibility(scriptTitleViewVisibility);
            TextViewBindingAdapter.setText(this.publishTimeView, publishTimeText);
            this.publishTimeView.setVisibility(publishTimeVisibility);
            TextViewBindingAdapter.setText(this.descriptionView, itemObservableFeedInfoTitle);
            UserVideoBindingAdapters.bindVideo(this.videoView, itemId, videoUrl, videoManifest, coverUrl, Integer.valueOf(videoWidth), Integer.valueOf(videoHeight));
        }

        if ((dirtyFlags & 11L) != 0L) {
            // Under mask 11 so that an owner flag change alone, bit 1, still updates this
            // visibility.
            this.followButton.setVisibility(followButtonVisibility);
        }

    }

    @Override
    public final void onViewClick(int sourceId, View callbackArg_0) {
        BrowseItemViewObservable itemObservable;
        BrowseContract.Presenter clickHandler;
        boolean clickHandlerJavaLangObjectNull;
        // Reads the presenter and item at click time. Ids 1, 3 and 4 call bindItem even with a
        // null item, while id 2 needs both and passes the item's FeedInfo to bindFeed.
        switch (sourceId) {
            case 1:
                clickHandler = this.mClickHandler;
                itemObservable = this.mItemObservable;
                clickHandlerJavaLangObjectNull = clickHandler != null;
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.bindItem(callbackArg_0, itemObservable);
                }
                break;
            case 2:
                BrowseContract.Presenter clickHandler1 = this.mClickHandler;
                BrowseItemViewObservable itemObservable1 = this.mItemObservable;
                clickHandlerJavaLangObjectNull = clickHandler1 != null;
                boolean itemObservableJavaLangObjectNull1 = itemObservable1 != null;
                if (clickHandlerJavaLangObjectNull) {
                    if (itemObservableJavaLangObjectNull1) {
                        clickHandler1.bindFeed(callbackArg_0, itemObservable1.getFeedInfo());
                    }
                }
                break;
            case 3:
                clickHandler = this.mClickHandler;
                itemObservable = this.mItemObservable;
                clickHandlerJavaLangObjectNull = clickHandler != null;
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.bindItem(callbackArg_0, itemObservable);
                }
                break;
            case 4:
                clickHandler = this.mClickHandler;
                itemObservable = this.mItemObservable;
                clickHandlerJavaLangObjectNull = clickHandler != null;
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.bindItem(callbackArg_0, itemObservable);
                }
        }

    }
}
