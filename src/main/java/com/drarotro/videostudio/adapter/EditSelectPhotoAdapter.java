/*
 * Shows one row per image folder (PhotoUpImageBucket) with its name, file count and a cover loaded
 * from the path of its first image. Rows are inflated from item_fragment_selectphoto_folderlist
 * and bound by position; tapping a row passes that position to the FolderClickListener registered
 * through setFolderClickListener, if one is set.
 */
package com.drarotro.videostudio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.modules.imageloader.ImageLoader2;
import com.makeramen.roundedimageview.RoundedImageView;
import com.drarotro.R;
import com.drarotro.videostudio.bean.PhotoBean;
import com.drarotro.videostudio.bean.PhotoUpImageBucket;

import java.util.List;

public class EditSelectPhotoAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<PhotoUpImageBucket> folders;

    public EditSelectPhotoAdapter(Context context, List<PhotoUpImageBucket> folders) {
        this.context = context;
        this.folders = folders;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FolderViewHolder holder = createFolderViewHolder(parent, viewType);
        return holder;
    }

    public FolderViewHolder createFolderViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the inflater applies none of the item root's layout_
        // attributes and the layout manager assigns default params.
        FolderViewHolder holder = new FolderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_selectphoto_folderlist,null));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFolder((FolderViewHolder)holder, position);
    }

    public void bindFolder(FolderViewHolder holder, int position) {
        PhotoUpImageBucket folder = folders.get(position);
        holder.folderName.setText(folder.getBucketName());
        // The count is turned into text by string concatenation, e.g. 12 becomes "12", because a
        // bare int would be taken as a resource id by setText.
        holder.fileCount.setText(folder.getCount()+"");
        // The cover is loaded only when the folder holds at least one image; the first entry is
        // cast to PhotoBean to get its path.
        if (folder.getImageList().size()>0) {
            ImageLoader2.loadFile(holder.cover, ((PhotoBean) folder.getImageList().get(0)).getPath());
        }
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null) {
                    // The position passed is the one captured when this row was bound.
                    listener.onFolderClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null folder list counts as empty.
        return folders == null ? 0 : folders.size();
    }

    public interface FolderClickListener{
        void onFolderClick(int position);
    }
    private FolderClickListener listener;

    public void setFolderClickListener(FolderClickListener listener) {
        this.listener = listener;
    }

    class FolderViewHolder extends RecyclerView.ViewHolder{
        private RelativeLayout contentLayout;
        private RoundedImageView cover;
        private TextView folderName;
        private TextView fileCount;
        public FolderViewHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.item_fragment_select_photo_content_rl);
            cover = itemView.findViewById(R.id.item_fragment_select_photo_img_sd);
            folderName = itemView.findViewById(R.id.item_fragment_select_photo_folder_name_tv);
            fileCount = itemView.findViewById(R.id.item_fragment_select_photo_file_num_tv);
        }
    }
}
