/*
 * Backs the main screen: it exposes network connectivity and the recent-games query from the game
 * database, imports a file picked through an intent, and tracks tab switches and day changes.
 * Tab-switch and date state live in AppPreferenceStore, so they are read once at construction and
 * written back on every call. Results reach the UI as one-shot Event values posted to two LiveData
 * fields. The nested Factory builds the model from the same three dependencies.
 */
package ai.metaverse.ds.emulator.ui.main

import ai.metaverse.ds.base_lib.utils.Event
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.net.toUri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import com.swordfish.lemuroid.lib.library.db.RetrogradeDatabase
import app.common.ConnectivityLiveData
import analytics.Analytics
import app.constants.EventNames
import app.constants.MenuLabels
import app.constants.ParamKeys
import app.events.EventViewModel
import files.importFile
import org.joda.time.LocalDate
import app.preferences.AppPreferenceStore
import timber.log.Timber
import java.io.File

class MainViewModel(
    private val appContext: Context,
    private val iStorage: AppPreferenceStore,
    private val retrogradeDb: RetrogradeDatabase
) : EventViewModel() {

    val context: Context
        get() = appContext

    val connectivity = ConnectivityLiveData(appContext).liveData()

    private val sharedPrefs by lazy { PreferenceManager.getDefaultSharedPreferences(context) }

    /**
     * Loaded only once when the model is created, so onTabSwitched keeps counting from the
     * persisted value across app restarts.
     */
    private var switchTabCount = iStorage.getInt("PREF_COUNT_SWITCH_TAB", 0)
    private var firstSwitchTab =
        iStorage.getBoolean("PREF_FIRST_SWITCH_TAB", true)

    /**
     * Starting with Event(false) means an observer first receives a false value before any real
     * trigger.
     */
    val tabSwitchEvent: MutableLiveData<Event<Boolean>> = MutableLiveData(Event(false))
    val dateChangeEvent: MutableLiveData<Event<Boolean>> = MutableLiveData(Event(false))

    class Factory(
        private val appContext: Context,
        private val iStorage: AppPreferenceStore,
        private val retrogradeDb: RetrogradeDatabase
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is never checked, so this factory returns a MainViewModel for any
            // requested class.
            return MainViewModel(appContext, iStorage, retrogradeDb) as T
        }
    }

    val recentGames = retrogradeDb.gameDao().selectNewGames()
    private val historyGames = retrogradeDb.gameDao().selectPlayHistory()

    fun addFile(intentData: Uri, newData: String) {
        try {
            val uri = newData.toUri()
            // Both paths keep only the text after the first colon, placed under external storage;
            // for example "/document/primary:Roms/a.nes" becomes "<external>/Roms/a.nes".
            val romPath: File? = uri?.path?.let { File(it) }
            val destinationDirectory: File? = romPath?.path?.let {
                File(
                    Environment.getExternalStorageDirectory(),
                    it.split(":")[1]
                )
            }
            val sourceUri: File? = intentData.path?.let {
                File(
                    Environment.getExternalStorageDirectory(),
                    it.split(":")[1]
                )
            }
            // The import runs only when both the source and destination paths resolve.
            if (sourceUri != null && destinationDirectory != null) {
                importFile(
                    context,
                    intentData,
                    sourceUri,
                    destinationDirectory,
                    activityResultAdFunc = {
                        Analytics.logEvent(
                            EventNames.instance.plusButton,
                            mapOf(ParamKeys.action to MenuLabels.instance.addFile)
                        )
                    }
                )
            }
        } catch (e: Exception) {
            // A failure, including a path with no colon where index 1 does not exist, is only
            // logged at debug level, so the caller gets no signal.
            Timber.tag("addFile").d(e)
        }
    }

    fun onTabSwitched() {
        Timber.tag("countSwitchTab").d("before $switchTabCount")
        switchTabCount = switchTabCount + 1
        Timber.tag("countSwitchTab").d("after $switchTabCount")

        // first time
        if (firstSwitchTab) {
            // The first time, the event fires on the fifth switch, which clears the count and the
            // first-time flag. For example, a stored count of 4 becomes 5 and posts true.
            if (switchTabCount >= 5) {
                tabSwitchEvent.postValue(Event(true))
                switchTabCount = 0
                firstSwitchTab = false
                iStorage.putBoolean("PREF_FIRST_SWITCH_TAB", firstSwitchTab)
            }
            // The count is saved on every call, even when no event fired.
            iStorage.putInt("PREF_COUNT_SWITCH_TAB", switchTabCount)
        } else {
            // After the first time, the event fires once the count passes 3, which is every fourth
            // switch.
            if (switchTabCount > 3) {
                tabSwitchEvent.postValue(Event(true))
                switchTabCount = 0
            }
            iStorage.putInt("PREF_COUNT_SWITCH_TAB", switchTabCount)
        }
    }

    // Compares tomorrow's date with the day after the stored date (the date has changed when
    // tomorrow is later), then stores the current time
    fun updateCurrentDate() {
        var nextDate = LocalDate.now()
        nextDate = nextDate.plusDays(1)
        var sdPrevDate: LocalDate? =
            LocalDate(iStorage.getLong("PREF_CURRENT_DATE", 0))
            // The comparison is the same as asking whether today is later than the stored day. The
            // stored default of 0 gives the epoch date, so the first call ever posts true.
            dateChangeEvent.postValue(Event(nextDate.compareTo(sdPrevDate!!.plusDays(1)) > 0))

        // This is saved after the comparison, so the next call is measured against this one.
        iStorage.putLong("PREF_CURRENT_DATE", System.currentTimeMillis())
    }
}
