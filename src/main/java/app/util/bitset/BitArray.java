package app.util.bitset;

import java.util.Arrays;

/**
 * Bits are packed into ints, low bit first: bit i is stored in words[i / 32] at position i & 31.
 * For example, bit 37 is bit 5 of words[1].
 */
public final class BitArray implements Cloneable {

    /**
     * Number of stored bits.
     */
    public int size;

    /**
     * Backing array that stores bits. Elements above index ((size+31) / 32) - 1 are unused and should be zero.
     */
    public int[] words;

    public BitArray() {
        size = 0;
        words = new int[1];
    }

    public void appendBit(boolean aBit) {
        ensureCapacity(size + 1);
        // A false bit needs no write because words past size are kept zero.
        if (aBit)
            words[size / 32] |= 1 << (size & 0x1F);
        size++;
    }

    public void appendAll(BitArray other) {
        final int otherSize = other.size;
        // Reserving the full length once keeps the per-bit appends below from growing the array
        // again.
        ensureCapacity(size + otherSize);
        for (int i = 0; i < otherSize; i++) {
            appendBit(other.getBit(i));
        }
    }

    @Override
    public Object clone() {
        // The copy gets its own word array, so changing one object never affects the other.
        return new BitArray(words.clone(), size);
    }

    /**
     * Appends the lowest 'numBits' bits of 'value' to this BitArray, most significant first. For example, if 'value'
     * has binary value 11100101 and 'numBits' = 4, then bits 0101 are appended at the end of this buffer.
     *
     * @param value   bits right-aligned in an int; higher bits are ignored
     * @param numBits must be in the range [0,32]; otherwise an exception is thrown
     */
    public void appendBits(int value, int numBits) {

        if (numBits < 0 || numBits > 32) {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }

        ensureCapacity(size + numBits);

        // Bits go out high to low. For example, value 0b1101 with numBits 3 appends 1, 0, 1.
        for (int numBitsLeft = numBits; numBitsLeft > 0; numBitsLeft--) {
            appendBit(((value >> (numBitsLeft - 1)) & 0x01) == 1);
        }
    }

    public final void ensureCapacity(int aSize) {
        // words.length << 5 is the capacity in bits. Growth is exact: aSize 33 gives (33 + 31) /
        // 32 = 2 words.
        if (aSize > words.length << 5) {
            int[] newBits = new int[(aSize + 31) / 32];
            System.arraycopy(words, 0, newBits, 0, words.length);
            words = newBits;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BitArray)) {
            return false;
        }

        BitArray other = (BitArray) obj;
        // Arrays.equals also compares array lengths, so the same bits held in arrays of different
        // capacity are not equal.
        return this.size == other.size && Arrays.equals(this.words, other.words);
    }

    /**
     * Returns true iff bit 'i' is set.
     *
     * @param i bit to check
     * @return true iff bit 'i' is set
     */
    public boolean getBit(int i) {
        return (words[i / 32] & (1 << (i & 0x1F))) != 0;
    }

    /**
     * Returns the number of bytes in this BitArray
     *
     * @return byte size of the BitArray
     */
    public int getSizeInBytes() {
        // Rounds up to whole bytes. For example, 9 bits give 2 bytes.
        return (size + 7) / 8;
    }

    @Override
    public int hashCode() {
        return 31 * size + Arrays.hashCode(words);
    }

    @Override
    public String toString() {
        // Reserves one char per bit plus one separator space per 8 bits.
        StringBuilder result = new StringBuilder(size / 8 + size + 1);
        for (int i = 0; i < size; i++) {
            if ((i & 0x07) == 0) {
                result.append(' ');
            }
            result.append(getBit(i) ? 'X' : '.');
        }
        return result.toString();
    }

    /**
     * Keeps the given array without copying it, so the caller and this object share storage.
     */
    public BitArray(int[] words, int size) {
        this.words = words;
        this.size = size;
    }
}
