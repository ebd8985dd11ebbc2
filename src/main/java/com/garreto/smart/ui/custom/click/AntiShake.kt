package com.garreto.smart.ui.custom.click

/**
 * 防抖：同一个目标（如 View 的 id）在 [interval] 毫秒内再次点击时 [check] 返回 true，调用方据此忽略这次点击。
 */
class AntiShake(private val interval: Long = 1000L) {
    private val lastClicks = HashMap<Any?, Long>()

    /** 返回 true 表示点得太快（应忽略），false 表示可以处理 */
    fun check(target: Any?): Boolean {
        val now = System.currentTimeMillis()
        val last = lastClicks[target]
        lastClicks[target] = now
        return last != null && now - last < interval
    }
}
