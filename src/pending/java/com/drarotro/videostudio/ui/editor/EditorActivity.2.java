package com.drarotro.videostudio.ui.editor;

import android.os.Handler;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.kwai.bigshot.account.AccountInfo2;
import com.kwai.bigshot.account.AccountManager;
import com.kwai.bigshot.base.BaseActivity;
import com.kwai.bigshot.model.LayoutInfo;
import com.kwai.bigshot.utils.MaterialHelper;
import com.kwai.bigshot.utils.MaterialType;
import com.kwai.bigshot.utils.MaterialTypeParser;
import com.kwai.bigshot.videoeditor.EditProjectCallback;
import com.kwai.bigshot.videoeditor.EditProjectManager;
import com.kwai.bigshot.videoeditor.draft.DraftCallback;
import com.kwai.bigshot.videoeditor.export.ExportVideoFragment;
import com.kwai.bigshot.videoeditor.filter.LookupEditFragment;
import com.kwai.common.collection.CollectionUtils;
import com.kwai.editor_module.EditHandler;
import com.kwai.editor_module.data.model.EditData;
import com.kwai.editor_module.data.model.LayoutRect;
import com.kwai.editor_module.adjustsize.CanvasSizeEditor;
import com.kwai.editor_module.b.a.player.PlayerListener;
import com.kwai.modules.log.Logger;
import com.drarotro.VNICore.Model.AVProject;
import com.drarotro.VNICore.Model.AudioAsset;
import com.drarotro.VNICore.Model.ChunkScreenActionType;
import com.drarotro.VNICore.Model.ClipModel;
import com.drarotro.VNICore.Model.PaletteType;
import com.drarotro.VNICore.Model.TrackType;
import com.drarotro.VNICore.Model.Transition.Origentation;
import com.drarotro.VNICore.Time.CMTime;
import com.drarotro.VNICore.Time.CMTimeRange;
import com.drarotro.VNICore.VideoEngine;
import com.drarotro.VNICore.player.PlaybackController;
import com.drarotro.bean.TopicExtra;
import com.drarotro.callback.ActivityCallback;
import com.drarotro.model.ScriptJsonBean;
import com.drarotro.utils.AccountUtils;
import com.drarotro.utils.SpUtils;
import com.drarotro.videostudio.bean.MusicBean;
import com.drarotro.videostudio.bean.Tailor;
import com.drarotro.videostudio.bean.ToningItemBean;
import com.drarotro.videostudio.bean.TypesetResolveBean;
import com.drarotro.videostudio.constant.Constants;
import com.drarotro.videostudio.ui.editor.transcode.EditAdapter;
import com.drarotro.videostudio.ui.editor.transcode.TypesetAdapter;
import com.drarotro.videostudio.ui.editor.util.AdjustSpeedController;
import com.drarotro.videostudio.ui.editor.util.AudioRecordHelper;
import com.drarotro.videostudio.ui.editor.util.PlaybackUtil;
import com.drarotro.videostudio.ui.editor.view.MenusManager;
import com.drarotro.videostudio.util.JsonUtils;
import com.drarotro.videostudio.view.CoverView;
import com.drarotro.videostudio.view.MySizeRelativeView;
import com.drarotro.videostudio.view.VniListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class EditorActivity extends BaseActivity implements EditProjectCallback, DraftCallback, ExportVideoFragment.ExportListener, LookupEditFragment.LookupListener, ActivityCallback {
  public static String packageObjectKey = "package_object";
  public static String musicResourceKey = "music_resource";
  public static String EXTRA_ORIGIN_VIDEO_PATH = "origin_video_path";
  public final static int thumbnailSize = EditorConfig.Companion.getThumbnailSize();
  public static int MAX_VIDEO_COUNT = 4;

  public static String videoScriptKey = "video_script";
  public VideoEngine timeline;
  public PlaybackController player;
  public EditAdapter typesetManager;
  public MenusManager menusManager;
  public TopicExtra editState;
  public List<Double> chunkRatios;
  public float pixelsPerSecond;
  public ArrayList<Integer> chunkWidths;
  public Map<String, ToningItemBean> toningItems;
  private int margin12dp;
  public EditorRootAdapter adapter;
  public Handler handler;
  public PlaybackUtil aeEffectController;
  Timer timer;
  private ValidNextType pendingNextType;
  private TypesetAdapter clipAdapter;
  private VideoEditViewModel viewModel;
  private EditData editData;
  private VideoEditMediator audioManager2;
  private EditProjectManager draftManager;
  private From from;
  public String logTag = getClass().getSimpleName();
  public int mode = 0;
  public List<Tailor> tailors = new ArrayList<>();
  public AudioRecordHelper audioManager;
  public boolean autoPlayEnabled = true;
  private boolean isForeground;
  private boolean isPreviewReady = false;
  private boolean isFromDraft = false;
  private boolean isExportMode = false;
  @BindView(com.drarotro.R.id.thumbnail_listview)
  public VniListView thumbnailListview;
  @BindView(com.drarotro.R.id.layout_cover)
  public CoverView layoutCover;
  @BindView(com.drarotro.R.id.img_play)
  LottieAnimationView imgPlay;
  @BindView(com.drarotro.R.id.text_edit_view_rl)
  public MySizeRelativeView textEditViewRl;
  public boolean aeEffectActive = false;
  public AdjustSpeedController gestureHelper = new AdjustSpeedController(this);

  /**
   * Without an edit handler nothing is built and the player stays null. The order matters: the
   * mediator must exist before the draft manager and the playback controller wrap it, and loading
   * the source comes last.
   */
  private void initPlayer() {
    EditHandler editHandler = viewModel.getEditHandler();
    if (editHandler == null) {
      return;
    }

    audioManager2 = new VideoEditMediator(getApplicationContext(), editHandler, new PlayerListener() {
      @Override
      public void onFrameRender() {

      }

      @Override
      public void onError() {

      }

      @Override
      public void onPlay() {
        Logger.log("onPlay");
      }

      @Override
      public void onPause() {
        Logger.log("onPause");
      }

      @Override
      public void onEnd() {
      }

      @Override
      public void onTimeUpdate(double currentTime, double duration) {
        Logger.log("onPlayTimeChange time=" + currentTime + "; totalTime=" + duration);
      }
    });

    draftManager = new EditProjectManager(audioManager2);
    draftManager.addHandler(this);
    viewModel.editProjectManager = draftManager;

    initPlayerListener();
    loadEditorSource();
  }

  /**
   * 按预览区域调整文字编辑层的位置和大小
   */
  private void applyAdjustSize(EditHandler handler) {
    if (handler == null) {
      return;
    }
    // The preview rectangle's float bounds are cut to whole pixels. The text layer then exactly
    // covers the video preview.
    CanvasSizeEditor adjustSizeEditor = (CanvasSizeEditor) handler.getEditor("adjust_size");
    if (adjustSizeEditor != null) {
      LayoutRect previewRect = adjustSizeEditor.getLayoutRect();
      RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) textEditViewRl.getLayoutParams();
      lp.leftMargin = (int) previewRect.left;
      lp.topMargin = (int) previewRect.top;
      lp.width = (int) previewRect.width;
      lp.height = (int) previewRect.height;
      textEditViewRl.setLayoutParams(lp);
      if (typesetManager != null) {
        // The current canvas mode is passed on, so this must run after the mode has been set.
        typesetManager.updateCanvasSize(MAX_VIDEO_COUNT, lp.width, lp.height);
      }
    }
  }

  public VideoEditMediator getPlaybackController() {
    return audioManager2;
  }

  /**
   * Null or empty input does nothing and does not rebuild the preview.
   */
  private void addChunks(ArrayList<ClipModel> chunks) {
    if (chunks != null && chunks.size() != 0) {
      for (ClipModel chunk : chunks) {
        timeline.addChunk(chunk);
      }

      // Every chunk on the timeline is scanned, not only the new ones. Any chunk whose path starts
      // with the zoom-in prefix is marked for zoom-in.
      for (int i = 0; i < timeline.getChunkCount(); i++) {
        ClipModel clip = timeline.getChunk(i);
        if (clip.getPath().startsWith(Constants.ZOOM_IN_PREFIX)) {
          clip.setScreenActionType(ChunkScreenActionType.ChunkScreenActionType_Zoom_In);
        }
      }
      buildAndPreview();
    }
  }


  private void initTimeline(ArrayList<ClipModel> chunks) {
    // Chunk durations are read by index, so the timeline must already hold these chunks in the
    // same order. Each chunk appends one ratio and one width.
    for (int i = 0; i < chunks.size(); i++) {
      chunkRatios.add(0.5d);
      float startTime = (float) timeline.getChunkDuration(i);
      int w = thumbnailSize;
      // The width is half the thumbnail size per second, and never less than one thumbnail. With
      // size 100, a 6 s chunk is 300 wide and a 1 s chunk is 100 rather than 50.
      int thumbnailWidth = (int) (startTime * w * 0.5);
      w = Math.max(thumbnailWidth, w);
      chunkWidths.add(w);
    }

    for (int i = 0; i < chunks.size(); i++) {
      loadChunkThumbnail(true, i);
    }

    scrollTimelineTo(0d, true);
    updateTimelineWidth();
    // This static field is shared by every instance and is overwritten from the canvas mode. A
    // value of 0 selects horizontal; any other value selects vertical.
    MAX_VIDEO_COUNT = editData.canvasInfo.mode;
    applyCanvasMode();
    if (MAX_VIDEO_COUNT == 0) {
      timeline.setOrientation(Origentation.kVideo_Horizontal);
    } else {
      timeline.setOrientation(Origentation.kVideo_Vertical);
    }
    if (player != null) {
      player.seekTo(0.0);
    }
    updateDurationViews();
    isPreviewReady = true;
    loadWaterMaskState();
    // The hidden menu and the AE effects are enabled only when isVip2 returns false.
    setEditingEnabled(!isVip2());
  }

   public boolean isVip2() {
     AccountInfo2 accountInfo2 = AccountManager.Companion.getInstance().getAccount();
     boolean isVip = false;
     if(accountInfo2 != null) {
       isVip = accountInfo2.isVIP();
     }
     // A missing account counts as not VIP. The material check runs only then, and only once a
     // timeline exists.
     if (!isVip) {
       if (timeline != null) {
         isVip = VipChecker.isUnlocked(this, timeline.getProjectMaterials(), getUsedMaterialIds(), getUserId());
       }

     }
     return isVip;

  }
  private void addAudioChunks(List<AudioAsset> chunks) {
    for (AudioAsset chunk : chunks) {
      if (chunk.getTrackType() != null && chunk.getTrackType() == TrackType.TrackType_Audio_Recoder) {
        TypesetResolveBean bean = new TypesetResolveBean();
        bean.setAssetId(chunk.getAssetId());
        bean.setPath(chunk.getPath());
        bean.setStartTime((float) chunk.getStartTime().getSecond());
        bean.setAudioDuartion((float) chunk.getSourceRange().getDuration().getSecond());
        float audioDuration = bean.getAudioDuartion();
        bean.setStartTailorDuartion((float) chunk.getClipRange().getStartTime().getSecond());
        // The trim at the end is the source length minus where the clip ends. For a 10 s source
        // clipped from 2 s for 5 s, that is 10 - (2 + 5) = 3 s.
        bean.setEndTailorDuartion((float) (audioDuration - (chunk.getClipRange().getStartTime().getSecond() + chunk.getClipRange().getDuration().getSecond())));
        bean.setKeepTime((float) chunk.getClipRange().getDuration().getSecond());
        // Recorded audio is tagged type "5" and keyed by its path. Every other track type is
        // loaded as background music.
        bean.setType("5");
        bean.setTag(bean.getPath());
        audioManager.addAudioDecorate(bean, chunk.getTrack());
      } else {
        MusicBean musicBean = new MusicBean();
        musicBean.setId(chunk.getAssetId());
        musicBean.setPath(chunk.getPath());
        musicBean.setTitle(chunk.getTitle());
        if (chunk.getDuration() != null) {
          musicBean.setDuration(String.valueOf(chunk.getDuration().getSecond()));
        }
        musicBean.setResourceUrl(chunk.getPath());
        addBgMusic(musicBean, chunk.getAssetId(), 0, (float) chunk.getStartTime().getSecond());
      }
    }
  }

  /**
   * 读取编辑页拥有的模块
   */
  private void loadProject(AVProject bean, boolean isFinished) {
    if (bean == null) {
      return;
    }

    Origentation origentation;
    // An unknown orientation falls back to horizontal. Horizontal maps to mode 0 and anything else
    // to mode 4.
    if (bean.getOrientation() == Origentation.kVideo_Unknow) {
      origentation = Origentation.kVideo_Horizontal;
    } else {
      origentation = bean.getOrientation();
    }

    if (origentation == Origentation.kVideo_Horizontal) {
      applyOrientation(0);
    } else {
      applyOrientation(4);
    }
    gestureHelper.toTimeScales(bean.getSpeedPoints());
    // Saved state is copied into the timeline chunks by id. Chunks with no saved match keep their
    // current state. If ids repeat, the last match wins.
    for (ClipModel newChunk : timeline.getChunks()) {
      for (ClipModel existChunk : bean.getChunks()) {
        if (newChunk.getId() == existChunk.getId()) {
          newChunk.copyFrom(existChunk);
        }
      }
    }

    timeline.getProjectInfo().globalFilterId = bean.globalFilterId;
    timeline.getProjectInfo().globalFilterName = bean.globalFilterName;
    timeline.getProjectInfo().gloatFilterStrength = bean.gloatFilterStrength;

    // Toning is rebuilt only after the filter data has been copied in, so it reads the restored
    // values.
    for (ClipModel newChunk : timeline.getChunks()) {
      applyChunkToning(newChunk);
    }

    adapter.notifyDataSetChanged();

    if (CollectionUtils.isNotEmpty(bean.getAudioChunks())) {
      addAudioChunks((List) bean.getAudioChunks());
    }

    if (bean.getModulesBeans() != null) {
      for (ScriptJsonBean.ModulesBean modulesBean : bean.getModulesBeans()) {
        switch (MaterialTypeParser.parse(modulesBean.getType())) {
          case DECORATE:
            LayoutInfo layoutInfoDec = toLayoutInfo(modulesBean);
            String urlDec = MaterialHelper.INSTANCE.getResourcePath(modulesBean.getUrl(), MaterialType.DECORATE);

            TypesetResolveBean model = typesetManager.addTypeset(urlDec, layoutInfoDec, null, "装饰", true, false, true);
            CMTimeRange timeRange = null;
            // Elements 0–1 build the start CMTime and 2–3 the second one. Each must be a Long, or
            // the cast throws. Fewer than four elements leave the range null and skip the time
            // update.
            if (modulesBean.getTimeRange() != null && modulesBean.getTimeRange().size() >= 4) {
              timeRange = new CMTimeRange(new CMTime(((Long) modulesBean.getTimeRange().get(0)).longValue(), ((Long) modulesBean.getTimeRange().get(1)).longValue()),
                  new CMTime(((Long) modulesBean.getTimeRange().get(2)).longValue(), ((Long) modulesBean.getTimeRange().get(3)).longValue()));
            }
            if (model != null) {
              model.setAssetId(modulesBean.getAssetId());
              if (timeRange != null) {
                float start = gestureHelper.toTimelineTime((float) timeRange.getStartTime().getSecond());
                model.setStartTime(start);
                model.setTypesetDisplayDuartion(start);
                typesetManager.updateTypeset(model);
                typesetManager.selectTypeset((String) model.getTag());
              }
            }
            break;
          case TEXT:
            LayoutInfo layoutInfoText = toLayoutInfo(modulesBean);
            String urlText = MaterialHelper.INSTANCE.getResourcePath(modulesBean.getUrl(), MaterialType.TEXT);
            typesetManager.addTypeset(urlText, layoutInfoText, modulesBean, "text_1", false, false, true);
            break;
          case STICKER:
            LayoutInfo layoutInfo = toLayoutInfo(modulesBean);
            // Local stickers use their stored URL as is; the others are resolved to a sticker
            // path.
            String path = layoutInfo.isLocal() ? layoutInfo.getResourceUrl() : MaterialHelper.INSTANCE.getStickerPath(modulesBean.getUrl(), MaterialType.STICKER);
            typesetManager.addTypeset(path, layoutInfo, modulesBean, "sticker_1", false, true, true);
            break;
          case AE_EFFECT:
            aeEffectController.addAeEffect(modulesBean);
            break;
          default:
            break;
        }
      }
    }
    resetCover();
  }

  private void applyChunkToning(ClipModel clip) {
    // The "0" entry is reset to defaults on every call. Each clip's entry is keyed by the clip key
    // and replaces the previous one.
    toningItems.put("0", new ToningItemBean());
    ToningItemBean itemBean = new ToningItemBean();
    itemBean.setLightValue(ToningItemBean.covertValue(PaletteType.PaletteType_Brightness, clip.getBrightness()));
    itemBean.setHighlightValue(ToningItemBean.covertValue(PaletteType.PaletteType_HighLight, clip.getHighlight()));
    itemBean.setShadowValue(ToningItemBean.covertValue(PaletteType.PaletteType_Shadow, clip.getShadow()));
    itemBean.setSaturationValue(ToningItemBean.covertValue(PaletteType.PaletteType_Saturation, clip.getSaturation()));
    itemBean.setContrastValue(ToningItemBean.covertValue(PaletteType.PaletteType_Contrast, clip.getContrast()));
    itemBean.setColorTemperatureValue(ToningItemBean.covertValue(PaletteType.PaletteType_ColorTemperature, clip.getColorTemperature()));
    toningItems.put(clip.getKey(), itemBean);
    clipAdapter.refresh();

    // Filter params go to both maps. The typeset copy is the one saved into the draft's edit
    // state.
    typesetManager.chunkParams.put(clip.getKey(), clip.getFilterParams());
    timeline.setChunkParam(clip.getKey(), clip.getFilterParams());
  }

  private LayoutInfo toLayoutInfo(ScriptJsonBean.ModulesBean modulesBean) {
    LayoutInfo layoutInfo = new LayoutInfo();
    layoutInfo.setId(AccountUtils.toText(modulesBean.getId()).hashCode());
    layoutInfo.setName(modulesBean.getName());
    layoutInfo.setResourceUrl(modulesBean.getUrl());
    layoutInfo.setCoverUrl(modulesBean.getCover());
    layoutInfo.setLocal(modulesBean.isLocalResource());
    layoutInfo.setType(modulesBean.getType());
    return layoutInfo;
  }

  private void loadWaterMaskState() {
    // The watermark preference is stored in autoPlayEnabled. When nothing is saved, it defaults to
    // true.
    autoPlayEnabled = (Boolean) SpUtils.get(this, "waterMaskOpened", true);
    menusManager.updateWatermaskButton();
  }


  private void initPlayerListener() {
    player = new PlaybackController(audioManager2, new PlaybackController.PlaybackListener() {
      @Override
      public void onStart() {

      }

      @Override
      public void onStop() {
        if (timer != null) {
          timer.cancel();
        }
        // Playback callbacks may arrive off the UI thread, so view updates are posted to it.
        runOnUiThread(() -> resetPlayProgress());
      }

      private void resetPlayProgress() {
        imgPlay.setProgress(0.0F);
      }

      @Override
      public void onEnd() {
        // mode 8: audio recording, mode 17: AE effect selection
        if (mode == 8) {
          runOnUiThread(() -> stopRecord());
        }

        if (mode == 17 && aeEffectActive) {
          runOnUiThread(() -> resetAeEffect());
        }

        // Playback is not rewound while a recording is in progress (record button status not 0) or
        // while an AE effect is active in mode 17.
        boolean playRequested = false;
        if (mode == 8 && menusManager.btnRecord.getStatus() != 0) {
          playRequested = true;
        } else if (mode == 17 && aeEffectActive) {
          playRequested = true;
        }
        if (!playRequested) {
          if (timer != null) {
            timer.cancel();
          }
          // During export, the end of playback does not rewind the preview.
          if (!isExportMode) {
            handler.postDelayed(new Runnable() {
              @Override
              public void run() {
                // The rewind runs 10 ms later, so the player is checked again in case it was
                // released or is not ready by then.
                if (player != null && player.isReady()) {
                  player.seekTo(0.0);
                  thumbnailListview.scrollToPosition(0);
                  layoutCover.scrollTo(0, 0);
                  refreshPlayPosition();
                }
              }
            }, 10L);
          }
        }
      }

      private void stopRecord() {
        audioManager.stopRecord();
      }

      private void resetAeEffect() {
        aeEffectController.reset();
      }

      @Override
      public void onProgress(double c, double d) {

      }

      @Override
      public void onPause() {

      }
    });

    player.init();
  }

  /**
   * All JSON fields are set on the timeline before saveDraft, so the draft picks them up. Any
   * exception is printed and swallowed, so the caller cannot tell that a save failed.
   */
  private void saveProjectData() {
    try {
      timeline.setTailorJson(JsonUtils.toJson((Object) tailors));
      timeline.setTypesetJson(JsonUtils.toJson((Object) typesetManager.typesets));
      timeline.setToningJson(JsonUtils.toJson((Object) toningItems));

      // editState is ensured before use because it can still be null here.
      ensureEditState();
      // Every saved edit state is stamped with version "153".
      editState.setVersion("153");
      editState.setSpeedPoints(gestureHelper.speedPoints);
      editState.setChunkParams(typesetManager.chunkParams);

      timeline.setExtraJson(JsonUtils.toJson(editState));
      draftManager.saveDraft();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void setEditingEnabled(boolean enable) {
    menusManager.setHiddenMenuVisible(enable);
    if (aeEffectController != null) {
      aeEffectController.setEnabled(enable);
    }
  }

}
