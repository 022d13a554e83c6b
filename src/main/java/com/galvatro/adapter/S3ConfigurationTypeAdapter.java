/*
 * Reads an S3 upload configuration object into S3BucketConfiguration. The nested "fields" object
 * and an object-valued "url" are bound by a fresh plain Gson through the instrumented fromJson
 * wrapper, while a primitive "url" and "aws_cdn_host" are copied as strings. All steps share one
 * try block, so the first failure is logged and the object returns with only the fields set before
 * it. Parsing errors are logged rather than thrown, and a non-null configuration is returned even
 * for a null element.
 */
package com.galvatro.adapter;

import com.galvatro.model.S3BucketConfiguration;
import com.galvatro.model.S3BucketFields;
import com.galvatro.model.S3BucketUrl;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.reflect.Type;

import timber.log.Timber;

@Instrumented
public class S3ConfigurationTypeAdapter implements JsonDeserializer<S3BucketConfiguration> {

    @Override
    public S3BucketConfiguration deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        S3BucketConfiguration s3BucketConfiguration = new S3BucketConfiguration();
        if (json != null) {
            try {
                // If the element is not an object, getAsJsonObject throws IllegalStateException,
                // the catch logs it and an empty configuration is returned.
                JsonObject jsonObject = json.getAsJsonObject();
                if (jsonObject.has("fields")) {
                    // A new Gson carries none of the caller's registered adapters, so the nested
                    // object is bound with default rules and the deserialization context goes
                    // unused.
                    Gson middlewareS3Gson = new Gson();
                    JsonElement fieldsE = jsonObject.get("fields");
                    s3BucketConfiguration.fields = GsonInstrumentation.fromJson(middlewareS3Gson,fieldsE, S3BucketFields.class);
                }
                if (jsonObject.has("url")) {
                    // "url" may be an object, which goes to urlData, or a primitive, which goes to
                    // urlText. At most one of the two is set per parse.
                    if (jsonObject.get("url").isJsonObject()) {
                        Gson middlewareS3Gson = new Gson();
                        JsonElement urlElement = jsonObject.get("url");
                        s3BucketConfiguration.urlData = GsonInstrumentation.fromJson(middlewareS3Gson,urlElement, S3BucketUrl.class);
                    } else if (!jsonObject.get("url").isJsonNull()) {
                        s3BucketConfiguration.urlText = jsonObject.get("url").getAsString();
                    }
                }

                if (jsonObject.has("aws_cdn_host")) {
                    // A JSON null here makes getAsString throw, and since this is the last step
                    // only AWSCDNHost stays unset.
                    s3BucketConfiguration.AWSCDNHost = jsonObject.get("aws_cdn_host").getAsString();
                }

            } catch (Exception e) {
                Timber.e("Exception inside S3ConfigurationTypeAdapter : " + e.getMessage());
            }
        }

        return s3BucketConfiguration;
    }
}
