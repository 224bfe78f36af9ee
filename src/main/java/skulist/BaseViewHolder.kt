/*
 * The base holder type that BaseListAdapter requires for its rows.
 */
package skulist

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
