/*
 * Sends each LogEvent result to a datatransport sink chosen by the ScanOptions transport type.
 * Type 0 goes through a JSON transport, which exists only when the destination lists JSON among
 * its encodings, and any other type goes through the default transport. Both are wrapped in Lazy,
 * so TransportSupplier runs on the first get(), not in the constructor.
 */
package app.barcode;

import android.content.Context;

import app.proto.encoding.TransportSupplier;

public final class BarcodeScannerImpl2 implements ResultListener {
    public final ScanOptions source;
    public com.google.firebase.inject.Provider jsonTransport;
    public final com.google.firebase.inject.Provider transport;

    public BarcodeScannerImpl2(Context context, ScanOptions scanOptions) {
        this.source = scanOptions;
        l5.a_2 destination = l5.a_2.e;
        // TransportRuntime has to be initialized with a context before getInstance() is called, or
        // getInstance() fails.
        com.google.android.datatransport.runtime.TransportRuntime.initialize(context);
        com.google.android.datatransport.TransportFactory factory = com.google.android.datatransport.runtime.TransportRuntime.getInstance().newFactory(destination);
        // The JSON transport only exists when the destination supports that encoding.
        if (l5.a_2.d.contains(com.google.android.datatransport.Encoding.of("json"))) {
            this.jsonTransport = new com.google.firebase.components.Lazy<>(new TransportSupplier(factory, 2));
        }
        this.transport = new com.google.firebase.components.Lazy<>(new TransportSupplier(factory, 3));
    }

    /**
     * Serializes the event with the options' transport type and wraps the bytes with k5.c_2.d when
     * event.kind is non-zero, otherwise with k5.c_2.e; for example, kind 0 takes the e path.
     */
    public static k5.c_2 buildEvent(ScanOptions scanOptions, LogEvent loggable) {
        int code = scanOptions.getTransportType();
        LogEvent event = (LogEvent) loggable;
        if (event.kind != 0) {
            return k5.c_2.d(event.serialize(code, false));
        }
        return k5.c_2.e(event.serialize(code, false));
    }

    @Override
    public final void onResult(LogEvent loggable) {
        // With type 0 and no JSON transport, the event is dropped without any error.
        if (this.source.getTransportType() == 0) {
            com.google.firebase.inject.Provider json = this.jsonTransport;
            if (json != null) {
                ((k5.f_2) json.get()).b(buildEvent(this.source, loggable));
                return;
            }
            return;
        }
        ((k5.f_2) this.transport.get()).b(buildEvent(this.source, loggable));
    }
}
