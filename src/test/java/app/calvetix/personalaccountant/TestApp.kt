package app.calvetix.personalaccountant

import android.os.Looper
import androidx.navigation.findNavController
import com.squareup.picasso.PicassoProvider
import common.UserInfo
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Shared steps of the app's tests: a stored user, the main screen, and running what is posted. */
object TestApp {
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Drives the lifecycle of the ActivityFiles that startFiles opened last. */
    lateinit var started: ActivityController<ActivityFiles>

    /** Stores the signed-in user and opens ActivityFiles, as LoginScreen does after sign-in. */
    fun startFiles(email: String, name: String = "Ann"): ActivityFiles {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        UserInfo.save(RuntimeEnvironment.getApplication(), name, email, null)
        started = Robolectric.buildActivity(ActivityFiles::class.java).setup()
        idle()
        return started.get()
    }

    fun nav(activity: ActivityFiles) = activity.findNavController(R.id.nav_host_fragment_content_activity_files)

    /** The fragment that the nav host shows now. */
    fun current(activity: ActivityFiles) = activity.supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment_content_activity_files)!!.childFragmentManager.fragments[0]
}
