/*
 * Walks a d_2 forwards and backwards by index, using a cursor that sits between elements and
 * reading each element with list.get. The element count is read once in the constructor, and every
 * move checks the cursor against that count or zero.
 */
package app.barcode;

import checks.IndexMessages;
import com.google.android.gms.internal.mlkit_vision_barcode.d_2;
import java.util.NoSuchElementException;

/**
 * A list iterator over the elements of a {@link d_2}, starting at a given position.
 */
public final class CollectionListIterator extends ReadOnlyListIterator {
	/**
	 * Fixed at construction, so hasNext does not see later changes to the list's size.
	 */
	public final int size;
	public final d_2 list;
	public int cursor;

	public CollectionListIterator(d_2 list, int start) {
		int size = list.size();
		// start may equal size, which puts the cursor after the last element so that only previous
		// can move.
		if (start < 0 || start > size) {
			throw new IndexOutOfBoundsException(IndexMessages.format(start, size, "index"));
		}
		this.size = size;
		cursor = start;
		this.list = list;
	}

	@Override
	public final boolean hasNext() {
		return cursor < size;
	}

	@Override
	public final boolean hasPrevious() {
		return cursor > 0;
	}

	@Override
	public final Object next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		// Returns the element at the cursor and then advances; from start 0 over three elements,
		// successive calls read indexes 0, 1 and 2.
		return list.get(cursor++);
	}

	@Override
	public final int nextIndex() {
		return cursor;
	}

	@Override
	public final Object previous() {
		if (!hasPrevious()) {
			throw new NoSuchElementException();
		}
		// Steps back before reading, so next followed by previous returns the same element.
		return list.get(--cursor);
	}

	@Override
	public final int previousIndex() {
		return cursor - 1;
	}
}
