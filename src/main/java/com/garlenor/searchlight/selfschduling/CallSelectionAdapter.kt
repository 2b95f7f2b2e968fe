/*
 * Shows the call-type choices as rows, each with an icon-font glyph, a label and a radio button. A
 * click on a row or on its radio button marks that choice selected and clears the previously
 * selected one. It then redraws every row and reports the clicked index through
 * SelectionCallbacks. The choices list is the caller's own reference, so the isSelected flags
 * changed here are the ones the owner reads later.
 */
package com.garlenor.searchlight.selfschduling

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlenor.searchlight.R
import com.garlenor.searchlight.dto.CallTypeChoiceObject
import com.garlenor.searchlight.utils.FontAwesomeManager
import com.garlenor.searchlight.views.RobotoTextView

class CallSelectionAdapter(private var mContext: Context?, private var choices: ArrayList<CallTypeChoiceObject>?, private var callbacks: SelectionCallbacks?) : RecyclerView.Adapter<CallSelectionAdapter.CallSelectionViewHolder>() {


    override fun onBindViewHolder(holder: CallSelectionViewHolder, position: Int) {
        holder.iconView.typeface = FontAwesomeManager.getTypeface(mContext)
        holder.iconView.text = choices?.get(position)?.icon
        holder.labelView.text = choices?.get(position)?.choiceText
        // The listener captures the position at bind time, which holds because every click
        // triggers a full rebind through notifyDataSetChanged.
        holder.layout.setOnClickListener { onChoiceClicked(position) }
        holder.radioButton.isChecked = choices?.get(position)?.isSelected ?: false
        holder.radioButton.setOnClickListener { onChoiceClicked(position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallSelectionViewHolder {
        return CallSelectionViewHolder(LayoutInflater.from(mContext).inflate(R.layout.call_option_layout, parent, false))
    }

    override fun getItemCount(): Int {
        return choices?.size ?: 0
    }

    // Moves the selection from the last selected choice to the clicked one
    private fun onChoiceClicked(position: Int) {
        // Starts at 0, so when no choice is selected the first choice is the one cleared; if
        // several are flagged, the last one found wins.
        var previousIndex = 0
        for (choice in choices!!) {
            if (choice.isSelected) previousIndex = choices?.indexOf(choice) ?: 0
        }
        // Example: audio (0) is selected and the user taps video (1), so previousIndex is 0, video
        // becomes true and audio becomes false.
        choices?.get(position)?.isSelected = true
        choices?.get(previousIndex)?.isSelected = false
        // A full refresh is needed so that both the newly checked row and the cleared row redraw
        // their radio buttons.
        this.notifyDataSetChanged()
        // The listener is called only after the flags are updated, so it sees the new selection.
        callbacks?.onChoiceSelected(position)
    }

    inner class CallSelectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val layout: RelativeLayout = view.findViewById(R.id.choiceLayout)
        val iconView: TextView = view.findViewById(R.id.callSelectionIcon)
        val labelView: RobotoTextView = view.findViewById(R.id.callOptionText)
        val radioButton: RadioButton = view.findViewById(R.id.radioOption)

    }

    interface SelectionCallbacks {
        fun onChoiceSelected(index: Int)
    }


}
