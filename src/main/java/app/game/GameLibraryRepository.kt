package app.game

import ads.BillingClientManager
import app.base.DispatchersHolder
import com.swordfish.lemuroid.lib.library.db.RetrogradeDatabase

/**
 * The game library as the app's graph holds it: the library database with the dispatchers it is
 * read on and the billing manager that gates premium games. Nothing reads through it yet.
 */
class GameLibraryRepository(
    val dispatchers: DispatchersHolder,
    val billingClientManager: BillingClientManager,
    val database: RetrogradeDatabase,
)
