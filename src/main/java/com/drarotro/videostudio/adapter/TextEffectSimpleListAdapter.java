/*
 * Shows text-effect thumbnails from LayoutsBean items in a simple RecyclerView list, with a charge
 * tag, a download-state badge and a selection background per row, and reports taps with the item's
 * URL. Creation and binding go through the public inflateViewHolder and bindItem. The list is held
 * by reference, so the caller must notify the adapter after changing it. The row whose index
 * equals selectedPosition shows the selection background.
 */
package com.drarotro.videostudio.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarotro.R;
import com.drarotro.cdn.UrlBuilder;
import com.drarotro.videostudio.bean.LayoutsBean;
import com.drarotro.videostudio.view.DownloadProgressBar;

import java.util.List;

public class TextEffectSimpleListAdapter extends RecyclerView.Adapter<TextEffectSimpleListAdapter.SimpleViewHolder> {

    private Context context;
    private List<LayoutsBean> items;
    private TextEffectSimpleListAdapter.OnItemClickListener listener;
    private int selectedPosition;

    class SimpleViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout typeLayout;
        private SimpleDraweeView imageView;
        private DownloadProgressBar progressBar;
        private ImageView selectBg;
        private ImageView typeIcon;
        private TextView chargeTag;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            typeLayout = (RelativeLayout) itemView.findViewById(R.id.type_layout);
            imageView = (SimpleDraweeView) itemView.findViewById(R.id.item_popup_texteffect_simple_img);
            progressBar = (DownloadProgressBar) itemView.findViewById(R.id.item_popup_texteffect_simple_progress);
            selectBg = (ImageView) itemView.findViewById(R.id.item_popup_texteffect_simple_selectbg);
            typeIcon = (ImageView) itemView.findViewById(R.id.item_popup_texteffect_simple_type_iv);
            chargeTag = (TextView) itemView.findViewById(R.id.txt_charge_tag);
        }

    }

    public TextEffectSimpleListAdapter(Context context, List<LayoutsBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public TextEffectSimpleListAdapter.SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(TextEffectSimpleListAdapter.SimpleViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public TextEffectSimpleListAdapter.SimpleViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_popup_texteffect_simple, null);
        return new TextEffectSimpleListAdapter.SimpleViewHolder(view);
    }

    public void bindItem(TextEffectSimpleListAdapter.SimpleViewHolder holder, final int position) {
        final LayoutsBean layoutsBean = items.get(position);

        // The bean's cover value goes through UrlBuilder.imageUrl to form the URI that the drawee
        // view loads.
        Uri uri = Uri.parse(UrlBuilder.imageUrl(layoutsBean.getCover()));
        holder.imageView.setImageURI(uri);

        //0:免费，1：收费
        boolean making = layoutsBean.getIs_pay() != 1 && layoutsBean.getIs_charge() == 1;
        // The tag appears only for a charged item that is not yet paid: is_charge 1 with is_pay 0
        // shows it, while is_pay 1 hides it whatever is_charge is.
        holder.chargeTag.setVisibility(making ? View.VISIBLE : View.GONE);

        // A finished download (type 2) hides the badge for type 0 items and for type 2 items with
        // custom 0; type 2 items with another custom value show the text-effect icon on a
        // transparent background, and other types leave the badge as recycled. The progress bar is
        // hidden in all these cases.
        if (layoutsBean.getDownLoadType() == 2) {
            if (layoutsBean.getType() == 2) {
                if (layoutsBean.getCustom() == 0) {
                    holder.typeIcon.setVisibility(View.INVISIBLE);
                    holder.typeLayout.setVisibility(View.INVISIBLE);

                } else {
                    holder.typeIcon.setVisibility(View.VISIBLE);
                    holder.typeIcon.setImageResource(R.drawable.ic_text_effect_type);
                    holder.typeLayout.setVisibility(View.VISIBLE);
                    holder.typeLayout.setBackgroundResource(R.color.transparent);
                }
            } else if (layoutsBean.getType() == 0) {
                holder.typeIcon.setVisibility(View.INVISIBLE);
                holder.typeLayout.setVisibility(View.INVISIBLE);
            }
            holder.progressBar.setVisibility(View.INVISIBLE);
        }else if (layoutsBean.getDownLoadType() == 1){
            //未下载
            holder.typeIcon.setVisibility(View.VISIBLE);
            // The download icon sits on the shaped badge background with no progress bar.
            holder.typeIcon.setImageResource(R.drawable.ic_music_download);

            holder.progressBar.setVisibility(View.INVISIBLE);
            holder.typeLayout.setBackgroundResource(R.drawable.shape_texteffect_type);
            holder.typeLayout.setVisibility(View.VISIBLE);
        }
        else if (layoutsBean.getDownLoadType() == 0){
            //下载中
            holder.typeIcon.setVisibility(View.INVISIBLE);
            // The badge keeps its background but drops the icon, and the bar shows getProgress()
            // out of 100; a download type other than 0, 1 or 2 leaves all three views as recycled.
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressBar.setProgress(100,layoutsBean.getProgress());
            holder.typeIcon.setVisibility(View.INVISIBLE);
            holder.typeLayout.setBackgroundResource(R.drawable.shape_texteffect_type);
            holder.typeLayout.setVisibility(View.VISIBLE);
        }


        // Both branches set the selection background, so a recycled holder never keeps the
        // previous row's selection.
        if (selectedPosition == position) {
            holder.selectBg.setVisibility(View.VISIBLE);
        } else {
            holder.selectBg.setVisibility(View.INVISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("simpleAdapter", layoutsBean.getName());
                if (listener != null) {
                    // The URL is read from the list at click time using the bind-time position, so
                    // it reflects any later change to that list entry.
                    listener.onItemClick(position, items.get(position).getUrl());
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String msg);
    }
}
