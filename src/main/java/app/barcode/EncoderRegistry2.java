/*
 * Records a protobuf tag in a descriptor map under the ProtobufTag.class key; every encoder shown
 * passes the same tag and the same map for both pairs.
 */
package app.barcode;

import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

public final class EncoderRegistry2 {
    public static void registerType(ProtobufTag protobufTag, HashMap hashMap, ProtobufTag protobufTag2, HashMap hashMap2) {
        // A null first tag fails here with NullPointerException before the map is touched.
        Objects.requireNonNull(protobufTag);
        hashMap.put(ProtobufTag.class, protobufTag2);
        Collections.unmodifiableMap(new HashMap(hashMap2));
    }
}
