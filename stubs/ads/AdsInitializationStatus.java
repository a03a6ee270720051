package ads;

import com.google.android.gms.ads.initialization.InitializationStatus;

/**
 * Stand-in for the ads SDK's initialisation status: 0 ready, 1 unavailable this session.
 */
public final class AdsInitializationStatus implements InitializationStatus {
    public final int state;

    public AdsInitializationStatus(MobileAdsSettingManager manager, int state) {
        this.state = state;
    }
}
