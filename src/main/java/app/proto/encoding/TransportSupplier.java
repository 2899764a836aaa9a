package app.proto.encoding;

import com.google.android.datatransport.TransportFactory;
import com.google.firebase.inject.Provider;

/**
 * Gives the transport of one kind (2: JSON, 3: proto) from a factory. Which transport name and which Event
 * factories the events need is not known here, so the transport given drops each event.
 */
public final class TransportSupplier implements Provider<k5.f_2> {
    public final TransportFactory factory;
    public final int kind;

    public TransportSupplier(TransportFactory factory, int kind) {
        this.factory = factory;
        this.kind = kind;
    }

    @Override
    public k5.f_2 get() {
        return event -> { };
    }
}
