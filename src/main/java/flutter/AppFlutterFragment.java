package flutter;

import webbridge.WebViewFragment;

// The page of a Flutter route: the Flutter fragment that registers the app's plugins.
public class AppFlutterFragment extends WebViewFragment {
}
