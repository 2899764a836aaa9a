/*
 * Final type overriding equals and hashCode, registered in EncoderRegistry with ProtoEncoderFive.
 */
package app.barcode;

public final class IdentityHolder
{
    @Override
    public final boolean equals(Object obj)
    {
        throw null;
    }

    @Override
    public final int hashCode()
    {
        throw null;
    }
}
