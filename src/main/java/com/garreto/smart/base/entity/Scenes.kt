/*
 * Describes one scene row. LiteOrm stores it in the scene_list table and Gson reads and writes the
 * @Expose fields. The icon_url getter turns the sicon key into a drawable resource for display.
 * The scene's triggers are held as a one-to-many relation to Scene.Tri rows.
 */
package com.garreto.smart.base.entity

import com.google.gson.annotations.Expose
import com.litesuits.orm.db.annotation.Ignore
import com.litesuits.orm.db.annotation.Mapping
import com.litesuits.orm.db.annotation.PrimaryKey
import com.litesuits.orm.db.annotation.Table
import com.litesuits.orm.db.enums.AssignType
import com.litesuits.orm.db.enums.Relation
import com.ziwuxian.c2.R

@Table("scene_list")
class Scenes {
    /**
     * The key is assigned by the app rather than generated, so the caller must set sid before
     * saving.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    @Expose
    var sid: Int = 0
    @Expose
    var sname:String? = null
    @Expose
    var sicon:String?=null
    @Expose
    var is_push_msg:Int =0
    @Expose
    var scron:Int = 0
    /**
     * Not stored. The getter recomputes it from sicon on each read, so any value assigned to it is
     * ignored.
     */
    @Ignore
    var icon_url:Int=0
        get() {
              // Defaults to the back-home drawable. A null sicon or a key missing from the table
              // below, such as "kitchen", yields iv_scene_back_home.
              var url = R.drawable.iv_scene_back_home
              sicon?.let {
                  when(sicon!!){
                      "work"->{
                          url = R.drawable.iv_scene_work
                      }
                      "go_to_work"->{
                          url = R.drawable.iv_scene_go_to_work
                      }
                      "back_home"->{
                          url = R.drawable.iv_scene_back_home
                      }
                      "rest"->{
                          url =   R.drawable.iv_scene_rest
                      }
                      "tv"->{
                          url = R.drawable.iv_scene_tv
                      }
                      "game"->{
                          url = R.drawable.iv_scene_game
                      }
                      "dinner"->{
                          url = R.drawable.iv_scene_dinner
                      }
                      "learn"->{
                          url = R.drawable.iv_scene_learn
                      }
                      "music"->{
                          url = R.drawable.iv_scene_music
                      }
                      "sleep"->{
                          url = R.drawable.iv_scene_sleep
                      }
                      "date"->{
                          url =R.drawable.iv_scene_date
                      }
                      "party"->{
                          url = R.drawable.iv_scene_party
                      }
                      "add"->{
                          // "add" maps to scene_add_icon rather than to an iv_scene_ drawable.
                          url = R.drawable.scene_add_icon
                      }
                  }
              }
           return url
    }

    /**
     * LiteOrm saves this as a one-to-many relation rather than as a column of this table.
     */
    @Mapping(Relation.OneToMany)
    @Expose
    var tri:List<Scene.Tri>?= null
    @Expose
    var gw_mac:String?=null

    override fun toString(): String {
        // gw_mac and icon_url are left out of this text.
        return "Scenes(sid=$sid, sname=$sname, sicon=$sicon, is_push_msg=$is_push_msg, scron=$scron, tri=$tri)"
    }

    object column{
        /**
         * Matches the gw_mac field name, for building LiteOrm queries by column.
         */
        val DEVICE_GW_MAC = "gw_mac"
    }
     
}
