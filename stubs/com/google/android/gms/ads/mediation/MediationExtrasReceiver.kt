// Stand-in for Google Mobile Ads (com.google.android.gms.ads.mediation): the marker type of a
// mediation adapter that takes network extras.
package com.google.android.gms.ads.mediation

interface MediationExtrasReceiver
