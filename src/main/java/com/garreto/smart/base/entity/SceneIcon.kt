/*
 * Holds one icon choice: its key, drawable id and label, with a selection flag that starts false.
 */
package com.garreto.smart.base.entity

import com.ziwuxian.c2.R

class SceneIcon(icon_name: String, icon_id: Int, name: String) {
    var icon_name: String = ""
    var icon_id: Int = R.drawable.iv_scene_back_home
    var name: String = ""
    var isSelect: Boolean = false

    init {
        this.icon_name = icon_name
        this.icon_id = icon_id
        this.name = name
    }
}
