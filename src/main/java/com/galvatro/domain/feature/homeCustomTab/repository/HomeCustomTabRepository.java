/*
 * Declares loading of home custom tab items as an untyped Single.
 */
package com.galvatro.domain.feature.homeCustomTab.repository;

import rx.Single;

public interface HomeCustomTabRepository {
    Single getHomeCustomTabItems(String feedType, String tab_id, int offset, int limit, int taggedOnly, String endDate, String customPayload);
}
