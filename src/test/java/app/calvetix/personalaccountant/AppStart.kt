package app.calvetix.personalaccountant

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.PicassoProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The README's start command (not a test: surefire runs it only when named with -Dtest=AppStart).
 * Starts the app from the launcher activity that the manifest declares, as a device would, and
 * prints what its first screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        // The host's part that Robolectric leaves out: it does not start the manifest's providers.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, launch).setup().get()
        println("Started ${type.name}: \"${activity.title}\"")
        show(activity.window.decorView, "")
    }

    private fun show(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is TextView -> println("$indent${view.javaClass.simpleName} \"${view.text}\"")
            is ImageView -> println("$indent${view.javaClass.simpleName}")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i), "$indent  ")
    }
}
