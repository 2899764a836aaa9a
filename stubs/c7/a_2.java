// Stands in for play-services' wrapped-object binder type (shrunk name) handed to app.barcode.BarcodeDetectorService.
package c7;

public interface a_2 {
}
