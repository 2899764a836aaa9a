/*
 * Static helpers of two kinds: coroutine-job checks with small integer utilities, and arithmetic
 * on binary polynomials stored as arrays of 64-bit words. In a stored polynomial, bit b of the
 * whole value lives in word b/64, and adding two values is XOR. multiplyField forms a 13-word
 * carry-less product, and reduceField folds any 13-word value back to 7 words with a 25-bit top
 * word. expandField spreads the bits of a value so that reducing its output squares the input.
 * multiplyReduce, multiplyAccumulate and squareRepeated chain these steps and allocate fresh
 * temporaries on every call.
 */
package model.loader;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;
import org.bouncycastle.math.raw.Interleave;

public class FieldMath {
    // Cancels the job of the given context, if it has one.
    public static final void cancel(CoroutineContext coroutineContext, CancellationException cancellationException) {
        Job job = (Job) coroutineContext.get(Job.Key);
        // A context without a Job is left alone.
        if (job != null) {
            job.cancel(cancellationException);
        }
    }

    // Last value reached when stepping from i towards t by i2.
    public static final int lastElement(int i, int t, int i2) {
        if (i2 > 0) {
            // An empty range, where i is not below t, returns t unchanged.
            if (i < t) {
                // Example with i=1, t=9, i2=3: floorMod(9,3)=0 and floorMod(1,3)=1, the difference
                // -1 maps to 2, so t becomes 7, reached through 1, 4, 7; with t=10 the difference
                // is 0 and t stays 10.
                t -= floorMod(floorMod(t, i2) - floorMod(i, i2), i2);
            }
        } else if (i2 < 0) {
            if (i > t) {
                int i3 = -i2;
                // Example with i=10, t=2, i2=-3: i3=3, floorMod(10,3)=1 and floorMod(2,3)=2, the
                // difference -1 maps to 2, so t becomes 4, reached through 10, 7, 4.
                t += floorMod(floorMod(i, i3) - floorMod(t, i3), i3);
            }
        } else {
            // A zero step would never reach t, so it is rejected.
            throw new IllegalArgumentException("Step is zero.");
        }
        return t;
    }

    public static final int floorMod(int x, int y) {
        // Java's % keeps the sign of x, so a negative remainder is raised by y: floorMod(-1,3) is
        // -1+3=2. For positive y the result lies in [0, y), and y of 0 throws ArithmeticException.
        int m = x % y;
        return m >= 0 ? m : m + y;
    }

    /**
     * Maps 1 to 4, 2 to 3 and 3 to 2; any other value, including 0 and negatives, gives 1.
     */
    public static final int rankOf(int i) {
        if (i == 1) {
            return 4;
        }
        if (i == 2) {
            return 3;
        }
        return i != 3 ? 1 : 2;
    }

    /**
     * Null sorts before any non-null value, and the same reference, including two nulls, gives 0.
     */
    public static final <T extends Comparable<?>> int compareNullable(T t, T t2) {
        if (t == t2) {
            return 0;
        }
        if (t == null) {
            return -1;
        }
        if (t2 == null) {
            return 1;
        }
        // Raw cast: values of unrelated types can make compareTo throw ClassCastException.
        return ((Comparable) t).compareTo(t2);
    }

    public static final void ensureActive(CoroutineContext coroutineContext) {
        Job job = (Job) coroutineContext.get(Job.Key);
        // A context without a Job counts as active; a cancelled or completed job throws its
        // cancellation exception.
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
    }

