/*
 * Carries a result code, an action name and message text, all of them mutable.
 */
package com.garreto.smart.base.entity

open class BaseMessage(var ret: Int, var action: String, var msg: String)
