package platform;

public final class Networking {
    private Networking() {
    }

    // Gives a value (such as the installer or the device type) from a Context.
    public interface NetworkCallback {
        String extract(Object context);
    }
}
