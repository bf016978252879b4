/* Stand-in for Google's side of Google sign-in: the Play services sign-in hub that answers the intent of
   GoogleSignInClient.getSignInIntent() (there are no Play services in this host). A run answers the intent the
   app started, as the hub does, with the result intent that GoogleSignIn.getSignedInAccountFromIntent reads:
   a signed-in account that carries an id token (which the server stand-in takes as the Google identity),
   or a cancelled sign-in. The app's own code (LoginGoogleImpl, play-services-auth) reads it as it is. */
package standin.google;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.HashSet;

public final class GoogleSignInService {

    private GoogleSignInService() {
    }

    /** The id token the hub gives for this Google account. */
    public static String idToken(String subject) {
        // The real sign-in hub returns an ID token that Google signs as a JWT, but this one is
        // just a fixed prefix followed by the subject, so it cannot be checked against Google's
        // keys.
        return "standin-google-id-token." + subject;
    }

    /** The hub's answer when the user picks this Google account (RESULT_OK). */
    public static Intent signedIn(String subject, String email, String displayName) {
        GoogleSignInAccount account = GoogleSignInAccount.zaa(subject, idToken(subject), email, displayName,
                displayName, "", null, System.currentTimeMillis() / 1000 + 3600, subject, new HashSet<>());
        return new Intent()
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
                .putExtra("googleSignInAccount", account);
    }

    /** The hub's answer when the user backs out of the account picker (RESULT_CANCELED). */
    public static Intent cancelled() {
        return new Intent().putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED));
    }
}
