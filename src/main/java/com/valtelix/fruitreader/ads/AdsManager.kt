/*
 * Creates network adapters by reflection from their configs and registers them by network name on
 * a shared instance; Ad.setConfigs later looks them up there.
 */
package com.valtelix.fruitreader.ads

import android.content.Context
import com.valtelix.fruitreader.ads.adapter.NetworkAdapter

class AdsManager {
    companion object {
        /**
         * This is the single instance that Ad.setConfigs reads networks from.
         */
        val shared = AdsManager()
    }

    private val mutableNetworks = mutableMapOf<String, NetworkAdapter>()
    val networks: Map<String, NetworkAdapter>
        get() = mutableNetworks

    /**
     * 初始化广告
     */
    fun init(context: Context, configs: List<NetworkAdapter.NetworkConfig>, completion: (Throwable?) -> Unit) {
        // An exception stops the loop and is passed to completion, and adapters registered before
        // it stay in the map.
        try {
            configs.forEach {
                val adapter =
                    Class.forName(it.adapterClazz)
                        .getConstructor()
                        .newInstance() as? NetworkAdapter
                if (adapter != null) {
                    adapter.init(context, it)
                    // A repeated networkName replaces the earlier adapter.
                    mutableNetworks[it.networkName] = adapter
                }
            }
            completion(null)
        } catch (e: Exception) {
            completion(e)
        }
    }
}
