/*
 * Checks the operations screen of one file: adding income and outgo through the tabbed dialog,
 * filtering by in, out and all, editing and deleting through the row menu, and adding while
 * offline. Most helpers read the screen through v, so v must be pointed at the new screen after
 * each navigation.
 */
package app.calvetix.personalaccountant.frags

import android.content.Context
import android.content.DialogInterface.BUTTON_POSITIVE
import android.graphics.Color
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.calvetix.personalaccountant.ActivityFiles
import app.calvetix.personalaccountant.R
import app.calvetix.personalaccountant.Screens.choose
import app.calvetix.personalaccountant.TestApp
import com.google.android.material.tabs.TabLayout
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class OperationsTest {
    private lateinit var v: View

    /**
     * Measures and lays out the list at a fixed size so that its rows are attached as children;
     * before a layout pass, getChildAt finds none.
     */
    private fun rv(id: Int) = v.findViewById<RecyclerView>(id).apply { measure(0, 0); layout(0, 0, 1080, 1920) }

    /** The amounts of the shown rows, top first; a hidden row shows as "-". */
    private fun rows() = rv(R.id.rv_Operations).let { r -> (0 until r.childCount).map { r.getChildAt(it) }
        .map { if (it.visibility == View.GONE) "-" else it.findViewById<TextView>(R.id.tvi1).text.toString() } }

    /** Clicks a filter and checks its total and colour. */
    private fun total(filter: Int, text: String, color: Int) {
        v.findViewById<View>(filter).performClick()
        shown(text, color)
    }

    /**
     * Red marks a negative total, whose amount is shown without its sign, as the check after the
     * delete shows.
     */
    private fun shown(text: String, color: Int) {
        val t = v.findViewById<TextView>(R.id.tvRaseed)
        assertEquals(text, t.text.toString())
        assertEquals(color, t.currentTextColor)
    }

    /** Fills the latest operation dialog and saves it. */
    private fun save(tab: Int, amount: String, text: String = "t") {
        // The operation dialog is a platform AlertDialog, unlike the delete confirmation below.
        val d = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        // Tab 0 records income and tab 1 outgo, as the filter checks in the test show.
        d.findViewById<TabLayout>(R.id.tl).getTabAt(tab)!!.select()
        d.findViewById<EditText>(R.id.ed_opAmount).setText(amount)
        d.findViewById<EditText>(R.id.ed_opText).setText(text)
        d.getButton(BUTTON_POSITIVE).performClick()
        TestApp.idle()
    }

    private fun add(tab: Int, amount: String) { v.findViewById<View>(R.id.btn_addOpIn).performClick(); save(tab, amount) }

    /** Long-presses the row and picks item 0 (update) or 1 (delete). */
    private fun pick(row: Int, item: Int) = choose(rv(R.id.rv_Operations).getChildAt(row), item)

    @Test
    fun addFilterEditDeleteAndOffline() {
        val email = "ops@example.com"
        val file = FirebaseFirestore.getInstance().collection("users").document(email).collection("files").document()
        file.set(ActivityFiles.AccFile("", "Rent", Date()))
        val ops = file.collection("operations")
        TestApp.idle()
        val a = TestApp.startFiles(email)
        v = TestApp.current(a).requireView()
        rv(R.id.rv_files).getChildAt(0).performClick()
        TestApp.idle()
        // Points v at the operations screen, since the helpers read through it.
        v = (TestApp.current(a) as FragmentOperations).requireView()
        assertEquals("Rent", a.supportActionBar!!.title.toString())

        add(0, "100")
        add(1, "30")
        // Rows are newest first, so the outgo of 30, added last, sits on top.
        assertEquals(listOf("30", "100"), rows())
        total(R.id.tv_frz_in, "100", Color.GREEN)
        // Filters hide rows rather than dropping them, so a hidden row keeps its place and shows
        // as -.
        assertEquals(listOf("-", "100"), rows())
        total(R.id.tv_frz_out, "30", Color.RED)
        assertEquals(listOf("30", "-"), rows())
        total(R.id.tv_frz_all, "70", Color.GREEN)
        assertFalse(ShadowToast.showedToast(a.getString(R.string.not_connected)))
        // An empty amount is refused, in a new operation and in an edit.
        add(0, "")
        pick(0, 0)
        save(1, "")
        assertEquals(a.getString(R.string.error_amount), ShadowToast.getTextOfLatestToast())
        // The latest toast comes from the edit; the unchanged rows show that neither empty amount
        // was saved.
        assertEquals(listOf("30", "100"), rows())

        pick(0, 0)
        save(1, "50")
        assertEquals(listOf("50", "100"), rows())
        // The total follows the edit under the all filter: 100 in minus 50 out is 50, in green.
        shown("50", Color.GREEN)

        pick(1, 1)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(BUTTON_POSITIVE).performClick()
        TestApp.idle()
        assertEquals(listOf("50"), rows())
        // With only the outgo of 50 left, the total is -50, shown as 50 in red.
        shown("50", Color.RED)

        // Offline the add still goes out, and the user is told.
        shadowOf(a.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        add(0, "5")
        assertEquals(listOf("5", "50"), rows())
        // The new row shows at once even with no active network.
        assertTrue(ShadowToast.showedToast(a.getString(R.string.not_connected)))

        // Back on the files list, a later operation reaches the closed screen no more.
        assertTrue(a.onSupportNavigateUp())
        TestApp.idle()
        ops.document().set(FragmentOperations.Operation("0", "late", Date(), 1.0, 0.0, "IN"))
        // With no assertion here, the check is that this write and idle raise no fault.
        TestApp.idle()
    }
}
