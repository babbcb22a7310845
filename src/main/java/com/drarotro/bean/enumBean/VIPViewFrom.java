package com.drarotro.bean.enumBean;

/**
 * 打开VIP的地方
 */
public enum VIPViewFrom {

    VIPViewFrom_EditorTab(0), // 编辑Tab
    VIPViewFrom_ProfileTab(1),// 我的页面
    @Deprecated
    VIPViewFrom_Timeline(2),// 时间线
    @Deprecated
    VIPViewFrom_TimelineRecommand(3),// 时光线推荐
    @Deprecated
    VIPViewFrom_Today(4),// 编辑日记详情
    @Deprecated
    VIPViewFrom_Post(5),// 发布视频页面
    VIPViewFrom_FlowList(6),// Flow流（列表）
    @Deprecated
    VIPViewFrom_FlowDetail(7),// Flow详情(已废弃)
    VIPViewFrom_FlowToday(8),// Flow每日推荐
    VIPViewFrom_FlowFavorites(9),// 我的收藏列表
    VIPViewFrom_Filter(10),// 视频滤镜
    VIPViewFrom_Text(11),// 视频文字
    VIPViewFrom_Template(12),// 视频模板
    @Deprecated
    VIPViewFrom_Speed(13),// 视频变速 (已废弃)
    @Deprecated
    VIPViewFrom_Record(14),// 视频录制 (已废弃)
    @Deprecated
    VIPViewFrom_Color(15), // 视频调色 (已废弃)
    @Deprecated
    VIPViewFrom_WaterMark(16), // 视频水印 (已废弃)
    VIPViewFrom_Openurl(17), // 第三方跳转开通会员
    VIPViewFrom_Sticker(18),  // 贴纸
    @Deprecated
    VIPViewFrom_Special(19); //专题页的付费入口

    int value;

    private VIPViewFrom(int v) {
        value = v;
    }

    public int getValue() {
        return value;
    }

}
