/*
 * Multiplies, squares and reduces binary-field elements stored in four longs, with word 0 least
 * significant, beside Kotlin-style list, logging and coroutine-result helpers. A product goes
 * through multiply, which uses expand to split each operand into 49-bit limbs, combines limb
 * products from multiplyAccumulate, and leaves an unreduced result in an eight-word buffer. reduce
 * then folds that result back to four words. squareRepeated chains square and reduce instead.
 * Callers supply every output array, and scratch arrays are made fresh in each call, so calls
 * share no state.
 */
package proxy.cache;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Lazy;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CompletedWithCancellation;
import org.bouncycastle.math.raw.Interleave;
import pe.e_2;

/**
 * Arithmetic on GF(2^193) elements held in four 64-bit words, together with
 * small list, logging and result helpers.
 */
public class Gf2mUtils {

    /**
     * The tag gets the prefix "agentweb-", so all tags share one prefix; the message and throwable
     * go to Log.e unchanged.
     */
    public static void logError(String tag, String msg, Throwable th) {
        String value = e_2.a;
        Log.e("agentweb-".concat(tag), msg, th);
    }

    /**
     * Rethrows only VirtualMachineError, ThreadDeath and LinkageError; any other throwable returns
     * normally, so a caller can let fatal errors escape and handle the rest.
     */
    public static void rethrowFatal(Throwable th) {
        if (th instanceof VirtualMachineError) {
            throw (VirtualMachineError) th;
        } else if (th instanceof ThreadDeath) {
            throw (ThreadDeath) th;
        } else if (th instanceof LinkageError) {
            throw (LinkageError) th;
        }
    }

    public static final <T> ArrayList<T> arrayListOf(T... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        // An empty argument array gives a fresh empty ArrayList without going through the Kotlin
        // helper; a null array is rejected by the check above.
        return elements.length == 0 ? new ArrayList<>() : CollectionsKt.arrayListOf(elements);
    }

    public static final <T> int lastIndex(List<? extends T> list) {
        // Returns -1 for an empty list, so a loop from 0 to lastIndex inclusive runs zero times.
        return list.size() - 1;
    }

    // Carry-less product of two field elements into an eight-word buffer.
    public static void multiply(long[] x, long[] y, long[] z) {
        // Nine limb multiplications replace sixteen: limb pairs and XOR sums of limbs are
        // multiplied and folded back in Karatsuba fashion. Every product is XORed into z, so z
        // must hold zeros on entry.
        long[] tmp = new long[4];
        long[] u = new long[4];
        expand(x, tmp);
        expand(y, u);
        multiplyAccumulate(tmp[0], u[0], z, 0);
        multiplyAccumulate(tmp[1], u[1], z, 1);
        multiplyAccumulate(tmp[2], u[2], z, 2);
        multiplyAccumulate(tmp[3], u[3], z, 3);
        // XORs each column into the one above it, so the low and high pair products also land in
        // the middle position that the pair-sum products below complete.
        for (int i = 5; i > 0; --i) {
            z[i] ^= z[i - 1];
        }
        multiplyAccumulate(tmp[0] ^ tmp[1], u[0] ^ u[1], z, 1);
        multiplyAccumulate(tmp[2] ^ tmp[3], u[2] ^ u[3], z, 3);
        // Does the same at a distance of two limbs for the outer level, which joins the low and
        // high halves.
        for (int i = 7; i > 1; --i) {
            z[i] ^= z[i - 2];
        }
        long a0 = tmp[0] ^ tmp[2];
        long a1 = tmp[1] ^ tmp[3];
        long b0 = u[0] ^ u[2];
        long b1 = u[1] ^ u[3];
        multiplyAccumulate(a0 ^ a1, b0 ^ b1, z, 3);
        // a0·b0 and a1·b1 go to a separate buffer because each must be XORed in at two offsets, as
        // the four XORs below do.
        long[] c = new long[3];
        multiplyAccumulate(a0, b0, c, 0);
        multiplyAccumulate(a1, b1, c, 1);
        long c0 = c[0], t1 = c[1], c2 = c[2];
        z[2] ^= c0;
        z[3] ^= c0 ^ t1;
        z[4] ^= t1 ^ c2;
        z[5] ^= c2;
        // Limb columns sit 49 bits apart and are repacked into consecutive words. For example,
        // column 1 starts at bit 49, so its low 15 bits join word 0 through z1 << 49 and the rest
        // go to word 1 through z1 >>> 15. The result fits in seven words, so word 7 is cleared.
        long z0 = z[0], z1 = z[1], z2 = z[2], z3 = z[3], z4 = z[4];
        long z5 = z[5], z6 = z[6], z7 = z[7];
        z[0] = z0 ^ (z1 << 49);
        z[1] = (z1 >>> 15) ^ (z2 << 34);
        z[2] = (z2 >>> 30) ^ (z3 << 19);
        z[3] = (z3 >>> 45) ^ (z4 << 4) ^ (z5 << 53);
        z[4] = (z4 >>> 60) ^ (z6 << 38) ^ (z5 >>> 11);
        z[5] = (z6 >>> 26) ^ (z7 << 23);
        z[6] = (z7 >>> 41);
        z[7] = 0L;
    }

