package app.calvetix.personalaccountant

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.shadows.ShadowDialog

/** What a user sees and does on a list screen and in its dialogs. */
object Screens {
    /** The rows that the current screen's list shows, laid out as on a phone. */
    fun rows(activity: ActivityFiles, id: Int): List<View> {
        val rv = TestApp.current(activity).requireView().findViewById<RecyclerView>(id)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    /** Long-presses a row and picks an entry of the options dialog. */
    fun choose(row: View, option: Int) {
        row.performLongClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, option, 0)
        TestApp.idle()
    }

    /** Types into the latest dialog's field and presses its positive button. */
    fun answer(field: Int?, value: String) {
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        field?.let { dialog.findViewById<EditText>(it).setText(value) }
        if (dialog is android.app.AlertDialog) dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        else (dialog as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestApp.idle()
    }
}
