package com.garreto.smart.base.entity

/**
 * 红外电视/机顶盒/投影仪按键码：按键号转主盒 pstate 里的 4 位十六进制，低字节在前。
 * 按键号 1..49 为码库按键，加 100（101..149）为学习过的按键。
 */
object CodeTv {
    /** 按键号转 4 位十六进制，低字节在前（如 101 -> "6500"）。 */
    @JvmStatic
    fun getCmd(key: Int): String = String.format("%02x%02x", key and 0xff, (key shr 8) and 0xff)
}
