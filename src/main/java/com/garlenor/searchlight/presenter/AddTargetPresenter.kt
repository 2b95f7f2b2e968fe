/*
 * Presenter for adding a target. saveTarget sends the target through RestManager, reads the new id
 * from the response's entity_id header and passes it to the view. uploadTargetImage sends PNG
 * bytes for a target id. Both run the request on the provider's io scheduler and deliver results
 * on its main-thread scheduler. Both register their subscription through addDisposable and report
 * progress and failures through the nullable view. inject must run before either call, because the
 * three fields are lateinit.
 */
package com.garlenor.searchlight.presenter

import com.garlenor.searchlight.BaseSchedulerProvider
import com.garlenor.searchlight.FireBaseTrackingImpl
import com.garlenor.searchlight.R
import com.garlenor.searchlight.contract.AddTargetContract
import com.garlenor.searchlight.data.di.component.AppComponent
import com.garlenor.searchlight.data.error.RetrofitException
import com.garlenor.searchlight.data.localstoarge.LocalStorageManager
import com.garlenor.searchlight.data.remote.RestManager
import com.garlenor.searchlight.dto.Target
import com.garlenor.searchlight.utils.StringUtils
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response

class AddTargetPresenter(
    private val schedulerProvider: BaseSchedulerProvider
): BasePresenter<AddTargetContract.View>(), AddTargetContract.Presenter {

    @Inject
    lateinit var restManager: RestManager
    @Inject
    lateinit var localStorageManager: LocalStorageManager
    @Inject
    lateinit var fireBaseTracking: FireBaseTrackingImpl

    /**
     * Returns the injected field so the observer callbacks can look up localized messages. It
     * throws if inject has not run yet.
     */
    fun requireLocalStorageManager() : LocalStorageManager {
        return localStorageManager
    }

    override fun saveTarget(target: Target) {
        // With no connection nothing is sent, and the view only gets onNoConnection.
        if (isInternetConnected) {
            getView()?.showProgress()
            restManager.updateTarget(target)
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainThreadScheduler)
                .subscribe(object : GarleNorServiceObserver<Response<Void>>(){
                    override fun onValue(response: Response<Void>) {
                        getView()?.hideProgress()
                        // A missing or empty entity_id header is treated as a failed add, even
                        // though the request itself returned a response.
                        if (response.headers() != null && !StringUtils.isNullOrEmpty(response.headers()["entity_id"])) {
                            // tryParse is given 0 as its default. For example, entity_id "42"
                            // leads to showImageCount(42), while a value that yields 0 or less
                            // goes to showLoading.
                            val targetId = StringUtils.tryParse(response.headers()["entity_id"], 0)
                            // The == true comparison also covers a detached view: null is not
                            // true, so the else branch runs, and the call there does nothing.
                            if (targetId > 0 && getView()?.isTargetValid() == true) {
                                getView()?.showImageCount(targetId)
                            } else {
                                getView()?.showLoading()
                            }
                        } else {
                            getView()?.showTargetImage(
                                requireLocalStorageManager().getStringAt(R.string.unable_to_add_target)
                            )
                        }
                    }

                    // Request errors end the progress indicator and show the same message as a
                    // missing id.
                    override fun onRetrofitError(error: RetrofitException) {
                        getView()?.hideProgress()
                        getView()?.showTargetImage(
                            requireLocalStorageManager().getStringAt(R.string.unable_to_add_target)
                        )
                    }

                    // The subscription is passed to addDisposable so it is tracked with the
                    // presenter's other requests.
                    override fun onSubscribed(d: Disposable) {
                        addDisposable(d)
                    }

                })
        } else {
            getView()?.onNoConnection()
        }
    }

    override fun uploadTargetImage(targetId: Int, data: ByteArray) {
        // The part is built before the connection check, so the whole byte array is wrapped even
        // when nothing is sent. The form field is "file", and the file name and media type are
        // fixed to PNG whatever the bytes hold.
        val file = MultipartBody.Part.createFormData(
            "file", "image.png",
            RequestBody.create(MediaType.parse("image/png"), data)
        )
        if (isInternetConnected) {
            getView()?.showProgress()
            restManager.uploadTargetPhoto(targetId, file)
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainThreadScheduler)
                .subscribe(object: GarleNorServiceObserver<Completable>(){
                    // After a successful upload the view moves to showLoading, the same state
                    // saveTarget uses when it has no valid id.
                    override fun onSuccess() {
                        getView()?.hideProgress()
                        getView()?.showLoading()
                    }

                    // Upload errors end the progress indicator and hand the view the
                    // upload-failure message.
                    override fun onRetrofitError(error: RetrofitException) {
                        getView()?.hideProgress()
                        getView()?.showTargetName(
                            requireLocalStorageManager().getStringAt(R.string.unable_to_upload_contact_photo)
                        )
                    }

                    override fun onSubscribed(d: Disposable) {
                        addDisposable(d)                    }
                })
        } else {
            getView()?.onNoConnection()
        }
    }

    fun inject(appComponent: AppComponent) {
        appComponent.inject(this)
    }
}
