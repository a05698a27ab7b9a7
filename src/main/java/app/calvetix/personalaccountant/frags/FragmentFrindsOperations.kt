/*
 * Shows the operations of one shared file as a filterable list with a running total. The fragment
 * reads the user email and file id from its arguments, opens a Firestore listener on that file's
 * operations collection, and turns each added document into an Operation kept in one in-memory
 * list. That list feeds both the total computed in getRaseed and the OperationsAdapter, which
 * hides rows that do not match the chosen filter. Every snapshot and every filter change rebuilds
 * the adapter through showList. The listener is removed and the list emptied when the view is
 * destroyed.
 */
package app.calvetix.personalaccountant.frags

import android.graphics.Color
import android.os.Bundle
import android.support.annotation.Keep
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.calvetix.personalaccountant.ActivityFiles
import app.calvetix.personalaccountant.R
import app.listeners.CalculatorFriendsListener
import app.listeners.CalculatorFriendsOpListener
import app.listeners.CalculatorTransferListener
import common.TempToolbarTitleListener

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.ServerTimestamp

import java.util.Date

class FragmentFrindsOperations : Fragment() {

    private lateinit var mGoogleSignInClient: GoogleSignInClient
    private var femail: String?=null
    private var fname: String?=null
    private var fid: String?=null
    private val db = FirebaseFirestore.getInstance()
    /**
     * Newest added operations sit at index 0; the adapter is handed this same list object, not a
     * copy.
     */
    private var list = ArrayList<Operation>()
    private var rv: RecyclerView? = null
    private var tvR: TextView? = null
    private var tvRName: TextView? = null
    /** The operations listener of the current view; removed with the view. */
    private var opsListener: ListenerRegistration? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments exist, the host activity must implement TempToolbarTitleListener and the
        // name key must be present, otherwise the cast or the !! throws.
        arguments?.let {
            fname = it.getString(ActivityFiles.V_FF_FileName)
            fid = it.getString(ActivityFiles.V_FF_FileID)
            femail = it.getString(ActivityFiles.V_FF_FEmail)
            (activity as TempToolbarTitleListener).updateTitle(fname!!)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val theview = inflater.inflate(R.layout.fragment_frinds_operations, container, false)

        // Builds a Google sign-in client that asks for an ID token and the account email.
        val gOpt = GoogleSignInOptions.DEFAULT_SIGN_IN
        val gAcc = GoogleSignInOptions.Builder(gOpt)
            .requestIdToken(getString(R.string.google_login_client_id))
            .requestEmail()
            .build()
        mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), gAcc)


        // Listens on users/{femail}/files/{fid}/operations; femail and fid must have come from the
        // arguments, since !! throws if either is null.
        opsListener = db.collection(ActivityFiles.C_USERS).document(femail!!)
            .collection(ActivityFiles.C_FILES).document(fid!!)
            .collection(ActivityFiles.C_OPERATIONS)
            .addSnapshotListener(EventListener<QuerySnapshot> { snapshots, e ->
                if (e != null) {
                    // On an error the callback logs and returns, leaving the list and the screen
                    // as they were.
                    Log.d(ActivityFiles.LogTag, e.toString())
                    return@EventListener
                }
                for (dc in snapshots!!.documentChanges) {
                    // Only ADDED changes are handled; modified or removed documents leave their
                    // old entry in the list.
                    when (dc.type) {
                        DocumentChange.Type.ADDED->{
                            // The date must be a set timestamp and the in and out fields must be
                            // stored as Double, or the !! or the cast throws inside the callback.
                            val op = Operation(
                                dc.document.id,
                                dc.document.get(ActivityFiles.V_O_Text).toString(),
                                dc.document.getTimestamp(ActivityFiles.V_O_Date)!!.toDate(),
                                dc.document.get(ActivityFiles.V_O_In) as Double,
                                dc.document.get(ActivityFiles.V_O_Out) as Double,
                                dc.document.get(ActivityFiles.V_O_Type).toString()
                            )
                            // Inserting at 0 reverses the order in which the snapshot reports the
                            // documents.
                            list.add(0, op)
                            Log.d(ActivityFiles.LogTag, dc.document.getString(ActivityFiles.V_O_Text)!!)

                        }
                        else -> {}

                    }
                }
                // Each snapshot resets the view to the ALL filter, replacing an IN or OUT choice
                // made earlier.
                showList(sALL)
            })


        val imgAll = theview.findViewById<ImageView>(R.id.tv_frz_all)
        val imgIn = theview.findViewById<ImageView>(R.id.tv_frz_in)
        val imgOut = theview.findViewById<ImageView>(R.id.tv_frz_out)
        imgAll.setOnClickListener(CalculatorFriendsListener(this, 2))
        imgIn.setOnClickListener(CalculatorTransferListener(this, 2))
        imgOut.setOnClickListener(CalculatorFriendsOpListener(this, 2))
        // These views must be found before showList runs, since it dereferences rv, tvR and
        // tvRName with !!.
        tvRName= theview.findViewById(R.id.tvRaseedName)
        tvR=theview.findViewById(R.id.tvRaseed)
        rv = theview.findViewById(R.id.rv_Operations)
        // On a fresh view the list is empty, so this shows a total of 0 until the listener
        // delivers documents.
        showList(sALL)
        return theview
    }

    /** A recreated view gets a new listener, which reports every document again. */
    override fun onDestroyView() {
        opsListener?.remove()
        // Without this, the documents reported again by the new listener would appear twice.
        list.clear()
        super.onDestroyView()
    }

    /**
     * Sums every entry regardless of otype. Example: entries (in 100, out 0) and (in 0, out 30)
     * give IN 100, OUT -30 and ALL 70; an unknown key returns 0.0.
     */
    private fun getRaseed(whatcalc: String):Double{
        var r = 0.0
        when(whatcalc){
            sIN-> for(i in list) r+=i.oin
            sOUT -> for (i in list) r-= i.oout
            sALL -> for (i in list) r = r + i.oin - i.oout
        }
        return r
    }

    private fun showRaseed(s: String){
        val r = getRaseed(s)
        tvR!!.text= ActivityFiles.moneyFormatShow(r)
        // Zero counts as green, so the OUT total is red whenever any outgoing amount is above
        // zero.
        tvR!!.setTextColor(if(r>=0.0) Color.GREEN else Color.RED)
        // Any key other than the three constants gets the balance label.
        tvRName!!.text = when(s){
            sIN->getString(R.string.income)
            sOUT->getString(R.string.outgoing)
            sALL->getString(R.string.raseed)
            else -> getString(R.string.raseed)
        }
    }

    /**
     * Builds a fresh adapter and layout manager over the shared list on each call, so the filter
     * wts applies to both the rows and the total.
     */
    fun showList(wts: String){
        val ousd = OperationsAdapter(list, wts)
        showRaseed(wts)
        rv!!.layoutManager = LinearLayoutManager(requireActivity())
        rv!!.adapter = ousd
    }

    /**
     * Filter keys. They are also compared against each Operation's otype, so stored types must be
     * exactly "IN" or "OUT" to match.
     */
    companion object{
        const val sIN = "IN"
        const val sOUT = "OUT"
        const val sALL = "ALL"

        /**
         * Each helper switches the given fragment to one filter.
         */
        @JvmStatic fun showAll(fragment: FragmentFrindsOperations, view: View) = fragment.showList(sALL)
        @JvmStatic fun showIncome(fragment: FragmentFrindsOperations, view: View) = fragment.showList(sIN)
        @JvmStatic fun showOutgoing(fragment: FragmentFrindsOperations, view: View) = fragment.showList(sOUT)
    }


    @Keep
    class Operation(val oid: String, val otext: String, @ServerTimestamp val odate: Date, val oin: Double, val oout: Double, val otype: String){

    }


    /**
     * Every list entry stays an item, so getItemCount is the full list size; filtering happens per
     * row in onBindViewHolder.
     */
    class OperationsAdapter(private val list: List<Operation>, private val whatToShow: String): RecyclerView.Adapter<OperationsAdapter.ViewHolder>() {
        inner class ViewHolder(mView: View): RecyclerView.ViewHolder(mView){
            var tv1: TextView = mView.findViewById(R.id.tvi1)
            var tv2: TextView = mView.findViewById(R.id.tvi2)
            var tv3: TextView = mView.findViewById(R.id.tvi3)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_op, parent, false)
            return ViewHolder(v)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // A type that is neither IN nor OUT sets neither flag, so tv1, visibility and size are
            // left as the recycled holder had them.
            val isIN = list[position].otype==sIN
            val isOUT = list[position].otype==sOUT
            holder.tv3.text = list[position].otext
            holder.tv2.text = ActivityFiles.dateToString(list[position].odate)
            when(whatToShow){
                sIN->{
                    if(isIN) {
                        holder.tv1.text= ActivityFiles.moneyFormatShow(list[position].oin)
                        holder.tv1.setTextColor(Color.GREEN)
                        // Visibility and full-width params are restored here because a recycled
                        // holder may have been collapsed for another row.
                        holder.itemView.visibility=View.VISIBLE
                        holder.itemView.layoutParams = RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT
                        )
                    }
                    if(isOUT){
                        // Rows of the other type are collapsed to 0 by 0 and GONE instead of being
                        // removed, keeping positions aligned with the list.
                        holder.itemView.visibility=View.GONE
                        holder.itemView.layoutParams = RecyclerView.LayoutParams(
                            0,0
                        )
                    }
                }
                sOUT->{
                    if(isIN) {
                        holder.itemView.visibility=View.GONE
                        holder.itemView.layoutParams = RecyclerView.LayoutParams(
                            0,0
                        )
                    }
                    if(isOUT){
                        holder.tv1.text=ActivityFiles.moneyFormatShow(list[position].oout)
                        holder.tv1.setTextColor(Color.RED)
                        holder.itemView.visibility=View.VISIBLE
                        holder.itemView.layoutParams = RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT
                        )
                    }
                }
                // In ALL mode only the amount text and color are set: income shows oin in green
                // and outgoing shows oout in red.
                sALL->{
                    if(isIN) {
                        holder.tv1.text= ActivityFiles.moneyFormatShow(list[position].oin)
                        holder.tv1.setTextColor(Color.GREEN)
                    }
                    if(isOUT){
                        holder.tv1.text=ActivityFiles.moneyFormatShow(list[position].oout)
                        holder.tv1.setTextColor(Color.RED)
                    }
                }
            }
        }
    }

}
