package com.norrorel.flampphotostest.model.external;

import com.google.gson.annotations.SerializedName;

/**
 * One entry's "images" object, as far as the app reads it.
 */
public class ImageItem {
    @SerializedName("standard_resolution")
    Image standardResolution;

    public Image getStandardResolution() {
        return standardResolution;
    }

    public static class Image {
        String url;

        public String getUrl() {
            return url;
        }
    }
}
