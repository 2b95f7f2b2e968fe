/*
 * Bottom-sheet dialog fragment with a ButterKnife-annotated recycler view field for the login
 * option list.
 */
package com.garlenor.searchlight.fragments

import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.garlenor.searchlight.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class LoginChoiceDialog : BottomSheetDialogFragment() {

    @BindView(R.id.login_option_list)
    lateinit var mLoginOptionListView : RecyclerView

    companion object
}
