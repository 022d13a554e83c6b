/*
 * Swaps strings for random 20-character alphanumeric tokens and back. It keeps one map in each
 * direction, so a string keeps the token it first got and a token leads back to its string.
 */
package com.galvatro.util.MarkDownViewUtil;

import com.galvatro.util.DataUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class CharacterProtector {
    private static final String ALPHANUMERIC_CHARS =
            "0123456789qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM";
    private final ConcurrentMap<String, String> originalToToken = new ConcurrentHashMap<String, String>();
    private final ConcurrentMap<String, String> tokenToOriginal = new ConcurrentHashMap<String, String>();

    private String registerToken(String original) {
        String token;
        token = generateToken();
        originalToToken.put(original, token);
        tokenToOriginal.put(token, original);
        return token;
    }

    /**
     * Each of the 20 characters is picked by indexing the 62-character alphabet with
     * DataUtils.randomInt(62).
     */
    private String generateToken() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            stringBuilder.append(ALPHANUMERIC_CHARS.charAt(DataUtils.randomInt(62)));
        }
        return stringBuilder.toString();
    }

    public String getOriginal(String token) {
        return tokenToOriginal.get(token);
    }

    /**
     * Checks without a lock first, then again inside the lock, so two threads asking for the same
     * new string can't register two different tokens.
     */
    public String getToken(String s) {
        String token = originalToToken.get(s);
        if (token == null) {
            synchronized (originalToToken) {
                token = originalToToken.get(s);
                if (token == null) {
                    token = registerToken(s);
                }
            }
        }
        return token;
    }

    /**
     * Read-only view of the token keys that also shows tokens registered later.
     */
    public Collection<String> getTokens() {
        return Collections.unmodifiableSet(tokenToOriginal.keySet());
    }

    @Override
    public String toString() {
        return originalToToken.toString();
    }
}