    // Folds the upper words of a 13-word value back into 7 words.
    public static void reduceField(long[] xx, long[] z) {
        long x0 = xx[0];
        long x1 = xx[1];
        long x2 = xx[2];
        long x3 = xx[3];
        long x4 = xx[4];
        long x5 = xx[5];
        long x6 = xx[6];
        long x7 = xx[7];
        long x8 = xx[8];
        long x9 = xx[9];
        long x10 = xx[10];
        long x11 = xx[11];
        long x12 = xx[12];
        // A bit at position 409+k is XORed back into positions k and 87+k. Word 12 is folded first
        // into t6 and t7 because its image lands partly in words 6 and 7, which are then folded
        // again.
        long t7 = x7 ^ x12 >>> 2;
        long t6 = x6 ^ (x12 >>> 25 ^ x12 << 62) ^ x11 >>> 2;
        // carry holds the bits of t6 from bit 25 up, that is at or above bit 409 overall; they
        // return to bit 0 of z[0] and, since 87 is 64+23, to z[1] shifted by 23.
        long carry = t6 >>> 25;
        z[0] = x0 ^ t7 << 39 ^ carry;
        z[1] = x1 ^ x8 << 39 ^ (t7 >>> 25 ^ t7 << 62) ^ carry << 23;
        z[2] = x2 ^ x9 << 39 ^ (x8 >>> 25 ^ x8 << 62) ^ t7 >>> 2;
        z[3] = x3 ^ x10 << 39 ^ (x9 >>> 25 ^ x9 << 62) ^ x8 >>> 2;
        z[4] = x4 ^ x11 << 39 ^ (x10 >>> 25 ^ x10 << 62) ^ x9 >>> 2;
        z[5] = x5 ^ x12 << 39 ^ (x11 >>> 25 ^ x11 << 62) ^ x10 >>> 2;
        // 33554431 is 2^25 - 1, so word 6 keeps its 25 low bits and the result has at most 409
        // bits.
        z[6] = t6 & 33554431L;
    }

    // Spreads the bits of each word into two words.
    public static void expandField(long[] x, long[] zz) {
        for (int i = 0; i < 6; i += 1) {
            Interleave.expand64To128(x[i], zz, i << 1);
        }
        // Only the low 32 bits of word 6 are expanded into a single word; a reduced input has at
        // most 25 bits there, and the result spans 13 words.
        zz[12] = Interleave.expand32to64((int) x[6]);
    }

    public static void multiplyReduce(long[] x, long[] y, long[] z) {
        // The array has 14 words because multiplyField also writes zz[13], and it must start
        // zeroed since the product is XORed into it.
        long[] tt = new long[14];
        multiplyField(x, y, tt);
        reduceField(tt, z);
    }

    public static void multiplyAccumulate(long[] x, long[] y, long[] zz) {
        long[] tt = new long[14];
        multiplyField(x, y, tt);
        int i = 0;
        // Only 13 words are added, because multiplyField clears zz[13] after repacking.
        while (i < 13) {
            zz[i] ^= tt[i];
            i += 1;
        }
    }