    // Multiplies two 49-bit limbs and XORs the product into z at zOff.
    public static void multiplyAccumulate(long x, long y, long[] z, int zOff) {
        // Products of y with every 3-bit value
        long[] u = new long[8];
        // u[0] stays zero, and u[i] is the carry-less product of y and i, e.g. u[3] = (y << 1) ^
        // y.
        u[1] = y;
        u[2] = u[1] << 1;
        u[3] = u[2] ^ y;
        u[4] = u[2] << 1;
        u[5] = u[4] ^ y;
        u[6] = u[3] << 1;
        u[7] = u[6] ^ y;

        // Bits 0-5 of x are handled here. The loop covers bits 36-50, 21-35 and 6-20, which
        // together cover a whole 49-bit limb.
        int j = (int) x;
        long g = u[j & 7];
        long lo = (u[(j >>> 3) & 7] << 3) ^ g;
        long hi = 0L;
        int k = 36;
        do {
            j = (int) (x >>> k);
            long h = u[j & 7]
                    ^ (u[(j >>> 3) & 7] << 3)
                    ^ (u[(j >>> 6) & 7] << 6)
                    ^ (u[(j >>> 9) & 7] << 9);
            h = (u[(j >>> 12) & 7] << 12) ^ h;
            lo ^= (h << k);
            // Bits that h << k pushed past bit 63 come back through >>> -k, which Java masks to 64
            // - k; for k = 36 that is a shift of 28.
            hi ^= (h >>> -k);
            k -= 15;
        } while (k > 0);

        // Splits the product, at most 97 bits, at bit 49 so that each word holds one limb column,
        // matching the layout multiply repacks.
        z[zOff] ^= (lo & 0x1FFFFFFFFFFFFL);
        z[zOff + 1] ^= (lo >>> 49) ^ (hi << 15);
    }

    public static void square(long[] x, long[] zz) {
        // Squaring in characteristic two only spreads bits apart, so each word becomes two. The
        // top word holds only bit 192, whose square is bit 384, which is bit 0 of zz[6].
        Interleave.expand64To128(x[0], zz, 0);
        Interleave.expand64To128(x[1], zz, 2);
        Interleave.expand64To128(x[2], zz, 4);
        zz[6] = x[3] & 0x1L;
    }

    public static void multiplyThenReduce(long[] x, long[] y, long[] z) {
        long[] tmp = new long[8];
        // tmp starts zeroed, as multiply requires; reduce turns its first seven words into a
        // four-word element.
        multiply(x, y, tmp);
        reduce(tmp, z);
    }

    public static void multiplyThenXorInto(long[] x, long[] y, long[] z) {
        long[] tmp = new long[8];
        // The product stays unreduced, so several products can be summed into z before a single
        // reduce.
        multiply(x, y, tmp);
        xorInto(z, tmp, z);
    }

    public static void xorInto(long[] x, long[] y, long[] z) {
        // Seven words are touched, so each array needs at least seven; z may be the same array as
        // x, as in multiplyThenXorInto.
        z[0] = x[0] ^ y[0];
        z[1] = x[1] ^ y[1];
        z[2] = x[2] ^ y[2];
        z[3] = x[3] ^ y[3];
        z[4] = x[4] ^ y[4];
        z[5] = x[5] ^ y[5];
        z[6] = x[6] ^ y[6];
    }

