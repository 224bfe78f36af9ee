/*
 * Runs the main screen over Robolectric external storage holding a Roms folder and a Download
 * folder. It registers FolderDocuments under the external-storage documents authority, so the
 * app's document reads return those real files, and grants a persisted read permission on the Roms
 * tree. Library work runs on a test WorkManager whose workers come from Koin. The test polls with
 * idleUntil until the game count and the dialogs reach each expected state. games counts rows on a
 * background thread, texts gathers every text in a view tree, and dialogText reads a showing
 * dialog's game text.
 */
package ai.metaverse.ds.emulator.ui

import ai.metaverse.ds.emulator.R
import ai.metaverse.ds.emulator.idleUntil
import ai.metaverse.ds.emulator.releaseApp
import ai.metaverse.ds.emulator.ui.main.MainActivity
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.swordfish.lemuroid.lib.library.db.RetrogradeDatabase
import androidx.work.Configuration
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import kotlin.concurrent.thread

/**
 * Adding games from the main screen: the user's games folder holds a.nds, b.nds, c.3ds and notes.txt;
 * Scan indexes three games, Home lists them and the popup tells three new games; a second scan adds none;
 * a .nds file picked through the add action lands in the folder and in the library.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class AddGamesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Document ids such as primary:Roms map to this folder through FolderDocuments.file.
     */
    private val folder = File(Environment.getExternalStorageDirectory(), "Roms")

    @After
    fun release() = releaseApp()

    @Test
    fun scanThenRescanThenAddOneFile() {
        folder.mkdirs()
        // Three game files and one text file; three games must be indexed, so notes.txt is left
        // out.
        listOf("a.nds", "b.nds", "c.3ds", "notes.txt").forEach { File(folder, it).writeText(it) }
        File(Environment.getExternalStorageDirectory(), "Download").mkdirs()
        // d.nds lies outside Roms; picking it must copy it into the folder.
        File(Environment.getExternalStorageDirectory(), "Download/d.nds").writeText("d")
        // Registered under the real authority, so URIs built with AUTHORITY resolve to this
        // provider.
        Robolectric.buildContentProvider(FolderDocuments::class.java).create(ProviderInfo().apply { authority = AUTHORITY })
        // The folder the user picked before (StorageFrameworkPickerLauncher keeps this permission).
        val tree = DocumentsContract.buildTreeDocumentUri(AUTHORITY, "primary:Roms")
        app.contentResolver.takePersistableUriPermission(tree, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val db = GlobalContext.get().get<RetrogradeDatabase>()
        // WorkManager's test driver runs the app's work (Robolectric's process is not WorkManager's own).
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setWorkerFactory(KoinWorkerFactory()).build())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        scan(main)
        // Waits until three games are stored and the new-games popup is showing.
        idleUntil { games(db) == 3 && dialogText(main, "NewsGameDialog") != null }
        assertTrue(dialogText(main, "NewsGameDialog")!!.contains("We found 3 new games"))
        (main.supportFragmentManager.findFragmentByTag("NewsGameDialog") as DialogFragment).dismiss()
        // Home shows the names without extensions: a, b and c.
        idleUntil { texts(main.findViewById(R.id.rvHome)).containsAll(listOf("a", "b", "c")) }

        scan(main)
        // Waits for the unique index work to finish; with nothing new, the count stays 3 and no
        // popup shows.
        idleUntil { !indexing() }
        assertEquals(3, games(db))
        assertEquals(null, dialogText(main, "NewsGameDialog"))

        main.findViewById<View>(R.id.vAddGames).performClick()
        // The add action starts a picker for a result; the test answers it with d.nds's document
        // URI as if the user had chosen it.
        val pick = shadowOf(main).nextStartedActivityForResult
        val picked = DocumentsContract.buildDocumentUri(AUTHORITY, "primary:Download/d.nds")
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))
        // The copy and indexing run in the background; the count reaches 4 only once d.nds is
        // added.
        idleUntil { games(db) == 4 }
        assertTrue(File(folder, "d.nds").isFile)
    }

    /** The library's game count (Room refuses the main thread). */
    private fun games(db: RetrogradeDatabase): Int {
        var count = 0
        // join waits for the thread, so count is set before it is returned.
        thread { db.query("SELECT COUNT(*) FROM games", null).use { it.moveToFirst(); count = it.getInt(0) } }.join()
        return count
    }

    /**
     * Opens the scan dialog, waits for its fragment, then presses its scan button.
     */
    private fun scan(main: FragmentActivity) {
        main.findViewById<View>(R.id.vScan).performClick()
        idleUntil { main.supportFragmentManager.findFragmentByTag("ScanDialog") != null }
        val dialog = main.supportFragmentManager.findFragmentByTag("ScanDialog") as DialogFragment
        dialog.requireDialog().findViewById<View>(R.id.btnScan).performClick()
    }

    /**
     * True while any run of the unique library-index work is unfinished; with no runs at all it is
     * false.
     */
    private fun indexing() = androidx.work.WorkManager.getInstance(app)
        .getWorkInfosForUniqueWork(scheduling.WorkScheduler.LIBRARY_INDEX_ONCE_WORK_NAME).get().any { !it.state.isFinished }

    /**
     * Null unless the fragment exists, has a dialog, and that dialog is showing.
     */
    private fun dialogText(main: FragmentActivity, tag: String): String? =
        (main.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.takeIf { it.isShowing }
            ?.findViewById<TextView>(R.id.tvGames)?.text?.toString()

    /**
     * Depth-first in child order; views that are neither TextView nor ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The device's documents provider over external storage, as the system file picker serves it. */
    class FolderDocuments : ContentProvider() {
        /**
         * Drops the volume prefix up to the first colon: primary:Download/d.nds becomes
         * Download/d.nds under external storage.
         */
        private fun file(documentId: String) = File(Environment.getExternalStorageDirectory(), documentId.substringAfter(':'))

        /**
         * Lists the children of the URI's document, one row each; a child's id appends its name to
         * the parent's, so primary:Roms gives primary:Roms/a.nds.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val parent = DocumentsContract.getDocumentId(uri)
            // With no projection, rows carry only the id and the display name.
            val columns = projection ?: arrayOf(Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME)
            return MatrixCursor(columns).apply {
                // listFiles is null for a missing folder or a plain file, which gives no rows.
                file(parent).listFiles().orEmpty().forEach { f ->
                    addRow(columns.map {
                        when (it) {
                            Document.COLUMN_DOCUMENT_ID -> "$parent/${f.name}"
                            Document.COLUMN_DISPLAY_NAME -> f.name
                            Document.COLUMN_MIME_TYPE -> if (f.isDirectory) Document.MIME_TYPE_DIR else "application/octet-stream"
                            else -> f.length()
                        }
                    })
                }
            }
        }

        /**
         * Always opens read-only, whatever mode is asked for.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.MODE_READ_ONLY)

        override fun onCreate() = true
        /**
         * Type, insert, delete and update report nothing found or changed.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    companion object {
        /**
         * The system's external-storage documents authority; the tree and document URIs in the
         * test are built on it.
         */
        const val AUTHORITY = "com.android.externalstorage.documents"
    }
}
