// Stands in for the LINE SDK's login button: LINE login can't run here, so its own click starts nothing.
package com.linecorp.linesdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class LoginButton extends TextView {
    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The button's own click: would start LINE login. */
    public static void c(LoginButton button, View view) {
    }

    /** A click on the button: its own handling, then the listener the app set. */
    public static void e(LoginButton button, View.OnClickListener listener, View view) {
        c(button, view);
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
