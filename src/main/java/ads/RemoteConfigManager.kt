/*
 * Fetches Firebase Remote Config and copies each requested key's value into a caller-owned list of
 * mutable pairs, whose current values act as both type hints and fallbacks. reloadConfig applies
 * defaults and fetch settings, then posts fetchConfigs to the main thread. fetchConfigs guards on
 * the app-wide load state, applies cached values first if the last fetch succeeded, then runs
 * fetchAndActivate and retries once on failure. An update listener, added once per process,
 * reactivates on pushed changes and reports each update or error on configUpdateFlow.
 */
package ads

import app.base.BaseApplication
import android.os.Handler
import android.os.Looper
import app.common.castTo
import app.common.logException
import app.common.logMessage
import co.solvaza.library.objects.MyPair
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class RemoteConfigManager {

	companion object {
		/**
		 * It has no replay or buffer, so a value emitted while nothing collects is lost.
		 */
		private val configFlow = MutableSharedFlow<Boolean>()

		/** The update listener is added on the first fetch only, so listeners do not pile up. */
		private var updateListenerAdded = false

		val configUpdateFlow: MutableSharedFlow<Boolean>
			get() = configFlow

		private fun getFetchIntervalSeconds(): Long {
			// 30 minutes is 1800 seconds; fetches inside this interval are served from the cache.
			return TimeUnit.MINUTES.toSeconds(30)
		}

		/**
		 * Each pair's current value picks the branch and serves as the fallback. For numbers, an
		 * empty string reads as zero, and a zero falls back to the old value only when
		 * fetchedSuccessfully is false. Example: ("limit", 5) with a value of "" stays 5 on a
		 * false pass but becomes 0 on a true pass.
		 */
		private fun populateConfigValues(
			configList: List<MyPair<String, Any>>,
			config: FirebaseRemoteConfig,
			fetchedSuccessfully: Boolean
		) {
			configList.forEach { data ->
				try {
					val configData = config.getValue(data.first)
					val source = configData.source
					val stringValue = configData.asString()
					// A static source means the key is neither fetched nor in the defaults, so the
					// pair is left unchanged.
					if (source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE || source == FirebaseRemoteConfig.VALUE_SOURCE_DEFAULT) {
						val value: Any =
							when (data.second) {
								is Int -> {
									var tempValue = if (stringValue.isNotEmpty()) {
										stringValue.toInt()
									} else 0

									if (tempValue == 0 && !fetchedSuccessfully) {
										tempValue = data.second.castTo<Number>().toInt()
									}
									tempValue
								}

								is Long -> {
									var tempValue = if (stringValue.isNotEmpty()) {
										configData.asLong()
									} else 0L
									if (tempValue == 0L && !fetchedSuccessfully) {
										tempValue = data.second.castTo<Number>().toLong()
									}
									tempValue
								}

								is Double -> {
									var tempValue = if (stringValue.isNotEmpty()) {
										configData.asDouble()
									} else 0.0
									if (tempValue == 0.0 && !fetchedSuccessfully) {
										tempValue = data.second.castTo<Number>().toDouble()
									}
									tempValue
								}

								is Float -> {
									var tempValue = if (stringValue.isNotEmpty()) {
										stringValue.toFloat()
									} else 0f

									if (tempValue == 0f && !fetchedSuccessfully) {
										tempValue = data.second.castTo<Number>().toFloat()
									}
									tempValue
								}

								is Boolean -> {
									// Booleans never fall back to the pair's old value.
									configData.asBoolean()
								}

								is String -> {
									if (stringValue.isEmpty() && !fetchedSuccessfully) {
										data.second.castTo<String>()
									} else stringValue
								}

								else -> configData.asString()
							}
						// Every typed branch keeps the old type, so later passes pick the same
						// branch. The else branch turns the pair into a String.
						data.second = value
					}
				} catch (e: Exception) {
					// A parse failure, such as "abc" for an Int pair, leaves only that pair
					// unchanged.
					logException(e)
				}
			}
		}

		fun fetchConfigs(
			firebaseRemoteConfig: FirebaseRemoteConfig,
			configList: List<MyPair<String, Any>>,
			callback: ((Boolean, Boolean, Boolean) -> Unit)?,
			shouldRetry: Boolean,
			isDefault: Boolean
		) {
			// A fetch is already in progress
			if (BaseApplication.instance.stateLiveData.value == LoadState.LOADING) {
				return
			}

			BaseApplication.instance.stateLiveData.value =
				LoadState.LOADING

			// Populate the config values // Load old value while fetching
			if (firebaseRemoteConfig.info.lastFetchStatus == FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS) {
				// The cached values go out with fetchedSuccessfully false, so zeros and empty
				// strings keep the fallbacks. The callback gets (true, false, false) for this
				// early pass.
				populateConfigValues(configList, firebaseRemoteConfig, false)
				BaseApplication.instance.stateLiveData.value =
					LoadState.LOAD_SUCCESS
				callback?.invoke(true, false, false)
			}
			// The listener keeps the list and instance from the call that added it, so lists
			// passed to later calls are not updated by it.
			if (!updateListenerAdded) firebaseRemoteConfig.addOnConfigUpdateListener(object :
				ConfigUpdateListener {
				override fun onUpdate(configUpdate: ConfigUpdate) {
					if (configUpdate.updatedKeys.isNotEmpty()) {
						// The emit is not chained to activation, so a collector may run before the
						// pairs are repopulated.
						firebaseRemoteConfig.activate().addOnCompleteListener {
							populateConfigValues(configList, firebaseRemoteConfig, true)
						}
						CoroutineScope(Dispatchers.IO).launch {
							configUpdateFlow.emit(true)
						}
					}
				}

				override fun onError(error: FirebaseRemoteConfigException) {
					CoroutineScope(Dispatchers.IO).launch {
						configUpdateFlow.emit(false)
					}
				}
			}).also { updateListenerAdded = true }
			// Task listeners without an executor run on the main thread, which the LiveData writes
			// below require.
			firebaseRemoteConfig.fetchAndActivate()
				.addOnCompleteListener { task: Task<Boolean> ->
					if (task.isSuccessful) {
						logMessage("Config params updated: ${task.result}")
						// The result is true only when newly fetched values were activated. When
						// it is false, zero or empty values keep the fallbacks.
						val isActived =
							if (task.isSuccessful) {
								task.result == true
							} else {
								false
							}
						BaseApplication.instance.stateLiveData.value =
							LoadState.LOAD_SUCCESS
						populateConfigValues(configList, firebaseRemoteConfig, isActived)
						callback?.invoke(false, task.result, task.isSuccessful)

					} else {
						if (shouldRetry) {
							logMessage("Fetch failed, retry!")
							// Leaves LOADING first, or the retry stops at the in-progress guard.
							BaseApplication.instance.stateLiveData.value = LoadState.LOAD_FAIL_RETRY
							// This retries exactly once, because the nested call gets shouldRetry
							// set to false.
							fetchConfigs(firebaseRemoteConfig, configList, callback, false, isDefault)
						} else {
							BaseApplication.instance.stateLiveData.value =
								if (isDefault) {
									LoadState.LOAD_DEFAULT
								} else {
									LoadState.LOAD_FAIL
								}
							if (isDefault) {
								// These values are treated as fetched, so zero or empty defaults
								// overwrite the list's values.
								populateConfigValues(
									configList,
									firebaseRemoteConfig,
									true
								)
							} else {
								logMessage("Fetch failed, Stop!")
								task.exception?.let { logException(it) }
							}
							logMessage("reloadRemoteConfig lastFetchStatus")
							callback?.invoke(
								firebaseRemoteConfig.info.lastFetchStatus == FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS,
								false,
								false
							)
						}
					}
				}
				.addOnFailureListener { e ->
					if (isDefault) {
						// On a failed task this runs together with the complete listener, so
						// defaults are populated a second time.
						populateConfigValues(
							configList,
							firebaseRemoteConfig,
							true
						)
					}
					// The complete listener above has already reported this failure to callback.
					logException(e)
				}
		}

		/**
		 * A non-null defaultConfigRes makes a failed fetch end in LOAD_DEFAULT and repopulate
		 * values.
		 */
		fun reloadConfig(
			remoteConfig: FirebaseRemoteConfig,
			configList: List<MyPair<String, Any>>,
			defaultConfigRes: Int? = null,
			shouldRetry: Boolean,
			isUsePreviousValues: Boolean = true,
			callback: ((Boolean, Boolean, Boolean) -> Unit)? = null
		) {
			logMessage("reloadConfig")
			val configSettings = remoteConfigSettings {
				minimumFetchIntervalInSeconds = getFetchIntervalSeconds()
			}
			if (defaultConfigRes != null) {
				// This expects an XML defaults resource. Neither this Task nor the settings Task
				// is awaited before the fetch is posted.
				remoteConfig.setDefaultsAsync(defaultConfigRes)
			}
			if (isUsePreviousValues) {
				// When this is false, the 30-minute interval is not applied, and the instance
				// keeps its existing settings.
				remoteConfig.setConfigSettingsAsync(configSettings)
			}
			// The load state is LiveData set with setValue, so the fetch starts on the main thread.
			Handler(Looper.getMainLooper()).post {
			try {
				fetchConfigs(
					remoteConfig,
					configList,
					callback,
					shouldRetry,
					defaultConfigRes != null
				)
			} catch (e: Exception) {
				e.fillInStackTrace()
				callback?.invoke(false, false, false)

			}
			}
		}
	}
}
