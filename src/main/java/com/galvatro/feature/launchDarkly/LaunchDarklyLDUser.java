package com.galvatro.feature.launchDarkly;

import android.util.Base64;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The user that LaunchDarkly evaluates flags for, in the shape of the LaunchDarkly SDK's LDUser: a
 * key and custom attributes. The flag request carries it as URL-safe Base64 of its JSON
 * ({"key": ..., "custom": {...}}). Null attribute values are left out.
 */
public class LaunchDarklyLDUser {

    private final String key;
    private final Map<String, String> custom;

    private LaunchDarklyLDUser(Builder builder) {
        this.key = builder.key;
        this.custom = new LinkedHashMap<>(builder.custom);
    }

    public String getAsUrlSafeBase64() {
        JsonObject json = new JsonObject();
        json.addProperty("key", key);
        if (!custom.isEmpty()) {
            JsonObject attributes = new JsonObject();
            for (Map.Entry<String, String> entry : custom.entrySet()) {
                attributes.addProperty(entry.getKey(), entry.getValue());
            }
            json.add("custom", attributes);
        }
        return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public static class Builder {
        private final String key;
        private final Map<String, String> custom = new LinkedHashMap<>();

        public Builder(String key) {
            this.key = key;
        }

        public Builder custom(String name, String value) {
            if (name != null && value != null) {
                custom.put(name, value);
            }
            return this;
        }

        public LaunchDarklyLDUser build() {
            return new LaunchDarklyLDUser(this);
        }
    }
}
