/*
 * Empty marker interface; implementing it adds only a type.
 */
package app.barcode;

public interface EncodingMarker
{
}
