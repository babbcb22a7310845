/*
 * Abstract contract for one bar in the editor timeline: a titled content view whose block can be
 * expanded, collapsed, reset or shown directly, and which carries an opaque payload and a
 * DecorateType. Subclasses hold all the state. setCoverHidden, setRecordMode and setMaxWidth do
 * nothing by default, so a subclass that has no use for them needs no override.
 */
package com.drarotro.videostudio.view;

import android.view.View;
import android.widget.TextView;

public abstract class BaseBarView {
    public enum DecorateType {
        text,//文字
        sticker,//贴纸
        special,//特效
        decoration,//装饰
        bgMusic,//背景音乐
        soundEffect,//音效
        audioRecord//配音
    }
    public TextView titleView;
    /**
     * 内容视图的初始左边距
     */
    public int originalLeftMargin;
    /**
     * setListener only stores this; no method in this class calls it.
     */
    public BarActionListener listener;
    public void setListener(BarActionListener listener) {
        this.listener = listener;
    }
    abstract  public String getTitle();
    abstract public View getContentView();
    abstract public boolean isExpanded();

    abstract public void setBlockWidth(int width);
    /**
     * 展开滑块。
     * @param withAnimation true显示展开动画。false立即展开至正常状态
     */
    abstract  public void expandBlock(boolean withAnimation);
    /**
     * 收起滑块
     */
    abstract  public void collapse();
    abstract public Object getPayload();
    abstract public void setOffsetY(int offsetY);
    abstract public int getImageTopMargin();
    abstract public void setImageTopMargin(int topMargin);
    abstract public DecorateType getDecorateType();
    public void setCoverHidden(boolean hide){

    }
    public void setRecordMode(boolean isRecordMode){
    }
    /** How far right the bar may be dragged or stretched (the timeline's width plus a screen). */
    public void setMaxWidth(int maxWidth){
    }
    abstract public void show();

    abstract public void reset();

    abstract public void saveOriginalMargin();
    abstract public void refreshCover();
    /**
     * True only for text, sticker, special and decoration; the three audio types and null give
     * false.
     */
    public static boolean isVisualType(DecorateType decorateType) {
        return decorateType == DecorateType.text || decorateType == DecorateType.sticker
                || decorateType == DecorateType.special || decorateType == DecorateType.decoration;

    }
    public interface BarActionListener {
        void onAction();

    }
}
