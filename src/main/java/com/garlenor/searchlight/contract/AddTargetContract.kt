/*
 * Declares a target editor: the view shows a name, an image count and an image and can validate
 * itself, and the presenter saves a Target and uploads raw image bytes for an Int id.
 */
package com.garlenor.searchlight.contract

import com.garlenor.searchlight.dto.Target
import com.garlenor.searchlight.presenter.IBasePresenter
import com.garlenor.searchlight.view.IBaseView

interface AddTargetContract {

    interface View : IBaseView {
        fun showTargetName(name: String)

        fun isTargetValid(): Boolean

        fun showLoading()

        fun showImageCount(count: Int)

        fun showTargetImage(image: String)

    }

    interface Presenter : IBasePresenter<View> {
        fun uploadTargetImage(id: Int, data: ByteArray)

        fun saveTarget(target: Target)

    }

}
