/*
 * Builds a StoreViewModel from the application and billing manager it was given; it ignores
 * modelClass, so the cast holds only when StoreViewModel is the class requested.
 */
package co.solvaza.library.views.store

import ads.BillingClientManager
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class StoreViewModelFactory(
    private val application: Application,
    private val billingClientManager: BillingClientManager,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        StoreViewModel(application, billingClientManager) as T
}
