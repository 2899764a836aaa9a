// Stands in for Flutter's LocalizationChannel (io.flutter.embedding.engine.systemchannels): the locale channel to the Dart side, which does not run here.
package bridge;

import dg.g_2;

public class ChannelWrapper {

    public interface Call {
        String getLocalizedString(String name, String locale);
    }

    public final g_2 methodChannel;
    public Call call;

    public ChannelWrapper(g_2 methodChannel) {
        this.methodChannel = methodChannel;
    }
}
