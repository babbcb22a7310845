/*
 * Shows one thumbnail cell per video chunk in a RecyclerView strip. setData stores the chunks,
 * context, cell width and an optional narrower last cell, then refreshes the view. Each ItemHolder
 * reads those adapter fields when bound, so setData must run first. The holder resolves a frame
 * image on disk for its chunk's time through findFramePath, which uses listFrameFiles and
 * sortByFrameNumber to get that video's frame files in numeric order.
 */
package com.drarotro.videostudio.ui.editor;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.modules.imageloader.ImageLoader2;
import com.drarotro.R;
import com.kwai.common.util.ContextUtils;
import com.drarotro.videostudio.bean.VideoChunkBean;
import com.drarotro.videostudio.ui.editor.util.ThumbnailManager;
import com.kwai.common.android.DensityUtils;
import com.drarotro.videostudio.util.StringUtil2;
import com.drarotro.videostudio.util.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EditorItemAdapter2 extends RecyclerView.Adapter {

    private List<VideoChunkBean> videoChunks;
    private Context context;
    private int itemWidth;
    /**
     * Pixel width of the last cell when the selected length is not a whole number of cells. A
     * value of 0 means bindData leaves cell widths unchanged.
     */
    int remainderWidth = 0;

    public EditorItemAdapter2() {
    }

    public void setData(Context context, List<VideoChunkBean> videoChunks, int selectLength) {
        this.context = context;
        this.videoChunks = videoChunks;
        itemWidth = DensityUtils.dpToPx(context, 60f);
        // A null or empty list still refreshes the view, so old cells are cleared, but the width
        // math is skipped.
        if (videoChunks == null || videoChunks.size() == 0){
            notifyDataSetChanged();
            return;
        }
        remainderWidth = 0;
        // selectLength is in the same pixel units as itemWidth. Zero or negative values leave
        // remainderWidth at 0.
        if(selectLength > 0){
            // Example: itemWidth 180px and selectLength 400 give number 2 and remainderWidth 400 -
            // 360 = 40, so the last cell is 40px wide. An exact multiple leaves remainderWidth
            // at 0.
            int number = selectLength/itemWidth;
            if(selectLength % itemWidth != 0){
                remainderWidth = selectLength - (itemWidth * number);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_img, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemHolder) holder).bindData(videoChunks, position);
    }

    @Override
    public int getItemCount() {
        return videoChunks == null ? 0 : videoChunks.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.layout_img)
        FrameLayout layoutImg;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(List<VideoChunkBean> videoChunks, int position) {
            VideoChunkBean chunkBean = videoChunks.get(position);
            long currentTime = chunkBean.getTimeMs();
            // Takes getRevertPath when it is non-empty and otherwise getPath, which decides whose
            // frame directory is searched.
            String videoPath = StringUtil2.isEmpty(chunkBean.getRevertPath()) ? chunkBean.getPath() : chunkBean.getRevertPath();
            String framePath = findFramePath(videoPath, currentTime);
            if (framePath != null) {
                // Returning here skips both the image load and the width step below.
                if (ContextUtils.isContextInvalid(context)){
                    return;
                }
                ImageLoader2.loadFile(imageView, framePath);
            } else {
                // Clears the image when no frame file exists, so a reused holder does not show an
                // old thumbnail.
                imageView.setImageBitmap(null);
            }
            // Both branches set a width, because holders are reused across positions and the last
            // cell's narrow width must not stay on other positions.
            if (remainderWidth > 0) {
                if (position == getItemCount() -1){
                    ViewUtils.setViewWidth(layoutImg, remainderWidth);
                }else {
                    ViewUtils.setViewWidth(layoutImg, itemWidth);
                }
            }
        }
    }

    /**
     * Returns null when the frame directory is missing or empty. Every file name must be a number,
     * in the same unit as currentTime, followed by .jpg, since each name is parsed with
     * Long.parseLong.
     */
    private String findFramePath(String videoPath, long currentTime) {
        String framePath = null;
        List<String> paths = listFrameFiles(ThumbnailManager.getFrameDir(videoPath));
        if (paths == null || paths.size() <= 0) {
            return null;
        }
        // 取时间不早于当前时间的第一帧，超出最后一帧时取最后一帧
        for (int i = 0; i < paths.size() - 1; i++){
            String path1 = paths.get(i);
            long time1 = Long.parseLong(path1.substring(path1.lastIndexOf("/") + 1).replace(".jpg", ""));
            String path2 = paths.get(i + 1);
            long time2 = Long.parseLong(path2.substring(path2.lastIndexOf("/") + 1).replace(".jpg", ""));
            if (currentTime == time1){
                framePath = ThumbnailManager.getFramePath(videoPath, time1);
                break;
            }else if (currentTime > time1 && currentTime <= time2){
                framePath = ThumbnailManager.getFramePath(videoPath, time2);
                break;
            }else if (i == paths.size() -2 && currentTime > time2){
                framePath = ThumbnailManager.getFramePath(videoPath, time2);
                break;
            }
        }
        // Reached when currentTime is earlier than the first frame, or when only one file exists
        // and the loop never runs; the first frame is used.
        if (framePath == null){
            String index0Path = paths.get(0);
            framePath = ThumbnailManager.getFramePath(videoPath, Long.parseLong(paths.get(0).substring(index0Path.lastIndexOf("/") + 1).replace(".jpg", "")));
        }
        return framePath;
    }

    /**
     * 获取指定目录下的文件路径并按文件名中的数字升序排列
     */
    public List<String> listFrameFiles(String sdPath) {
        List<String> files = null;
        File dir = new File(sdPath);
        // listFiles gives null for a path that is not a readable directory, and this method then
        // returns null. An existing empty directory gives an empty list instead.
        File[] file = dir.listFiles();
        if (file == null) {
            Log.e("error", "空目录");
            return null;
        }
        files = new ArrayList<String>();
        for (int i = 0; i < file.length; i++) {
            String filename = file[i].getAbsolutePath();
            files.add(filename);
        }

        //对数据进行排列
        try {
            // A non-numeric name makes parsing throw. The exception is printed, and the list comes
            // back only partly sorted.
            sortByFrameNumber(files);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return files;
    }

    /**
     * 对图片名称进行排序
     */
    public static void sortByFrameNumber(List<String> files) {
        // Bubble sort in place on the numeric value of each name, so 1000.jpg comes after 500.jpg,
        // unlike a plain string sort. Each pass moves the largest remaining number to the end,
        // which is why the inner bound shrinks by i.
        for (int i = 0; i < files.size(); i++) {
            for (int j = 0; j < files.size() - i - 1; j++) {
                String filename = files.get(j);
                String filename2 = files.get(j + 1);
                long filenum = Long.parseLong(filename.substring(filename.lastIndexOf("/") + 1).replace(".jpg", ""));
                long filenum2 = Long.parseLong(filename2.substring(filename2.lastIndexOf("/") + 1).replace(".jpg", ""));
                if (filenum > filenum2) {
                    files.set(j, filename2);
                    files.set(j + 1, filename);
                }
            }
        }
    }

}
