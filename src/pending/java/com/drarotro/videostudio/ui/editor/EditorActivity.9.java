package com.drarotro.videostudio.ui.editor;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.kwai.bigshot.base.BaseActivity;
import com.kwai.bigshot.report.VipPageSource;
import com.kwai.bigshot.videoeditor.EditProjectCallback;
import com.kwai.bigshot.videoeditor.draft.DraftEditProjectCallback;
import com.kwai.bigshot.videoeditor.export.ExportVideoFragment;
import com.kwai.bigshot.videoeditor.filter.LookupEditFragment;
import com.kwai.common.android.SystemUtils;
import com.drarotro.R;
import com.drarotro.VNICore.Model.ChunkType;
import com.drarotro.VNICore.Model.ClipModel;
import com.drarotro.VNICore.Model.ProjectInfo;
import com.drarotro.VNICore.VideoEngine;
import com.drarotro.vip.ActivityCallback;
import com.drarotro.vip.VipCallback;
import com.drarotro.vip.VipOpenBuilder;
import com.drarotro.vip.VipPageRequest;
import com.drarotro.utils.SpUtils;
import com.drarotro.videostudio.adapter.EditorTypesetListAdapter;
import com.drarotro.videostudio.bean.EffectSpeedPoint;
import com.drarotro.videostudio.bean.Tailor;
import com.drarotro.videostudio.bean.TypesetResolveBean;
import com.drarotro.videostudio.fragment.TypesetTextFragment;
import com.drarotro.videostudio.fragment.VideoDecorationFragment;
import com.drarotro.videostudio.ui.editor.callback.EditorListCallback;
import com.drarotro.videostudio.ui.editor.menu.EditStickerFragment;
import com.drarotro.videostudio.ui.editor.transcode.EditAdapter;
import com.drarotro.videostudio.ui.editor.util.AdjustSpeedController;
import com.drarotro.videostudio.ui.editor.util.AudioRecordHelper;
import com.drarotro.videostudio.ui.editor.view.MenusManager;
import com.drarotro.videostudio.ui.editor.view.MusicTypeFragment;
import com.drarotro.videostudio.util.DensityUtils;
import com.drarotro.videostudio.util.ViewUtils;
import com.drarotro.videostudio.view.AdjustSpeedCoverView;
import com.drarotro.videostudio.view.CoverView;
import com.drarotro.videostudio.view.MyLinearLayoutManager;
import com.drarotro.videostudio.view.RulerView;
import com.drarotro.videostudio.view.VniListView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class EditorActivity extends BaseActivity
        implements EditProjectCallback, DraftEditProjectCallback, ExportVideoFragment.ExportListener,
        LookupEditFragment.Host, ActivityCallback {

  public static String packageObjectKey = "package_object";
  public static String musicResourceKey = "music_resource";
  public String logTag = getClass().getSimpleName();
  public VideoEngine timeline;
  public AudioRecordHelper audioManager;
  public EditAdapter typesetManager;
  public MenusManager menusManager;
  public Handler handler;
  public EditorRootAdapter adapter;
  public MyLinearLayoutManager layoutManager;
  public int mode = 0;
  public TypesetTextFragment textFragment;
  public EditStickerFragment stickerFragment;
  public VideoDecorationFragment decorationFragment;
  public EditorTypesetListAdapter typesetAdapter;
  public int currentClipIndex = 0;
  public int selectedIndex = -1;
  public int lastScrollX = 0;
  public ArrayList<Integer> chunkWidths;
  public boolean isZooming;
  public boolean isTracking = false;
  public Map<String, Float> floatParams;
  public List<Tailor> tailors = new ArrayList<>();
  public AdjustSpeedController gestureHelper = new AdjustSpeedController(this);
  @BindView(R.id.thumbnail_listview)
  public VniListView thumbnailListview;
  @BindView(R.id.listview_cover)
  public CoverView listviewCover;
  @BindView(R.id.listview_decorate)
  public CoverView listviewDecorate;
  @BindView(R.id.layout_adjust_canvas_ratio)
  public RelativeLayout adjustCanvasRatioRL;
  @BindView(R.id.layout_transition)
  public RelativeLayout layoutTransition;
  @BindView(R.id.img_publish)
  public TextView imgPublish;
  @BindView(R.id.recycleview_decorate)
  public RecyclerView recycleviewDecorate;
  @BindView(R.id.adjust_speed_cover_layout)
  public AdjustSpeedCoverView adjustSpeedCoverLayout;
  @BindView(R.id.adjust_speed_title_layout)
  public LinearLayout adjustSpeedTitleLayout;
  @BindView(R.id.view_line)
  View viewLine;
  @BindView(R.id.view_ruler)
  public RulerView rulerView;
  @BindView(R.id.listview_decorate_bottom)
  public CoverView listviewDecorateBottom;
  public boolean autoPlayEnabled = true;
  @BindView(R.id.typeset_more_btn_iv)
  public ImageView typesetMoreBtnIv;
  boolean busy = false;
  Timer timer;
  @BindView(R.id.layout_typeset_more_type)
  RadioGroup layoutTypesetMoreType;
  @BindView(R.id.txt_typeset_more_type_text)
  RadioButton txtTypesetMoreTypeText;
  @BindView(R.id.txt_typeset_more_type_typeset)
  RadioButton txtTypesetMoreTypeTypeset;
  @BindView(R.id.txt_typeset_more_type_audio)
  RadioButton txtTypesetMoreTypeAudio;
  @BindView(R.id.txt_typeset_more_type_sticker)
  RadioButton txtTypesetMoreTypeSticker;
  @BindView(R.id.txt_typeset_more_type_special)
  RadioButton txtTypesetMoreTypeSpecial;
  @BindView(R.id.typeset_more_list_parent_ll)
  LinearLayout typesetMoreListParentLl;
  @BindView(R.id.layout_tiaosu)
  LinearLayout layoutTiaosu;
  @BindView(R.id.adjust_part_speed_tv)
  TextView adjustPartSpeedTv;
  @BindView(R.id.img_play)
  LottieAnimationView imgPlay;
  @BindView(R.id.layout_title)
  RelativeLayout layoutTitle;
  @BindView(R.id.layout_listview)
  public RelativeLayout layoutListview;
  private MusicTypeFragment musicFragment;
  private EditorListCallback actionCallback;
  private String draftPath;
  private int frameIndex;
  private ProjectInfo projectInfo;
  private int margin12dp;
  private LinearLayoutManager timelineLayoutManager;
  private ValidNextType pendingNextType;
  private VideoEditMediator videoEditMediator;

  /**
   * autoPlayEnabled is the flag that drives the watermark. The new value is persisted under
   * "waterMaskOpened" before it is applied to the editor.
   */
  public void toggleWatermark() {
    autoPlayEnabled = !autoPlayEnabled;
    SpUtils.put(this, "waterMaskOpened", autoPlayEnabled);
    applyWatermarkState();
  }

  private void applyWatermarkState() {
    if (autoPlayEnabled) {
      videoEditMediator.getEditor().showWatermark();
    } else {
      videoEditMediator.getEditor().hideWatermark();
    }
  }

  /**
   * The filter row is shown only when there is more than one entry. Each button is visible only if
   * at least one entry has its type string, and types other than "0", "2", "5", "6" and "7" set no
   * flag.
   */
  public void updateTypesetMoreTypes() {
    if (typesetManager.typesetList.size() > 1) {
      layoutTypesetMoreType.setVisibility(View.VISIBLE);
      boolean hasText = false;
      boolean hasTypeset = false;
      boolean hasAudio = false;
      boolean hasMaterial = false;
      boolean hasSpecial = false;
      for (TypesetResolveBean typesetResolveBean : typesetManager.typesetList) {
        if (TextUtils.equals("2", typesetResolveBean.getType())) {
          hasText = true;
        } else if (TextUtils.equals("0", typesetResolveBean.getType())) {
          hasTypeset = true;
        } else if (TextUtils.equals("5", typesetResolveBean.getType())) {
          hasAudio = true;
        } else if (TextUtils.equals("6", typesetResolveBean.getType())) {
          hasMaterial = true;
        } else if (TextUtils.equals("7", typesetResolveBean.getType())) {
          hasSpecial = true;
        }
      }
      txtTypesetMoreTypeText.setVisibility(hasText ? View.VISIBLE : View.GONE);
      txtTypesetMoreTypeTypeset.setVisibility(hasTypeset ? View.VISIBLE : View.GONE);
      txtTypesetMoreTypeAudio.setVisibility(hasAudio ? View.VISIBLE : View.GONE);
      txtTypesetMoreTypeSticker.setVisibility(hasMaterial ? View.VISIBLE : View.GONE);
      txtTypesetMoreTypeSpecial.setVisibility(hasSpecial ? View.VISIBLE : View.GONE);
    } else {
      layoutTypesetMoreType.setVisibility(View.GONE);
    }
  }

  /**
   * This hides the list only while tracking. INVISIBLE keeps the list's space in the layout.
   */
  public void hideTypesetMoreList() {
    if (isTracking) {
      typesetMoreListParentLl.setVisibility(View.INVISIBLE);
      isTracking = false;
    }
  }

  /**
   * The "all" choice passes the manager's own list to the adapter. A checked id that matches no
   * case, including no button checked, gives an empty list.
   */
  public void filterTypesetList() {
    List<TypesetResolveBean> temp = new ArrayList<>();
    switch (layoutTypesetMoreType.getCheckedRadioButtonId()) {
      case R.id.txt_typeset_more_type_all:
        temp = typesetManager.typesetList;
        break;
      case R.id.txt_typeset_more_type_audio:
        for (TypesetResolveBean typesetResolveBean : typesetManager.typesetList) {
          if (TextUtils.equals("5", typesetResolveBean.getType())) {
            temp.add(typesetResolveBean);
          }
        }
        break;
      case R.id.txt_typeset_more_type_special:
        for (TypesetResolveBean typesetResolveBean : typesetManager.typesetList) {
          if (TextUtils.equals("7", typesetResolveBean.getType())) {
            temp.add(typesetResolveBean);
          }
        }
        break;
      case R.id.txt_typeset_more_type_sticker:
        for (TypesetResolveBean typesetResolveBean : typesetManager.typesetList) {
          if (TextUtils.equals("6", typesetResolveBean.getType())) {
            temp.add(typesetResolveBean);
          }
        }
        break;
      case R.id.txt_typeset_more_type_text:
        for (TypesetResolveBean typesetResolveBean : typesetManager.typesetList) {
          if (TextUtils.equals("2", typesetResolveBean.getType())) {
            temp.add(typesetResolveBean);
          }
        }
        break;
      case R.id.txt_typeset_more_type_typeset:
        for (TypesetResolveBean typesetResolveBean : typesetManager.typesetList) {
          if (TextUtils.equals("0", typesetResolveBean.getType())) {
            temp.add(typesetResolveBean);
          }
        }
        break;
    }
    typesetAdapter.setData(temp);
  }

  public void refreshMenuState() {
    menusManager.refreshWatermarkState();
  }

  /**
   * The next type is stored before the VIP flow starts, so that continueNextAction can finish the
   * same action later. If this is not a tab switch, the action runs at once.
   */
  public void checkVipAndContinue(ValidNextType nextType, boolean fromSwitchTab) {
    this.pendingNextType = nextType;
    if (fromSwitchTab) {
      VipOpenBuilder.create().with(this)
              .addInterceptor(new VipCallback(this))
              .addInterceptor(new VipPageRequest(this, nextType == ValidNextType.TEXT ? VipPageSource.USE_TEXT : VipPageSource.USE_DECORATION))
              .start();
    } else {
      continueNextAction();
    }
  }

  /**
   * The first VIP typeset found decides the page source: type 2 opens the text source, anything
   * else opens the decoration source. A null map counts as no VIP typeset.
   */
  public void resetDecorations() {
    boolean isVipTypeset = false;
    int type = -1;
    if (typesetManager.appliedTypesets != null) {
      for (Map.Entry<String, TypesetResolveBean> entry : typesetManager.appliedTypesets.entrySet()) {
        if (entry.getValue().getTypesetBean() != null &&
                entry.getValue().getTypesetBean().isVip() == 1) {
          isVipTypeset = true;
          type = entry.getValue().getTypesetBean().getType();
          break;
        }
      }
    }
    pendingNextType = ValidNextType.RESETDECORATE;
    if (isVipTypeset) {
      VipOpenBuilder.create().with(this)
              .addInterceptor(new VipCallback(this))
              .addInterceptor(new VipPageRequest(this, type == 2 ? VipPageSource.USE_TEXT : VipPageSource.USE_DECORATION))
              .start();
    } else {
      continueNextAction();
    }
  }

  /**
   * time is the delay in milliseconds before the ruler is moved to the chosen segment index.
   */
  private void enterAdjustSpeedMode(long time) {
    ViewUtils.setMargins(layoutListview, 0, 0, 0, 0);
    ViewUtils.setMargins(listviewCover, 0, DensityUtils.dp2px(this, 35.0F), 0, 0);
    ViewUtils.setMargins(adjustSpeedCoverLayout, 0, DensityUtils.dp2px(this, 30.0F), 0, 0);
    ViewUtils.setMargins(adjustCanvasRatioRL, -1, DensityUtils.dp2px(this, 65.0F), -1, -1);
    ViewUtils.setMargins(layoutTransition, -1, DensityUtils.dp2px(this, 30.0F), -1, -1);
    ViewUtils.setMargins(viewLine, 0, DensityUtils.dp2px(this, 65.0F), 0, 0);
    setEditMode(4);
    // ruler index of the speed segment under the playhead, 12 when none matches
    int adjust = 12;
    // A single speed point gives its index directly. Otherwise the segment containing the playhead
    // is searched, with both bounds inclusive, so a playhead exactly on a boundary picks the
    // earlier segment.
    if (gestureHelper.speedPoints.size() != 0) {
      if (gestureHelper.speedPoints.size() == 1) {
        adjust = gestureHelper.speedPoints.get(0).getIndex();
      } else {
        List<EffectSpeedPoint> points = gestureHelper.getPointsWithTail();
        double currentTime = getCurrentTime(true);
        for (int i = 0; i < points.size() - 1; ++i) {
          if (points.get(i).getTime() <= currentTime && points.get(i + 1).getTime() >= currentTime) {
            adjust = points.get(i).getIndex();
            break;
          }
        }
      }
    }
    imgPublish.setVisibility(View.GONE);
    adjustSpeedTitleLayout.setVisibility(View.VISIBLE);
    layoutTiaosu.setVisibility(View.VISIBLE);
    // busy is only ever set here, never cleared.
    if(typesetMoreBtnIv.getVisibility() == View.VISIBLE)busy = true;
    // Cover views are built only when no speed points exist yet, and they are cleared again when
    // nothing has been scrolled.
    if (gestureHelper.speedPoints.size() == 0) {
      gestureHelper.buildCoverViews();
      if (lastScrollX == 0) {
        gestureHelper.clearCoverViews();
      }
    }
    gestureHelper.show(lastScrollX != 0);

    // If any two neighbouring points differ in speed scale, the part-speed tab is clicked once.
    // The click is posted to the handler, so it runs after this method returns; the break stops a
    // second post.
    for(int i = 0;i<gestureHelper.speedPoints.size()-1;i++){
      if(gestureHelper.speedPoints.get(i).getSpeedScale() != gestureHelper.speedPoints.get(i+1).getSpeedScale()){
        handler.post(new Runnable() {
          @Override
          public void run() {
            adjustPartSpeedTv.performClick();
          }
        });
        break;
      }
    }
    final int lineIndex = adjust;
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        rulerView.setCurrentLineIndex(lineIndex);
      }
    }, time);
  }

  /**
   * Types that have no case here, NONE included, do nothing except the reset at the end. This
   * means a second call after the reset has no effect.
   */
  @Override
  public void continueNextAction() {
    switch (pendingNextType) {
      case TEXT: {
        textFragment.resetPendingRefresh();
        hideTextPanel();
        break;
      }
      case DECORATE: {
        decorationFragment.resetFirstShown();
        hideDecorationPanel();
        break;
      }
      // shouldConfirmExit runs before publish.
      case PUBLISH:
        shouldConfirmExit();
        publish();
        break;
      case RESETDECORATE:
        typesetManager.clearAppliedTypesets();
        typesetManager.refreshTypesetList();
        typesetManager.resetSelection();
        // Mode 8 is left unchanged after a reset.
        if (mode != 8) setEditMode(0);
        break;
      case STICKER:
        // commitAllowingStateLoss does not throw if the activity state has already been saved.
        getSupportFragmentManager().beginTransaction().hide(stickerFragment).commitAllowingStateLoss();
        setStickerPanelVisible(false);
        setEditMode(0);
        typesetManager.isStickerEditing = false;
        break;
    }

    pendingNextType = ValidNextType.NONE;
  }

  /**
   * Only clips of the default chunk type are returned, in timeline order.
   */
  public ArrayList<String> getDefaultChunkIds() {
    ArrayList<String> clipIds = new ArrayList<>();
    for (ClipModel clipData : timeline.getClips()) {
      if (clipData.getChunkType() == ChunkType.ChunkType_Default) {
        clipIds.add(clipData.getChunkId());
      }
    }
    return clipIds;
  }

  public void showDecorateTopLayout() {
    ViewUtils.setMargins(layoutListview, 0, DensityUtils.dp2px(this, 120.0F), 0, 0);
    ViewUtils.setMargins(listviewCover, 0, DensityUtils.dp2px(this, 185.0F), 0, 0);
    ViewUtils.setMargins(adjustSpeedCoverLayout, 0, DensityUtils.dp2px(this, 40.0F), 0, 0);
    ViewUtils.setMargins(adjustCanvasRatioRL, -1, DensityUtils.dp2px(this, 155.0F), -1, -1);
    ViewUtils.setMargins(viewLine, 0, DensityUtils.dp2px(this, 185.0F), 0, 0);
    ViewUtils.setMargins(listviewDecorate, 0, DensityUtils.dp2px(this, 70.0F), 0, 0);
    imgPlay.setTranslationY(DensityUtils.dp2px(this, 70.0F));
    listviewDecorateBottom.setVisibility(View.INVISIBLE);
    ViewUtils.setHeight(recycleviewDecorate, DensityUtils.dp2px(this, 176.0F));
  }

  /**
   * This sets layoutTitle visible and the play button translation back to 0, undoing the decorate
   * layouts.
   */
  public void showDefaultLayout() {
    layoutTitle.setVisibility(View.VISIBLE);
    ViewUtils.setMargins(layoutListview, 0, DensityUtils.dp2px(this, 50.0F), 0, 0);
    ViewUtils.setMargins(listviewCover, 0, DensityUtils.dp2px(this, 115.0F), 0, 0);
    ViewUtils.setMargins(adjustSpeedCoverLayout, 0, 0, 0, 0);
    ViewUtils.setMargins(adjustCanvasRatioRL, -1, DensityUtils.dp2px(this, 115.0F), -1, -1);
    ViewUtils.setMargins(viewLine, 0, DensityUtils.dp2px(this, 115.0F), 0, 0);
    ViewUtils.setMargins(listviewDecorate, 0, 0, 0, 0);
    ViewUtils.setMargins(listviewDecorateBottom, 0, DensityUtils.dp2px(this, 176.0F), 0, 0);
    listviewDecorate.setVisibility(View.VISIBLE);
    listviewDecorateBottom.setVisibility(View.VISIBLE);
    ViewUtils.setHeight(recycleviewDecorate, DensityUtils.dp2px(this, 106.0F));
    ViewUtils.setMargins(recycleviewDecorate, 0, DensityUtils.dp2px(this, 5.0F), 0, 0);
    typesetManager.layoutManager.setStackFromEnd(false);
    imgPlay.setTranslationY(0);
    setDecorateListExpanded(false);
  }

  /**
   * This hides layoutTitle and moves the play button up by 105dp. showDefaultLayout restores both
   * of these.
   */
  public void showDecorateBottomLayout() {
    layoutTitle.setVisibility(View.GONE);
    imgPlay.setTranslationY(-DensityUtils.dp2px(this, 105.0F));
    ViewUtils.setMargins(layoutListview, 0, DensityUtils.dp2px(this, -55.0F), 0, 0);
    ViewUtils.setMargins(listviewCover, 0, DensityUtils.dp2px(this, 10.0F), 0, 0);
    ViewUtils.setMargins(adjustCanvasRatioRL, -1, DensityUtils.dp2px(this, 10.0F), -1, -1);
    ViewUtils.setMargins(viewLine, 0, DensityUtils.dp2px(this, 10.0F), 0, 0);
    ViewUtils.setMargins(listviewDecorateBottom, 0, DensityUtils.dp2px(this, 70.0F), 0, 0);
    listviewDecorate.setVisibility(View.INVISIBLE);
    ViewUtils.setHeight(recycleviewDecorate, DensityUtils.dp2px(this, 176.0F));
    ViewUtils.setMargins(recycleviewDecorate, 0, DensityUtils.dp2px(this, 75.0F), 0, 0);
  }

  /**
   * Each argument may be -1 to fall back to the playhead time, the current clip index or the
   * clip's own duration. The result is (currentTime - beginTime + tailorTime) / duration. For
   * example, a clip starting at 4s with 1s trimmed from its start, a playhead at 6s and a duration
   * of 5s gives (6 - 4 + 1) / 5 = 0.6. A duration of 0 returns 0 instead of dividing.
   */
  public float getClipProgress(float currentTime, int currentIndex, double duration) {
    if (currentTime == -1) {
      currentTime = getCurrentTime(true);
    }
    if (currentIndex == -1) {
      currentIndex = this.currentClipIndex;
    }
    ClipModel clip = timeline.getClipAt(currentIndex);
    float beginTime = gestureHelper.toTimelineTime((float) clip.getStartTime().getSecond());
    float tailorTime = 0;
    for (Tailor tailor : tailors) {
      if (tailor.getChunkId().equals(clip.getChunkId())) {
        tailorTime = tailor.getStartTailorDuration();
        break;
      }
    }
    if (duration == -1) {
      duration = clip.getTimeRange().getDuration().getSecond();
    }
    return duration == 0 ? 0 : (float) ((currentTime - beginTime + tailorTime) / duration);
  }

  /**
   * This is the reverse of getClipProgress: beginTime + progress * duration - tailorTime. For
   * example, 4 + 0.6 * 5 - 1 = 6. An unknown clip id returns 0, and only the first Tailor with a
   * matching chunk id counts.
   */
  public float getTimelineTime(String clipID, float pareDuration, double duration) {
    ClipModel clip = timeline.getClipById(clipID);
    if (clip == null) return 0;
    float beginTime = getClipStartTime(clipID);
    float tailorTime = 0;
    for (Tailor tailor : tailors) {
      if (tailor.getChunkId().equals(clip.getChunkId())) {
        tailorTime = tailor.getStartTailorDuration();
        break;
      }
    }
    return (float) (beginTime + pareDuration * duration - tailorTime);
  }

  /**
   * This sums the durations of the clips before the first clip whose chunk id matches. For
   * durations 3, 5 and 2, the third clip starts at 8. An id that matches no clip returns the whole
   * length, 10.
   */
  public float getClipStartTime(String clipID) {
    float totalOtherClipLength = 0;
    for (int i = 0; i < timeline.getClips().size(); i++) {
      final ClipModel other = timeline.getClipAt(i);
      if (other.getChunkId().equals(clipID)) {
        break;
      }
      float cilpoutTime = getClipDuration(i);
      totalOtherClipLength += cilpoutTime;
    }
    return totalOtherClipLength;
  }

  /**
   * 获取clipID clip的尾时间
   */
  public float getClipEndTime(String clipID) {
    // Unlike getClipStartTime, this adds the matched clip's own duration before stopping. With the
    // same durations 3, 5 and 2, the second clip ends at 8. An unknown id also returns the whole
    // length, 10.
    float totalOtherClipLength = 0;
    for (int i = 0; i < timeline.getClips().size(); i++) {
      float cilpoutTime = getClipDuration(i);
      totalOtherClipLength += cilpoutTime;
      final ClipModel other = timeline.getClipAt(i);
      if (other.getChunkId().equals(clipID)) {
        break;
      }
    }
    return totalOtherClipLength;
  }

  /**
   * The volume view updates only when a holder is bound for the selected position. The engine
   * volume is still set for any selected clip.
   */
  public void setClipVolume(float pos) {
    EditorRootAdapter.RootHolder holder = (EditorRootAdapter.RootHolder) thumbnailListview.findViewHolderForAdapterPosition(selectedIndex);
    if (holder != null) {
      adapter.updateVolumeView(holder, pos);
    }

    if (selectedIndex != -1) {
      ClipModel clipModel = timeline.getClipAt(selectedIndex);
      if (null != clipModel) {
        videoEditMediator.setVideoVolume(clipModel.getVideoAsset(), pos, true);
      }
    }
  }

  /**
   * The flag is written only on SDK 23, so on other versions the check runs on every call. On SDK
   * 23 the flag is set first, so the cleanup happens once.
   */
  private void clearOldDownloadData() {
    int sdk = SystemUtils.getSdkVersion(this);
    boolean hasClean = (Boolean) SpUtils.get(this, "has_clear_old_download_data", false);
    if (!hasClean && sdk == 23) {// 清理旧的下载数据 记录 并且版本为 6.0 的才做数据清理
      SpUtils.put(this, "has_clear_old_download_data", true);
      SpUtils.put(this, "localStickers", "");
      SpUtils.put(this, "download_text", "");
      SpUtils.put(this, "download_typeset", "");
      SpUtils.put(this, "download_music", "");
      SpUtils.put(this, "download_music_effect", "");
    }
  }

  public void onEditorPrepared() {

  }

  public void onEditorReleased() {
  }

  @Override
  public String getPageName() {
    return "PHOTO_EDIT";
  }

  /**
   * Modes 1 to 7 map to tabs 0 to 6. Any other value, including 0 and negatives, maps to tab 6.
   */
  private int getTabIndex(int v) {
    switch (v) {
      case 1:
        return 0;
      case 2:
        return 1;
      case 3:
        return 2;
      case 4:
        return 3;
      case 5:
        return 4;
      case 6:
        return 5;
      case 7:
      default:
        return 6;
    }
  }

  public enum From {
    PHOTO_PICK(0), DRAFT_BOX(1), TEMPLATE(2);
    private int value;

    From(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }

    /**
     * This returns null for an unknown value. It is an int overload beside the enum's built-in
     * valueOf(String).
     */
    public static From valueOf(int value) {
      for (From e : values()) {
        if (e.value == value) {
          return e;
        }
      }

      return null;
    }

  }

  /**
   * These values are stored in pendingNextType. continueNextAction acts only on TEXT, DECORATE,
   * PUBLISH, RESETDECORATE and STICKER.
   */
  public enum ValidNextType {NONE, FILTER, TEXT, DECORATE, RECORD, ADJUST_COLOR, WATERMASK, ADJUST_SPEED, PUBLISH, RESETDECORATE, STICKER}

}
