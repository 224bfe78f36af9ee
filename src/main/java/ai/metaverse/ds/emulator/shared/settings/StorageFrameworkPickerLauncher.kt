/*
 * The picker contract is registered as a field, so it is in place before the activity starts.
 * onCreate launches the picker once. The result callback applies any picked uri and then finishes
 * the activity in every case.
 */
package ai.metaverse.ds.emulator.shared.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import scheduling.WorkScheduler

/**
 * Shows the system folder picker and makes the picked folder the games folder: the app keeps read
 * access to it (and gives up the folders picked before), then the library is indexed again, which
 * drops the games of the old folder. Backing out of the picker changes nothing. Has no UI of its
 * own; it finishes as soon as the picker returns.
 */
class StorageFrameworkPickerLauncher : ComponentActivity() {

    private val picker = registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
        if (uri != null) useFolder(uri)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity has a saved state, and its picker was already launched; its result
        // still comes back to the registered callback, so launching again would open a second
        // picker.
        if (savedInstanceState == null) {
            picker.launch(null)
        }
    }

    private fun useFolder(uri: Uri) {
        // Grants for the picked uri itself are skipped, so picking the current folder again keeps
        // its grant instead of dropping it and taking it back.
        contentResolver.persistedUriPermissions
            .filter { it.uri != uri }
            .forEach { contentResolver.releasePersistableUriPermission(it.uri, Intent.FLAG_GRANT_READ_URI_PERMISSION) }
        contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        WorkScheduler.scheduleLibraryIndex(applicationContext)
    }
}
