/*
 * Stand-in for com.filestack.Config from filestack-java (not served here): the API key and the
 * security policy and signature that an upload client is made with. Plain value holder.
 */
package com.filestack;

import java.io.Serializable;

public class Config implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String apiKey;
    private final String policy;
    private final String signature;

    public Config(String apiKey) {
        this(apiKey, null, null);
    }

    public Config(String apiKey, String policy, String signature) {
        this.apiKey = apiKey;
        this.policy = policy;
        this.signature = signature;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getPolicy() {
        return policy;
    }

    public String getSignature() {
        return signature;
    }

    public boolean hasSecurity() {
        return policy != null && signature != null;
    }
}
