/*
 * Lets the user pick a local video from a three-column grid and returns its path to the caller,
 * unless an audio file is already recorded for that video. Media is loaded on an IO thread,
 * filtered by duration and shown on the main thread. A click either shows a dialog naming the
 * existing audio file, or sets RESULT_OK with the path and closes. The static helpers share one
 * preference entry, a JSON map from video path to audio file path. Each helper reads that entry
 * fresh and writes it back after any change, so pruning, saving, naming and lookups all see the
 * same stored state.
 */
package com.drarotro.videostudio.ui.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kwai.bigshot.base.BaseActivity;
import com.kwai.modules.arch.observer.SimpleObserver;
import com.drarotro.R;
import com.drarotro.application.VniApplication;
import com.drarotro.utils.FileUtils;
import com.drarotro.utils.PrefsUtils;
import com.drarotro.videostudio.adapter.EditSelectPhotoListAdapter;
import com.drarotro.videostudio.bean.PhotoBean;
import com.drarotro.videostudio.media.LocalPhotoLoader;
import com.drarotro.videostudio.util.GsonUtils;
import com.drarotro.videostudio.util.StringUtil2;
import com.drarotro.videostudio.view.dialog.VniDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SelectPhotoActivity extends BaseActivity {

    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.fragment_selectphoto_title_rl)
    RelativeLayout fragmentSelectphotoTitleRl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_select_photo2);
        ButterKnife.bind(this);
        initRecyclerView();
        loadPhotos();


    }

    private void initRecyclerView(){
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recycleview.setLayoutManager(manager);
    }

    private void loadPhotos(){
        Observable.create(new ObservableOnSubscribe<List<PhotoBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<PhotoBean>> e) throws Exception {
                // This runs on the IO scheduler subscribed below, so the media query stays off the
                // main thread; the list is then delivered to onNext on the main thread.
                LocalPhotoLoader loader = new LocalPhotoLoader(SelectPhotoActivity.this);
                List<PhotoBean> photoList = (List<PhotoBean>) loader.load();
                e.onNext(photoList);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<List<PhotoBean>>() {
                    @Override
                    public void onNext(List<PhotoBean> photoBeans) {
                        // keep only clips of at most 600 seconds
                        List<PhotoBean> photos = new ArrayList<>();
                        for(PhotoBean photoBean : photoBeans) {
                            // Integer division by 1000 truncates, so 600999 becomes 600 and is
                            // kept, while 601000 becomes 601 and is dropped.
                            long duration = photoBean.getDuration() / 1000;
                            if (duration <= 600) {
                                photos.add(photoBean);
                            }
                        }
                        showPhotoList(photos);

                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load only shows a short toast; the grid stays empty and the
                        // screen stays open.
                        Toast.makeText(SelectPhotoActivity.this, "视频加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void showPhotoList(List<PhotoBean> photos){
        EditSelectPhotoListAdapter adapter = new EditSelectPhotoListAdapter(this,photos);
        recycleview.setAdapter(adapter);

        adapter.setListener(new EditSelectPhotoListAdapter.PhotoSelectListener() {
            @Override
            public void onItemClick(PhotoBean photo, String path, Bitmap surface) {
                // A stored entry blocks the pick only if its audio file is still on disk; a stale
                // entry falls through to returning the path.
                String audioPath = findAudioPath(path);
                if(audioPath != null && new File(audioPath).exists()){
                    VniDialog vniDialog = new VniDialog(SelectPhotoActivity.this);
                    // Both buttons do nothing, so the dialog only informs, and the screen stays
                    // open for another pick.
                    vniDialog.setListener(new VniDialog.VniDialogListener() {
                        @Override
                        public void onSure() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    vniDialog.show();
                    String content = "你已经添加过该音乐，名称为："+ FileUtils.getFileName(audioPath);
                    vniDialog.updateContent("音乐已存在",content,"好的","");
                }else{
                    Intent data = new Intent(SelectPhotoActivity.this,EditorActivity.class);
                    // The caller reads the chosen path from this extra; the result is set before
                    // finish() so that it is delivered.
                    data.putExtra(EditorActivity.VIDEO_PATH_EXTRA,path);
                    setResult(Activity.RESULT_OK,data);
                    closeActivity();
                }

            }

            @Override
            public void onItemLongClick(int position, String path, Bitmap surface) {

            }
        });
    }


    @OnClick(R.id.img_close)
    public void onViewClicked() {
        closeActivity();
    }

    private void closeActivity() {
        finish();
        // Called right after finish(), as the platform expects, to replace the default exit
        // animation with dialog_exit.
        overridePendingTransition(0, R.anim.dialog_exit);
    }

    @Override
    public void onBackPressed() {
        // Back takes the same path as the close button without calling super, so it also uses the
        // custom exit animation.
        closeActivity();
    }

    // drops entries whose audio file no longer exists
    public static void getContext2(){
        String json = (String) PrefsUtils.getValue(VniApplication.instance,"video2audio","");
        // Nothing stored means nothing to prune, so the preference is left untouched.
        if(StringUtil2.isEmpty(json))return;
        Map<String,String> pathMap = GsonUtils.fromJsonToMap(json);
        if(pathMap != null){
            Set<Map.Entry<String, String>> entrySet = pathMap.entrySet();
            // An explicit iterator lets entries be removed while walking the map without a
            // ConcurrentModificationException.
            Iterator<Map.Entry<String, String>> iterator = entrySet.iterator();
            while (iterator.hasNext()){
                Map.Entry<String, String> map = iterator.next();
                String path = map.getValue();
                boolean exists = false;
                if(path != null && new File(path).exists()){
                    exists = true;
                }
                if(!exists){
                    iterator.remove();
                }
            }
        }
        // The pruned map replaces the stored JSON, so findAudioPath and hasAudioName afterwards
        // see only audio files still on disk.
        json = GsonUtils.toJson(pathMap);
        PrefsUtils.putValue(VniApplication.instance,"video2audio",json);
    }

    public static void saveAudioEntry(String videoPath,String audioPath){
        String json = (String) PrefsUtils.getValue(VniApplication.instance,"video2audio","");
        Map<String,String> pathMap = null;
        if(!StringUtil2.isEmpty(json)){
            // If the stored JSON is missing or does not parse to a map, a new map is started and
            // only this entry is saved.
            pathMap = GsonUtils.fromJsonToMap(json);
        }
        if(pathMap == null){
            pathMap = new HashMap<>();
        }
        // There is one entry per video path, so saving again for the same video replaces its
        // previous audio path.
        pathMap.put(videoPath,audioPath);
        json = GsonUtils.toJson(pathMap);
        PrefsUtils.putValue(VniApplication.instance,"video2audio",json);
    }

    /**
     * Builds the next default audio name from the fixed prefix plus a number one above the highest
     * number in use. Example: stored files named prefix0.mp3 and prefix4.mp3 strip to 0 and 4,
     * sort to [0, 4], and give prefix5; with no matching files the result is prefix0.
     */
    public static String nextAudioName(){
        int max = 0;
        String json = (String) PrefsUtils.getValue(VniApplication.instance,"video2audio","");
        if(json != null){
            Map<String,String> audioPathMap = GsonUtils.fromJsonToMap(json);
            if(audioPathMap != null){
                List<Integer> nums = new ArrayList<>();
                Collection<String> pathValues = audioPathMap.values();
                for(String path : pathValues){
                    String audioName = FileUtils.getFileName(path).replace(".mp3","");
                    // A .mp4 fragment is also stripped, so names built from a video file name
                    // still leave just the number.
                    if(audioName.contains(".mp4")){
                        audioName = audioName.replace(".mp4","");
                    }
                    if(audioName.contains("视频音乐")){
                        audioName = audioName.replace("视频音乐","");
                        // A name whose remainder is not all digits, such as the prefix followed by
                        // letters, is ignored and does not affect the counter.
                        if(isNumeric(audioName)){
                            nums.add(Integer.parseInt(audioName));
                        }
                    }
                }
                Collections.sort(nums);
                if(nums.size() > 0){
                    max = nums.get(nums.size() - 1)+1;
                }
            }
        }
        return "视频音乐" + max;
    }
    public static boolean isNumeric(String str) {
        if (str == null) {
            return false;
        }
        // matches() requires the whole string to be digits, so the empty string and signed values
        // return false.
        return str.matches("\\d+");
    }

    /**
     * Returns the audio path stored for this exact video path. It returns null when nothing is
     * stored, the JSON does not parse, or the path has no entry, and it does not check that the
     * file exists.
     */
    public static String findAudioPath(String videoPath){
        String json = (String) PrefsUtils.getValue(VniApplication.instance,"video2audio","");
        if(StringUtil2.isEmpty(json))return null;

        Map<String,String> pathMap = GsonUtils.fromJsonToMap(json);
        if(pathMap != null){
            return pathMap.get(videoPath);
        }

        return null;
    }

    /**
     * Checks whether any stored audio file name, with .mp3 removed, equals name exactly; returns
     * false when nothing is stored.
     */
    public static boolean hasAudioName(String name){
        String json = (String) PrefsUtils.getValue(VniApplication.instance,"video2audio","");
        if(StringUtil2.isEmpty(json))return false;
        Map<String,String> pathMap = GsonUtils.fromJsonToMap(json);

        if(pathMap != null){
            Collection<String> pathValues = pathMap.values();
            for(String path : pathValues){
                String audioName = FileUtils.getFileName(path).replace(".mp3","");
                if(audioName.equals(name)){
                    return true;
                }
            }
        }
        return false;
    }

}
