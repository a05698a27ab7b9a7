/*
 * Handles a long press on a shared-file row by offering two actions in a list dialog: rename and
 * unshare. Rename opens a dialog prefilled with the current name. On save it updates the name
 * field of the row's document in the signed-in user's shared-files collection, and on success it
 * swaps the list entry for a renamed copy. Unshare asks for confirmation, deletes that document,
 * and on success removes the entry and redraws the list. Each write is issued first, and a
 * not-connected toast follows when no network is found.
 */
package app.calvetix.personalaccountant.frags

import android.app.AlertDialog
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.Toast
import app.calvetix.personalaccountant.ActivityFiles.Companion.C_FrFILES
import app.calvetix.personalaccountant.ActivityFiles.Companion.C_USERS
import app.calvetix.personalaccountant.ActivityFiles.Companion.isNetworkAvailable
import app.calvetix.personalaccountant.ActivityFiles.Companion.V_FF_FileName
import app.calvetix.personalaccountant.R
import app.listeners.FragmentErrorHandler
import app.listeners.FriendsFilesRowMapper
import common.UserInfo
import androidx.appcompat.app.AlertDialog as CompatAlertDialog

/**
 * FileAdapter's onItemLongClick
 */
class FileLongClickHandler(private val fragment: FragmentFrindsFiles) : (FragmentFrindsFiles.FrAccFile, Int) -> Unit {
    /**
     * af is the pressed entry and i is its adapter position at press time. Both are captured by
     * the dialog callbacks below and used only after the user confirms.
     */
    override fun invoke(af: FragmentFrindsFiles.FrAccFile, i: Int) {
        val builder = CompatAlertDialog.Builder(fragment.requireActivity(), R.style.dialogBG)

        // The order of the items matters: which is 0 for rename and 1 for unshare in the when
        // below.
        val ss = arrayOf(
            fragment.getString(R.string.updatefn),
            fragment.getString(R.string.unshare)
        )
        builder.setItems(ss) { d, which ->
            when (which) {
                0 -> {
                    val alBuilder = AlertDialog.Builder(fragment.requireActivity(), R.style.dialogBG)
                    val viewInflated =
                        LayoutInflater.from(fragment.requireActivity()).inflate(R.layout.new_file, null)
                    alBuilder.setView(viewInflated)
                    val filename = viewInflated.findViewById<EditText>(R.id.ed_fileName)
                    // The field starts with the current name, so saving it unchanged writes the
                    // same value back.
                    filename.setText(af.fr_file_name)
                    alBuilder.setPositiveButton(fragment.getString(R.string.save)) { _, _ ->
                        fragment
                            .db
                            .collection(C_USERS)
                            .document(UserInfo.getEmail(fragment.requireActivity())!!)
                            .collection(C_FrFILES)
                            .document(af.fr_doc_id)
                            .update(V_FF_FileName, filename.text.toString())
                            .addOnSuccessListener {
                                // FrAccFile is immutable, so a copy with only the name changed
                                // replaces the old entry. The other four fields are carried over.
                                val afx = FragmentFrindsFiles.FrAccFile(
                                    af.fr_file_id, filename.text.toString(),
                                    af.fr_share_date, af.fr_email, af.fr_doc_id
                                )
                                // The snapshot listener ignores MODIFIED changes, so the renamed
                                // entry is written back into the list here. The entry is looked up
                                // again, since the listener may have moved it since the long press.
                                val at = fragment.list.indexOf(af)
                                // indexOf compares data-class equality across all five fields. -1
                                // means no equal entry is left, and then the list is neither
                                // patched nor redrawn.
                                if (at >= 0) {
                                    fragment.list.set(at, afx)
                                    fragment.rv!!.adapter!!.notifyItemChanged(at)
                                }
                            }
                            .addOnFailureListener(FriendsFilesRowMapper(fragment))
                        // The check runs after the update is issued, so the write is attempted
                        // even without a network. The toast only informs the user.
                        if (!isNetworkAvailable(fragment.requireActivity()))
                            Toast.makeText(
                                fragment.requireActivity(),
                                fragment.getString(R.string.not_connected), Toast.LENGTH_SHORT
                            ).show()
                    }
                    alBuilder.create().show()
                }
                1 -> {
                    val builder2 = CompatAlertDialog.Builder(fragment.requireActivity(), R.style.dialogBG)
                    builder2.setTitle(fragment.getString(R.string.delete))
                    // The message is the delete text, a space, then the file name, for example
                    // "<deletestr> report".
                    builder2.setMessage(fragment.getString(R.string.deletestr) + " " + af.fr_file_name)
                    builder2.setNegativeButton(fragment.getString(R.string.no), null)
                    builder2.setPositiveButton(fragment.getString(R.string.yes)) { _, _ ->
                        fragment
                            .db
                            .collection(C_USERS)
                            .document(UserInfo.getEmail(fragment.requireActivity())!!)
                            .collection(C_FrFILES)
                            .document(af.fr_doc_id)
                            .delete()
                            .addOnSuccessListener {
                                // remove(af) finds the entry by equality, while the removal notice
                                // uses i, the position captured at the long press.
                                fragment.list.remove(af)
                                fragment.rv!!.adapter!!.notifyItemRemoved(i)
                                // showList then installs a fresh adapter over the same list, so
                                // every row is bound again after the removal notice.
                                fragment.showList()
                            }
                            .addOnFailureListener(FragmentErrorHandler(fragment, 1))
                        if (!isNetworkAvailable(fragment.requireActivity()))
                            Toast.makeText(
                                fragment.requireActivity(),
                                fragment.getString(R.string.not_connected), Toast.LENGTH_SHORT
                            ).show()
                    }
                    builder2.show()
                }
            }
        }
        builder.show()
    }

    /**
     * Both helpers show a short toast made of a localized prefix followed by the exception's
     * string form.
     */
    companion object {
        @JvmStatic
        fun onRenameFailure(fragment: FragmentFrindsFiles, e: Exception) {
            Toast.makeText(
                fragment.requireActivity(), fragment.getString(R.string.error_update) +
                        "$e",
                Toast.LENGTH_SHORT
            ).show()
        }

        @JvmStatic
        fun onDeleteFailure(fragment: FragmentFrindsFiles, e: Exception) {
            Toast.makeText(
                fragment.requireActivity(), fragment.getString(R.string.error_delete) +
                        "$e",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
