/*
 * Shows the entries of a ListPair through HashIterator, one entry per position.
 */
package app.mlkit;

import app.barcode.HashIterator;

public final class ElementListView extends HashIterator
{
	public final ListPair source;

	public ElementListView(ListPair object) {
		super(object);
		this.source = object;
	}

	@Override
	public final Object elementAt(int index) {
		// Each call builds a new ElementWrapper over the source and index; nothing is cached.
		return new ElementWrapper(source, index);
	}
}
