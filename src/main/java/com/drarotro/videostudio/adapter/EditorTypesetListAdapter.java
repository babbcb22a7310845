/*
 * Lists typeset entries of the editor, each row showing an icon picked from the entry's type and
 * from whether its tag equals the selected tag, plus its start time mapped through the activity's
 * speedHelper and suffixed with "s". setSelectedTag and setItems both rebind every row, which is
 * how the highlight moves. A tap reports the row's tag and type to the TypesetClickListener if one
 * is set.
 */
package com.drarotro.videostudio.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotro.R;
import com.drarotro.videostudio.bean.TypesetResolveBean;
import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.drarotro.videostudio.util.StringUtil2;

import java.util.List;

public class EditorTypesetListAdapter extends RecyclerView.Adapter {
    private List<TypesetResolveBean> items;
    private EditorActivity activity;
    /**
     * Compared with each item's tag through TextUtils.equals, so when both are null the item shows
     * as selected.
     */
    private String selectedTag;
    public EditorTypesetListAdapter(EditorActivity activity, List<TypesetResolveBean> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setItems(List<TypesetResolveBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TypesetViewHolder holder = createTypesetViewHolder(parent, viewType);
        return holder;
    }

    public TypesetViewHolder createTypesetViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the item root's layout_ attributes are not applied by the
        // inflater.
        TypesetViewHolder holder = new TypesetViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_editor_typeset_list,null));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTypeset((TypesetViewHolder)holder, position);
    }

    public void bindTypeset(TypesetViewHolder holder, int position) {
        TypesetResolveBean bean = items.get(position);
        // The tag is cast to String; a tag of any other class throws ClassCastException here.
        String tag = (String) items.get(position).getTag();
        // Type strings "2", "0", "5" and "6" pick the text, video, record and sticker icons, while
        // "7" and "8" both use the special icons; each has a selected and an unselected variant.
        if (TextUtils.equals("2",bean.getType())) {
            if (TextUtils.equals(tag,selectedTag)) {
                holder.icon.setBackgroundResource(R.drawable.ic_typeset_text_select);
            } else {
                holder.icon.setBackgroundResource(R.drawable.ic_typeset_text_unselect);
            }
        } else if (TextUtils.equals("0",bean.getType())) {
            if (TextUtils.equals(tag,selectedTag)) {
                holder.icon.setBackgroundResource(R.drawable.ic_typeset_video_select);
            } else {
                holder.icon.setBackgroundResource(R.drawable.ic_typeset_video_unselect);
            }
        } else if (TextUtils.equals("5",bean.getType())) {
            if (TextUtils.equals(tag,selectedTag)) {
                holder.icon.setBackgroundResource(R.drawable.ic_typeset_record_select);
            } else {
                holder.icon.setBackgroundResource(R.drawable.ic_typeset_record_unselect);
            }
        } else if (TextUtils.equals("6",bean.getType())) {
            if (TextUtils.equals(tag,selectedTag)) {
                holder.icon.setBackgroundResource(R.drawable.ic_typeset_sticker_select);
            } else {
                holder.icon.setBackgroundResource(R.drawable.ic_typeset_sticker_unselect);
            }
        } else if (TextUtils.equals("7",bean.getType())) {
            if (TextUtils.equals(tag,selectedTag)) {
                holder.icon.setBackgroundResource(R.drawable.ic_typeset_special_select);
            } else {
                holder.icon.setBackgroundResource(R.drawable.ic_typeset_special_unselect);
            }
        } else if (TextUtils.equals("8",bean.getType())) {
            if (TextUtils.equals(tag,selectedTag)) {
                holder.icon.setBackgroundResource(R.drawable.ic_typeset_special_select);
            } else {
                holder.icon.setBackgroundResource(R.drawable.ic_typeset_special_unselect);
            }
        } else if (TextUtils.equals("8",bean.getType())) {
            if (TextUtils.equals(tag,selectedTag)) {
                holder.icon.setBackgroundResource(R.drawable.ic_typeset_special_select);
            } else {
                holder.icon.setBackgroundResource(R.drawable.ic_typeset_special_unselect);
            }
        }

        // The label shows the start time as converted by the activity's speedHelper, not the raw
        // stored value.
        String startT = StringUtil2.formatNumber(activity.speedHelper.toEditedTime(bean.getStartTime()),1);
        holder.label.setText(startT+"s");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null) {
                    // Tag and type are re-read from items at click time, using the position
                    // captured at bind.
                    listener.onTypesetClick((String) items.get(position).getTag(), items.get(position).getType());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // items must be non-null; there is no empty fallback.
        return items.size();
    }

    public void setListener(TypesetClickListener listener) {
        // Replaces any previous listener.
        this.listener = listener;
    }

    private TypesetClickListener listener;
    public interface TypesetClickListener{
        void onTypesetClick(String tag,String type);
    }

    class TypesetViewHolder extends RecyclerView.ViewHolder{
        private ImageView icon;
        private TextView label;
        public TypesetViewHolder (View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_typeset_list_img_tv);
            label = itemView.findViewById(R.id.item_typeset_list_text_tv);
        }
    }

    public void setSelectedTag(String selectedTag) {
        // Rebinds every row so the old and the new selected entries both swap icons.
        this.selectedTag = selectedTag;
        notifyDataSetChanged();
    }
}
