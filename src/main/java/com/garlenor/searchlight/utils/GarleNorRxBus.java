package com.garlenor.searchlight.utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus: events sent here are passed on to whoever subscribes to the bus at the time.
 * One instance lives in SearchlightApplication.
 */
public class GarleNorRxBus {

    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public void send(Object event) {
        bus.onNext(event);
    }

    public Observable<Object> toObservable() {
        return bus;
    }
}
