/*
 * Both findSuggestions and query read every device and scene stored for one gateway MAC and keep
 * those whose display name contains the trimmed key, ignoring case. Devices come before scenes in
 * both results. Suggestions are keyed by name, so each name appears once, while query returns
 * every match, including repeated names.
 */
package com.garreto.smart.mode

import android.content.Context

import com.garreto.smart.base.BaseModel
import com.garreto.smart.base.entity.Device
import com.garreto.smart.base.entity.Scenes
import com.garreto.smart.base.entity.SearchInfo
import com.garreto.smart.base.entity.SearchSuggestionData
import com.garreto.smart.ui.custom.floatingsearchview.suggestions.model.SearchSuggestion

/**
 * 搜索（SearchActivity）：在本地缓存（LiteOrm）中按名字查找当前网关的设备和场景。
 */
class SearchMode(context: Context) : BaseModel(context) {

    /** 设备显示名：未命名（default）时用类型名 */
    fun deviceName(device: Device): String {
        // With neither a name nor a type-map entry the result is an empty string, which no
        // non-blank key can match.
        return device.sname ?: Device.type.type_maps[device.dtype] ?: ""
    }

    fun queryDevices(gw_mac: String): List<Device> {
        // A null query result becomes an empty list.
        return orm.queryWhere<Device>(Device::class.java, Device.column.DEVICE_GW_MAC, gw_mac, false) ?: listOf()
    }

    fun queryScenes(gw_mac: String): List<Scenes> {
        return orm.queryWhere<Scenes>(Scenes::class.java, Scenes.column.DEVICE_GW_MAC, gw_mac, false) ?: listOf()
    }

    /**
     * 输入时的提示：名字包含 key 的设备和场景（不区分大小写，去重）
     */
    fun findSuggestions(key: String, gw_mac: String): List<SearchSuggestion> {
        val suggestions = mutableListOf<SearchSuggestion>()
        // A blank key returns nothing rather than matching every name.
        if (key.trim() == "") return suggestions
        val names = LinkedHashMap<String, String>()
        queryDevices(gw_mac).forEach {
            val name = deviceName(it)
            // The first item with a given name wins, so a scene that shares a device's name adds
            // no suggestion of its own.
            if (name.contains(key.trim(), true) && !names.containsKey(name)) names.put(name, it.did ?: "")
        }
        queryScenes(gw_mac).forEach {
            val name = it.sname ?: ""
            if (name.contains(key.trim(), true) && !names.containsKey(name)) names.put(name, "")
        }
        names.forEach { (name, did) ->
            suggestions.add(SearchSuggestionData().apply {
                mDeviceName = name
                this.did = did
            })
        }
        return suggestions
    }

    /**
     * 搜索结果：名字包含 key 的设备在前，场景在后
     */
    fun query(key: String, gw_mac: String): List<SearchInfo> {
        val infos = mutableListOf<SearchInfo>()
        if (key.trim() == "") return infos
        queryDevices(gw_mac).forEach {
            val name = deviceName(it)
            if (name.contains(key.trim(), true)) infos.add(SearchInfo().apply {
                this.name = name
                stype = SearchInfo.type.SEARCH_TYPE_DEVICE
                device = it
            })
        }
        queryScenes(gw_mac).forEach {
            val name = it.sname ?: ""
            if (name.contains(key.trim(), true)) infos.add(SearchInfo().apply {
                this.name = name
                stype = SearchInfo.type.SEARCH_TYPE_SCENE
                scene = it
            })
        }
        return infos
    }
}
