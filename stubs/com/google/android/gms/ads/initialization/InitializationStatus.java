package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the ads SDK's InitializationStatus.
 */
public interface InitializationStatus {
}
