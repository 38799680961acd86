/*
 * Plain stand-in for the Facebook Audience Network interstitial, which no registry serves. The
 * app only declares a field of this type.
 */
package com.facebook.ads;

public class InterstitialAd {
}
