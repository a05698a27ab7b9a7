/*
 * Shows the files others have shared with the signed-in user, newest share first, and opens a
 * file's operations screen on tap. On create it reads the user's document. When that read
 * completes, a missing document is created from the stored name and photo, and a snapshot listener
 * on the user's shared-files collection is attached. The listener inserts each added document into
 * list and calls showList, which builds a new adapter over that list and wires the tap handlers.
 * list, db and rv are public so the long-press handler can patch and redraw them, and showList
 * needs rv, which only onCreateView sets.
 */
package app.calvetix.personalaccountant.frags

import android.os.Bundle
import android.support.annotation.Keep
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calvetix.personalaccountant.ActivityFiles.Companion.C_FrFILES
import app.calvetix.personalaccountant.ActivityFiles.Companion.C_USERS
import app.calvetix.personalaccountant.ActivityFiles.Companion.dateToString
import app.calvetix.personalaccountant.ActivityFiles.Companion.LogTag
import app.calvetix.personalaccountant.ActivityFiles.Companion.V_FF_FEmail
import app.calvetix.personalaccountant.ActivityFiles.Companion.V_FF_FileID
import app.calvetix.personalaccountant.ActivityFiles.Companion.V_FF_FileName
import app.calvetix.personalaccountant.ActivityFiles.Companion.V_FF_ShareDate
import app.calvetix.personalaccountant.ActivityFiles.Companion.V_U_IMGURL
import app.calvetix.personalaccountant.ActivityFiles.Companion.V_U_Name
import app.calvetix.personalaccountant.R
import app.listeners.FriendsFilesCallback
import app.listeners.FriendsFilesLoader
import common.UserInfo
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.ServerTimestamp
import java.util.ArrayList
import java.util.Date

/**
 * Displays list of files which are shared
 */
