// Stand-in for Google Mobile Ads (com.google.android.gms.ads.rewardedinterstitial): the type only;
// no ad is ever fetched, so no instance exists.
package com.google.android.gms.ads.rewardedinterstitial

abstract class RewardedInterstitialAd
