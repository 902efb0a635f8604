/*
 * Ad settings: an interval between in-read video ads, placement lists for the chapter-start,
 * native and banner slots, and the folded banner's settings.
 */
package com.valtelix.fruitreader.ads

data class AdConfig(
    /**
     * 视频广告间隔,单位秒
     */
    var inread_video_ad_time: Int = 300,
    /**
     * 开场视频广告
     */
    var chapter_start_ad: MutableList<AdPlacement>? = null,
    /**
     * 详情列表广告
     */
    var read_page_native_ad: MutableList<AdPlacement>? = null,
    /**
     * 详情列表banner广告
     */
    var banner_ad: MutableList<AdPlacement>? = null,
    /**
     * 详情列表折叠banner广告
     */
    var folded_banner: AdBannerConfig? = null,
) {

}
