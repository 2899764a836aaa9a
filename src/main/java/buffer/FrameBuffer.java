/*
 * Holds a fixed set of ValueHolder slots with a current index, and turns their byte arrays into
 * image rows. scaleFrames gives each slot step rows, repeats each byte scale times, and fills the
 * rows bottom-up.
 */
package buffer;

import holder.ValueHolder;

public final class FrameBuffer {
    public final ValueHolder[] slots;
    public final int scaledSize;
    public final int slotCount;
    public int currentIndex;


    public FrameBuffer(int slotCount, int size) {
        slots = new ValueHolder[slotCount];
        for (int index = 0, len = slots.length; index < len; index++) {
            // Every slot gets the same construction argument, (size + 4) * 17 + 1; for size 10
            // that is 239.
            slots[index] = new ValueHolder((size + 4) * 17 + 1);
        }
        scaledSize = size * 17;
        this.slotCount = slotCount;
        // -1 means no slot is selected yet, so current() throws ArrayIndexOutOfBoundsException
        // until currentIndex is set to a valid slot.
        currentIndex = -1;
    }

    public ValueHolder current() {
        return slots[currentIndex];
    }


    public byte[][] scaleFrames(int scale, int step) {
        // Only the outer array matters, since each row is replaced below. With slotCount 2 and
        // step 3 there are 6 rows.
        final byte[][] imageBytes = new byte[slotCount * step][scale * scaledSize];

        // rows are filled bottom-up; each slot covers step rows and each byte is repeated scale times
        for (int index = 0, len = slotCount * step; index < len; index++) {
            // In that example, index 0 gives targetIndex 5 and slot 0, so slot 0 fills rows 5, 4
            // and 3.
            int targetIndex = len - index - 1;

            ValueHolder temp = slots[index / step];
            int tempBufLength = ((byte[]) temp.value).length * scale;

            byte[] dest = new byte[tempBufLength];
            for (int i = 0, size = tempBufLength; i < size; i++) {
                // With scale 2, dest[0] and dest[1] both copy byte 0, and dest[2] copies byte 1.
                dest[i] = ((byte[]) temp.value)[i / scale];
            }

            imageBytes[targetIndex] = dest;
        }
        return imageBytes;
    }
}
