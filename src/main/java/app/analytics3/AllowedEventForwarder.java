/*
 * Passes on only events whose names are in the filter's allowedEvents set, sending the normalized
 * name under "events" to the filter's sink with code 2.
 */
package app.analytics3;

import app.measurement.EventListener;
import app.measurement.EventNames;

import android.os.Bundle;

import app.listener.EventSink;

public final class AllowedEventForwarder implements EventListener {

	public final EventFilterConfig filter;


	public AllowedEventForwarder(final EventFilterConfig filter) {
		this.filter = filter;
	}

	@Override public final void onEvent(final String origin, final String eventName, final Bundle params, final long timestamp) {
		// Names not in the set are dropped, so an empty set drops every event.
		if (!this.filter.allowedEvents.contains(eventName)) return;

		final Bundle event = new Bundle();
		// Falls back to the original name when no mapping exists.
		final String normalizedName = EventNames.normalize(eventName);
		event.putString("events", normalizedName != null ? normalizedName : eventName);

		((EventSink) this.filter.sink).send(2, event);
	}
}
