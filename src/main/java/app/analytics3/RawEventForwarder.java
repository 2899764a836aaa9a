/*
 * Forwards every event that has a non-null origin other than "crash" and a name outside
 * Call.excludedEvents, packing the name, timestamp and original params into a bundle sent with
 * code 3 to the tracker's sink.
 */
package app.analytics3;

import app.measurement.EventListener;

import android.os.Bundle;

import app.listener.EventSink;

public final class RawEventForwarder implements EventListener {

	public final RawEventTracker owner;


	public RawEventForwarder(final RawEventTracker owner) {
		this.owner = owner;
	}

	@Override public final void onEvent(final String origin, final String name, final Bundle params, final long timestamp) {
		if (origin != null && !origin.equals("crash") && !Call.excludedEvents.contains(name)) {
			final Bundle event = new Bundle();
			event.putString("name", name);
			event.putLong("timestampInMillis", timestamp);
			event.putBundle("params", params);

			((EventSink) this.owner.sink).send(3, event);
		}
	}
}
