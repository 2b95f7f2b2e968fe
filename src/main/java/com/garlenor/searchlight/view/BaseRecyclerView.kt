/*
 * A RecyclerView base that watches its adapter for removals and, when a removal leaves the adapter
 * with zero items, calls one of two abstract hooks chosen by whether the adapter is an
 * AutomatedAdapter or a HandpickedAdapter. setAdapter moves one shared observer from the previous
 * adapter to the new one, so only the current adapter reports removals. Subclasses decide what the
 * emptied list should show.
 */
package com.garlenor.searchlight.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.garlenor.searchlight.adapters.AutomatedAdapter
import com.garlenor.searchlight.adapters.HandpickedAdapter

abstract class BaseRecyclerView : RecyclerView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle)

    /**
     * Only removals are handled, so an insert or a full data change that leaves the list empty
     * fires no hook.
     */
    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            adapter?.let { safeAdapter ->
                if (safeAdapter.itemCount == 0) {
                    adapter?.let { safeAdapter ->
                        if (safeAdapter is AutomatedAdapter) {
                            onAutomatedListEmpty()
                        } else if (safeAdapter is HandpickedAdapter) {
                            onHandpickedListEmpty()
                        }
                    }
                }
            }
        }
    }

    abstract fun onAutomatedListEmpty()

    abstract fun onHandpickedListEmpty()

    private var observedAdapter: Adapter<*>? = null

    override fun setAdapter(adapter: Adapter<*>?) {
        // The old adapter is kept in observedAdapter so it can be unregistered here and stop
        // reporting removals to this view.
        observedAdapter?.unregisterAdapterDataObserver(adapterDataObserver)
        observedAdapter = null
        super.setAdapter(adapter)
        observedAdapter = adapter
        // A null adapter leaves nothing observed.
        adapter?.apply { registerAdapterDataObserver(adapterDataObserver) }
    }
}
