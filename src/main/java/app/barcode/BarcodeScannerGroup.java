/*
 * Fans barcode results out to a list of ResultListener handlers built from the scan options at
 * construction.
 */
package app.barcode;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BarcodeScannerGroup implements ResultListener {
	public final List handlers = new ArrayList();

	public BarcodeScannerGroup(Context context, ScanOptions requestData) {
		// A scanner is added only when the options are enabled; otherwise the list stays empty and
		// onResult does nothing.
		if (requestData.isEnabled()) {
			this.handlers.add(new BarcodeScannerImpl2(context, requestData));
		}
	}

	@Override
	public final void onResult(LogEvent input) {
		// Handlers are called in insertion order, and each must be a ResultListener or the cast
		// fails.
		Iterator it = this.handlers.iterator();
		while (it.hasNext()) {
			((ResultListener) it.next()).onResult(input);
		}
	}
}
