/*
 * Converts JciSumTotal network models into domain models by copying fields one to one through
 * setters. Both conversions are static and return null for a null input. The injectable singleton
 * instance therefore holds no state and is not needed to call them.
 */
package com.galvatro.data.feature.jciSumtotal.entity;

import com.galvatro.domain.model.JciSumTotalAccessTokenInfo;
import com.galvatro.domain.model.JciSumTotalActivityDetail;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class JciSumTotalMapper {

    /**
     * An empty injectable constructor lets Dagger provide the class even though its methods are
     * static.
     */
    @Inject
    public JciSumTotalMapper() {
    }


    public static JciSumTotalAccessTokenInfo toAccessTokenInfo(com.galvatro.model.JciSumTotalAccessTokenInfo jciSumTotalAccessTokenInfo) {
        // A null payload yields null rather than an empty object, so callers must check the
        // result.
        if (jciSumTotalAccessTokenInfo != null) {

            JciSumTotalAccessTokenInfo tokenInfo = new JciSumTotalAccessTokenInfo();
            // Copies the access token, expiry, token type and scope without validating or
            // converting any of them.
            tokenInfo.setAccessToken(jciSumTotalAccessTokenInfo.accessToken);
            tokenInfo.setExpiresIn(jciSumTotalAccessTokenInfo.expiresIn);
            tokenInfo.setTokenType(jciSumTotalAccessTokenInfo.tokenType);
            tokenInfo.setScope(jciSumTotalAccessTokenInfo.scope);
            return tokenInfo;
        }
        return null;
    }

    /**
     * Copies the launch URL, launch method id, path and MIME type in the same way, and also maps a
     * null input to null.
     */
    public static JciSumTotalActivityDetail toActivityDetail(com.galvatro.model.JciSumTotalActivityDetail jciSumTotalActivityDetail) {
        if (jciSumTotalActivityDetail != null) {
            JciSumTotalActivityDetail activityDetail = new JciSumTotalActivityDetail();
            activityDetail.setLaunchUrl(jciSumTotalActivityDetail.launchUrl);
            activityDetail.setCbtLaunchMethodId(jciSumTotalActivityDetail.cbtLaunchMethodId);
            activityDetail.setCbtPath(jciSumTotalActivityDetail.cbtPath);
            activityDetail.setMimeType(jciSumTotalActivityDetail.mimeType);
            return activityDetail;
        }
        return null;
    }

}
