/**
 * Stand-in for com.tangxiaolv.telegramgallery.GalleryConfig (TelegramGallery picker, not on Maven Central):
 * what GalleryActivity picks: one photo or several, the hint shown over the picker, the accepted mime types.
 * Built with GalleryConfig.Build().
 */
package com.tangxiaolv.telegramgallery;

import java.io.Serializable;

public class GalleryConfig implements Serializable {
    private final boolean singlePhoto;
    private final String hintOfPick;
    private final String[] filterMimeTypes;

    private GalleryConfig(Build build) {
        singlePhoto = build.singlePhoto;
        hintOfPick = build.hintOfPick;
        filterMimeTypes = build.filterMimeTypes;
    }

    public boolean isSinglePhoto() {
        return singlePhoto;
    }

    public String getHintOfPick() {
        return hintOfPick;
    }

    public String[] getFilterMimeTypes() {
        return filterMimeTypes;
    }

    public static class Build {
        private boolean singlePhoto;
        private String hintOfPick;
        private String[] filterMimeTypes;

        public Build singlePhoto(boolean singlePhoto) {
            this.singlePhoto = singlePhoto;
            return this;
        }

        public Build hintOfPick(String hintOfPick) {
            this.hintOfPick = hintOfPick;
            return this;
        }

        public Build filterMimeTypes(String[] filterMimeTypes) {
            this.filterMimeTypes = filterMimeTypes;
            return this;
        }

        public GalleryConfig build() {
            return new GalleryConfig(this);
        }
    }
}
