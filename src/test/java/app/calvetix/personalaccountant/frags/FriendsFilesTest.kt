/*
 * Checks the friends' files screen for a user who has no user document yet. A share written under
 * that user's friends_files appears as a row with the owner; it can be renamed and unshared, and
 * it opens the owner's operations read-only with working filters. The owner's file f1 holds an
 * income of 100 and an outgo of 30, so its total is 70. Shares are ordered newest first by their
 * date, whatever order they are written in.
 */
package app.calvetix.personalaccountant.frags

import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.calvetix.personalaccountant.ActivityFiles
import app.calvetix.personalaccountant.R
import app.calvetix.personalaccountant.Screens.answer
import app.calvetix.personalaccountant.Screens.choose
import app.calvetix.personalaccountant.Screens.rows
import app.calvetix.personalaccountant.Screens.text
import app.calvetix.personalaccountant.TestApp
import com.google.android.material.navigation.NavigationView
import com.squareup.picasso.PicassoProvider
import com.google.firebase.firestore.FirebaseFirestore
import common.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class FriendsFilesTest {
    @Test
    fun aFileSharedWithANewUserRenameUnshareAndTheOwnersOperations() {
        val users = FirebaseFirestore.getInstance().collection("users")
        val owner = "lender@example.com"
        val me = "borrower@example.com"
        val file = users.document(owner).collection("files").document("f1")
        file.set(ActivityFiles.AccFile("", "Trip", Date()))
        file.collection("operations").document().set(FragmentOperations.Operation("0", "pay", Date(), 100.0, 0.0, "IN"))
        file.collection("operations").document().set(FragmentOperations.Operation("0", "hotel", Date(), 0.0, 30.0, "OUT"))

        // A first-time user goes to Friends' files at once, before any user document exists.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // Stores the signed-in user with a plain Activity as the context, so no ActivityFiles
        // exists yet.
        UserInfo.save(Robolectric.setupActivity(android.app.Activity::class.java), "Bo", me, null)
        val start = Robolectric.buildActivity(ActivityFiles::class.java).create()
        val a = start.get()
        // Navigates to friends' files while the activity is only created, before start, resume and
        // visible run.
        a.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_fragmentFrindsFiles, 0)
        start.start().resume().visible()
        TestApp.idle()

        val shared = users.document(me).collection("friends_files")
        // Each share points at f1 and the owner; only the name and the date vary, and the date
        // sets the order.
        fun share(name: String, date: Date) = shared.document().set(FragmentFrindsFiles.FrAccFile("f1", name, date, owner, ""))
        fun names() = rows(a, R.id.rv_files).map { text(it, R.id.tvi1) }
        share("Trip", Date(1_000_000))
        TestApp.idle()
        val row = rows(a, R.id.rv_files).single()
        // The row shows the share's name and, in tvi3, the owner's email.
        assertEquals(listOf("Trip", owner), listOf(text(row, R.id.tvi1), text(row, R.id.tvi3)))

        // A newer share arrives while the rename dialog is open, and goes above the renamed row.
        choose(row, 0)
        share("Gift", Date(3_000_000))
        TestApp.idle()
        answer(R.id.ed_fileName, "Holiday")
        // The rename keeps the share's date, so Gift, dated later, stays above it.
        assertEquals(listOf("Gift", "Holiday"), names())

        rows(a, R.id.rv_files)[1].performClick()
        TestApp.idle()
        val screen = TestApp.current(a).requireView()
        assertEquals("Holiday", a.supportActionBar!!.title.toString())
        // No add button is shown on a friend's file.
        assertNull(screen.findViewById<View>(R.id.btn_addOpIn))
        val total = screen.findViewById<TextView>(R.id.tvRaseed)
        // 100 in minus 30 out gives 70 in green; the out filter shows 30 in red and leaves only
        // the hotel row visible.
        assertEquals(listOf("70", Color.GREEN), listOf(total.text.toString(), total.currentTextColor))
        screen.findViewById<View>(R.id.tv_frz_out).performClick()
        assertEquals(listOf("30", Color.RED), listOf(total.text.toString(), total.currentTextColor))
        assertEquals(listOf("hotel"), rows(a, R.id.rv_Operations).filter { it.visibility == View.VISIBLE }.map { text(it, R.id.tvi3) })
        screen.findViewById<View>(R.id.tv_frz_in).performClick()
        assertEquals("100", total.text.toString())
        screen.findViewById<View>(R.id.tv_frz_all).performClick()
        assertEquals("70", total.text.toString())
        assertTrue(a.onSupportNavigateUp())
        TestApp.idle()
        // The owner's later change reaches the closed operations screen no more.
        file.collection("operations").document().set(FragmentOperations.Operation("0", "taxi", Date(), 0.0, 5.0, "OUT"))
        // With no assertion here, the check is that this write and idle raise no fault.
        TestApp.idle()

        choose(rows(a, R.id.rv_files)[1], 1)
        answer(null, "")
        // Item 1 on a friend's row removes the share, and it asks for no text.
        assertEquals(listOf("Gift"), names())

        // Nor does a share made while another screen is shown; coming back lists all, newest first.
        val menu = a.findViewById<NavigationView>(R.id.nav_view).menu
        menu.performIdentifierAction(R.id.nav_fragmentCalculator, 0)
        TestApp.idle()
        share("Bills", Date(2_000_000))
        TestApp.idle()
        menu.performIdentifierAction(R.id.nav_fragmentFrindsFiles, 0)
        TestApp.idle()
        // Bills, dated between the other two shares, is listed after Gift once the screen is shown
        // again.
        assertEquals(listOf("Gift", "Bills"), names())
    }
}
