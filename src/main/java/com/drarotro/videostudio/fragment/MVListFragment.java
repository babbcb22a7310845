/*
 * Shows a horizontal RecyclerView whose data is requested through a MusicPagePresenter created
 * with this fragment as its view. onCreateView inflates the layout only the first time and rebinds
 * the same root view on later calls, then sets up the list and asks the presenter for page 1. A
 * message whose what is 0 makes the handler refresh the adapter.
 */
package com.drarotro.videostudio.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarotro.R;
import com.drarotro.videostudio.adapter.MVListAdapter;
import com.drarotro.videostudio.view.music.MusicPagePresenter;
import com.drarotro.videostudio.view.view.BaseViewContract;

public class MVListFragment extends BaseFragment implements BaseViewContract {
    Unbinder unbinder;
    private MusicPagePresenter presenter;

    @BindView(R.id.fragment_mv_list_rlv)
    RecyclerView fragmentMvListRlv;
    private MVListAdapter adapter;
    private Context activity;

    private View rootView;
    private LinearLayoutManager layoutManager;

    /**
     * Tied to the looper of the thread that constructs the fragment; messages other than 0 are
     * ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // A null parent inflates without container layout params; the cached root is reused
            // whenever the fragment view is recreated.
            rootView = inflater.inflate(R.layout.fragment_mv_list, null);
        }
        unbinder = ButterKnife.bind(this, rootView);
        initRecyclerView();
        initData();
        loadData();
        return rootView;
    }


    private void initRecyclerView() {
        // A new presenter is made on every onCreateView, replacing the previous one.
        presenter = new MusicPagePresenter(this);
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        fragmentMvListRlv.setLayoutManager(layoutManager);
    }

    private void initData() {
    }

    private void loadData() {
        presenter.onPageSelected(1);
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls fragmentMvListRlv, while rootView is kept for the next onCreateView.
        unbinder.unbind();
    }

}
