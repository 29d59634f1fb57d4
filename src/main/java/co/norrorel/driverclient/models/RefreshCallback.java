/*
 * Listens for an AdInfo request and hands a successful result to AdInfo's cache. A failure does
 * nothing here, so cacheAd is not called and whatever was cached before is left alone.
 */
package co.norrorel.driverclient.models;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.norrorel.driverclient.request.ProgressListenerAdapter;
import co.norrorel.driverclient.request.Response;

final class RefreshCallback extends ProgressListenerAdapter<AdInfo> {

  /**
   * Passes the fetched data to AdInfo.cacheAd on success only.
   */
  @Override
  public void onSuccess(@NonNull AdInfo data, @NonNull Response<AdInfo> response) {
    AdInfo.cacheAd(data);
  }

  @Override
  public void onFailure(@Nullable Throwable error, @NonNull Response<AdInfo> response) {

  }

}
