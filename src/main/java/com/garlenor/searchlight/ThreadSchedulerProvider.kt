package com.garlenor.searchlight

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * It is open, so subclasses can override either scheduler. Schedulers.io() grows its pool as
 * needed.
 */
open class ThreadSchedulerProvider : BaseSchedulerProvider {
  override fun getMainThreadScheduler(): Scheduler {
    return AndroidSchedulers.mainThread()
  }

  override fun getIoScheduler(): Scheduler {
    return Schedulers.io()
  }
}
