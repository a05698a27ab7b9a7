/*
 * Checks the files screen of ActivityFiles against Firestore: a first visit stores the user, and
 * files are added, listed newest first, renamed, shared, opened and deleted. The tests seed or
 * read documents under users directly, then drive the screen and call TestApp.idle so that
 * listeners have fired before each check. Row menu items are picked by position: 0 renames, 1
 * shares and 2 deletes, as the checks after each pick show.
 */
package app.calvetix.personalaccountant.frags

import android.widget.Button
import app.calvetix.personalaccountant.ActivityFiles
import app.calvetix.personalaccountant.R
import app.calvetix.personalaccountant.Screens.answer
import app.calvetix.personalaccountant.Screens.choose
import app.calvetix.personalaccountant.Screens.rows
import app.calvetix.personalaccountant.Screens.text
import app.calvetix.personalaccountant.TestApp
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.util.Date
import java.util.GregorianCalendar

@RunWith(RobolectricTestRunner::class)
class FilesTest {
    private val users = FirebaseFirestore.getInstance().collection("users")

    /**
     * Reads one user document, taking the result only after TestApp.idle has run posted work; a
     * listener that never fired leaves doc null, so the !! throws.
     */
    private fun read(email: String): DocumentSnapshot {
        var doc: DocumentSnapshot? = null
        users.document(email).get().addOnSuccessListener { doc = it }
        TestApp.idle()
        return doc!!
    }

    @Test
    fun firstVisitCreatesTheUserAndAnAddedFileShowsAtOnce() {
        val a = TestApp.startFiles("new@example.com", "Nia")
        // Nothing was seeded for this email, so opening the screen wrote this document, with the
        // name passed to startFiles.
        assertEquals("Nia", read("new@example.com").getString("uname"))

        TestApp.current(a).requireView().findViewById<Button>(R.id.btn_addFile).performClick()
        answer(R.id.ed_fileName, "Rent")
        assertEquals(a.getString(R.string.Done), ShadowToast.getTextOfLatestToast())
        // The new row shows at once, without reopening the screen.
        assertEquals(listOf("Rent"), rows(a, R.id.rv_files).map { text(it, R.id.tvi1) })
    }

    @Test
    fun renameShareOpenAndDelete() {
        val me = "owner@example.com"
        users.document(me).set(mapOf("uname" to "Olle"))
        users.document("friend@example.com").set(mapOf("uname" to "Fay"))
        val evening = GregorianCalendar(2026, 11, 17, 21, 30).time
        users.document(me).collection("files").document().set(ActivityFiles.AccFile("", "Rent", evening))
        users.document(me).collection("files").document().set(ActivityFiles.AccFile("", "Food", GregorianCalendar(2026, 11, 16).time))
        val a = TestApp.startFiles(me)
        // Newest first.
        assertEquals(listOf("Rent", "Food"), rows(a, R.id.rv_files).map { text(it, R.id.tvi1) })
        // Date and time are joined by three spaces; Calendar month index 11 shows as 12, since
        // Calendar months count from zero.
        assertEquals("2026-12-17   21:30", text(rows(a, R.id.rv_files)[0], R.id.tvi2))

        choose(rows(a, R.id.rv_files)[0], 0)
        answer(R.id.ed_fileName, "Rent 2027")
        assertEquals("Rent 2027", text(rows(a, R.id.rv_files)[0], R.id.tvi1))

        choose(rows(a, R.id.rv_files)[0], 1)
        // An empty email and an unknown one get the same refusal toast.
        answer(R.id.ed_fileName, "")
        assertEquals(a.getString(R.string.not_registerd), ShadowToast.getTextOfLatestToast())
        choose(rows(a, R.id.rv_files)[0], 1)
        answer(R.id.ed_fileName, "nobody@example.com")
        assertEquals(a.getString(R.string.not_registerd), ShadowToast.getTextOfLatestToast())
        choose(rows(a, R.id.rv_files)[0], 1)
        answer(R.id.ed_fileName, "friend@example.com")
        assertEquals(a.getString(R.string.Done), ShadowToast.getTextOfLatestToast())
        var shared: QuerySnapshot? = null
        users.document("friend@example.com").collection("friends_files").addSnapshotListener { s, _ -> shared = s }
        TestApp.idle()
        // single() also proves that the two refused shares wrote nothing.
        val entry = shared!!.documentChanges.single().document
        assertEquals(listOf("Rent 2027", me), listOf(entry.get("fr_file_name"), entry.get("fr_email")))

        rows(a, R.id.rv_files)[0].performClick()
        TestApp.idle()
        assertTrue(TestApp.current(a) is FragmentOperations)
        // Opening a row shows its operations, titled with the file name; navigating up must
        // succeed to get back to the list.
        assertEquals("Rent 2027", a.supportActionBar!!.title.toString())
        assertTrue(a.onSupportNavigateUp())
        TestApp.idle()

        choose(rows(a, R.id.rv_files)[0], 2)
        // Deleting asks for no text, so no field id is given.
        answer(null, "")
        assertEquals(listOf("Food"), rows(a, R.id.rv_files).map { text(it, R.id.tvi1) })

        // Once the screen is gone, a later change to the files reaches it no more.
        TestApp.started.pause().stop().destroy()
        // With no assertion here, the check is that this write and the idle after it raise no
        // fault.
        users.document(me).collection("files").document().set(ActivityFiles.AccFile("", "Late", Date()))
        TestApp.idle()
    }
}