    // Carry-less multiplication on 59-bit limbs, then repacks the product into 64-bit words.
    public static void multiplyField(long[] x, long[] y, long[] zz) {
        long[] xLimbs = new long[7];
        long[] yLimbs = new long[7];
        unpackField(x, xLimbs);
        unpackField(y, yLimbs);
        for (int i = 0; i < 7; i++) {
            long yi = yLimbs[i];
            // table[k] is the carry-less product of yi and the 3-bit value k, for example table[5]
            // = (yi<<2) ^ yi; each 6-bit digit of xj then takes two lookups, the upper one shifted
            // by 3.
            long[] table = new long[8];
            table[1] = yi;
            table[2] = table[1] << 1;
            table[3] = table[2] ^ yi;
            table[4] = table[2] << 1;
            table[5] = table[4] ^ yi;
            table[6] = table[3] << 1;
            table[7] = table[6] ^ yi;
            for (int j = 0; j < 7; j++) {
                long xj = xLimbs[j];
                int lowBits = (int) xj;
                // The lowest 6-bit digit is handled here; its product fits in 64 bits, so it needs
                // no hi part.
                long lo = table[lowBits & 7] ^ table[lowBits >>> 3 & 7] << 3;
                int shift = 54;
                long hi = 0L;
                // Digits at shifts 54, 48, …, 6 are added. Java masks shift counts, so part >>>
                // -shift equals part >>> (64 - shift) and hi collects the bits pushed past bit 63.
                do {
                    int digit = (int) (xj >>> shift);
                    long first = table[digit & 7];
                    long part = table[digit >>> 3 & 7] << 3 ^ first;
                    lo ^= part << shift;
                    hi ^= part >>> -shift;
                    shift -= 6;
                } while (shift > 0);
                // Results are accumulated at 59-bit limb positions: the low 59 bits stay in limb
                // i+j, and the bits above, with bit 64 landing at bit 5, go into limb i+j+1.
                int pos = i + j;
                // 576460752303423487 is 2^59 - 1.
                zz[pos] ^= lo & 576460752303423487L;
                zz[pos + 1] ^= hi << 5 ^ lo >>> 59;
            }
        }
        long z0 = zz[0];
        long z1 = zz[1];
        long z2 = zz[2];
        long z3 = zz[3];
        long z4 = zz[4];
        long z5 = zz[5];
        long z6 = zz[6];
        long z7 = zz[7];
        long z8 = zz[8];
        long z9 = zz[9];
        long z10 = zz[10];
        long z11 = zz[11];
        long z12 = zz[12];
        long z13 = zz[13];
        // Repacks the 14 limbs of 59 bits into 64-bit words: limb k starts at bit 59k, so word 0
        // takes limb 1 shifted left by 59 and word 1 takes its remaining bits from bit 5 on.
        zz[0] = z0 ^ z1 << 59;
        zz[1] = z1 >>> 5 ^ z2 << 54;
        zz[2] = z2 >>> 10 ^ z3 << 49;
        zz[3] = z3 >>> 15 ^ z4 << 44;
        zz[4] = z4 >>> 20 ^ z5 << 39;
        zz[5] = z5 >>> 25 ^ z6 << 34;
        zz[6] = z6 >>> 30 ^ z7 << 29;
        zz[7] = z7 >>> 35 ^ z8 << 24;
        zz[8] = z8 >>> 40 ^ z9 << 19;
        zz[9] = z9 >>> 45 ^ z10 << 14;
        zz[10] = z10 >>> 50 ^ z11 << 9;
        zz[11] = z11 >>> 55 ^ z12 << 4 ^ z13 << 63;
        zz[12] = z12 >>> 60 ^ z13 >>> 1;
        // Word 13 is cleared, so the product occupies at most 13 words.
        zz[13] = 0L;
    }

    public static void squareRepeated(long[] x, int n, long[] z) {
        // x and z may be the same array, since the input is fully expanded into tt before z is
        // written.
        long[] tt = new long[13];
        expandField(x, tt);
        reduceField(tt, z);
        // n counts squarings, and an n of 0 or less still squares once because the first pass runs
        // before the loop.
        for (n -= 1; n > 0; n -= 1) {
            expandField(z, tt);
            reduceField(tt, z);
        }

    }

    // Splits a 7-word value into 59-bit limbs.
    public static void unpackField(long[] x, long[] limbs) {
        long x0 = x[0];
        long x1 = x[1];
        long x2 = x[2];
        long x3 = x[3];
        long x4 = x[4];
        long x5 = x[5];
        long x6 = x[6];
        limbs[0] = 576460752303423487L & x0;
        limbs[1] = ((x1 << 5) ^ (x0 >>> 59)) & 576460752303423487L;
        limbs[2] = ((x2 << 10) ^ (x1 >>> 54)) & 576460752303423487L;
        limbs[3] = ((x3 << 15) ^ (x2 >>> 49)) & 576460752303423487L;
        limbs[4] = ((x4 << 20) ^ (x3 >>> 44)) & 576460752303423487L;
        limbs[5] = ((x5 << 25) ^ (x4 >>> 39)) & 576460752303423487L;
        // The top limb takes the 30 bits of x5 left above bit 34 plus x6 shifted left by 30, with
        // no mask; with a reduced x6 of at most 25 bits, the limb holds at most 55 bits.
        limbs[6] = x6 << 30 ^ x5 >>> 34;
    }
}
