/*
 * Holds the list of image items from the data field of an API response.
 */
package com.norrorel.flampphotostest.model.external;

import java.util.List;

/**
 * Response that instagram api returns
 */

public class ImagesResponse {
    List<ImageItem> data;

    public List<ImageItem> getData() {
        return data;
    }

    public ImagesResponse(List<ImageItem> data) {
        this.data = data;
    }
}
