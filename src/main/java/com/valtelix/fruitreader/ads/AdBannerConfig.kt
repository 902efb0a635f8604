/*
 * Holds the folded banner ad's on/off status and refresh interval.
 */
package com.valtelix.fruitreader.ads

data class AdBannerConfig(
    var status:Int = 0,//状态,0关闭,1开启
    var refresh_time:Int = 0//刷新间隔,单位秒
) {
}
