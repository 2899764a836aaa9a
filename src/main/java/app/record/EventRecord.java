/*
 * An event context built through builder(), whose concrete AutoRecord.Builder checks the name and
 * adds extras.
 */
package app.record;

import app.priority.PriorityMapping;

// A transport context of the event store: backend name, priority and extras.
public class EventRecord {
    public final String name;
    public final PriorityMapping priority;
    public final byte[] extras;

    EventRecord(String name, PriorityMapping priority, byte[] extras) {
        this.name = name;
        this.priority = priority;
        this.extras = extras;
    }

    public static Builder builder() {
        return new AutoRecord.Builder();
    }

    public abstract static class Builder {
        String name;
        /**
         * Defaults to DEFAULT, so records built without setPriority carry the lowest ordinal.
         */
        PriorityMapping priority = PriorityMapping.DEFAULT;

        /**
         * Setters return the builder for chaining; setName(null) leaves build() to throw
         * IllegalStateException.
         */
        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setPriority(PriorityMapping priority) {
            this.priority = priority;
            return this;
        }

        public abstract EventRecord build();
    }
}
