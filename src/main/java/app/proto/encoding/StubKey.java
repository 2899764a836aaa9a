/*
 * Stateless class whose equals and hashCode override Object's; ProtoConfigurator registers
 * StubKey.class.
 */
package app.proto.encoding;

public final class StubKey {
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        throw null;
    }
}
