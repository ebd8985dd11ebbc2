/*
 * Decodes a bar or QR code from the first photo path in the intent's PHOTOS extra and returns its
 * text, or null when nothing is found. The incoming String is ignored.
 */
package com.garreto.smart.ui.activity

import android.content.Intent
import com.yanzhenjie.zbar.Image
import com.yanzhenjie.zbar.ImageScanner
import com.garreto.smart.base.utils.BitmapUtil
import com.garreto.smart.base.utils.Logger
import com.zxing.core.QrUtils
import rx.functions.Func1

class ScanActivityQrDecoder(private val data: Intent) : Func1<String, String?> {
    override fun call(t: String?): String? {
        var ret: String? = null
        // The extra must be present, because a missing one makes this cast throw; an empty list
        // skips decoding and yields null.
        var list = data.getSerializableExtra("PHOTOS") as List<String>
        Logger.i("onActivityResult:" + list)
        if (list.isNotEmpty()) {
            val bitmap = BitmapUtil.getSmallBitmap(list[0], 256, 256)
            val barcodeScanner = ImageScanner()
            // Y800 is a single 8-bit luminance plane, which the YUV420sp buffer supplies in its
            // leading width*height bytes.
            val barcode = Image(bitmap.width, bitmap.height, "Y800")
            val datas = QrUtils.getYUV420sp(bitmap.width, bitmap.height, bitmap)
            barcode.setData(datas)
            val scanResult = barcodeScanner.scanImage(barcode)
            // scanImage returns the number of symbols found, so zero means no code; with several
            // symbols, the last one's data wins.
            if (scanResult != 0) {
                val sysSet = barcodeScanner.results
                for (sym in sysSet) {
                    ret = sym.data
                }
            }
        }
        return ret
    }
}
