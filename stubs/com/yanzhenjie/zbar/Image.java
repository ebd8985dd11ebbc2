/**
 * Stand-in for com.yanzhenjie.zbar.Image (ZBar for Android, not on Maven Central): a greyscale frame
 * ("Y800"/"GREY": one luminance byte per pixel, row by row; longer data such as NV21 is read for its
 * leading luminance plane) with an optional crop rectangle, for ImageScanner to decode.
 */
package com.yanzhenjie.zbar;

public class Image {
    private final int width;
    private final int height;
    private byte[] data;
    private int cropX;
    private int cropY;
    private int cropWidth;
    private int cropHeight;

    public Image(int width, int height, String format) {
        // Only "Y800" and "GREY" are accepted here; ZBar's own Image takes any four-character
        // format code without checking it.
        if (!"Y800".equals(format) && !"GREY".equals(format)) {
            throw new IllegalArgumentException("unsupported image format " + format);
        }
        this.width = width;
        this.height = height;
        setCrop(0, 0, width, height);
    }

    public void setData(byte[] data) {
        if (data == null || data.length < width * height) {
            throw new IllegalArgumentException("image data shorter than " + width + "x" + height);
        }
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public void setCrop(int x, int y, int width, int height) {
        cropX = Math.max(0, x);
        cropY = Math.max(0, y);
        cropWidth = Math.max(0, Math.min(width, this.width - cropX));
        cropHeight = Math.max(0, Math.min(height, this.height - cropY));
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    int getCropX() {
        return cropX;
    }

    int getCropY() {
        return cropY;
    }

    int getCropWidth() {
        return cropWidth;
    }

    int getCropHeight() {
        return cropHeight;
    }
}
