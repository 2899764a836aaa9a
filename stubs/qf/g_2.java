// Stand-in for Flutter's FlutterFragment (io.flutter.embedding.android): a plain fragment whose delegate has no engine.
package qf;

import androidx.fragment.app.Fragment;

import io.flutter.embedding.engine.FlutterEngine;

public class g_2 extends Fragment {

    public static class Delegate {
        public FlutterEngine b;
    }

    public final Delegate P0 = new Delegate();
}
