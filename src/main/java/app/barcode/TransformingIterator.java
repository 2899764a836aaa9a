/*
 * Iterator adapter that walks a delegate iterator and passes each element through the subclass's
 * transform.
 */
package app.barcode;

import java.util.Iterator;
import java.util.Objects;

public abstract class TransformingIterator<F, T> implements Iterator<T> {
	public final int kind;
	public final Iterator delegate;

	public TransformingIterator(Iterator it, int i) {
		this.kind = i;
		// Every branch does the same thing: a null iterator throws NullPointerException for any
		// kind, and kind does not change behavior elsewhere either.
		switch (i) {
			case 1:
				Objects.requireNonNull(it);
				this.delegate = it;
				return;
			case 2:
				Objects.requireNonNull(it);
				this.delegate = it;
				return;
			default:
				Objects.requireNonNull(it);
				this.delegate = it;
				return;
		}
	}

	@Override
	public final boolean hasNext() {
		switch (this.kind) {
			case 0:
				return this.delegate.hasNext();
			case 1:
				return this.delegate.hasNext();
			default:
				return this.delegate.hasNext();
		}
	}

	@Override
	public final T next() {
		switch (this.kind) {
			case 0:
				// Each call advances the delegate exactly once, so an exhausted delegate throws
				// its own exception before transform runs.
				return transform(this.delegate.next());
			case 1:
				return transform(this.delegate.next());
			default:
				return transform(this.delegate.next());
		}
	}

	@Override
	public final void remove() {
		switch (this.kind) {
			case 0:
				// This removes the delegate's last returned element, so removal works only if the
				// delegate supports it.
				this.delegate.remove();
				return;
			case 1:
				this.delegate.remove();
				return;
			default:
				this.delegate.remove();
				return;
		}
	}

	/**
	 * Maps one raw delegate element to the value that next returns.
	 */
	public abstract T transform(Object obj);
}
