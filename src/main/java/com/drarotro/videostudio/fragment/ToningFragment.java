/*
 * Shows six tappable toning rows and keeps one of them marked as selected, reporting each choice
 * to a ToningChangeListener and to an analytics click event. onCreateView inflates the layout once
 * and keeps it, binds the views through ButterKnife, seeds selectedType from
 * AdjustColorDialogPresenter and tags each row with its type number. A tap goes through onClick,
 * which briefly disables the row, maps its id to a type from 1 to 6 and calls selectItem.
 * selectItem updates the selected state and indicator of every row, so one row is shown as
 * selected after any call with a known type. performCurrentClick replays the stored selection as a
 * click.
 */
package com.drarotro.videostudio.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.kwai.bigshot.videoeditor.presenter.adjustColor.AdjustColorDialogPresenter;
import com.kwai.report.ReportManager;
import com.drarotro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToningFragment extends BaseFragment {

    /**
     * Each toning option has a label, a clickable row and a separate indicator view; the rows are
     * the click targets and the indicators show which one is selected.
     */
    @BindView(R.id.fragment_toning_light_tv)
    TextView fragmentToningLightTv;
    @BindView(R.id.fragment_toning_light_ll)
    LinearLayout fragmentToningLightLl;
    @BindView(R.id.fragment_toning_contrast_tv)
    TextView fragmentToningContrastTv;
    @BindView(R.id.fragment_toning_contrast_ll)
    LinearLayout fragmentToningContrastLl;
    @BindView(R.id.fragment_toning_saturation_tv)
    TextView fragmentToningSaturationTv;
    @BindView(R.id.fragment_toning_saturation_ll)
    LinearLayout fragmentToningSaturationLl;
    @BindView(R.id.fragment_toning_highlight_tv)
    TextView fragmentToningHighlightTv;
    @BindView(R.id.fragment_toning_highlight_ll)
    LinearLayout fragmentToningHighlightLl;
    @BindView(R.id.fragment_toning_shadow_tv)
    TextView fragmentToningShadowTv;
    @BindView(R.id.fragment_toning_shadow_ll)
    LinearLayout fragmentToningShadowLl;
    @BindView(R.id.fragment_toning_color_temperature_tv)
    TextView fragmentToningColorTemperatureTv;
    @BindView(R.id.fragment_toning_color_temperature_ll)
    LinearLayout fragmentToningColorTemperatureLl;
    @BindView(R.id.light_select)
    View lightSelect;
    @BindView(R.id.contrast_select)
    View contrastSelect;
    @BindView(R.id.saturation_select)
    View saturationSelect;
    @BindView(R.id.shadow_select)
    View shadowSelect;
    @BindView(R.id.highlight_select)
    View highlightSelect;
    @BindView(R.id.temperature_select)
    View temperatureSelect;

    private ToningChangeListener changeListener;
    private List<LinearLayout> toningItems;
    /**
     * Type number from 1 to 6 of the selected row, matching the tags set in initTags; it stays -1
     * until onCreateView reads the stored adjust type.
     */
    private int selectedType = -1;
    Unbinder unbinder;
    /**
     * Kept across onDestroyView, so a recreated view reuses the first inflated hierarchy instead
     * of inflating again.
     */
    private View rootView;
    /**
     * Created in onCreate on the calling thread's looper and used to re-enable tapped rows after a
     * delay.
     */
    private Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_toning, container, false);
        }
        // Binding happens on every onCreateView, even when rootView was reused, because
        // onDestroyView unbinds and nulls the fields each time.
        unbinder = ButterKnife.bind(this, rootView);
        selectedType = AdjustColorDialogPresenter.Companion.getAdjustType();
        // initTags must run after binding, since it reads the bound rows; it also rebuilds
        // toningItems on every view creation.
        initTags();
        setupViewState();
        return rootView;
    }

    /**
     * Clicks the row for selectedType so the normal onClick path runs, including the click report;
     * any value outside 1 to 6, such as the initial -1, falls back to the light row. The null
     * checks skip the click while the views are not bound.
     */
    public void performCurrentClick(){
        if(selectedType == 1){
            if(fragmentToningLightLl != null) {
                fragmentToningLightLl.performClick();
            }
        } else if(selectedType == 2){
            if(fragmentToningContrastLl != null) {
                fragmentToningContrastLl.performClick();
            }
        } else if(selectedType == 3){
            if(fragmentToningSaturationLl != null) {
                fragmentToningSaturationLl.performClick();
            }
        } else if(selectedType == 4){
            if(fragmentToningHighlightLl != null) {
                fragmentToningHighlightLl.performClick();
            }
        } else if(selectedType == 5){
            if(fragmentToningShadowLl != null) {
                fragmentToningShadowLl.performClick();
            }
        } else if(selectedType == 6){
            if(fragmentToningColorTemperatureLl != null) {
                fragmentToningColorTemperatureLl.performClick();
            }
        } else {
            if(fragmentToningLightLl != null) {
                fragmentToningLightLl.performClick();
            }
        }
    }

    // each item's tag holds its toning type
    private void initTags(){
        fragmentToningLightLl.setTag(1);
        fragmentToningContrastLl.setTag(2);
        fragmentToningSaturationLl.setTag(3);
        fragmentToningHighlightLl.setTag(4);
        fragmentToningShadowLl.setTag(5);
        fragmentToningColorTemperatureLl.setTag(6);
        // List order only sets the iteration order in selectItem; selection is matched by tag, not
        // by position.
        toningItems = new ArrayList<>();
        toningItems.add(fragmentToningLightLl);
        toningItems.add(fragmentToningContrastLl);
        toningItems.add(fragmentToningSaturationLl);
        toningItems.add(fragmentToningHighlightLl);
        toningItems.add(fragmentToningShadowLl);
        toningItems.add(fragmentToningColorTemperatureLl);
    }

    private void setupViewState(){
    }

    @OnClick({R.id.fragment_toning_light_ll,R.id.fragment_toning_contrast_ll,R.id.fragment_toning_saturation_ll,R.id.fragment_toning_highlight_ll,R.id.fragment_toning_shadow_ll,R.id.fragment_toning_color_temperature_ll})
    void onClick(View view){
        // Blocks repeat taps on the same row for 500 ms; the posted runnable turns clickability
        // back on.
        view.setClickable(false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        }, 500);
        // Type numbers here must agree with the tags from initTags and the cases in getSelectView,
        // e.g. the highlight row passes 4, which getSelectView maps to highlightSelect.
        switch (view.getId()) {
            case R.id.fragment_toning_light_ll:
                selectItem(1,getResources().getString(R.string.toning_light));
                trackEvent(getResources().getString(R.string.toning_light));
                break;

            case R.id.fragment_toning_contrast_ll:
                selectItem(2,getResources().getString(R.string.toning_contrast));
                trackEvent(getResources().getString(R.string.toning_contrast));
                break;

            case R.id.fragment_toning_saturation_ll:
                selectItem(3,getResources().getString(R.string.toning_saturation));
                trackEvent(getResources().getString(R.string.toning_saturation));
                break;

            case R.id.fragment_toning_highlight_ll:
                selectItem(4,getResources().getString(R.string.toning_highlight));
                trackEvent(getResources().getString(R.string.toning_highlight));
                break;
            case R.id.fragment_toning_shadow_ll:
                selectItem(5,getResources().getString(R.string.toning_shadow));
                trackEvent(getResources().getString(R.string.toning_shadow));
                break;
            case R.id.fragment_toning_color_temperature_ll:
                selectItem(6,getResources().getString(R.string.toning_color_temperature));
                trackEvent(getResources().getString(R.string.toning_color_temperature));
                break;
        }
    }

    /**
     * Sends a PIC_TUNE_ICON click with the displayed label as the name parameter, so the reported
     * value follows the current string resources.
     */
    private void trackEvent(String name){
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        ReportManager.reportClickEvent("PIC_TUNE_ICON", params);
    }

    /**
     * Walks every row and compares its tag with type: the matching row is selected and its
     * indicator made VISIBLE, and the rest are deselected with indicators GONE. With type 3 only
     * the saturation row ends up selected. An unknown type clears all rows, yet it is still stored
     * and sent to the listener.
     */
    public void selectItem(int type,String name) {
        selectedType = type;
        for (LinearLayout item : toningItems) {
            View selectView = getSelectView((int) item.getTag());
            if((int) item.getTag() == selectedType){
                if(selectView != null) {
                    selectView.setVisibility(View.VISIBLE);
                }
                item.setSelected(true);
            }else{
                if(selectView != null) {
                    selectView.setVisibility(View.GONE);
                }
                item.setSelected(false);
            }
        }
        if(changeListener != null){
            changeListener.onToningSelected(selectedType,name);
        }
    }

    /**
     * Only the first listener is kept; later calls are ignored while one is set.
     */
    public void setChangeListener(ToningChangeListener listener){
        if(changeListener == null){
            changeListener = listener;
        }
    }

    /**
     * Returns null for any type outside 1 to 6, and selectItem checks for null before touching
     * visibility.
     */
    private View getSelectView(int type){
        switch (type){
            case 1:
                return lightSelect;
            case 2:
                return contrastSelect;
            case 3:
                return saturationSelect;
            case 4:
                return highlightSelect;
            case 5:
                return shadowSelect;
            case 6:
                return temperatureSelect;
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all bound view fields, which is why performCurrentClick checks each row for null
        // before clicking it.
        unbinder.unbind();
    }

    public interface ToningChangeListener{
        void onToningSelected(int type,String name);
    }
}
