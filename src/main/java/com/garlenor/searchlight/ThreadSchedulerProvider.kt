/*
 * Supplies the Android main-thread scheduler and RxJava's IO scheduler, fetched on each property
 * read; the class is open for subclassing.
 */
package com.garlenor.searchlight

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class ThreadSchedulerProvider : BaseSchedulerProvider {
  override val mainThreadScheduler: Scheduler get() {
    return AndroidSchedulers.mainThread()
  }

  override val ioScheduler: Scheduler get() {
    return Schedulers.io()
  }
}
