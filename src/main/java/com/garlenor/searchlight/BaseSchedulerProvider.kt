package com.garlenor.searchlight

import io.reactivex.Scheduler

/**
 * Supplies the two schedulers callers use: one for the main thread and one for IO.
 */
interface BaseSchedulerProvider {

  fun getMainThreadScheduler(): Scheduler

  fun getIoScheduler(): Scheduler
}
