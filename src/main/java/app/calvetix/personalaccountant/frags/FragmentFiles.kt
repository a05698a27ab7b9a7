/*
 * Lists the signed-in user's accounting files from Firestore and lets the user open, add, rename,
 * share or delete them. onCreate reads users/{email}, and onUserChecked creates that document if
 * it is missing. onUserChecked also attaches a snapshot listener that inserts each added file into
 * list at its query index and rebuilds the adapter through showList. The list is shared state: the
 * listener and FileLongClick both change it, and every FileAdapter reads it directly.
 * onAddFileClick and onFileAddTaskComplete write new files without touching the list, so the list
 * gains them only through the listener.
 */
package app.calvetix.personalaccountant.frags

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calvetix.personalaccountant.ActivityFiles.AccFile
import app.calvetix.personalaccountant.ActivityFiles.Companion.C_FILES
import app.calvetix.personalaccountant.ActivityFiles.Companion.C_USERS
import app.calvetix.personalaccountant.ActivityFiles.Companion.V_F_DATE
import app.calvetix.personalaccountant.ActivityFiles.Companion.V_F_ID
import app.calvetix.personalaccountant.ActivityFiles.Companion.V_F_Name
import app.calvetix.personalaccountant.ActivityFiles.Companion.V_U_IMGURL
import app.calvetix.personalaccountant.ActivityFiles.Companion.V_U_Name
import app.calvetix.personalaccountant.ActivityFiles.Companion.dateToString
import app.calvetix.personalaccountant.ActivityFiles.Companion.LogTag
import app.calvetix.personalaccountant.R
import app.listeners.CalculatorFilesListener
import app.listeners.FilesCallback
import app.listeners.FilesLoadCallback
import app.listeners.FilesSaveTask
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import common.UserInfo
import java.util.Calendar
import java.util.Date

class FragmentFiles : Fragment() {

    /**
     * Shared with FileLongClick, which sends its updates, deletes and share writes through this
     * instance.
     */
    val db: FirebaseFirestore = FirebaseFirestore.getInstance()

    private var mGoogleSignInClient: GoogleSignInClient? = null

