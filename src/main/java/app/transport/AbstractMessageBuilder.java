/*
 * Abstract base implementing ld_2 in which every method it defines is final, so subclasses can add
 * members but cannot replace any of these six.
 */
package app.transport;

public abstract class AbstractMessageBuilder implements ld_2 {
    @Override // t7.ld_2
    public final Object clone() {
        throw null;
    }

    @Override // t7.ld_2
    public final ta_2 getPrimary() {
        throw null;
    }

    @Override // t7.ld_2
    public final ta_2 getSecondary() {
        throw null;
    }

    @Override // t7.ld_2
    public final ld_2 copyWith() {
        throw null;
    }

    @Override // t7.ld_2
    public final void setRequest(mb_2 request) {
        throw null;
    }

    @Override // t7.ld_2
    public final fb_2 getMetadata() {
        throw null;
    }
}
