// Stand-in for the emulator library (com.swordfish.lemuroid.lib), which no registry serves: the storage
// providers the library scans, and the one that serves a given file URI.
package com.swordfish.lemuroid.lib.storage

import android.content.Context
import android.net.Uri
import com.swordfish.lemuroid.lib.storage.local.LocalStorageProvider
import com.swordfish.lemuroid.lib.storage.local.StorageAccessFrameworkProvider

class StorageProviderRegistry(
    context: Context,
    storageProvider: StorageAccessFrameworkProvider,
    localStorageProvider: LocalStorageProvider,
) {
    val providers: List<StorageProvider> = listOf(localStorageProvider, storageProvider)

    fun getProvider(uri: Uri): StorageProvider? = providers.firstOrNull { uri.scheme in it.uriSchemes }
}
