/*
 * Gson deserializer for ImagesResponse that reads the data array, keeps only entries whose type is
 * "image", and turns each entry's images object into an ImageItem through the Gson context. Any
 * failure, such as a missing data array or type field, is rethrown as JsonParseException.
 */
package com.norrorel.flampphotostest.web.deserialization;

import com.norrorel.flampphotostest.model.external.ImageItem;
import com.norrorel.flampphotostest.model.external.ImagesResponse;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.List;

public class ImagesDeserializer implements JsonDeserializer<ImagesResponse> {
    @Override
    public ImagesResponse deserialize(JsonElement jsonElement, Type type,
        JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        try {
            final JsonArray dataArray = jsonElement.getAsJsonObject().getAsJsonArray("data");
            final List<ImageItem> images = Stream.of(dataArray)
                .map(JsonElement::getAsJsonObject)
                .filter(dataItem -> dataItem.get("type").getAsString().equals("image"))
                .map(jsonObject -> jsonObject.getAsJsonObject("images"))
                .map(jsonObject -> (ImageItem) jsonDeserializationContext.deserialize(jsonObject, ImageItem.class))
                .collect(Collectors.toList());
            return new ImagesResponse(images);
        } catch (Exception e) {
            throw new JsonParseException(e);
        }
    }
}
