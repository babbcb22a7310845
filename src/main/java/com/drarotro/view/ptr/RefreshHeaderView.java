/*
 * Acts as a pull-to-refresh header: it inflates a layout holding a VniPtrView and turns the
 * frame's callbacks into calls on that view. onUIPositionChange compares the current and previous
 * offsets with the frame's refresh offset and moves refreshState between STATE_RESET and
 * STATE_WILL_REFRESH, so the forward and backward animations each run once per crossing. The
 * reset, refresh-begin and refresh-complete callbacks map to reset, startLoading and
 * cancelAnimator.
 */
package com.drarotro.view.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.drarotro.R;
import com.drarotro.utils.DimensionUtils;
import com.drarotro.view.VniPtrView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;
import in.srain.cube.views.ptr.PtrUIHandler;

public class RefreshHeaderView extends FrameLayout implements PtrUIHandler {

    private VniPtrView vniView;
    private Context context;

    /**
     * 初始状态为-1，进入将要刷新状态后为0
     */
    private int refreshState=STATE_RESET;
    private static final int STATE_RESET=-1;
    private static final int STATE_WILL_REFRESH=0;

    private static final byte PTR_STATUS_PREPARE=2;


    public RefreshHeaderView(Context context) {
        super(context);
        this.context=context;
        initView();
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout to the header, so view is this
        // FrameLayout and the lookups below search its children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_ptr_header, this);
        vniView = (VniPtrView) view.findViewById(R.id.view_vni);
        resetView();

        // The cast holds only if header_content sits in a LinearLayout; its top margin is set to
        // the offset DimensionUtils returns for the context.
        LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) view.findViewById(R.id.header_content).getLayoutParams();
        mLayoutParams.setMargins(0, DimensionUtils.getTopOffset(context),0,0);
    }

    private void resetView(){
        if(vniView!=null){
            vniView.reset();
        }
        // Clearing the state here lets the next pull past the refresh offset run animateForward
        // again.
        refreshState=STATE_RESET;
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        resetView();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        if(vniView!=null){
            vniView.startLoading();
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        if(vniView!=null){
            vniView.cancelAnimator();
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // The branches depend on where the current and last offsets lie against the refresh
        // offset. With an offset of 100, current 80 and last 90 is below it, current 110 and last
        // 95 is crossing up, and current 120 and last 110 is above it. A current offset exactly
        // equal to the refresh offset matches no branch, and every branch acts only while status
        // equals PTR_STATUS_PREPARE.
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();          //当前偏移量
        final int lastPos = ptrIndicator.getLastPosY();             //前一次偏移量
        if (currentPos < mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (status == PTR_STATUS_PREPARE) {
                // Dropping back below the offset after arming reverses the animation once and
                // disarms, so it can run forward again on the next crossing.
                if(refreshState==STATE_WILL_REFRESH){
                    refreshState=STATE_RESET;
                    vniView.animateBackward();  //初始状态，相当于重置状态
                }
                onOffsetIdle(frame);
                if (vniView != null) {
                    vniView.updateProgress(currentPos, lastPos, mOffsetToRefresh);
                }
            }
        }
        else if (currentPos > mOffsetToRefresh && lastPos < mOffsetToRefresh) {
            if (status == PTR_STATUS_PREPARE) {
                if (vniView != null) {
                    vniView.updateProgress(currentPos, lastPos, mOffsetToRefresh);
                }
            }
        } else if (currentPos > mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            if (status == PTR_STATUS_PREPARE) {
                // autoRefresh runs on every qualifying event, while the refreshState check limits
                // animateForward to the first event after a reset.
                autoRefresh(frame);
                if (vniView != null) {
                    if(refreshState==STATE_RESET){
                        vniView.animateForward();   //进入将要刷新状态
                        refreshState=STATE_WILL_REFRESH;
                    }

                }
            }
        }
    }

    private void onOffsetIdle(PtrFrameLayout frame) {

    }

    private void autoRefresh(PtrFrameLayout frame) {
        frame.autoRefresh();          //手动触发刷新
    }

    public void setIsTheme(boolean is){
        vniView.setIsTheme(is);
    }

}
