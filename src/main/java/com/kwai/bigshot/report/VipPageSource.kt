/*
 * Names the entry points that lead users to the VIP page, each with a reported value and a Chinese
 * description.
 */
package com.kwai.bigshot.report

/**
 * VIP来源统计
 */
enum class VipPageSource(val value: String, val desc: String) {

    VIP_ICON("vip_icon", "主页标题icon"),

    VIP_PANEL("vip_panel", "个人主页VIP尊享会员特权面板"),

    USE_TEMPLATE("use_template", "VIP模板"),

    USE_FILTER("use_filter", "VIP专属滤镜"),

    USE_TEXT("use_text", "VIP专属文字"),

    USE_STICKER("use_sticker", "VIP专属贴纸"),

    USE_DECORATION("use_decoration", "VIP专属装饰"),

    VIP_CARD("vip_card", "VIP Card"),

    PUBLISH("publish", "发布"),

    /**
     * The reported value differs from the constant's name.
     */
    MATERIAL_CENTER("material_collection", "素材中心"),

    OTHER("other", "其他");

    companion object {

        fun fromValue(value: String?): VipPageSource {
            // Unknown or null values map to OTHER.
            return values().firstOrNull { value == it.value } ?: OTHER
        }
    }

}
