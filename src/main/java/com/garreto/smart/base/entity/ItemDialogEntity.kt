/*
 * Describes one dialog row, built from a name plus either an icon resource or a choice flag.
 */
package com.garreto.smart.base.entity

class ItemDialogEntity {


    /**
     * Whichever constructor runs, the field it skips keeps its default of 0 or false.
     */
    constructor(name: String, iconUrl: Int) {
        this.name = name
        this.icon_url = iconUrl
    }

    constructor(name: String, isChoice: Boolean) {
        this.name = name
        this.isChoice = isChoice
    }

    lateinit var name: String
    var icon_url: Int = 0
    var isChoice: Boolean = false

    override fun toString(): String {
        return "ItemDialogEntity{" +
                "name='" + name + '\''.toString() +
                ", icon_url=" + icon_url +
                ", isChoice=" + isChoice +
                '}'.toString()
    }
}
