package com.galvatro.util;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import com.filestack.Config;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.User;
import com.galvatro.domain.nativesdk.NativeSDK;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import timber.log.Timber;

/**
 * Filestack helpers: the upload client configuration for a user's organisation, and file URLs on
 * the Filestack CDN. When the organisation's Filestack secret is stored (SecuredSharePreferenceUtil,
 * saved at sign-in per org id), URLs and configs carry a signed security policy
 * ("security=p:&lt;policy&gt;,s:&lt;signature&gt;"); otherwise they are plain.
 */
public class FilestackUtil {

    private static final String CDN_URL = "https://cdn.filestackcontent.com/";
    /** A signed policy stays valid for one hour. */
    private static final long POLICY_VALIDITY_SECONDS = 60 * 60;

    private FilestackUtil() {
    }

    /**
     * The key that decrypts the organisation's Filestack secret sent by the server (native key
     * getter).
     */
    public static String getFileStackDecryptionKey(Context context) {
        return NativeSDK.getInstance().getJumbo();
    }

    /** Upload client configuration: the user's Filestack API key, signed when a secret is stored. */
    public static Config getConfig(Context context, User user) {
        String apiKey = user != null ? user.fileStackApiKey : null;
        int orgId = user != null ? user.organizationId : 0;
        String secret = getSecret(orgId);
        if (secret != null) {
            String policy = createPolicy();
            String signature = sign(policy, secret);
            if (signature != null) {
                return new Config(apiKey, policy, signature);
            }
        }
        return new Config(apiKey);
    }

    /** CDN URL of a file handle, signed for the user's organisation when a secret is stored. */
    public static String getFileUrl(Context context, String handle, User user) {
        return getFileUrl(context, handle, user != null ? user.organizationId : 0);
    }

    /** CDN URL of a file handle, signed for the given organisation when a secret is stored. */
    public static String getFileUrl(Context context, String handle, int orgId) {
        if (handle == null || handle.isEmpty()) {
            return "";
        }
        String secret = getSecret(orgId);
        if (secret != null) {
            String policy = createPolicy();
            String signature = sign(policy, secret);
            if (signature != null) {
                return CDN_URL + "security=p:" + policy + ",s:" + signature + "/" + handle;
            }
        }
        return CDN_URL + handle;
    }

    /**
     * Signed URL for a Filestack CDN URL (its handle is the last path segment). Returns null when
     * no handle or no secret is there; a malformed URL throws when asked, else returns null.
     */
    public static String resolveSecuredUrl(Context context, String url, boolean throwOnUrlMalformed, User loggedInUser)
            throws MalformedURLException {
        try {
            new URL(url);
        } catch (MalformedURLException e) {
            if (throwOnUrlMalformed) {
                throw e;
            }
            return null;
        }
        String handle = Uri.parse(url).getLastPathSegment();
        int orgId = loggedInUser != null ? loggedInUser.organizationId : 0;
        if (handle == null || handle.isEmpty() || getSecret(orgId) == null) {
            return null;
        }
        return getFileUrl(context, handle, orgId);
    }

    /** Reports whether a merge took place. */
    public interface MergeListener {
        void onMerged(boolean merged);
    }

    /**
     * Merges a freshly loaded card into the one on screen: when both are the same card, the new
     * card (URLs resolved for the user) replaces it and the listener hears true; otherwise the
     * current card stays and the listener hears false.
     */
    public static Card mergeCard(Card currentCard, Card newCard, MergeListener listener, Context context, User user) {
        boolean merged = currentCard != null && newCard != null
                && currentCard.id != null && currentCard.id.equals(newCard.id);
        Card result = merged ? PresentationUtility.resolveCardUrls(context, newCard, user) : currentCard;
        if (listener != null) {
            listener.onMerged(merged);
        }
        return result;
    }

    private static String getSecret(int orgId) {
        if (orgId <= 0) {
            return null;
        }
        String secret = SecuredSharePreferenceUtil.getString(orgId + "-" + EdDataConstant.securedFileStackApiV2Key, null);
        if (secret == null || secret.isEmpty()) {
            secret = SecuredSharePreferenceUtil.getString(orgId + "-" + EdDataConstant.securedFileStackApiKey, null);
        }
        return secret == null || secret.isEmpty() ? null : secret;
    }

    private static String createPolicy() {
        long expiry = System.currentTimeMillis() / 1000 + POLICY_VALIDITY_SECONDS;
        String json = "{\"expiry\":" + expiry + "}";
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    private static String sign(String policy, String secret) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] digest = mac.doFinal(policy.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in FilestackUtil#sign %s", e.getMessage());
            }
            return null;
        }
    }
}
