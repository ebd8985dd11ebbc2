/**
 * Stand-in for com.yanzhenjie.zbar.ImageScanner (ZBar for Android, not on Maven Central): scanImage decodes
 * the code in the image's crop rectangle with zxing core (QR codes first, then the other formats zxing reads;
 * plain detection, then with TRY_HARDER, then PURE_BARCODE, then the three again on the image doubled with its dark
 * runs grown by half a pixel, see halfPixelDarker) and returns how many codes it found (0 or 1); getResults gives them.
 */
package com.yanzhenjie.zbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

public class ImageScanner {
    private SymbolSet results = new SymbolSet(Collections.<Symbol>emptyList());

    public int scanImage(Image image) {
        List<Symbol> found = new ArrayList<Symbol>();
        if (image.getData() != null && image.getCropWidth() > 0 && image.getCropHeight() > 0) {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.getData(), image.getWidth(),
                    image.getHeight(), image.getCropX(), image.getCropY(), image.getCropWidth(),
                    image.getCropHeight(), false);
            Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            // QR codes first: zxing's bar code readers, tried first, can find a bar code in a QR code's modules
            hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
            LuminanceSource[] pictures = {source, null}; // the doubled picture, made when first needed
            String text = read(pictures, hints);
            if (text == null) {
                hints.remove(DecodeHintType.POSSIBLE_FORMATS);
                text = read(pictures, hints);
            }
            if (text != null) {
                found.add(new Symbol(text));
            }
        }
        results = new SymbolSet(found);
        return found.size();
    }

    /** The text of the code zxing reads in the picture, then in it doubled, with [hints], or null. */
    private static String read(LuminanceSource[] pictures, Map<DecodeHintType, Object> hints) {
        for (int i = 0; i < pictures.length; i++) {
            if (pictures[i] == null) {
                pictures[i] = halfPixelDarker(pictures[0]);
            }
            LuminanceSource picture = pictures[i];
            hints.remove(DecodeHintType.TRY_HARDER);
            hints.remove(DecodeHintType.PURE_BARCODE);
            // plain detection first; when it finds nothing, as zxing allows: harder, then the image as the code alone
            for (DecodeHintType retry : new DecodeHintType[]{null, DecodeHintType.TRY_HARDER, DecodeHintType.PURE_BARCODE}) {
                if (retry != null) {
                    hints.put(retry, Boolean.TRUE);
                }
                try {
                    return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(picture)), hints).getText();
                } catch (ReaderException notFound) {
                    // no code found this way
                }
            }
        }
        return null;
    }

    /**
     * The image doubled, each new pixel between two of the image's taking the darker of them: dark runs grow by half a
     * pixel. A picture halved by keeping every other pixel (BitmapFactory's inSampleSize, as ScanActivity reads a
     * picked picture) makes 7 px modules 3 and 4 px in turn, and a finder pattern can come out half a pixel short (24 px
     * for 24.5); from version 16 (74 modules between the finders) zxing then misjudges the code's size and finds nothing.
     */
    private static LuminanceSource halfPixelDarker(LuminanceSource source) {
        int width = source.getWidth();
        int height = source.getHeight();
        byte[] in = source.getMatrix();
        byte[] out = new byte[width * height * 4];
        for (int y = 0; y < height * 2; y++) {
            int y0 = y / 2 * width, y1 = Math.min((y + 1) / 2, height - 1) * width;
            for (int x = 0; x < width * 2; x++) {
                int x0 = x / 2, x1 = Math.min((x + 1) / 2, width - 1);
                out[y * width * 2 + x] = (byte) Math.min(Math.min(in[y0 + x0] & 0xff, in[y0 + x1] & 0xff),
                        Math.min(in[y1 + x0] & 0xff, in[y1 + x1] & 0xff));
            }
        }
        return new PlanarYUVLuminanceSource(out, width * 2, height * 2, 0, 0, width * 2, height * 2, false);
    }

    public SymbolSet getResults() {
        return results;
    }
}
