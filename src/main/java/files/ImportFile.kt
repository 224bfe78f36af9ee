/*
 * Each call starts one coroutine in a new IO scope that no caller owns, so the copy carries on
 * after the calling screen is gone. The copy, the index scheduling and the callback run in that
 * order inside one try block, so a failure at any step skips the steps after it.
 */
package files

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import scheduling.WorkScheduler
import timber.log.Timber
import java.io.File

/**
 * Copies the game file the user picked ([uri]) into [destinationDirectory] under the name of
 * [source], off the main thread, and indexes the library again, then runs [activityResultAdFunc] on the main thread. A failed copy
 * is logged and the callback does not run.
 */
fun importFile(
    context: Context,
    uri: Uri,
    source: File,
    destinationDirectory: File,
    activityResultAdFunc: () -> Unit,
) {
    val resolver = context.applicationContext.contentResolver
    CoroutineScope(Dispatchers.IO).launch {
        try {
            destinationDirectory.mkdirs()
            // An existing file of the same name is overwritten, because outputStream truncates it.
            val target = File(destinationDirectory, source.name)
            resolver.openInputStream(uri)?.use { input ->
                target.outputStream().use { output -> input.copyTo(output) }
            } ?: error("Cannot open $uri")
            WorkScheduler.scheduleLibraryIndex(context.applicationContext)
            // The callback runs once the index work is scheduled, not once it has finished.
            withContext(Dispatchers.Main) { activityResultAdFunc() }
        } catch (e: Exception) {
            Timber.tag("importFile").e(e)
        }
    }
}
