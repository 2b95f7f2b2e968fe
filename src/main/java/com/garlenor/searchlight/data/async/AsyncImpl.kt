/*
 * Implements Async by wrapping a photo load and a delay as RxJava sources.
 */
package com.garlenor.searchlight.data.async

import android.graphics.Bitmap

import com.garlenor.searchlight.utils.IPhotoProvider
import com.garlenor.searchlight.utils.PhotoUtils

import io.reactivex.Completable
import io.reactivex.Observable

import java.util.concurrent.TimeUnit

class AsyncImpl : Async {
    override fun loadPhoto(provider: IPhotoProvider): Observable<Bitmap> {
        // fromCallable waits until subscription to call getPhotoBitmap, and runs it on the
        // subscribing thread unless a scheduler is applied.
        return Observable.fromCallable { PhotoUtils.getPhotoBitmap(provider) }
    }

    override fun timer(delay: Long, timeUnit: TimeUnit): Completable {
        return Completable.timer(delay, timeUnit)
    }
}
