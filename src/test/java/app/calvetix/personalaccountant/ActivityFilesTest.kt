/*
 * Robolectric test of the files activity started with a stored account. It checks that the drawer
 * header shows the account's name and email and that the toolbar starts with the files title. It
 * then checks that each drawer entry opens its fragment, that the up action opens the drawer, and
 * that the ad views behave as expected.
 */
package app.calvetix.personalaccountant

import android.widget.TextView
import app.calvetix.personalaccountant.frags.FragmentAbout
import app.calvetix.personalaccountant.frags.FragmentCalculator
import app.calvetix.personalaccountant.frags.FragmentFiles
import app.calvetix.personalaccountant.frags.FragmentFrindsFiles
import com.google.android.gms.ads.AdView
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ActivityFilesTest {
    @Test
    fun drawerHeaderEntriesAndAds() {
        // The email and name given here are the values the header assertions below expect.
        val a = TestApp.startFiles("main@example.com", "Mia")
        val nav = a.findViewById<NavigationView>(R.id.nav_view)
        val header = nav.getHeaderView(0)
        assertEquals("Mia", header.findViewById<TextView>(R.id.tv_h_name).text.toString())
        assertEquals("main@example.com", header.findViewById<TextView>(R.id.tv_h_email).text.toString())
        assertNotNull(header.findViewById(R.id.iv_h))
        // The toolbar title starts as the files menu entry, which shows the starting screen is the
        // files list.
        assertEquals(a.getString(R.string.menu_files), a.supportActionBar!!.title.toString())

        for ((item, screen) in listOf(
            R.id.nav_fragmentFrindsFiles to FragmentFrindsFiles::class.java,
            R.id.nav_fragmentCalculator to FragmentCalculator::class.java,
            R.id.nav_fragmentAbout to FragmentAbout::class.java,
            R.id.nav_fragmentFiles to FragmentFiles::class.java)) {
            // Selecting by id runs the same handler as a tap on the drawer entry, and idle lets
            // the screen switch finish before the check.
            nav.menu.performIdentifierAction(item, 0)
            TestApp.idle()
            // isInstance compares the class of the fragment now shown with the one that entry
            // should open.
            assertTrue(screen.isInstance(TestApp.current(a)))
        }
        // On a top-level screen the drawer icon opens the drawer.
        assertTrue(a.onSupportNavigateUp())

        // The banner is in the layout; the interstitial asked for at the start gets no fill.
        assertNotNull(a.findViewById<AdView>(R.id.adView))
        // The match ignores case and looks only at messages logged under the activity's tag.
        assertTrue(ShadowLog.getLogsForTag(ActivityFiles.LogTag).any { it.msg.contains("no fill", true) })
    }
}
