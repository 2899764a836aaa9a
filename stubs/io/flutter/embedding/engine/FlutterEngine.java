// Stand-in for Flutter's FlutterEngine (io.flutter.embedding.engine): no Dart engine runs here.
package io.flutter.embedding.engine;

public class FlutterEngine {
    public final Object c = new Object();
}
