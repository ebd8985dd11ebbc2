/*
 * Stores the account profile in the "user" table through LiteOrm, and its @Expose fields also map
 * to JSON through Gson. The gateways linked to the account are kept as a one-to-many relation to
 * GwInfo rows.
 */
package com.garreto.smart.base.entity

import com.google.gson.annotations.Expose
import com.litesuits.orm.db.annotation.Mapping
import com.litesuits.orm.db.annotation.PrimaryKey
import com.litesuits.orm.db.annotation.Table
import com.litesuits.orm.db.enums.AssignType
import com.litesuits.orm.db.enums.Relation

/**
 * @说明 用户信息实体类
 */
@Table("user")
class User {
    /**
     * With AssignType.BY_MYSELF, LiteOrm does not create the key, so id must be set before saving.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    @Expose
    var id: Int = 0
    @Expose
    var userid: String? = null
    @Expose
    var user_name: String? = null
    @Expose
    var user_gender: String? = null
    @Expose
    var user_icon: String? = null
    @Expose
    var user_loc: String? = null
    @Expose
    var user_tel: String? = null
    @Expose
    var user_email: String? = null
    @Expose
    var user_type: String? = null
    @Mapping(Relation.OneToMany)
    var gw_list: List<GwInfo>? = null

    /**
     * Leaves out id, user_tel and user_email.
     */
    override fun toString(): String {
        return "User(userid=$userid, user_name=$user_name, user_gender=$user_gender, user_icon=$user_icon, user_loc=$user_loc, user_type=$user_type, gw_list=$gw_list)"
    }
}
