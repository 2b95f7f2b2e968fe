/*
 * Declares two RxJava schedulers, one for the main thread and one for IO work.
 */
package com.garlenor.searchlight

import io.reactivex.Scheduler

interface BaseSchedulerProvider {

  val mainThreadScheduler: Scheduler

  val ioScheduler: Scheduler
}
