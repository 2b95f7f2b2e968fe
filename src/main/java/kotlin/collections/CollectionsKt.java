/*
 * Gives callers one class for methods of several collection helper classes. Each static method
 * passes its arguments unchanged to the same-named method of one helper and returns its result,
 * and the class also extends one of those helpers.
 */
package kotlin.collections;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;
import kotlin.sequences.Sequence;

public final class CollectionsKt extends CollectionsKt___CollectionsKt {
    public static <T> int a(Iterable<? extends T> iterable, int i) {
        return CollectionsKt__IterablesKt.a(iterable, i);
    }

    public static <T> List<T> a() {
        return CollectionsKt__CollectionsKt.a();
    }

    public static <T> List<T> a(T o) {
        return CollectionsKt__CollectionsJVMKt.a(o);
    }

    public static IntRange a(Collection<?> collection) {
        return CollectionsKt__CollectionsKt.a(collection);
    }

    public static <T> Sequence<T> a(Iterable<? extends T> iterable) {
        return CollectionsKt___CollectionsKt.a(iterable);
    }

    public static <T> boolean a(Iterable<? extends T> iterable, Function1<? super T, Boolean> function) {
        return CollectionsKt__MutableCollectionsKt.a(iterable, function);
    }

    public static <T> List<T> b(Iterable<? extends T> iterable) {
        return CollectionsKt___CollectionsKt.b(iterable);
    }

    public static <T> List<T> b(Iterable<? extends T> iterable, int i) {
        return CollectionsKt___CollectionsKt.b(iterable, i);
    }

    public static <T> List<T> b(T... os) {
        return CollectionsKt__CollectionsKt.b(os);
    }

    /**
     * No value comes back from this method: if the delegated call returns, throw null raises a
     * NullPointerException.
     */
    public static void b() {
        CollectionsKt__CollectionsKt.b();
        throw null;
    }

    /**
     * The bound limits this overload to lists whose elements are Comparable to themselves or to a
     * supertype.
     */
    public static <T extends Comparable<? super T>> void b(List<T> list) {
        CollectionsKt__MutableCollectionsJVMKt.b(list);
    }

    public static <T> T d(Iterable<? extends T> iterable) {
        return CollectionsKt___CollectionsKt.d(iterable);
    }

    /**
     * Overloads sharing a name differ only by parameter types, so an argument whose static type is
     * List picks this version over the Iterable one.
     */
    public static <T> T d(List<? extends T> list) {
        return CollectionsKt___CollectionsKt.d(list);
    }
}
