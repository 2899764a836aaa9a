// Stand-in for Flutter's FlutterFragment (io.flutter.embedding.android): its engine runs no Dart, and its view
// only names the route that the Flutter UI would draw.
package qf;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.flutter.embedding.engine.FlutterEngine;

public class g_2 extends Fragment {

    public static class Delegate {
        public FlutterEngine b;
    }

    public final Delegate P0 = new Delegate();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        P0.b = new FlutterEngine();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setText(getArguments() == null ? null : getArguments().getString("initial_route"));
        return view;
    }
}
