/*
 * Robolectric tests of the sign-in and log-out flows. The first drives LoginScreen from the launch
 * intent through a cancelled result and then a successful one. It then starts the files activity
 * from the resulting intent to check that the account reached the drawer header. The second opens
 * the fifth drawer entry twice, declining the confirmation dialog once and accepting it once.
 */
package app.calvetix.personalaccountant

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.navigation.NavigationView
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {
    @Test
    fun signInFromTheLauncherOpensTheFilesWithTheAccount() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The manifest's launcher activity must be LoginScreen.
        assertEquals(LoginScreen::class.java.name, launch.component!!.className)
        val login = Robolectric.buildActivity(LoginScreen::class.java, launch).setup().get()
        val shadow = shadowOf(login)

        login.findViewById<Button>(R.id.btn_signIn).performClick()
        // A cancelled result with null data makes the sign-in result fail, so the failure toast
        // appears and the screen stays open.
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(login.getString(R.string.sign_in_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)
        // Clearing the recorded starts ensures the later nextStartedActivity comes from the
        // successful sign-in.
        shadow.clearNextStartedActivities()

        login.findViewById<Button>(R.id.btn_signIn).performClick()
        // The result carries the account as extras, and the header checks below expect these
        // values back through UserInfo.
        val chosen = Intent().putExtra("email", "signin@example.com").putExtra("displayName", "Sam")
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, chosen)
        // A successful sign-in finishes the login screen.
        assertTrue(login.isFinishing)
        val next = shadow.nextStartedActivity
        // The successful sign-in must start ActivityFiles.
        assertEquals(ActivityFiles::class.java.name, next.component!!.className)

        // ActivityFiles needs the Picasso provider, which Robolectric does not create from the
        // manifest.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // The files activity is built from the intent the login screen sent, so it shows what that
        // screen stored.
        val files = Robolectric.buildActivity(ActivityFiles::class.java, next).setup().get()
        val header = files.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
        assertEquals("Sam", header.findViewById<TextView>(R.id.tv_h_name).text.toString())
        assertEquals("signin@example.com", header.findViewById<TextView>(R.id.tv_h_email).text.toString())
    }

    @Test
    fun logOutAsksFirstThenReturnsToLogin() {
        val files = TestApp.startFiles("logout@example.com")
        val menu = files.findViewById<NavigationView>(R.id.nav_view).menu

        // The log-out entry is found by position, index 4, so reordering the drawer menu breaks
        // this test.
        menu.performIdentifierAction(menu.getItem(4).itemId, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // After the negative button, the files activity must stay open.
        TestApp.idle()
        assertFalse(files.isFinishing)

        menu.performIdentifierAction(menu.getItem(4).itemId, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the positive button, the files activity finishes and the login screen is the next
        // activity started.
        TestApp.idle()
        assertTrue(files.isFinishing)
        assertEquals(LoginScreen::class.java.name, shadowOf(files).nextStartedActivity.component!!.className)
    }
}