    /**
     * Null until onCreateView runs; FileLongClick dereferences it with !! after a successful
     * write.
     */
    var rv: RecyclerView? = null
    /**
     * Kept newest first. Each adapter holds a reference to this same list, so changes appear after
     * a notify call or a new adapter.
     */
    var list: ArrayList<AccFile> = ArrayList()
    /** The files listener that onUserChecked attaches; removed when this fragment is destroyed. */
    private var filesListener: ListenerRegistration? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val gso: GoogleSignInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(getString(R.string.google_login_client_id))
                .build()
        mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)

        // Either value may be null; this map becomes the user document only when none exists yet.
        val user: HashMap<String, String?> = hashMapOf(
            V_U_Name to UserInfo.getUsername(requireActivity()),
            V_U_IMGURL to UserInfo.getPhotoUrl(requireActivity())
        )

        // The email must already be stored in UserInfo before this fragment is created, because a
        // null email throws here. onUserChecked then creates the user document if it is missing
        // and starts listening to its files.
        db.collection(C_USERS).document(UserInfo.getEmail(requireActivity())!!).get().addOnCompleteListener { task -> onUserChecked(this, user, task) }

    }

    override fun onDestroy() {
        // Stops the snapshot callbacks, which would otherwise keep calling showList and
        // requireActivity on a destroyed fragment.
        filesListener?.remove()
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val root = inflater.inflate(R.layout.fragment_files, container, false)
        rv = root.findViewById(R.id.rv_files)
        val b:Button = root.findViewById(R.id.btn_addFile)
        b.setOnClickListener(CalculatorFilesListener(this, 2))
        // Attaches an adapter to the new view at once, so files loaded before the view was
        // recreated show without waiting for the listener.
        showList()

        return root
    }
    /**
     * Each call builds a fresh adapter and layout manager over the same list instead of notifying
     * the old adapter. If rv is still null, as when the listener fires before onCreateView, the
     * safe calls skip the attach, and the items appear when onCreateView calls this again.
     */
    fun showList(){
        val adapter:FileAdapter = FileAdapter(list)
        // A tap passes the file's id and name to the operations screen in a Bundle, under V_F_ID
        // and V_F_Name.
        adapter.onItemClick={af, position ->
            Log.d(LogTag,af.fname)
            Log.d(LogTag,af.fid)
            val b: Bundle = Bundle()
            b.putString(V_F_ID,af.fid)
            b.putString(V_F_Name,af.fname)
            rv!!.findNavController().navigate(R.id.action_nav_fragmentFiles_to_nav_fragmentOperations,b)
        }
        // FileLongClick implements the same (AccFile, Int) -> Unit type as this property.
        adapter.onItemLongClick=FileLongClick(this)

        rv?.layoutManager = LinearLayoutManager(requireActivity())
        rv?.adapter = adapter

    }
    /**
     * Keeps the caller's list rather than a copy, and exposes the two click callbacks that
     * showList fills in.
     */
    class FileAdapter(
        val list: List<AccFile>
    ) : RecyclerView.Adapter<FileAdapter.FileViewHolder>() {

        var onItemClick:((AccFile,Int)->Unit)?= null
        var onItemLongClick:((AccFile,Int)->Unit)?= null

        override fun getItemCount():Int {
            return list.size
        }

        override fun onBindViewHolder(holder:FileViewHolder, position:Int) {
            //position is the file index
            holder.tv1.text = list[position].fname
            // The stored Date is formatted by dateToString for the second text view.
            holder.tv2.text = dateToString(list[position].fdate)

        }

        override fun onCreateViewHolder(parent:ViewGroup, viewType:Int):FileViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_file, parent, false)
            return FileViewHolder(v)
        }

        /**
         * Declared inner so the holder can reach the adapter's list and callbacks.
         */
        inner class FileViewHolder(mView:View):RecyclerView.ViewHolder(mView) {
            var tv1: TextView = mView.findViewById(R.id.tvi1)
            var tv2: TextView = mView.findViewById(R.id.tvi2)
            init {
                //for item
                itemView.setOnClickListener(){
                    onItemClick?.invoke(list[adapterPosition],adapterPosition)
                }
                itemView.setOnLongClickListener(){
                    // Returning true consumes the long press, so no ordinary click follows it.
                    onItemLongClick?.invoke(list[adapterPosition],adapterPosition)
                    true
                }
            }

        }

    }

    companion object{


        /**
         * Runs once, with the result of reading the user document. A failed read does nothing. A
         * missing document is created from the stored name and photo URL. The files listener is
         * attached in both cases.
         */
        private fun onUserChecked(files: FragmentFiles, user:HashMap<String, String?>, task:Task<DocumentSnapshot>) {
            if(task.isSuccessful) {
                val document = task.result
                // A missing user document is written from the name and photo map; the listener
                // below is attached before that write completes.
                if(!document.exists()){
                    //Adding user
                    files.db.collection(C_USERS).document(UserInfo.getEmail(files.requireActivity())!!).set(
                        user
                    ).addOnSuccessListener { onUserSetDone(files, it) }.addOnFailureListener()
                    {
                        Toast.makeText(files.requireActivity(),files.getString(R.string.error_add_doc)+it,
                            Toast.LENGTH_SHORT).show()
                    }
                }
                    // Listens to users/{email}/files ordered with the newest date first. The
                    // listener fires again on every later change until the fragment is destroyed.
                    files.filesListener = files.db.collection(C_USERS).document(
                        UserInfo.getEmail(
                            files.requireActivity()
                        )!!
                    ).collection(
                        C_FILES
                    ).orderBy(V_F_DATE, Query.Direction.DESCENDING).addSnapshotListener{ result, error ->
                        if (error != null) {
                            Log.d(LogTag, "$error")
                            return@addSnapshotListener
                        }
                        // result is non-null whenever error is null, so the !! holds on this path.
                        for(doce in result!!.documentChanges){
                            // Only ADDED changes are handled. The first callback delivers every
                            // existing file as ADDED, so the initial load and later additions
                            // share this path; FileLongClick handles renames and deletions on the
                            // list itself.
                            if(doce.type==DocumentChange.Type.ADDED){
                                val fid =doce.document.id;
                                val fname=doce.document.get(V_F_Name).toString()
                                // Throws if a file document has no timestamp in the date field.
                                var date:Date=doce.document.getTimestamp(V_F_DATE)!!.toDate()
                                val file=AccFile(fid, fname, date)
                                // newIndex keeps the query's order, newest first.
                                files.list.add(doce.newIndex, file)
                            }
                        }
                        // Rebuilds the adapter once per snapshot, after all of that snapshot's
                        // changes are applied.
                        files.showList()
                    }
            }

        }

        /**
         * Confirms that the user document was created; the value argument is ignored.
         */
        private fun onUserSetDone(files:FragmentFiles, v:Void?) {

            Toast.makeText(files.requireActivity(),files.getString(R.string.Done), Toast.LENGTH_SHORT).show()
        }



        @JvmStatic
        fun onAddFileClick(files:FragmentFiles, view:View) {
            val mDialogBuilder: AlertDialog.Builder =
                AlertDialog.Builder(files.requireActivity(), R.style.dialogBG)
            val promptView: View = LayoutInflater.from(files.requireActivity())
                .inflate(R.layout.new_file, null)
            mDialogBuilder.setView(promptView)
            val text: EditText = promptView.findViewById(R.id.ed_fileName)
            mDialogBuilder.setPositiveButton(
                files.getString(R.string.save)) { _, _ ->
                files.db.collection(C_USERS).document(UserInfo.getEmail(files.requireActivity())!!).get()
                    .addOnCompleteListener(FilesSaveTask(text, files))
            }
            val mAlertDialog: AlertDialog = mDialogBuilder.create()
            mAlertDialog.show()
        }

        @JvmStatic
        fun onFileAddDone(files:FragmentFiles, v:Void?) {

            Toast.makeText(files.requireActivity(),files.getString(R.string.Done), Toast.LENGTH_SHORT).show()
        }


        @JvmStatic
        fun onFileAddTaskComplete(text:EditText, files:FragmentFiles, task:Task<DocumentSnapshot>) {
            if(task.isSuccessful())
            {
                val d=task.result
                if(d.exists()) {
                    val fname:String  = text.text.toString()
                    val date = Calendar.getInstance().time
                    // The id is left empty because document() assigns a random id, and the
                    // listener takes the id from the document itself rather than from this object.
                    // For example, a file named "Rent" saved now is stored under a generated id
                    // and lands at index 0, since the query sorts newest first.
                    val file=AccFile("",fname, date)
                    files.db.collection(C_USERS).document(UserInfo.getEmail(files.requireActivity())!!).collection(
                        C_FILES
                    ).document().set(file).addOnSuccessListener(FilesLoadCallback(files)).addOnFailureListener(
                        FilesCallback(files))
                }
                else{
                    Toast.makeText(files.requireActivity(), files.getString(R.string.error_usernotexist), Toast.LENGTH_SHORT).show()
                }
            }
            else{
                Toast.makeText(files.requireActivity(),files.getString(R.string.error_connection), Toast.LENGTH_SHORT).show()
            }
        }

        @JvmStatic
        fun onFileAddFailed(files:FragmentFiles, it:Exception) {

            Log.d(LogTag,it.toString())
            Toast.makeText(files.requireActivity(),files.getString(R.string.error_add_doc)+it, Toast.LENGTH_SHORT).show()

        }


    }


}
