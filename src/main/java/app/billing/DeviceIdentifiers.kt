package app.billing

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.adjust.sdk.Adjust
import io.reactivex.rxjava3.core.Single
import java.security.MessageDigest

/**
 * The device's identifiers: the advertising id, the device id the ad network names test devices by
 * (MD5 of ANDROID_ID, upper case) and the user id crash reports carry.
 */
object DeviceIdentifiers {

    /** The advertising id as Adjust reads it; empty where the device has none. */
    fun advertisingId(context: Context): Single<String> = Single.create { emitter ->
        Adjust.getGoogleAdId(context.applicationContext) { id -> emitter.onSuccess(id.orEmpty()) }
    }

    @SuppressLint("HardwareIds")
    fun userIdOf(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    fun getDeviceId(context: Context): Single<String> = Single.fromCallable {
        val androidId = userIdOf(context).orEmpty()
        MessageDigest.getInstance("MD5").digest(androidId.toByteArray())
            .joinToString("") { "%02X".format(it) }
    }
}
