/*
 * Shows the menu for a long-pressed file row and carries out the chosen action against Firestore.
 * The class is a two-argument function, so FragmentFiles can assign it directly to the adapter's
 * long-click property. invoke opens the menu, and onOptionSelected then opens a second dialog for
 * rename, share or delete. Each confirm handler starts a Firestore request on a users/{email}
 * path. Only rename and delete edit the fragment's shared list and adapter, and only after the
 * server reports success. A missing network is reported with a toast after the request has
 * started, not in place of it.
 */
package app.calvetix.personalaccountant.frags

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import app.calvetix.personalaccountant.ActivityFiles.AccFile
import app.calvetix.personalaccountant.ActivityFiles.Companion.C_FILES
import app.calvetix.personalaccountant.ActivityFiles.Companion.C_FrFILES
import app.calvetix.personalaccountant.ActivityFiles.Companion.C_USERS
import app.calvetix.personalaccountant.ActivityFiles.Companion.V_F_Name
import app.calvetix.personalaccountant.ActivityFiles.Companion.isNetworkAvailable
import app.calvetix.personalaccountant.R
import app.calvetix.personalaccountant.frags.FragmentFrindsFiles.FrAccFile
import app.listeners.CursorResultMapper
import app.listeners.FilesCallback
import app.listeners.FilesLoadCallback
import app.listeners.FragmentErrorHandler
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot
import common.UserInfo
import java.util.Calendar

/**
 * Holds the fragment, so every dialog, string lookup, database call and list edit goes through it.
 */
class FileLongClick(private val files:FragmentFiles) : Function2<AccFile, Int, Unit> {
    override fun invoke(af:AccFile, position:Int) {
        // The order of this array fixes the which index that onOptionSelected reads: 0 renames, 1
        // shares, 2 deletes.
        val opts = arrayOf(files.getString(R.string.update), files.getString(R.string.sharewf), files.getString(R.string.delete))
        androidx.appcompat.app.AlertDialog.Builder(files.requireActivity(), R.style.dialogBG)
            .setItems(opts) { dialog, which -> onOptionSelected(files, af, position, dialog, which) }.show()
    }

