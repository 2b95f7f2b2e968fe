/*
 * Declares the asynchronous operations the app relies on: loading a photo bitmap from a provider
 * as an Observable, and a timed delay as a Completable.
 */
package com.garlenor.searchlight.data.async

import android.graphics.Bitmap

import com.garlenor.searchlight.utils.IPhotoProvider

import io.reactivex.Completable
import io.reactivex.Observable

import java.util.concurrent.TimeUnit

interface Async {
    fun loadPhoto(provider: IPhotoProvider): Observable<Bitmap>
    fun timer(delay: Long, timeUnit: TimeUnit): Completable
}
