/*
 * Turns a ratings JSON value into an AllRatings. An object is read by its keys "1" to "5" into the
 * fields one to five, and any other element is read as a single int into one. Absent keys leave
 * their field as AllRatings sets it, and the context argument is not used.
 */
package com.galvatro.adapter;

import com.galvatro.model.AllRatings;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class AllRatingsTypeAdapter implements JsonDeserializer<AllRatings> {
    @Override
    public AllRatings deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        AllRatings allRatings = new AllRatings();
        // A null element gives an AllRatings with no field assigned here.
        if (json != null) {
            if (json.isJsonObject()) {
                JsonObject jsonObject = json.getAsJsonObject();
                // Example: {"1": 4, "3": "2"} gives one = 4 and three = 2, because getAsInt also
                // parses numeric strings. A value like "abc" throws NumberFormatException, which
                // is not caught here.
                JsonElement cardOneElement = jsonObject.get("1");
                JsonElement cardTwoElement = jsonObject.get("2");
                JsonElement cardThreeElement = jsonObject.get("3");
                JsonElement cardFourElement = jsonObject.get("4");
                JsonElement cardFiveElement = jsonObject.get("5");
                if (cardOneElement != null) {
                    allRatings.one = cardOneElement.getAsInt();
                }
                if (cardTwoElement != null) {
                    allRatings.two = cardTwoElement.getAsInt();
                }
                if (cardThreeElement != null) {
                    allRatings.three = cardThreeElement.getAsInt();
                }
                if (cardFourElement != null) {
                    allRatings.four = cardFourElement.getAsInt();
                }
                if (cardFiveElement != null) {
                    allRatings.five = cardFiveElement.getAsInt();
                }
            } else {
                // A bare number such as 5 sets one to 5 and leaves two to five unset. A JSON null
                // or non-numeric value makes getAsInt throw out of the method.
                allRatings.one = json.getAsInt();
            }
        }

        return allRatings;
    }
}
