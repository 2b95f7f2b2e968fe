/*
 * Implements the empty-list hooks of BaseRecyclerView by inserting one placeholder item at
 * position 0 of the current adapter. Each placeholder carries a view type instead of real data.
 * The safe casts mean that an adapter of the wrong type is left unchanged.
 */
package com.garlenor.searchlight.view

import android.content.Context
import android.util.AttributeSet
import com.garlenor.searchlight.adapters.AutomatedAdapter
import com.garlenor.searchlight.adapters.HandpickedAdapter
import com.garlenor.searchlight.dto.HandpickedOpportunity
import com.garlenor.searchlight.dto.UserJob

class OpportunityListView : BaseRecyclerView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle)

    override fun onAutomatedListEmpty() {
        val noMatchedFound = UserJob()
        // Uses view type 3, while insertAutomatedEmptyItem uses 2 on the same UserJob type, so the
        // two placeholders differ only in view type.
        noMatchedFound.setViewType(3)
        (adapter as? AutomatedAdapter)?.addItem(0, noMatchedFound)
    }

    override fun onHandpickedListEmpty() {
        val handpickedEmptyStateObj = HandpickedOpportunity()
        // The handpicked placeholder sets viewType as a property, not through a setter.
        handpickedEmptyStateObj.viewType = 2
        (adapter as? HandpickedAdapter)?.addItem(0, handpickedEmptyStateObj)
    }

    /**
     * Called directly by other code, unlike the hooks, which fire only after a removal empties the
     * list.
     */
    fun insertAutomatedEmptyItem() {
        val emptyObject = UserJob()
        emptyObject.setViewType(2)
        (adapter as? AutomatedAdapter)?.addItem(0, emptyObject)
    }
}
