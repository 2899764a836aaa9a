package camera.barcode

/** Size and rotation (degrees) of one preview frame. */
class FrameMetadata(val width: Int, val height: Int, val rotation: Int)
