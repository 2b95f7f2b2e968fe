/*
 * Gives callers a single class for methods of several string helper classes. Each static method
 * passes its arguments unchanged to the same-named method of one helper and returns its result,
 * and the class also extends one of those helpers.
 */
package kotlin.text;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class StringsKt extends StringsKt___StringsKt {
    public static int a(CharSequence sequence, String s, int i, boolean z, int i1, Object o) {
        return StringsKt__StringsKt.a(sequence, s, i, z, i1, o);
    }

    public static String a(String s, char c, String s1, int i, Object o) {
        return StringsKt__StringsKt.a(s, c, s1, i, o);
    }

    public static String a(String s, String s1, String s2, boolean z, int i, Object o) {
        return StringsKt__StringsJVMKt.a(s, s1, s2, z, i, o);
    }

    /**
     * Returns a raw List, so the compiler checks no element type for callers.
     */
    public static List a(CharSequence sequence, String[] ss, boolean z, int i, int i1, Object o) {
        return StringsKt__StringsKt.a(sequence, ss, z, i, i1, o);
    }

    /**
     * Declares IOException because writing to an Appendable can throw it; any such exception from
     * the delegate reaches the caller unchanged.
     */
    public static <T> void a(Appendable appendable, T o, Function1<? super T, ? extends CharSequence> function)
            throws IOException {
        StringsKt__AppendableKt.a(appendable, o, function);
    }

    public static boolean a(CharSequence sequence) {
        return StringsKt__StringsJVMKt.a(sequence);
    }

    public static boolean a(CharSequence sequence, CharSequence sequence1, boolean z, int i, Object o) {
        return StringsKt__StringsKt.a(sequence, sequence1, z, i, o);
    }

    public static boolean a(String s, String s1, boolean z, int i, Object o) {
        return StringsKt__StringsJVMKt.a(s, s1, z, i, o);
    }

    public static int b(CharSequence sequence, String s, int i, boolean z, int i1, Object o) {
        return StringsKt__StringsKt.b(sequence, s, i, z, i1, o);
    }

    /**
     * The three-argument b and the five-argument b below forward to different overloads of the
     * same helper.
     */
    public static boolean b(String s, String s1, boolean z) {
        return StringsKt__StringsJVMKt.b(s, s1, z);
    }

    public static boolean b(String s, String s1, boolean z, int i, Object o) {
        return StringsKt__StringsJVMKt.b(s, s1, z, i, o);
    }

    public static CharSequence d(CharSequence sequence) {
        return StringsKt__StringsKt.d(sequence);
    }
}
