/*
 * Builds a SmartSearchCard from a search-result JSON object one key at a time. Each key has its
 * own try block, so a missing, mistyped or malformed value is logged through Timber and leaves
 * only that field unset. String and int fields are read only from JSON primitives, "language"
 * accepts a string or an array, "plan" only an array, and "prices" is expanded into Price objects
 * whose four fields are again read one by one. "standard_type" is read last, after the object
 * check has closed.
 */
package com.galvatro.adapter;

import com.galvatro.model.Price;
import com.galvatro.model.SmartSearchCard;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

import timber.log.Timber;

public class SearchCardTypeAdapter implements JsonDeserializer<SmartSearchCard> {

    @Override
    public SmartSearchCard deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A null element leaves jsonObject and the card null, while anything that is not an object
        // throws IllegalStateException here, outside every try block.
        JsonObject jsonObject = json != null ? json.getAsJsonObject() : null;
        SmartSearchCard smartSearchCard = null;
        if (jsonObject != null) {
            // The card is created only for a non-null object, and from here on a failure in one
            // field never stops the following fields from being read.
            smartSearchCard = new SmartSearchCard();

            try {
                JsonElement idElement = jsonObject.get("id");
                // The primitive check skips objects, arrays and JSON null without logging. A
                // number passes, and getAsString turns it into text, so "id": 42 stores "42".
                if (null != idElement && idElement.isJsonPrimitive())
                    smartSearchCard.id = idElement.getAsString();
            } catch (Exception e) {
                Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
            }

            try {
                // The same rule holds for each string field below: "description": null is not a
                // primitive, so the field is left untouched rather than set to null.
                JsonElement descriptionElement = jsonObject.get("description");
                if (null != descriptionElement && descriptionElement.isJsonPrimitive())
                    smartSearchCard.description = descriptionElement.getAsString();
            } catch (Exception e) {
                Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
            }

            try {
                JsonElement titleElement = jsonObject.get("title");
                if (null != titleElement && titleElement.isJsonPrimitive())
                    smartSearchCard.title = titleElement.getAsString();
            } catch (Exception e) {
                Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
            }

            try {
                JsonElement cardContentElement = jsonObject.get("content_type");
                if (null != cardContentElement && cardContentElement.isJsonPrimitive())
                    smartSearchCard.content_type = cardContentElement.getAsString();
            } catch (Exception e) {
                Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
            }

            try {
                JsonElement cardDateElement = jsonObject.get("date");
                if (null != cardDateElement && cardDateElement.isJsonPrimitive())
                    smartSearchCard.date = cardDateElement.getAsString();
            } catch (Exception e) {
                Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
            }

            try {
                JsonElement cardImageElement = jsonObject.get("image");
                if (null != cardImageElement && cardImageElement.isJsonPrimitive())
                    smartSearchCard.image = cardImageElement.getAsString();
            } catch (Exception e) {
                Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
            }

            try {
                JsonElement cardLevelElement = jsonObject.get("level");
                if (null != cardLevelElement && cardLevelElement.isJsonPrimitive())
                    smartSearchCard.level = cardLevelElement.getAsString();
            } catch (Exception e) {
                Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
            }

            try {
                JsonElement cardProviderElement = jsonObject.get("provider_name");
                if (null != cardProviderElement && cardProviderElement.isJsonPrimitive())
                    smartSearchCard.provider_name = cardProviderElement.getAsString();
            } catch (Exception e) {
                Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
            }

            try {
                JsonElement cardTypeElement = jsonObject.get("readable_card_type");
                if (null != cardTypeElement && cardTypeElement.isJsonPrimitive())
                    smartSearchCard.readableCardType = cardTypeElement.getAsString();
            } catch (Exception e) {
                Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
            }

            try {
                JsonElement cardSourceElement = jsonObject.get("source_id");
                if (null != cardSourceElement && cardSourceElement.isJsonPrimitive())
                    smartSearchCard.source_id = cardSourceElement.getAsString();
            } catch (Exception e) {
                Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
            }

            try {
                JsonElement sourceTypeIdElement = jsonObject.get("source_type_id");
                if (null != sourceTypeIdElement && sourceTypeIdElement.isJsonPrimitive())
                    smartSearchCard.source_type_id = sourceTypeIdElement.getAsString();
            } catch (Exception e) {
                Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
            }

            try {
                JsonElement sourceTypeNameElement = jsonObject.get("source_type_name");
                if (null != sourceTypeNameElement && sourceTypeNameElement.isJsonPrimitive())
                    smartSearchCard.sourceTypeName = sourceTypeNameElement.getAsString();
            } catch (Exception e) {
                Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
            }

            try {
                JsonElement sourceLogoUrl = jsonObject.get("source_logo_url");
                if (null != sourceLogoUrl && sourceLogoUrl.isJsonPrimitive())
                    smartSearchCard.sourceLogoUrl = sourceLogoUrl.getAsString();
            } catch (Exception e) {
                Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
            }

            try {
                JsonElement cardUserElement = jsonObject.get("user_id");
                // getAsInt parses numeric strings too, so "user_id": "17" gives 17. "17a" throws
                // NumberFormatException, the catch logs it, and user_id keeps its prior value.
                if (null != cardUserElement && cardUserElement.isJsonPrimitive())
                    smartSearchCard.user_id = cardUserElement.getAsInt();
            } catch (Exception e) {
                Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
            }

            try {
                JsonElement durationElement = jsonObject.get("duration");
                // Example: "duration": 90 gives 90, while a boolean true is parsed as the text
                // "true" and throws, leaving duration unchanged.
                if (null != durationElement && durationElement.isJsonPrimitive())
                    smartSearchCard.duration = durationElement.getAsInt();
            } catch (Exception e) {
                Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
            }

            try {
                JsonElement rattingElement = jsonObject.get("rating");
                // "rating": "4" gives 4, but the string "4.5" fails integer parsing and leaves
                // rating unchanged.
                if (null != rattingElement && rattingElement.isJsonPrimitive())
                    smartSearchCard.rating = rattingElement.getAsInt();
            } catch (Exception e) {
                Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
            }

            try {
                JsonElement isPublicElement = jsonObject.get("isPublic");
                // getAsBoolean on a non-boolean primitive parses its text, so "TRUE" gives true
                // while "yes" or 1 gives false.
                if (null != isPublicElement && isPublicElement.isJsonPrimitive())
                    smartSearchCard.isPublic = isPublicElement.getAsBoolean();
            } catch (Exception e) {
                Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
            }

            try {
                JsonElement languageElement = jsonObject.get("language");
                if (null != languageElement) {
                    if (languageElement.isJsonPrimitive()) {
                        // A single string becomes a one-element list from
                        // Collections.singletonList, which rejects later adds. An array builds a
                        // mutable ArrayList instead.
                        smartSearchCard.language = Collections.singletonList(languageElement.getAsString());
                    } else if (languageElement.isJsonArray()) {
                        smartSearchCard.language = new ArrayList<>();
                        for (JsonElement element : languageElement.getAsJsonArray()) {
                            // An element that is an object, array or JSON null throws here, and
                            // the catch keeps the entries already added.
                            smartSearchCard.language.add(element.getAsString());
                        }
                    }
                }
            } catch (Exception e) {
                Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
            }

            // A nested object or array inside "plan" makes getAsString throw. The catch logs it,
            // and the list keeps the entries added before it.
            try {
                JsonElement planElement = jsonObject.get("plan");
                // Unlike "language", a single string under "plan" is ignored and plan stays unset.
                if (null != planElement && planElement.isJsonArray()) {
                    smartSearchCard.plan = new ArrayList<>();
                    for (JsonElement element : planElement.getAsJsonArray()) {
                        smartSearchCard.plan.add(element.getAsString());
                    }
                }
            } catch (Exception e) {
                Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
            }

            try {
                JsonElement planPrices = jsonObject.get("prices");
                if (planPrices != null) {
                    // A "prices" value that is not an array throws IllegalStateException here,
                    // which the outer catch logs, so prices stays unset.
                    JsonArray pricesArray = planPrices.getAsJsonArray();
                    // An empty array leaves prices unset rather than setting an empty list.
                    if (pricesArray.size() > 0) {
                        // The list is created only once the array is known to be non-empty, and
                        // each element then adds exactly one Price.
                        smartSearchCard.prices = new ArrayList<>();
                        for (JsonElement element : pricesArray) {
                            Price singlePrice = new Price();
                            try {
                                // The four reads have separate try blocks, so one bad value drops
                                // only that Price field. A JSON null or string entry fails
                                // getAsJsonObject in each of the four blocks and is logged four
                                // times.
                                if (element != null && element.getAsJsonObject().has("amount"))
                                    singlePrice.amount = element.getAsJsonObject().get("amount").getAsString();
                            } catch (Exception e) {
                                Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
                            }

                            try {
                                if (element != null && element.getAsJsonObject().has("currency"))
                                    singlePrice.currency = element.getAsJsonObject().get("currency").getAsString();
                            } catch (Exception e) {
                                Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
                            }

                            try {
                                if (element != null && element.getAsJsonObject().has("symbol"))
                                    singlePrice.symbol = element.getAsJsonObject().get("symbol").getAsString();
                            } catch (Exception e) {
                                Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
                            }

                            try {
                                if (element != null && element.getAsJsonObject().has("id"))
                                    singlePrice.id = element.getAsJsonObject().get("id").getAsInt();
                            } catch (Exception e) {
                                Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
                            }

                            // The Price is added even when every read failed, so ["x"] yields one
                            // Price with nothing assigned by this code, and the list length
                            // matches the array length.
                            smartSearchCard.prices.add(singlePrice);
                        }
                    }
                }
            } catch (Exception e) {
                Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
            }

        }
        try {
            // This block runs even when jsonObject is null. In that case get throws
            // NullPointerException, the catch logs it and the card stays null.
            JsonElement standardTypeE = jsonObject.get("standard_type");
            if (null != standardTypeE && standardTypeE.isJsonPrimitive())
                smartSearchCard.standardType = standardTypeE.getAsString();
        } catch (Exception e) {
            Timber.e("Exception caught in SearchCardTypeAdapter ==>> %s ", e.getMessage());
        }
        // Returns null only for a null element, and otherwise a card holding whichever fields
        // parsed.
        return smartSearchCard;
    }
}
