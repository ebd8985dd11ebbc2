/*
 * Wraps a BaseMessage's ret, action and msg with an optional payload of type T.
 */
package com.garreto.smart.base.entity

class CommonMessage<T> : BaseMessage {
    var data: T? = null

    constructor(ret: Int, action: String, msg: String, data: T?) : super(ret, action, msg) {
        this.data = data
    }

    /**
     * This constructor leaves data null.
     */
    constructor(ret: Int, action: String, msg: String) : super(ret, action, msg)

    override fun toString(): String =
            "CommonMessage(action=$action,ret=$ret,data=$data)"
}
