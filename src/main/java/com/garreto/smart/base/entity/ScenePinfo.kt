/*
 * A stored state entry in scene_scontent_pinfo, holding pstate, a delay and pid.
 */
package com.garreto.smart.base.entity

import com.google.gson.annotations.Expose
import com.litesuits.orm.db.annotation.PrimaryKey
import com.litesuits.orm.db.annotation.Table
import com.litesuits.orm.db.enums.AssignType

@Table("scene_scontent_pinfo")
class ScenePinfo {

    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private  var  i=0

    @Expose
    var pstate: String? = null

    //延时
    @Expose
    var sleep: Int = 0
    @Expose
    var pid: Int = 1

}
