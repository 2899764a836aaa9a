/*
 * Keeps a sink and registers a RawEventForwarder on the hub's bus, which reads that sink each time
 * it forwards an event.
 */
package app.analytics3;

import app.connector.EventSinkHolder;

import app.measurement.EventListener;

import app.sdk.EventHub;

public final class RawEventTracker {

	public final EventSinkHolder.Sink sink;


	public RawEventTracker(final EventHub hub, final EventSinkHolder.Sink sink) {
		this.sink = sink;

		final EventListener listener = new RawEventForwarder(this);
		hub.bus.register(listener);
	}
}
