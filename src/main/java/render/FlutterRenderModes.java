package render;

// Flutter's RenderMode as the int the code carries: 1 surface, 2 texture, 3 image.
public final class FlutterRenderModes {
    private FlutterRenderModes() {
    }

    public static String name(int mode) {
        switch (mode) {
            case 1:
                return "surface";
            case 2:
                return "texture";
            case 3:
                return "image";
            default:
                throw new IllegalArgumentException("render mode " + mode);
        }
    }
}
