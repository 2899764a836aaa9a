// Stand-in for the Flutter page fragment (io.flutter.embedding.android.FlutterFragment) the app's Flutter pages extend.
package basefragment;

public class FlutterFragmentBase extends qf.g_2 {
}
