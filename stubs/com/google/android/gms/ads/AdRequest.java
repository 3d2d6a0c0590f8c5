// Stand-in for the Google Mobile Ads SDK's ad request (no ads SDK is served here).
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    /** Each adapter's extras, under the adapter's class name. */
    final Bundle networkExtras;

    private AdRequest(Bundle networkExtras) {
        this.networkExtras = networkExtras;
    }

    public static class Builder {
        private final Bundle networkExtras = new Bundle();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.putBundle(adapterClass.getName(), extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(networkExtras);
        }
    }
}
