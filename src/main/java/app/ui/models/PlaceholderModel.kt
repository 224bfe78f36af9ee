/*
 * Supplies a row model whose holder looks up no views and whose bind adds nothing.
 */
package app.ui.models

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class PlaceholderModel : EpoxyModelWithHolder<PlaceholderModel.PlaceholderHolder>() {

    class PlaceholderHolder : EpoxyHolder() {
        override fun bindView(itemView: View) {
        }
    }
}
