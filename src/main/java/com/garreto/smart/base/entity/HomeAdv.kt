/*
 * Holds an ad count and a list of ad Content entries. Only Content is a LiteOrm table, home_adv,
 * whose rows get ids from LiteOrm.
 */
package com.garreto.smart.base.entity

import com.google.gson.annotations.Expose
import com.litesuits.orm.db.annotation.PrimaryKey
import com.litesuits.orm.db.annotation.Table
import com.litesuits.orm.db.enums.AssignType

class HomeAdv {

    @Expose
    var adv_num: Int = 0
    @Expose
    var adv_content: List<Content>? = null


    override fun toString(): String {
        return "HomeAdv(adv_num=$adv_num, adv_content=$adv_content)"
    }


    @Table("home_adv")
    class Content {
        @PrimaryKey(AssignType.AUTO_INCREMENT)
        var id:Int = 0

        @Expose
        var adv_id: Int = 0
        @Expose
        var adv_name: String = ""
        @Expose
        var image_url: String = ""
        @Expose
        var html_url: String = ""

        override fun toString(): String {
            return "Content(adv_id=$adv_id, adv_name='$adv_name', image_url='$image_url', html_url='$html_url')"
        }
    }

}
