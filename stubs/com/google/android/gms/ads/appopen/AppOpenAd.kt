// Stand-in for Google Mobile Ads (com.google.android.gms.ads.appopen): no ad is ever fetched;
// load() reports "no fill" to the callback on the main looper.
package com.google.android.gms.ads.appopen

import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnPaidEventListener

/**
 * Unlike the SDK's class, this one has no show() and no full-screen callback; only the paid-event
 * setter exists.
 */
abstract class AppOpenAd {
    abstract fun setOnPaidEventListener(listener: OnPaidEventListener?)

    abstract class AppOpenAdLoadCallback : AdLoadCallback<AppOpenAd>()

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, loadCallback: AppOpenAdLoadCallback) {
            MobileAds.postNoFill { loadCallback.onAdFailedToLoad(it) }
        }
    }
}
