/*
 * Holds the sink and the allowed-name set read by AllowedEventForwarder, which the constructor
 * registers on the hub's bus.
 */
package app.analytics3;

import java.util.HashSet;
import java.util.Set;

import app.connector.EventSinkHolder;

import app.measurement.EventListener;

import app.sdk.EventHub;

public final class EventFilterConfig {

	public final EventSinkHolder.Sink sink;
	public final Set<String> allowedEvents;


	public EventFilterConfig(final EventHub hub, final EventSinkHolder.Sink sink) {
		this.sink = sink;

		final EventListener listener = new AllowedEventForwarder(this);
		hub.bus.register(listener);

		// The set starts empty, so no event passes until names are added to it.
		this.allowedEvents = new HashSet<>();
	}
}
