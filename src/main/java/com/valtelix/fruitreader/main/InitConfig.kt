/*
 * Holds startup configuration: version data, an opening image entry, and lists of ad placements
 * for the opening and featured article screens.
 */
package com.valtelix.fruitreader.main

import com.valtelix.fruitreader.ads.AdPlacement

data class InitConfig(
    var version: InitVersion? = null,
    var app_open_img: InitRecommend? = null,
    var open_ad: List<AdPlacement>? = null,
    var featured_article_index: List<AdPlacement>? = null,
    var featured_article_detail: List<AdPlacement>? = null
)
