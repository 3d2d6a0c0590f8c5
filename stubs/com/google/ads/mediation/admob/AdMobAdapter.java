// Stand-in for the Google Mobile Ads SDK's AdMob adapter (no ads SDK is served here): only its
// class is named, as the key of its network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