    public static void squareRepeated(long[] x, int count, long[] zz) {
        // Computes x to the power 2^count; for count 3 that is x^8. A count below 2 still squares
        // once, because the first square runs before the loop test.
        long[] tmp = new long[8];
        square(x, tmp);
        reduce(tmp, zz);
        while (--count > 0) {
            square(zz, tmp);
            reduce(tmp, zz);
        }
    }

    // Splits a four-word element into 49-bit limbs.
    public static void expand(long[] x, long[] z) {
        // Limbs start at bits 0, 49, 98 and 147; the last limb is not masked.
        long x0 = x[0], x1 = x[1], x2 = x[2], x3 = x[3];
        long mask = 0x1FFFFFFFFFFFFL;
        z[0] = x0 & mask;
        z[1] = (x0 >>> 49 ^ x1 << 15) & mask;
        z[2] = (x1 >>> 34 ^ x2 << 30) & mask;
        z[3] = (x2 >>> 19 ^ x3 << 45);
    }

    // Reduces a seven-word product modulo x^193 + x^15 + 1.
    public static void reduce(long[] z, long[] r) {
        // Because x^193 equals x^15 + 1 here, a bit at 193 + i folds onto bits i and 15 + i. t4
        // and t3 first fold the top words down, then t = t3 >>> 1 moves bit 193 to bit 0, and t <<
        // 15 moves it to bit 15.
        long z0 = z[0], z1 = z[1], z2 = z[2], z3 = z[3];
        long z4 = z[4], z5 = z[5], z6 = z[6];
        long t4 = z4 ^ (z6 >>> 50);
        long t3 = z3 ^ ((z6 >>> 1) ^ (z6 << 14)) ^ (z5 >>> 50);
        long t = t3 >>> 1;
        r[0] = z0 ^ (t4 << 63) ^ t ^ (t << 15);
        r[1] = (t >>> 49) ^ (z1 ^ (z5 << 63) ^ ((t4 >>> 1) ^ (t4 << 14)));
        r[2] = z2 ^ (z6 << 63) ^ ((z5 >>> 1) ^ (z5 << 14)) ^ (t4 >>> 50);
        // Only bit 192 stays in the top word; everything above it has been folded down.
        r[3] = (t3 & 0x1L);
    }

    public static final <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        return LazyKt.lazy(initializer);
    }

    public static final <T> List<T> listOf(T t) {
        List<T> singletonList = Collections.singletonList(t);
        Intrinsics.checkNotNullExpressionValue(singletonList, "singletonList(element)");
        return singletonList;
    }

    public static final <T> List<T> listOfVarargs(T... elements) {
        // Empty arguments give the shared EmptyList instance, which callers must not change.
        return elements.length > 0 ? ArraysKt.asList(elements) : (List<T>) EmptyList.INSTANCE;
    }

    // Failures become an exceptional state; successes carry the handler when one is given.
    public static final <T> Object mapFailure(Object obj, Function1<? super Throwable, Unit> function1) {
        // Only a Result.Failure counts as a failure; any other object, null included, is taken as
        // a success value.
        Throwable exceptionOrNull = obj instanceof Result.Failure ? ((Result.Failure) obj).exception : null;
        if (exceptionOrNull == null) {
            return function1 == null ? obj : new CompletedWithCancellation(obj, function1);
        }
        // unwrapResult turns this back into a Result failure with the same exception.
        return new CompletedExceptionally(exceptionOrNull, false);
    }

    public static final <T> List<T> optimizeReadOnlyList(List<? extends T> list) {
        int size = list.size();
        if (size != 0) {
            // A one-element list is copied into an immutable singleton; a larger list is returned
            // as the same instance.
            return size != 1 ? (List<T>) list : listOf(list.get(0));
        }
        return (List<T>) EmptyList.INSTANCE;
    }

    public static final <T> Object unwrapResult(Object obj, Continuation<? super T> continuation) {
        // CompletedWithCancellation and other values pass through unchanged.
        return obj instanceof CompletedExceptionally ? ResultKt.createFailure(((CompletedExceptionally) obj).cause) : obj;
    }

    public static final void throwIndexOverflow() {
        // Always throws and never returns normally.
        throw new ArithmeticException("Index overflow has happened.");
    }
}
