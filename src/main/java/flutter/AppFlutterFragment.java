package flutter;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import ui.fragment.BaseFragment;

// The page of a Flutter route; its arguments carry initial_route and the engine settings.
public class AppFlutterFragment extends BaseFragment {
    public Activity hostActivity;
    public String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = hostActivity;
        if (url != null) {
            uri = Uri.parse(url);
        }
    }
}
