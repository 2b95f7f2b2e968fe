/*
 * Base RecyclerView adapter that owns a list of items. Subclasses read the list through getItems
 * and supply their own view types and holders. Each edit method changes the list and then sends
 * the matching fine-grained notification, but setItems replaces the list and sends none.
 */
package com.garlenor.searchlight.adapters

import androidx.recyclerview.widget.RecyclerView

abstract class GenericRecyclerViewAdapter<Type>: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list starts empty rather than null, so the edit methods work before setItems is called.
     */
    private var items: ArrayList<Type>? = ArrayList()

    protected fun getItems(): ArrayList<Type>? {
        return items
    }

    fun setItems(list: ArrayList<Type>) {
        // Keeps the caller's own list object, so later changes the caller makes to it appear here
        // without any notification.
        this.items = list
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    fun addItem(position: Int, item: Type){
        this.items?.add(position, item)
        notifyItemInserted(position)
    }

    fun removeItem(position: Int){
        this.items?.removeAt(position)
        notifyItemRemoved(position)
    }

    fun addItems(position: Int, list: ArrayList<Type>){
        this.items?.addAll(position, list)
        // For example, inserting 3 items at position 2 notifies positions 2 through 4.
        notifyItemRangeInserted(position, list.size)
    }

    fun clear(){
        // The size is read before clearing, because afterwards it would be 0 and the removal
        // notice would cover no rows.
        val size = items?.size ?: 0
        items?.clear()
        notifyItemRangeRemoved(0, size)
    }
}
