/*
 * Click listener that passes the button and the clicked view to LoginButton's static method c for
 * any type value; type selects no other branch.
 */
package ui.login;

import android.view.View;

import com.linecorp.linesdk.widget.LoginButton;

public final class LoginButtonClickListener implements View.OnClickListener {
    public final int type;
    public final LoginButton button;

    public LoginButtonClickListener(LoginButton button, int type) {
        this.type = type;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            default:
                LoginButton.c(this.button, view);
                return;
        }
    }
}
