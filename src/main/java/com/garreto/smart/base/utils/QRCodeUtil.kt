/*
 * Encodes text as a UTF-8 QR code with high error correction and a one-module margin, paints it
 * black on white into an ARGB bitmap of the requested size, and can draw a logo in the middle.
 */
package com.garreto.smart.base.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.util.Hashtable

/**
 * 生成二维码图片，可在中间绘制 logo
 */
object QRCodeUtil {

    @JvmStatic
    fun createQRImage(content: String, width: Int, height: Int, logo: Bitmap?): Bitmap {
        val hints = Hashtable<EncodeHintType, Any>()
        hints[EncodeHintType.CHARACTER_SET] = "utf-8"
        hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
        hints[EncodeHintType.MARGIN] = 1
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                // -0x1000000 is opaque black (0xFF000000) and -0x1 is opaque white (0xFFFFFFFF)
                // written as signed ints.
                pixels[y * width + x] = if (matrix.get(x, y)) -0x1000000 else -0x1
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        if (logo != null) {
            addLogo(bitmap, logo)
        }
        return bitmap
    }

    /** logo 占二维码宽度的五分之一，居中 */
    private fun addLogo(qr: Bitmap, logo: Bitmap) {
        if (logo.width <= 0 || logo.height <= 0) {
            return
        }
        // For a 500px code and a 200px logo, 500 / 5 / 200 gives a scale of 0.5, so the logo is
        // drawn 100px wide.
        val scale = qr.width / 5f / logo.width
        val canvas = Canvas(qr)
        canvas.save()
        // Scaling about the bitmap centre while drawing the logo centred at full size keeps it
        // centred after scaling.
        canvas.scale(scale, scale, qr.width / 2f, qr.height / 2f)
        canvas.drawBitmap(logo, (qr.width - logo.width) / 2f, (qr.height - logo.height) / 2f, null)
        canvas.restore()
    }
}
