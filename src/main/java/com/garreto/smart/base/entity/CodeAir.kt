package com.garreto.smart.base.entity

/**
 * 红外空调码：空调的整个状态压成一个 Int（code），发给红外主盒时用 [getCmd] 转成 4 位十六进制（低字节在前）。
 *
 * code 的排布（混合进制，各字段的值直接相加）：
 * - 0 无，1 关机，2 开机（沿用上次状态），>= 3 为开机且带状态：
 * - code = 模式 + 扫风 + 风量 + (温度 - 16)
 *   - 模式：3 制冷，123 自动，243 制热，363 除湿，483 送风（步长 120）
 *   - 扫风：0 自动，60 手动（步长 60）
 *   - 风量：0 自动，15 高，30 中，45 低（步长 15）
 *   - 温度：16..30 度（0..14）
 * 最大 483 + 60 + 45 + 14 = 602。
 */
object CodeAir {
    const val CODE_NONE = 0
    const val CODE_OFF = 1
    const val CODE_ON = 2
    private const val BASE = 3
    private const val MODE_STEP = 120
    private const val WIND_STEP = 60
    private const val VOLUME_STEP = 15
    private const val TEMPERATURE_MIN = 16
    private const val TEMPERATURE_MAX = 30

    /** code 转主盒 pstate 里的 4 位十六进制，低字节在前（如 1 -> "0100"）。 */
    @JvmStatic
    fun getCmd(code: Int): String = String.format("%02x%02x", code and 0xff, (code shr 8) and 0xff)

    /** 不带状态的按键码：0 无，1 关机，2 开机。 */
    @JvmStatic
    fun getAirCode(key: Int): Int = key.coerceIn(CODE_NONE, CODE_ON)

    /** 去掉模式基数后的状态部分（关机码当作 0）。 */
    private fun state(code: Int): Int = if (code < BASE) 0 else code - BASE

    @JvmStatic
    fun getAirMode(code: Int): Int = BASE + state(code) / MODE_STEP * MODE_STEP

    @JvmStatic
    fun getAirWind(code: Int): Int = state(code) % MODE_STEP / WIND_STEP * WIND_STEP

    @JvmStatic
    fun getAirVolume(code: Int): Int = state(code) % WIND_STEP / VOLUME_STEP * VOLUME_STEP

    @JvmStatic
    fun getAirTemperature(code: Int): Int = state(code) % VOLUME_STEP + TEMPERATURE_MIN

    private fun make(mode: Int, wind: Int, volume: Int, temperature: Int): Int =
        mode + wind + volume + (temperature.coerceIn(TEMPERATURE_MIN, TEMPERATURE_MAX) - TEMPERATURE_MIN)

    /** 换模式（3/123/243/363/483），其余不变。 */
    @JvmStatic
    fun getModeCode(code: Int, mode: Int): Int =
        make(mode, getAirWind(code), getAirVolume(code), getAirTemperature(code))

    /** 换扫风（0 自动，60 手动），其余不变。 */
    @JvmStatic
    fun getWindCode(code: Int, wind: Int): Int =
        make(getAirMode(code), wind, getAirVolume(code), getAirTemperature(code))

    /** 换风量（0 自动，15 高，30 中，45 低），其余不变。 */
    @JvmStatic
    fun getVolumeCode(code: Int, volume: Int): Int =
        make(getAirMode(code), getAirWind(code), volume, getAirTemperature(code))

    /** 换温度（16..30），其余不变。 */
    @JvmStatic
    fun getTemperatureCode(code: Int, temperature: Int): Int =
        make(getAirMode(code), getAirWind(code), getAirVolume(code), temperature)
}
