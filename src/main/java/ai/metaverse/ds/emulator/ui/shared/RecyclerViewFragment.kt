/*
 * A base fragment that inflates the shared RecyclerView layout and keeps its list view and
 * empty-state view in lateinit properties for subclasses; reading either before onCreateView has
 * run throws UninitializedPropertyAccessException.
 */
package ai.metaverse.ds.emulator.ui.shared

import ai.metaverse.ds.emulator.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

open class RecyclerViewFragment : Fragment() {
    lateinit var recyclerView: RecyclerView
    lateinit var emptyView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreate(savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_recyclerview, container, false)
        recyclerView = view.findViewById(R.id.recycler_view)
        emptyView = view.findViewById(R.id.empty_view)
        return view
    }
}
