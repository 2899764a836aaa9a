/*
 * Kotlin alias: BarcodeCameraSource and CameraSource name the same class.
 */
package camera.barcode

typealias BarcodeCameraSource = CameraSource
