/*
 * Filters two item lists by date or by location into three grid pages and keeps one ordered
 * multi-selection across them. refreshData rebuilds the filtered lists from localSource and
 * recentSource and hands them to the adapters, which sort and keep those same list objects. Each
 * thumbnail tap toggles its item in selectedPhotos and lets a SelectionInterceptor accept or undo
 * the change. After an accepted change, every visible cell is relabelled with its 1-based place in
 * the selection. Labels come from selectedPhotos.indexOf, so a selected item shows as selected on
 * every page at once.
 */
package com.drarotro.videostudio.ui.script;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.kwai.modules.imageloader.ImageLoader2;
import com.drarotro.R;
import com.drarotro.videostudio.bean.PhotoBean;
import com.drarotro.videostudio.util.DateUtils;
import com.drarotro.utils.ScreenUtils;
import com.drarotro.videostudio.view.popupwindow.SelectPhotoPopuuWindow;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SelectView2  {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.txt_next)
    TextView txtNext;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private List<PhotoBean> localSource;
    private List<PhotoBean> recentSource;
    private MyAdapter allAdapter;
    private MyAdapter localAdapter;
    private MyAdapter recentAdapter;

    /**
     * Ordered selection shared by all three pages, where position 0 is labelled 1. Membership and
     * order depend on PhotoBean equality through indexOf, contains and remove.
     */
    private List<PhotoBean> selectedPhotos;

    private SelectionInterceptor selectionListener;


    Activity activity;
    private List<RecyclerView> recyclerViews;

    /**
     * filterPhotos switches on this key, so it has to hold a key before refreshData runs.
     */
    private String filterType;

    @OnClick(R.id.txt_next)
    public void onViewClicked() {
        // The popup is kept only in this local variable and is not stored on the view.
        SelectPhotoPopuuWindow popupWindow = new SelectPhotoPopuuWindow(activity);
        popupWindow.showAtAnchor(filterType, txtNext);
        popupWindow.setListener((type, text) -> {
            filterType = type;
            txtNext.setText(text);
            refreshData();
        });
    }

    private List<PhotoBean> displayPhotos;
    private List<PhotoBean> filteredLocal;
    private List<PhotoBean> filteredRecent;

    /**
     * Matches are appended to out without clearing it, and an unrecognised key keeps nothing.
     */
    private void filterPhotos(List<PhotoBean> source, List<PhotoBean> out) {
        for (int i = 0; i < source.size(); i++) {
            PhotoBean photoBean = source.get(i);
            boolean valid;
            switch (filterType) {
                case "next":
                    valid = true;
                    break;
                case "today":
                    valid = DateUtils.isToday(new Date(photoBean.getDate()));
                    break;
                case "week":
                    valid = DateUtils.isThisWeek(photoBean.getDate());
                    break;
                case "month":
                    valid = DateUtils.isThisMonth(photoBean.getDate());
                    break;
                case "go":
                    // only items with a recorded location
                    valid = photoBean.getLongitude()!=0&&photoBean.getLatitude()!=0;
                    break;
                default:
                    valid = false;
                    break;
            }

            if (valid) {
                out.add(photoBean);
            }
        }

    }

    private void refreshData() {
        // The lists are cleared and refilled in place. Each adapter holds the very list object it
        // was given, so the grids see these changes until setPhotos sorts the lists and notifies.
        displayPhotos.clear();
        filteredLocal.clear();
        filteredRecent.clear();
        filterPhotos(localSource, filteredLocal);
        filterPhotos(recentSource, filteredRecent);
        displayPhotos.addAll(filteredLocal);
        displayPhotos.addAll(filteredRecent);
        allAdapter.setPhotos(displayPhotos);
        localAdapter.setPhotos(filteredLocal);
        recentAdapter.setPhotos(filteredRecent);
    }



    // Updates the selection order labels of the visible holders on every page
    private void refreshSelectionLabels() {
        // Page i is paired with allAdapter, localAdapter and recentAdapter for i = 0, 1 and 2.
        // Only cells with an attached holder are touched; the others get their label when they are
        // bound. With selection [A, B], removing A relabels B from 2 to 1.
        for (int i = 0; i < recyclerViews.size(); i++) {
            RecyclerView recyclerView = recyclerViews.get(i);
            MyAdapter adapter = null;
            switch (i) {
                case 0:
                    adapter = allAdapter;
                    break;
                case 1:
                    adapter = localAdapter;
                    break;
                case 2:
                    adapter = recentAdapter;
                    break;
            }
            for (int j = 0; j < adapter.photos.size(); j++) {
                MyAdapter.RootHolder holder = (MyAdapter.RootHolder) recyclerView.findViewHolderForAdapterPosition(j);
                if (holder == null) {
                    continue;
                }
                PhotoBean bean = adapter.photos.get(j);
                int index = selectedPhotos.indexOf(bean);
                holder.textSelect.setText(index >= 0 ? (index + 1) + "" : "");
                holder.textSelect.setSelected(selectedPhotos.contains(bean));
            }
        }
    }


    class MyAdapter extends RecyclerView.Adapter {

        List<PhotoBean> photos;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((RootHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createRootHolder(parent, viewType);
        }

        public void setPhotos(List<PhotoBean> photoBeanList) {
            // Keeps the caller's list itself, not a copy, and sorts it in place, so later changes
            // to that list show up in the grid.
            this.photos = photoBeanList;
            Collections.sort(photoBeanList);
            notifyDataSetChanged();
        }

        public RootHolder createRootHolder(ViewGroup parent, int type) {
            return new RootHolder(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.adapter_select_video_item, parent, false));
        }

        public void bindHolder(RootHolder holder, int position) {
            PhotoBean bean = photos.get(position);
            if (bean.getType() == 0) {
                // Videos (type 0) show their length as mm:ss; other items show none.
                holder.textDuration.setText(DateUtils.formatDuration(bean.getDuration(), "mm:ss"));
            } else {
                holder.textDuration.setText("");
            }
            ImageLoader2.loadFile(holder.simpleDraweeView, bean.getPath());
            // The label is the 1-based place in selectedPhotos, or blank when the item is
            // unselected. setSelected marks the label's selected state to match.
            int index = selectedPhotos.indexOf(bean);
            holder.textSelect.setText(index >= 0 ? (index + 1) + "" : "");
            holder.textSelect.setSelected(selectedPhotos.contains(bean));
            holder.simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An accepted removal also resets its chunk length and start time to 0.
                    boolean isSelect = false;
                    int oldIndex = selectedPhotos.indexOf(bean);
                    if (selectedPhotos.contains(bean)) {
                        selectedPhotos.remove(bean);
                        isSelect = false;
                    } else {
                        selectedPhotos.add(bean);
                        isSelect = true;
                    }
                    // The interceptor sees the list after the change; returning false undoes it.
                    // A vetoed removal puts the bean back at its old position. Labels refresh
                    // when there is no interceptor or it accepts.
                    boolean intercept = false;
                    if (selectionListener != null) {
                        // A true return accepts the change. The interceptor receives the live list
                        // and whether this tap added the item.
                        intercept = !selectionListener.onSelectionChanged(selectedPhotos, isSelect);
                        if (intercept) {
                            if (selectedPhotos.contains(bean)) {
                                selectedPhotos.remove(bean);
                            }
                            if (!isSelect) {
                                // Math.min keeps the index in range if the interceptor shortened
                                // the list. With oldIndex 2 and one item left, the bean goes back
                                // at index 1.
                                selectedPhotos.add(Math.min(oldIndex, selectedPhotos.size()), bean);
                            }
                        }
                    }
                    if (!intercept) {
                        if (!isSelect) {
                            bean.setChunkDuration(0);
                            bean.setStartTime(0);
                        }
                        refreshSelectionLabels();
                    }

                }
            });

        }

        @Override
        public int getItemCount() {
            return photos == null ? 0 : photos.size();
        }


        class RootHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.simpleDraweeView)
            ImageView simpleDraweeView;
            @BindView(R.id.text_duration)
            TextView textDuration;
            @BindView(R.id.text_select)
            TextView textSelect;

            public RootHolder(View itemView) {
                super(itemView);
                // Unlike the grid in SelectView, the selection label stays visible here. The
                // thumbnail is squared to a third of the screen width.
                ButterKnife.bind(this, itemView);
                int width = ScreenUtils.getScreenWidth(activity);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) simpleDraweeView.getLayoutParams();
                lp.height = lp.width = width / 3;
                simpleDraweeView.setLayoutParams(lp);
            }

        }
    }


    /**
     * Return true to accept a toggle or false to have it undone. isSelect is true when the tap
     * added the item.
     */
    public interface SelectionInterceptor {
        boolean onSelectionChanged(List<PhotoBean> photoBeanList, boolean isSelect);
    }
}
