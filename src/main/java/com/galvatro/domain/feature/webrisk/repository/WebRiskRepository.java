/*
 * Declares one check that takes four strings and emits a single Boolean or an error.
 */
package com.galvatro.domain.feature.webrisk.repository;

import rx.Single;

public interface WebRiskRepository {
    Single<Boolean> checkWebRisk(String t, String v, String oid,
                                 String cards);
}
