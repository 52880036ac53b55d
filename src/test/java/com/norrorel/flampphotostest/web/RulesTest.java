/*
 * Unit tests without Robolectric for the JSON deserializer of the media list and for reading a
 * token out of a redirect URL.
 */
package com.norrorel.flampphotostest.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.norrorel.flampphotostest.model.external.ImageItem;
import com.norrorel.flampphotostest.model.external.ImagesResponse;
import com.norrorel.flampphotostest.web.deserialization.ImagesDeserializer;

import org.junit.Test;

import java.util.List;

public class RulesTest {

    /**
     * ImagesResponse goes through ImagesDeserializer, while ImageItem's fields bind by field name
     * and SerializedName.
     */
    private final Gson gson =
            new GsonBuilder().registerTypeAdapter(ImagesResponse.class, new ImagesDeserializer()).create();

    @Test
    public void deserializerKeepsOnlyImagesAndRejectsBodyWithoutData() {
        List<ImageItem> items = gson.fromJson("{\"data\":["
                + "{\"type\":\"image\",\"images\":{\"standard_resolution\":{\"url\":\"a.jpg\"}}},"
                + "{\"type\":\"video\",\"images\":{\"standard_resolution\":{\"url\":\"b.mp4\"}}},"
                + "{\"type\":\"image\",\"images\":{\"standard_resolution\":{\"url\":\"c.jpg\"}}}]}",
                ImagesResponse.class).getData();

        // Of the three entries the video is dropped, so a.jpg and c.jpg remain in their original
        // order.
        assertEquals(2, items.size());
        assertEquals("a.jpg", items.get(0).getStandardResolution().getUrl());
        assertEquals("c.jpg", items.get(1).getStandardResolution().getUrl());

        // An error body has meta but no data, and the deserializer must throw rather than return
        // an empty list.
        assertThrows(JsonParseException.class, () -> gson.fromJson("{\"meta\":{\"code\":400}}", ImagesResponse.class));
    }

    @Test
    public void parseAccessTokenTakesTheFragmentToken() {
        AccessTokenManager manager = new AccessTokenManager();

        // The token is the text after #access_token= in the URL fragment; a redirect carrying an
        // error in the query gives an empty result.
        assertEquals("abc.123", manager.parseAccessToken("https://www.google.ru/#access_token=abc.123").get());
        assertFalse(manager.parseAccessToken("https://www.google.ru/?error=access_denied").isPresent());
    }
}
