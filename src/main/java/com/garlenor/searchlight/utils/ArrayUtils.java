/*
 * Converts Parcelable arrays read from a Bundle or Parcel into arrays of a requested element
 * class, returning null when nothing is stored. It also removes and sorts elements; removal
 * matches by identity (==), and sort strips nulls through removeElement first.
 */
package com.garlenor.searchlight.utils;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public class ArrayUtils {
    public static <T> T[] getParcelableArray(Bundle bundle, String key, Class<? extends T[]> type) {
        Parcelable[] objectArray = bundle.getParcelableArray(key);

        if (objectArray == null) {
            return null;
        }

        // copyOf into the requested array class throws ArrayStoreException if any element is not
        // an instance of its component type.
        return (T[]) Arrays.copyOf(objectArray, objectArray.length, (Class<? extends T[]>) type);
    }

    public static <T> T[] readParcelableArray(Parcel in, Class<? extends T[]> type) {
        Parcelable[] objectArray = in.readParcelableArray(type.getClassLoader());

        if (objectArray == null) {
            return null;
        }

        return (T[]) Arrays.copyOf(objectArray, objectArray.length, type);
    }

    public static <T> T[] removeElement(T[] objectArray, T object) {
        ArrayList<T> arrayList = new ArrayList<>(Arrays.asList(objectArray));
        Class cls = null;

        Iterator<T> iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            T obj = iterator.next();
            if (obj != null) {
                cls = objectArray.getClass().getComponentType();
            }
            if (obj == object) {
                iterator.remove();
            }
        }

        // With no non-null element the input comes back unchanged, so removing null from [null,
        // null] still returns [null, null].
        if (cls == null) {
            return objectArray;
        }

        // The result's component type is the component type of the input array.
        return arrayList.toArray((T[]) Array.newInstance(cls, arrayList.size()));
    }

    public static <T> T[] sort(T[] objectArray) {
        objectArray = removeElement(objectArray, null);
        // A leading null here means only nulls were present, and they came back unremoved, so an
        // empty copy is returned; otherwise the nulls are gone, e.g. [b, null, a] sorts to [a, b].
        if (objectArray.length > 0 && objectArray[0] == null) {
            return Arrays.copyOf(objectArray, 0);
        }
        Arrays.sort(objectArray);
        return objectArray;
    }
}
