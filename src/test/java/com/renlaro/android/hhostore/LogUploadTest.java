/*
 * Writes two marker lines with XLog, opens the debug page through the "urls" extra as a returning
 * user, clicks its upload button and the dialog's positive button, then waits for the clipboard to
 * receive a clip. The clip's text is fetched with OkHttp and every zip entry is appended to one
 * buffer, which must contain both marker lines.
 */
package com.renlaro.android.hhostore;

import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SPUtils;
import com.elvishew.xlog.XLog;

import java.io.ByteArrayOutputStream;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ui.fragment.ToolbarFragment;

/** The debug centre's log upload: the day's logs go up as a zip whose URL lands on the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class LogUploadTest extends AppHost {

    @Test
    public void logsAreUploadedAndReadBackFromTheCopiedUrl() throws Exception {
        // Both lines are logged before the upload is started, so they can be among the uploaded
        // logs.
        XLog.i("log line one for the upload");
        XLog.w("log line two for the upload");
        SPUtils.getInstance().put("hho_slide_load", true);
        Intent intent = MainActivity.createLauncherIntent(RuntimeEnvironment.getApplication())
                .putExtra("urls", new String[] {"mallapp://mallclient/page/debug"});
        MainActivity activity = launch(MainActivity.class, intent).get();

        ((ToolbarFragment) activity.pageStack.getLast()).rootView.findViewById(R.id.upload_log).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        // The upload runs asynchronously; the loop sleeps and idles up to 200 times until a clip
        // appears.
        for (int i = 0; i < 200 && !clipboard.hasPrimaryClip(); i++) {
            Thread.sleep(50);
            idle(50);
        }

        // The first clip item's text is the download URL.
        String url = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        ByteArrayOutputStream logs = new ByteArrayOutputStream();
        // Try-with-resources closes both the zip stream and the HTTP response, even when reading
        // fails.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                ZipInputStream zip = new ZipInputStream(response.body().byteStream())) {
            // ZipInputStream.transferTo copies only the current entry up to its end, so each loop
            // pass appends one entry and the buffer ends up holding every file.
            while (zip.getNextEntry() != null) {
                zip.transferTo(logs);
            }
        }
        assertTrue(logs.toString().contains("log line one for the upload"));
        assertTrue(logs.toString().contains("log line two for the upload"));
    }
}
