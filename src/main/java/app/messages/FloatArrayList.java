/*
 * Stores floats in an array with a separate size, so capacity can exceed the element count. EMPTY
 * is made read-only in the static block, and mutableCopyWithCapacity gives a writable copy.
 */
package app.messages;

import java.util.Arrays;

/**
 * A FloatList on a float array.
 */
public final class FloatArrayList extends FavoriteRightsBinding<Float> implements FloatList {
    public static final FloatArrayList EMPTY = new FloatArrayList(new float[0], 0);

    static {
        // Without this, addFloat on EMPTY would succeed and change the shared instance.
        EMPTY.mutable = false;
    }

    private float[] array;
    private int size;

    private FloatArrayList(float[] array, int size) {
        this.array = array;
        this.size = size;
    }

    @Override
    public FloatList mutableCopyWithCapacity(int capacity) {
        if (capacity < size) {
            throw new IllegalArgumentException();
        }
        return new FloatArrayList(Arrays.copyOf(array, capacity), size);
    }

    public void addFloat(float value) {
        ensureIsMutable();
        if (size == array.length) {
            // Grows by half plus one: length 0 becomes 1, and 10 becomes 16.
            array = Arrays.copyOf(array, size * 3 / 2 + 1);
        }
        array[size++] = value;
        modCount++;
    }

    @Override
    public Float get(int index) {
        // The check is against size, not array length, so spare capacity slots cannot be read.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);
        }
        return array[index];
    }

    @Override
    public int size() {
        return size;
    }
}
