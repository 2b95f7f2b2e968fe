package com.garlenor.searchlight.presenter

import com.garlenor.searchlight.data.error.RetrofitException
import com.garlenor.searchlight.data.internet.InternetHelper
import com.garlenor.searchlight.view.IBaseView
import io.reactivex.CompletableObserver
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import javax.inject.Inject

/***
 * **Base abstract class of presenter that makes the use of weak reference and provides some utility methods. Implements methods inside [IBasePresenter] interface.
 */
abstract class BasePresenter<V : IBaseView> : IBasePresenter<V> {
    /**
     * A weak reference keeps the presenter from holding the view alive. view is null after detach
     * or once the view is collected.
     */
    private var viewRef: WeakReference<V>? = null
    @Inject
    protected lateinit var mConnectivityHelper: InternetHelper
    private val disposables = CompositeDisposable()

    protected val view: V?
        get() = if (viewRef != null) {
            viewRef!!.get()
        } else {
            null
        }

    protected val isInternetConnected: Boolean
        get() = mConnectivityHelper.isConnected()

    // Subclasses read the view as view, getView() and mView. The JVM name keeps this function
    // apart from the getter of view.
    @JvmName("getViewOrNull") protected fun getView(): V? = view

    protected val mView: V? get() = view

    override fun attach(view: V?) {
        viewRef = WeakReference<V>(view)
    }

    /**
     * The running requests are cancelled; the presenters are shared, so the next view they are
     * attached to can start new ones.
     */
    override fun onDetach() {
        viewRef?.clear()
        viewRef = null
        disposables.clear()
    }

    fun loadConfiguration() {
        // Clearing cancels the running requests and leaves the composite usable: later
        // addDisposable calls are kept.
        disposables.clear()
    }


    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * A base retrofit service [Observer] and [CompletableObserver] which provides three basic callbacks.
     *
     * * 1.) A callback for errors. [onError].
     * * 2.) A callback for completions. [onComplete].
     * * 3.) A callback for next. [onNext].
     *
     * @param <T> the class type which returned by observer on success.
     */
    abstract class GarleNorServiceObserver<T> : Observer<T>, CompletableObserver {
        /**
         * Every branch ends in onRetrofitError. Other throwables are wrapped as unexpected errors
         * so subclasses handle one type.
         */
        override fun onError(e: Throwable) {
            if (e is RetrofitException) {
                try {
                    when (e.kind) {
                        RetrofitException.Kind.HTTP -> {
                            if (e.serverException != null) {
                                onRetrofitError(e)
                            } else {
                                onRetrofitError(e)
                            }
                        }
                        RetrofitException.Kind.NETWORK -> onRetrofitError(e)
                        RetrofitException.Kind.UNEXPECTED -> onRetrofitError(e)
                        else -> onRetrofitError(e)
                    }
                } catch (exception: Exception) {
                    // If a handler throws, onRetrofitError is called a second time with the thrown
                    // exception wrapped.
                    onRetrofitError(RetrofitException.unexpectedError(exception))
                }

            } else {
                onRetrofitError(RetrofitException.unexpectedError(e))
            }
        }

        override fun onNext(t: T & Any) {
            onValue(t)
        }

        override fun onComplete() {
            onSuccess()
        }

        override fun onSubscribe(d: Disposable) {
            onSubscribed(d)
        }

        /**
         * The empty defaults let subclasses override only the callbacks they need.
         */
        protected open fun onSubscribed(d: Disposable) {

        }

        protected open fun onSuccess() {

        }

        protected open fun onRetrofitError(t: RetrofitException) {}

        protected open fun onValue(value: T) {

        }

    }
}
