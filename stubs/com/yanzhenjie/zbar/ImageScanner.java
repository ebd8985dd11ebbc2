/**
 * Stand-in for com.yanzhenjie.zbar.ImageScanner (ZBar for Android, not on Maven Central): scanImage decodes
 * the code in the image's crop rectangle with zxing core (QR codes and the other formats zxing reads; plain
 * detection, then with TRY_HARDER, then PURE_BARCODE) and returns how many codes it found (0 or 1); getResults
 * gives them.
 */
package com.yanzhenjie.zbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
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
            // plain detection first; when it finds nothing, as zxing allows: harder, then the image as the code alone
            for (DecodeHintType retry : new DecodeHintType[]{null, DecodeHintType.TRY_HARDER, DecodeHintType.PURE_BARCODE}) {
                if (retry != null) {
                    hints.put(retry, Boolean.TRUE);
                }
                try {
                    Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
                    found.add(new Symbol(result.getText()));
                    break;
                } catch (ReaderException notFound) {
                    // no code found this way
                }
            }
        }
        results = new SymbolSet(found);
        return found.size();
    }

    public SymbolSet getResults() {
        return results;
    }
}
