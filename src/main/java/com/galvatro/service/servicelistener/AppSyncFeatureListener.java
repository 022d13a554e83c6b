/*
 * Single-method callback that AppSyncUtil fires after the sync request succeeds.
 */
package com.galvatro.service.servicelistener;

public interface AppSyncFeatureListener {
  void onSyncComplete();
}
