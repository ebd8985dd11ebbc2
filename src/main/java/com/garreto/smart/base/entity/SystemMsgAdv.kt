/*
 * Holds a system message with a name, description, time and user id. The message's own title, data
 * and link sit in the nested Content.
 */
package com.garreto.smart.base.entity

class SystemMsgAdv{
    class Content{
        var msg_title:String = ""//消息的标题
        var msg_data:String = ""//消息数据
        var msg_url:String = ""//消息链接
        override fun toString(): String {
            return "Content(msg_title='$msg_title', msg_data='$msg_data', msg_url='$msg_url')"
        }
    }

    var content: Content? = null
    var title:String = ""//消息名称
    var notice:String = ""//描述
    var happend_time:String = ""//时间
    var userid:String = ""
    /**
     * Leaves out content, so Content is printed only when it is logged on its own.
     */
    override fun toString(): String {
        return "SystemMsgAdv(title='$title', notice='$notice', happend_time='$happend_time', userid='$userid')"
    }
}
