/*
 * Final type overriding equals and hashCode, registered in EncoderRegistry with
 * ValueHolderEncoder.
 */
package app.barcode;

public final class ValueHolder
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
