/*
 * Callback contract for receiving one text message.
 */
package com.garreto.smart.base.net

interface OnReceive {
    fun onReceive(message: String)
}
