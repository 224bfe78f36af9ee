package app.constants

/** The one ads manager, under the name AppModule gives it. */
typealias AdsManager = ads.AdsManager
