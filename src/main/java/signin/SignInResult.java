/*
 * Pairs a sign-in account with its Status as a Result. Both fields are public and mutable, so
 * getStatus reflects the latest assignment to status.
 */
package signin;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class SignInResult implements com.google.android.gms.common.api.Result {

    public Status status;

    public GoogleSignInAccount account;

    public SignInResult(GoogleSignInAccount googleSignInAccount, Status status) {
        this.account = googleSignInAccount;
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return this.status;
    }
}
