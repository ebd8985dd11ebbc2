/*
 * Wraps a security record, or a heading, as one row of a multi-type list. getItemType returns
 * type, matched against TYPE_TITLE, TYPE_CONTENT or TYPE_END.
 */
package com.garreto.smart.base.entity

import com.garreto.smart.base.adapter.entity.MultiItemEntity

class SecurityInformationShow(var type: Int, var information: SecurityInformation?, title: String):MultiItemEntity {
    override fun getItemType(): Int {
        return  type
    }
    var title: String = ""
    object  types {
        val TYPE_TITLE:Int=0;
        val TYPE_CONTENT:Int=1;
        val TYPE_END:Int=2;
    }
    /**
     * Copies the constructor's title into the property, because the parameter is not declared as a
     * var.
     */
    init {
        this.title = title
    }

    override fun toString(): String {
        return "SecurityInformationShow(type=$type, information=$information, title='$title')"
    }




}
