// Stand-in for Google Mobile Ads (com.google.android.gms.ads.rewarded): no ad is ever fetched;
// load() reports "no fill" to the callback on the main looper.
package com.google.android.gms.ads.rewarded

import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnPaidEventListener

abstract class RewardedAd {
    abstract fun setOnPaidEventListener(listener: OnPaidEventListener?)

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, loadCallback: RewardedAdLoadCallback) {
            // Ignores adUnitId and request; the real load uses both to fetch ads.
            MobileAds.postNoFill { loadCallback.onAdFailedToLoad(it) }
        }
    }
}

abstract class RewardedAdLoadCallback : AdLoadCallback<RewardedAd>()
