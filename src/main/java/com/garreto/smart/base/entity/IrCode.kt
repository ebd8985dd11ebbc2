/*
 * Holds the infrared codes of one device, stored by LiteOrm and sent as JSON by Gson. One IrCode
 * row in ir_infos owns its Info rows in ir_info through a one-to-many mapping.
 */
package com.garreto.smart.base.entity

import com.google.gson.annotations.Expose
import com.litesuits.orm.db.annotation.Ignore
import com.litesuits.orm.db.annotation.Mapping
import com.litesuits.orm.db.annotation.PrimaryKey
import com.litesuits.orm.db.annotation.Table
import com.litesuits.orm.db.enums.AssignType
import com.litesuits.orm.db.enums.Relation

@Table("ir_infos")
class IrCode {
    /**
     * did is set by the caller, not generated, so it must be filled in before the object is saved.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    @Expose
    var did: String = ""//设备dip（红外主盒did）
    @Expose
    var dtype: String = "0054"//设备类型
    @Expose
    var sid: String = ""//码库编码
    @Expose
    var pid: Int = 1//红外码
    @Mapping(Relation.OneToMany)
    @Expose
    var info:List<Info>? = null
    @Expose
    var gw_mac = ""
    @Ignore
    @Expose
    var pwd: String = ""
    @Ignore
    @Expose
    var time: String = ""

    @Table("ir_info")
    class Info {
        @PrimaryKey(AssignType.AUTO_INCREMENT)
        var id: Int = 0
        @Expose
        var code: String = ""
        @Expose
        var name: String = ""
        @Expose
        var state: Int = 0
        var isChange: Boolean = false

        override fun toString(): String {
            return "Info(id=$id, code='$code', name='$name', state=$state, isChange=$isChange)"
        }
    }

    override fun toString(): String {
        return "IrCode(did='$did', dtype='$dtype', sid='$sid', pid=$pid, info=$info, gw_mac='$gw_mac', pwd='$pwd', time='$time')"
    }


}