class FragmentFrindsFiles : Fragment() {
    /**
     * FileAdapter holds this same ArrayList, so changes made here appear after a notify call or
     * the next showList.
     */
    var list = ArrayList<FrAccFile>()
    val db = FirebaseFirestore.getInstance()
    private lateinit var mGoogleSignInClient: GoogleSignInClient
    /**
     * Null until onCreateView runs. Every use dereferences it with !!.
     */
    var rv: RecyclerView? = null
    /** The shared-files listener; removed when this fragment is destroyed. */
    private var sharedListener: ListenerRegistration? = null
    /**
     * One shared-file row: the file id, the display name, the share time, the email stored with
     * the share, and fr_doc_id. fr_doc_id is the id of the shared-files document that rename and
     * unshare write to. Equality over all five fields is what the long-press handler uses to find
     * an entry again.
     */
    @Keep
    data class FrAccFile(
        val fr_file_id: String,
        val fr_file_name: String,
        @ServerTimestamp
        val fr_share_date: Date,
        val fr_email: String,
        val fr_doc_id: String
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Configure Google Sign In
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.google_login_client_id))
            .requestEmail()
            .build()
        mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)

        /**
         * These are the stored name and photo URL. The map's type allows either one to be null.
         */
        val user = hashMapOf(
            V_U_Name to UserInfo.getUsername(requireActivity()),
            V_U_IMGURL to UserInfo.getPhotoUrl(requireActivity())
        )

        /**
         * The stored email is the document key. !! throws when none is stored, so a signed-in user
         * is a precondition.
         */
        val t = db.collection(C_USERS).document(UserInfo.getEmail(requireActivity())!!).get()
        t.addOnCompleteListener(FriendsFilesLoader(this, user))
    }

    override fun onDestroy() {
        // Removing the registration stops snapshot callbacks that would otherwise reach this
        // fragment after it is destroyed.
        sharedListener?.remove()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun onUserTaskComplete(fragment: FragmentFrindsFiles, user: HashMap<String, String?>, task: Task<DocumentSnapshot>) {
            if (task.isSuccessful) {
                // A missing user document is created from the signed-in name and photo. The
                // shared-files listener is attached in both cases.
                if (!task.result.exists()) {
                    fragment.db
                        .collection(C_USERS)
                        .document(UserInfo.getEmail(fragment.requireActivity())!!)
                        .set(user)
                        .addOnSuccessListener {
                            Toast.makeText(
                                fragment.requireActivity(),
                                fragment.getString(R.string.Done), Toast.LENGTH_SHORT
                            ).show()
                        }
                        .addOnFailureListener(FriendsFilesCallback(fragment))
                }
                    // The query sorts by share date descending, so each change's newIndex is a
                    // position in newest-first order.
                    fragment.sharedListener = fragment.db
                        .collection(C_USERS)
                        .document(UserInfo.getEmail(fragment.requireActivity())!!)
                        .collection(C_FrFILES)
                        .orderBy(V_FF_ShareDate, Query.Direction.DESCENDING)
                        .addSnapshotListener { value, error ->
                            error?.let {
                                Log.d(LogTag, error.toString())
                            }
                            // A snapshot with an error carries no value, so the log above is
                            // followed by an early return.
                            if (value == null) return@addSnapshotListener
                            for (dc in value.documentChanges) {
                                // Example: with shares dated 5 and 3 already listed, an added
                                // share dated 4 comes with newIndex 1 and lands between them.
                                if (dc.type == DocumentChange.Type.ADDED) {
                                    // Templates turn each get() result into text, so a missing
                                    // field becomes the string "null". The share date uses !! and
                                    // throws when that field is absent.
                                    val af: FrAccFile = FrAccFile(
                                        "${dc.document.get(V_FF_FileID)}", "${dc.document.get(V_FF_FileName)}",
                                        dc.document.getTimestamp(V_FF_ShareDate)!!.toDate(),
                                        "${dc.document.get(V_FF_FEmail)}", dc.document.id
                                    )
                                    // Only ADDED changes are applied, each at its place in the
                                    // query's order, newest first. MODIFIED and REMOVED changes
                                    // are ignored, so renames and unshares must patch this list
                                    // themselves (see FileLongClickHandler).
                                    fragment.list.add(dc.newIndex, af)
                                }
                            }
                            // This runs after every snapshot, even one with no added changes, and
                            // rebuilds the adapter over the updated list.
                            fragment.showList()
                        }
            }
        }

        @JvmStatic
        fun showAddError(fragment: FragmentFrindsFiles, e: Exception) {
            Toast.makeText(
                fragment.requireActivity(), fragment.getString(R.string.error_add_doc) +
                        "$e",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_frinds_files, container, false)
        rv = view.findViewById(R.id.rv_files)
        // Draws the current contents of list as soon as the view exists.
        showList()

        return view
    }

    /**
     * call this method when [list] changes <br />
     * Sets the recyclerView
     */
    fun showList() {
        // A new adapter is made on each call. It wraps the same list object, so later edits to
        // list reach it.
        val adapter = FileAdapter(list)
        // Passes the id, name and email to the operations screen, using the same keys as the
        // database fields.
        adapter.onItemClick = { af: FrAccFile, i: Int ->
            Log.d(LogTag, af.fr_file_name)
            Log.d(LogTag, af.fr_file_id)
            val args = Bundle()
            args.putString(V_FF_FileID, af.fr_file_id)
            args.putString(V_FF_FileName, af.fr_file_name)
            args.putString(V_FF_FEmail, af.fr_email)
            rv!!.findNavController().navigate(R.id.action_nav_fragmentFrindsFiles_to_nav_fragmentFrindsOperations, args)
        }
        adapter.onItemLongClick = FileLongClickHandler(this)

        rv!!.layoutManager = LinearLayoutManager(requireActivity())
        rv!!.adapter = adapter
    }

    /**
     * Adapter for FrFile list
     */
    class FileAdapter(val list: List<FrAccFile>) :
        RecyclerView.Adapter<FileAdapter.FileViewHolder>() {
        /**
         * showList sets both callbacks. While one is null, the matching tap does nothing.
         */
        var onItemClick: ((FrAccFile, Int) -> Unit)? = null
        var onItemLongClick: ((FrAccFile, Int) -> Unit)? = null
        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
            // tv1 shows the name, tv3 the email, and tv2 the share date as formatted by
            // dateToString.
            holder.tv1.text = list.get(position).fr_file_name
            holder.tv3.text = list.get(position).fr_email
            holder.tv2.text = dateToString(list.get(position).fr_share_date)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): FileViewHolder {
            return FileViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_frfile, parent, false
                )
            )
        }

        inner class FileViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
            var tv1: TextView = itemView.findViewById(R.id.tvi1)
            var tv2: TextView = itemView.findViewById(R.id.tvi2)
            var tv3: TextView = itemView.findViewById(R.id.tvi3)
            /**
             * The listeners read adapterPosition at tap time, so they index the list as it is
             * currently bound.
             */
            init {
                itemView.setOnClickListener {
                    onItemClick?.invoke(list.get(adapterPosition), adapterPosition)
                }
                itemView.setOnLongClickListener() {
                    onItemLongClick?.invoke(list.get(adapterPosition), adapterPosition)
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return@setOnLongClickListener true
                }
            }
        }
    }
}