    companion object {
        private fun onOptionSelected(
            files: FragmentFiles,
            af: AccFile,
            position: Int,
            dialog: DialogInterface,
            which: Int
        ) {
            // Assigned only in the rename and share branches; the delete branch builds and shows
            // its own dialog.
            var mAlertDialog: AlertDialog
            when (which) {
                0 -> {
                    //Edit clicked
                    val mDialogBuilder: AlertDialog.Builder =
                        AlertDialog.Builder(files.requireActivity(), R.style.dialogBG)
                    val promptView: View = LayoutInflater.from(files.requireActivity())
                        .inflate(R.layout.new_file, null)
                    mDialogBuilder.setView(promptView)
                    val text: EditText = promptView.findViewById(R.id.ed_fileName)
                    // Prefills the current name so the user edits it rather than retyping it.
                    text.setText(af.fname)
                    mDialogBuilder.setPositiveButton(
                        files.getString(R.string.save)
                    ) { confirmDialog, button -> onRenameConfirmed(files, af, text, position, confirmDialog, button) }
                    mAlertDialog = mDialogBuilder.create()
                    mAlertDialog.show()
                }
                1 -> {
                    //share clicked
                    val mDialogBuilder: AlertDialog.Builder =
                        AlertDialog.Builder(files.requireActivity(), R.style.dialogBG)
                    val promptView: View = LayoutInflater.from(files.requireActivity())
                        .inflate(R.layout.new_file, null)
                    mDialogBuilder.setView(promptView)
                    // The share dialog reuses the new-file layout, relabels its caption and reads
                    // the target user's email from the same EditText.
                    val email_tv: TextView = promptView.findViewById(R.id.tv_nf_emaillable)
                    email_tv.text = files.getString(R.string.fets)
                    val text: EditText = promptView.findViewById(R.id.ed_fileName)
                    mDialogBuilder.setPositiveButton(
                        files.getString(R.string.share)
                    ) { _, _ ->
                        // An empty email names no user document, so it is answered as unregistered.
                        if (text.text.isEmpty()) {
                            Toast.makeText(files.requireActivity(), files.getString(R.string.not_registerd), Toast.LENGTH_SHORT).show()
                            return@setPositiveButton
                        }
                        // The typed email is used as a document id in the users collection, so
                        // only an exact stored email matches; onShareTaskComplete decides what to
                        // do from the result.
                        files.db.collection(C_USERS).document(text.text.toString()).get()
                            .addOnCompleteListener { task -> onShareTaskComplete(af, files, text, task) }
                        // The check runs after the request has already started, so it only warns
                        // and does not stop the request.
                        if (!isNetworkAvailable(
                                files.requireActivity()
                            )
                        ) {
                            Toast.makeText(
                                files.requireActivity(),
                                files.getString(R.string.not_connected),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    mAlertDialog = mDialogBuilder.create()
                    mAlertDialog.show()
                }
                2 -> {
                    //Delete clicked
                    val builder =
                        androidx.appcompat.app.AlertDialog.Builder(files.requireActivity(), R.style.dialogBG)
                    builder.setTitle(files.getString(R.string.delete))
                    // The file name is appended directly to the confirmation string, with no
                    // separator added here.
                    builder.setMessage(files.getString(R.string.deletestr) + af.fname)
                    builder.setNegativeButton(files.getString(R.string.no), null)
                    builder.setPositiveButton(
                        files.getString(R.string.yes)
                    ) { confirmDialog, button -> onDeleteConfirmed(files, af, position, confirmDialog, button) }
                    builder.show()
                }
            }
        }

        /**
         * Shows the shared "Done" message; the value argument is ignored.
         */
        @JvmStatic
        fun onShareSuccess(files:FragmentFiles, v:Void?) {

            Toast.makeText(files.requireActivity(),files.getString(R.string.Done), Toast.LENGTH_SHORT).show()
        }

        /**
         * A failed lookup falls through with no message; only an existing or a missing target
         * document gets a response.
         */
        private fun onShareTaskComplete(af:AccFile, files:FragmentFiles, text:EditText, task:Task<DocumentSnapshot>) {
            if(task.isSuccessful())
            {
                val d= task.result
                if(d.exists()) {
                    // The shared entry copies the file id and name and stamps the current time, so
                    // it records when the file was shared, not when it was created.
                    val f_id:String  = af.fid
                    var f_name:String= af.fname
                    val date=Calendar.getInstance().time;
                    // Throws if no email is stored for the current user; this email is written
                    // into the shared entry as the sharer.
                    var admin:String =UserInfo.getEmail(files.requireActivity())!!;
                    var frfile= FrAccFile(f_id,f_name,date,admin,"")
                    // document() generates a new random id on each call, so sharing the same file
                    // with the same user twice stores two entries.
                    files.db.collection(C_USERS).document(text.text.toString()).collection(
                        C_FrFILES
                    ).document().set(frfile).addOnSuccessListener(FilesCallback(files)).addOnFailureListener(FragmentErrorHandler(files, 0))
                }
                else{
                    Toast.makeText(files.requireActivity(),files.getString(R.string.not_registerd), Toast.LENGTH_SHORT).show()
                }
            }

        }

        @JvmStatic
        fun onShareFailed(files:FragmentFiles, it:Exception) {

            Toast.makeText(files.requireActivity(),files.getString(R.string.error_add_doc)+it, Toast.LENGTH_SHORT).show()

        }

        private fun onRenameConfirmed(
            files: FragmentFiles,
            af: AccFile,
            text: EditText,
            position: Int,
            dialog: DialogInterface,
            which: Int
        ) {
            // Points at users/{own email}/files/{file id}, and throws if no email is stored.
            val fileRef = files.db.collection(C_USERS).document(
                UserInfo.getEmail(
                    files.requireActivity()
                )!!
            ).collection(C_FILES).document(af.fid)
            // Only the name field is changed; the stored date stays as it was on the server.
            fileRef.update(V_F_Name, text.text.toString())
                .addOnSuccessListener() {
                    // The list is updated only after the server accepts the change, because the
                    // files snapshot listener ignores MODIFIED changes. A new AccFile replaces the
                    // old entry, found again since the listener may have moved it, and keeps its
                    // id and date.
                    val at = files.list.indexOf(af)
                    if (at >= 0) {
                        files.list.set(at, AccFile(af.fid, text.text.toString(), af.fdate))
                        files.rv!!.adapter!!.notifyItemChanged(at)
                    }
                }.addOnFailureListener(CursorResultMapper(files, 0));
            // As with sharing, the update is already queued at this point, so this only warns.
            if (!isNetworkAvailable(
                    files.requireActivity()
                )
            ) {
                Toast.makeText(
                    files.requireActivity(),
                    files.getString(R.string.not_connected),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        @JvmStatic
        fun onUpdateFailed(files:FragmentFiles, it:Exception) {
            Toast.makeText(files.requireActivity(),files.getString(R.string.error_update)+it,Toast.LENGTH_SHORT).show()

        }

        private fun onDeleteConfirmed(
            files: FragmentFiles,
            af: AccFile,
            position: Int,
            dialog: DialogInterface,
            which: Int
        ) {
            // Deletes users/{own email}/files/{file id}. The snapshot listener in FragmentFiles
            // handles only ADDED changes, so the list is edited by hand below.
            files.db.collection(C_USERS).document(
                UserInfo.getEmail(
                    files.requireActivity()
                )!!
            ).collection(C_FILES).document(af.fid).delete()
                .addOnSuccessListener() {
                    // Removes the entry by equality, then notifies at the position captured at
                    // long-press time; showList then builds a fresh adapter over the same list.
                    files.list.remove(af)
                    files.rv!!.adapter!!.notifyItemRemoved(position)
                    files.showList()
                }.addOnFailureListener(FilesLoadCallback(files));
            if (!isNetworkAvailable(
                    files.requireActivity()
                )
            ) {
                Toast.makeText(
                    files.requireActivity(),
                    files.getString(R.string.not_connected),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        @JvmStatic
        fun onDeleteFailed(files:FragmentFiles, it:Exception) {
            Toast.makeText(files.requireActivity(), files.getString(R.string.error_delete) + it, Toast.LENGTH_SHORT).show()

        }
    }
}
