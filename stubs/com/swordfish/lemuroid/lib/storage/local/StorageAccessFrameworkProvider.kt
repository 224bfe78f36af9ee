// Stand-in for the emulator library (com.swordfish.lemuroid.lib), which no registry serves: game files in
// the folders the user picked through the Storage Access Framework (the document trees the app holds a
// persisted read permission for).
package com.swordfish.lemuroid.lib.storage.local

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import com.swordfish.lemuroid.lib.storage.StorageFile
import com.swordfish.lemuroid.lib.storage.StorageProvider
import java.io.InputStream

class StorageAccessFrameworkProvider(private val context: Context) : StorageProvider {
    override val uriSchemes = listOf("content")

    override fun listFiles(): Sequence<StorageFile> =
        context.contentResolver.persistedUriPermissions
            .asSequence()
            .filter { it.isReadPermission && DocumentsContract.isTreeUri(it.uri) }
            .flatMap { listTree(it.uri, DocumentsContract.getTreeDocumentId(it.uri)) }

    override fun openInputStream(uri: Uri): InputStream? =
        try {
            context.contentResolver.openInputStream(uri)
        } catch (e: Exception) {
            null
        }

    private fun listTree(treeUri: Uri, documentId: String): Sequence<StorageFile> = sequence {
        val children = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, documentId)
        val projection = arrayOf(
            DocumentsContract.Document.COLUMN_DOCUMENT_ID,
            DocumentsContract.Document.COLUMN_DISPLAY_NAME,
            DocumentsContract.Document.COLUMN_MIME_TYPE,
            DocumentsContract.Document.COLUMN_SIZE,
        )
        val folders = mutableListOf<String>()
        context.contentResolver.query(children, projection, null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val childId = cursor.getString(0)
                if (cursor.getString(2) == DocumentsContract.Document.MIME_TYPE_DIR) {
                    folders.add(childId)
                } else {
                    val uri = DocumentsContract.buildDocumentUriUsingTree(treeUri, childId)
                    yield(StorageFile(cursor.getString(1) ?: childId, cursor.getLong(3), uri))
                }
            }
        }
        folders.forEach { yieldAll(listTree(treeUri, it)) }
    }
}
