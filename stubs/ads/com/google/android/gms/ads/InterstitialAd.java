// Stand-in for the ad service's InterstitialAd: only a type for the field that declares it. It shows no ad.
package com.google.android.gms.ads;

/**
 * Has no members, unlike the library's class.
 */
public class InterstitialAd {
}
