/*
 * Launches MainActivity, takes the Flutter login page from the top of its page stack and passes
 * four calls to its bridge, all sharing one reply object that records successes and error codes in
 * two lists. Only a call with a "basics." prefix and an existing method name should answer. A call
 * with no prefix, an unknown prefix or an unknown method each ends in error code "100".
 */
package com.renlaro.android.hhostore;

import static org.junit.Assert.assertEquals;

import app.mlkit.u8_2;
import dg.g_2;
import flutter.AppFlutterFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A Flutter page calls the app's plugins by name through its method channel. */
@RunWith(RobolectricTestRunner.class)
public class FlutterBridgeTest extends AppHost {

    @Test
    public void callsAnswerOrFailWithCode100() throws Exception {
        MainActivity activity = launch(MainActivity.class, MainActivity.createLauncherIntent(RuntimeEnvironment.getApplication())).get();
        AppFlutterFragment login = (AppFlutterFragment) activity.pageStack.getLast();
        List<Object> results = new ArrayList<>();
        List<String> errors = new ArrayList<>();
        // One reply object serves all four calls: the c override appends each result and the b
        // override appends each error code, so the list sizes count outcomes across every call.
        g_2.d_2 reply = new g_2.d_2() {
            @Override
            public void b(String errorCode, String errorMessage, Object errorDetails) {
                errors.add(errorCode);
            }

            @Override
            public void c(Object result) {
                results.add(result);
            }
        };

        // The first call is the only well-formed one, with both a "basics." prefix and a JSON
        // argument; the other three break one rule each and pass null.
        login.bridge.a(new u8_2("basics.getSystemInfo", new JSONObject()), reply);
        login.bridge.a(new u8_2("getSystemInfo", null), reply);
        login.bridge.a(new u8_2("nosuch.getSystemInfo", null), reply);
        login.bridge.a(new u8_2("basics.nosuch", null), reply);
        idle(100);

        // Exactly one result, from the first call, whose JSON reports the platform as "android".
        assertEquals(1, results.size());
        assertEquals("android", ((JSONObject) results.get(0)).getString("platform"));
        // The three malformed calls each yield "100", so the error list holds three entries in
        // call order.
        assertEquals(List.of("100", "100", "100"), errors);
    }
}
