/*
 * Runs the sign-in flow. onCreate builds a client that asks for an ID token and the email, and the
 * button launches that client's intent under a fixed request code. onActivityResult handles only
 * that code: it saves the account and leaves for the files screen, or shows a toast on failure.
 */
package app.calvetix.personalaccountant

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import common.UserInfo

/**
 * The launcher screen. Its button asks Google sign-in for an account; a chosen account is stored
 * in UserInfo and opens ActivityFiles, while a cancelled or failed sign-in stays here.
 */
class LoginScreen : AppCompatActivity() {

    private lateinit var mGoogleSignInClient: GoogleSignInClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        // The ID token is requested for the client ID in string resources, and requestEmail adds
        // the email to the requested account data.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.google_login_client_id))
            .requestEmail()
            .build()
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)

        findViewById<Button>(R.id.btn_signIn).setOnClickListener {
            // The result comes back to onActivityResult tagged with RC_SIGN_IN.
            startActivityForResult(mGoogleSignInClient.signInIntent, RC_SIGN_IN)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for any other request code are passed to super and otherwise ignored.
        if (requestCode != RC_SIGN_IN) return
        try {
            // getResult throws ApiException when sign-in did not give an account, such as a
            // cancelled result with null data, so only a chosen account reaches the next line.
            val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
            // A missing photo URL is stored as null.
            UserInfo.save(this, account.displayName, account.email, account.photoUrl?.toString())
            startActivity(Intent(this, ActivityFiles::class.java))
            // finish takes this screen off the back stack, so Back from the files screen does not
            // come back to it.
            finish()
        } catch (e: ApiException) {
            // The activity stays open, so the user can press the button again.
            Toast.makeText(this, getString(R.string.sign_in_failed), Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /**
         * This value only has to match the request made in onCreate.
         */
        private const val RC_SIGN_IN = 9001
    }
}
