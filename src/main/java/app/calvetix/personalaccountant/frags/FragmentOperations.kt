/*
 * Shows the operations of one file stored in Firestore under users/{email}/files/{fid}/operations,
 * keeps a balance for them, and lets the user add, edit or delete operations. A snapshot listener
 * registered in onCreateView fills the shared list and puts each newly reported document at the
 * front. It reacts only to additions, so edits and deletions made here are applied to the list by
 * hand once their Firestore writes succeed. showList builds a new adapter for a filter (ALL, IN or
 * OUT), refreshes the balance text and wires the long-press update and delete dialogs; it runs
 * again after every snapshot. The fragment needs its file name and id as arguments, read in
 * onCreate before the view is built, and its host activity must implement
 * TempToolbarTitleListener.
 */
package app.calvetix.personalaccountant.frags

import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.support.annotation.Keep
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.calvetix.personalaccountant.ActivityFiles
import app.calvetix.personalaccountant.R

import app.listeners.CalculatorNavListener
import app.listeners.CursorResultMapper
import app.listeners.OperationsActionListener
import app.listeners.OperationsClickListener
import app.listeners.OperationsNavListener

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.tabs.TabLayout
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.ServerTimestamp

import common.UserInfo
import common.TempToolbarTitleListener

import java.util.ArrayList
import java.util.Date

class FragmentOperations : Fragment() {
	private val db: FirebaseFirestore

	init {
		// default Firestore instance of the default app
		db = FirebaseFirestore.getInstance()
	}

	/**
	 * Shows the balance amount, while tvRName shows its label; both are set in onCreateView and
	 * read with !! by showRaseed.
	 */
	private var tvR: TextView? = null
	private var tvRName: TextView? = null
	/**
	 * Filled from the arguments in onCreate; fid is the id of the file document whose operations
	 * are shown, and every Firestore path below uses it with !!.
	 */
	private var fname: String? = null
	private var fid: String? = null
	private var mGoogleSignInClient: GoogleSignInClient? = null
	private var rv: RecyclerView? = null
	/**
	 * The adapter receives this list itself rather than a copy, so edits made here show up after
	 * notifyDataSetChanged; newest additions sit at index 0.
	 */
	private val list = ArrayList<Operation>()
	/** The operations listener of the current view; removed with the view. */
	private var opsListener: ListenerRegistration? = null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		val view = inflater.inflate(
			R.layout.fragment_operations,
			container, false
		)

		// default sign-in options with an ID token for the app's client id and the email scope
		val mGSO = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
			.requestIdToken(getString(R.string.google_login_client_id))
			.requestEmail()
			.build()
		mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), mGSO)

		// The registration is kept so onDestroyView can remove it; on an error the callback only
		// logs and leaves the list untouched.
		opsListener = db.collection(ActivityFiles.C_USERS)
			.document(UserInfo.getEmail(requireActivity())!!)
			.collection(ActivityFiles.C_FILES)
			.document(fid!!)
			.collection(ActivityFiles.C_OPERATIONS)
			.addSnapshotListener { snapshots, e ->
				if (e != null) {
					Log.d(ActivityFiles.LogTag, e.toString())
					return@addSnapshotListener
				}
				for (dc in snapshots!!.documentChanges) {
					// Only ADDED changes are added; every other change is skipped, so this
					// listener only ever grows the list and never removes or replaces rows.
					if (dc.type == DocumentChange.Type.ADDED) {
						// Inserting at index 0 reverses the reported order: if one snapshot
						// reports A, B, C, the list becomes C, B, A, and a later addition D goes
						// above C.
						list.add(
							0, Operation(
								dc.document.id,
								dc.document.get(ActivityFiles.V_O_Text).toString(),
								dc.document.getTimestamp(ActivityFiles.V_O_Date)!!.toDate(),
								dc.document.get(ActivityFiles.V_O_In) as Double,
								dc.document.get(ActivityFiles.V_O_Out) as Double,
								dc.document.get(ActivityFiles.V_O_Type).toString()
							)
						)
					}
				}
				// Each snapshot rebuilds the adapter with the ALL filter, so a chosen IN or OUT
				// view is reset whenever data arrives.
				showList("ALL")
			}



		val tvAll: ImageView = view.findViewById(R.id.tv_frz_all)
		val tvIn: ImageView = view.findViewById(R.id.tv_frz_in)
		val tvOut: ImageView = view.findViewById(R.id.tv_frz_out)
		val btna: Button = view.findViewById(R.id.btn_addOpIn)

		tvAll.setOnClickListener(OperationsActionListener(this, 1))
		tvIn.setOnClickListener(CalculatorNavListener(this, 1))
		tvOut.setOnClickListener(OperationsNavListener(this, 1))
		btna.setOnClickListener(OperationsClickListener(this, 1))
		tvRName = view.findViewById(R.id.tvRaseedName)

		tvR = view.findViewById(R.id.tvRaseed)

		rv = view.findViewById(R.id.rv_Operations)

		// Until the first snapshot arrives the list is empty, so this binds an empty adapter and
		// shows a balance of 0.0.
		showList("ALL")

		return view
	}

	/** A recreated view gets a new listener, which reports every document again. */
	override fun onDestroyView() {
		opsListener?.remove()
		list.clear()
		super.onDestroyView()
	}

	/**
	 * Sums over the whole list by filter: with rows (in 100, out 0) and (in 0, out 30), ALL gives
	 * 70.0, IN gives 100.0 and OUT gives -30.0; an unknown filter gives 0.0.
	 */
	private fun getRaseed(wts: String): Double {

		var rsd = 0.0
		when (wts) {
			sALL -> {
				for (op in list) {
					rsd += op.oin
					rsd -= op.oout
				}
			}
			sIN -> {
				for (op in list) {
					rsd += op.oin
				}
			}
			sOUT -> {
				for (op in list) {
					rsd -= op.oout
				}
			}
		}

		return rsd
	}

	private fun showRaseed(wts: String) {
		val rsd = getRaseed(wts)
		tvR!!.text = ActivityFiles.moneyFormatShow(rsd)
		// Zero counts as non-negative and shows green; an OUT total such as -30.0 shows red.
		tvR!!.setTextColor(if (rsd >= 0) Color.GREEN else Color.RED)
		tvRName!!.text = when (wts) {
			sALL -> {
				getString(R.string.raseed)
			}
			sIN -> {
				getString(R.string.income)
			}
			sOUT -> {
				getString(R.string.outgoing)
			}
			else -> {
				getString(R.string.raseed)
			}
		}
	}

	/**
	 * With no arguments, fname and fid stay null and the title is not updated, and the fid!! in
	 * onCreateView then throws.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		arguments?.let {
			it.apply {
				fname = it.getString(ActivityFiles.V_F_Name)
				fid = it.getString(ActivityFiles.V_F_ID)
				(activity as TempToolbarTitleListener).updateTitle(fname!!)
			}
		}
	}

	/**
	 * Builds a new adapter for the filter and updates the balance and its label for that same
	 * filter.
	 */
	fun showList(wts: String) {
		val adapter = OperationsAdapter(list, wts)
		showRaseed(wts)
		// The long press passes the Operation instance from the list; item 0 of the menu edits it
		// and item 1 deletes it.
		adapter.onItemLongClick = { opi, i ->
			val ab = androidx.appcompat.app.AlertDialog.Builder(requireActivity(), R.style.dialogBG)
			ab.setItems(arrayOf(getString(R.string.update), getString(R.string.delete))) { di, wi ->

				when (wi) {
					0 -> {
						val builder =
							AlertDialog.Builder(requireActivity(), R.style.dialogBG)
						val inflater = LayoutInflater.from(requireActivity())
						val view: View = inflater.inflate(R.layout.new_operation, null)
						builder.setView(view)
						val opAmount = view.findViewById<EditText>(R.id.ed_opAmount)
						val opText = view.findViewById<EditText>(R.id.ed_opText)
						val tl = view.findViewById<TabLayout>(R.id.tl)
						val tt = tl.getTabAt(0)
						val ti = tl.getTabAt(1)
						// Type IN selects the first tab and shows oin; any other type selects the
						// second tab and shows oout.
						if (opi.otype == "IN") {
							tt!!.select()
							opAmount.setText(ActivityFiles.moneyFormatEdit(opi.oin))
						} else {
							ti!!.select()
							opAmount.setText(ActivityFiles.moneyFormatEdit(opi.oout))
						}

						opText.setText(opi.otext)


						builder.setPositiveButton(getString(R.string.save)) { dialog, which ->
							val amount = readAmount(opAmount) ?: return@setPositiveButton
							// Tab 0 means income: an amount of 50 saved on tab 1 writes in 0.0,
							// out 50.0 and type OUT, while the stored date is left as it was.
							val updates = mapOf(
								ActivityFiles.V_O_Text to opText.text.toString(),
								ActivityFiles.V_O_In to if (tl.selectedTabPosition == 0) amount else 0.0,
								ActivityFiles.V_O_Out to if (tl.selectedTabPosition == 1) amount else 0.0,
								ActivityFiles.V_O_Type to if (tl.selectedTabPosition == 0) "IN" else "OUT"
							)
							val docRef = db.collection(ActivityFiles.C_USERS)
								.document(UserInfo.getEmail(requireActivity())!!)
								.collection(ActivityFiles.C_FILES)
								.document(fid!!)

								.collection(ActivityFiles.C_OPERATIONS)
								.document(opi.oid)

							// The listener ignores modifications, so the list is updated here.
							// Operation is a plain class, so indexOf matches by identity; if the
							// list was cleared and refilled in the meantime, the old instance is
							// not found and nothing is replaced.
							docRef.update(updates).addOnSuccessListener { wv: Void? ->

								val na = Operation(
									opi.oid, opText.text.toString(), opi.odate,
									if (tl.selectedTabPosition == 0) amount else 0.0,
									if (tl.selectedTabPosition == 1) amount else 0.0,
									if (tl.selectedTabPosition == 0) "IN" else "OUT"
								)
								// The row is found again, since the listener may have added rows
								// above it since the long press.
								list.indexOf(opi).let { if (it >= 0) list[it] = na }
								// The current adapter is the one set by the latest showList, and
								// it shares this list.
								rv!!.adapter!!.notifyDataSetChanged()
								// Uses the filter captured when this adapter was built.
								showRaseed(wts)


							}.addOnFailureListener(CursorResultMapper(this, 1))
							// The write has already been started; this only tells the user that no
							// network is reported.
							if (!ActivityFiles.isNetworkAvailable(requireActivity()))

								Toast.makeText(
									requireActivity(),
									getString(R.string.not_connected),
									Toast.LENGTH_SHORT
								).show()
						}
						val alertDialog = builder.create()
						alertDialog.show()
					}
					1 -> {

						val ad = androidx.appcompat.app.AlertDialog.Builder(requireActivity(), R.style.dialogBG)
						ad.setTitle(getString(R.string.delete))
						ad.setMessage(getString(R.string.deletestr) + opi.otext)
						ad.setNegativeButton(getString(R.string.no), null)
						ad.setPositiveButton(getString(R.string.yes)) { di, wi ->
							val docRef = db.collection(ActivityFiles.C_USERS)
								.document(UserInfo.getEmail(requireActivity())!!)
								.collection(ActivityFiles.C_FILES)
								.document(fid!!)
								.collection(ActivityFiles.C_OPERATIONS)
								.document(opi.oid)


							val task = docRef.delete()
							// As with the update, the listener ignores removals. remove matches
							// the same instance and does nothing if the list no longer holds it.
							task.addOnSuccessListener { wv: Void? ->

								list.remove(opi)
								rv!!.adapter!!.notifyDataSetChanged()
								showRaseed(wts)


							}.addOnFailureListener { v: Exception ->
								Toast.makeText(
									requireActivity(),
									getString(R.string.error_delete) + v,
									Toast.LENGTH_SHORT
								).show()
							}
							if (!ActivityFiles.isNetworkAvailable(requireActivity()))

								Toast.makeText(
									requireActivity(),
									getString(R.string.not_connected),
									Toast.LENGTH_SHORT
								).show()


						}

						ad.show()

					}
				}
			}

			ab.show()
		}
		// Each call sets a new layout manager along with the new adapter.
		rv!!.layoutManager = LinearLayoutManager(requireActivity())
		rv!!.adapter = adapter
	}

	/** The typed amount, or null after telling the user, when it is empty or not a number. */
	private fun readAmount(opAmount: EditText): Double? {
		val amount = opAmount.text.toString().toDoubleOrNull()
		if (amount == null)
			Toast.makeText(requireActivity(), getString(R.string.error_amount), Toast.LENGTH_SHORT).show()
		return amount
	}

	/**
	 * Writes a new operation under a generated document id and leaves the list alone; the row
	 * appears when the snapshot listener reports the addition.
	 */
	private fun onAddClick() {
		val builder = AlertDialog.Builder(requireActivity(), R.style.dialogBG)
		val inflater = LayoutInflater.from(requireActivity())
		val view: View = inflater.inflate(R.layout.new_operation, null)
		builder.setView(view)
		val opAmount = view.findViewById<EditText>(R.id.ed_opAmount)
		val opText = view.findViewById<EditText>(R.id.ed_opText)
		val tl = view.findViewById<TabLayout>(R.id.tl)


		builder.setPositiveButton(getString(R.string.save)) { dialog, which ->
			val amount = readAmount(opAmount) ?: return@setPositiveButton
			// This value is stored in the oid field, but rows built by the listener take their id
			// from the document id instead.
			val id = "0"
			val totext = opText.text.toString()
			// The operation date is the device's current time when Save is pressed.
			val cal = java.util.Calendar.getInstance()
			val data = Operation(
				id, totext, cal.time, if (tl.selectedTabPosition == 0) amount else 0.0,
				if (tl.selectedTabPosition == 1) amount else 0.0,
				if (tl.selectedTabPosition == 0) "IN" else "OUT"
			)
			db.collection(ActivityFiles.C_USERS)
				.document(UserInfo.getEmail(requireActivity())!!)
				.collection(ActivityFiles.C_FILES)
				.document(fid!!)
				.collection(ActivityFiles.C_OPERATIONS)
				.document()
				.set(data)
				.addOnSuccessListener {
					Toast.makeText(
						requireActivity(),
						getString(R.string.Done),
						Toast.LENGTH_SHORT
					).show()
				}.addOnFailureListener {
					Toast.makeText(
						requireActivity(),
						getString(R.string.error_add_doc) + it,
						Toast.LENGTH_SHORT
					).show()
				}
			if (!ActivityFiles.isNetworkAvailable(requireActivity()))
				Toast.makeText(
					requireActivity(),
					getString(R.string.not_connected),
					Toast.LENGTH_SHORT
				).show()

		}
		val alertDialog = builder.create()
		alertDialog.show()
	}

	companion object {
		const val sALL = "ALL"
		const val sIN = "IN"
		const val sOUT = "OUT"

		/**
		 * Static entry points that forward to showList with one of the filter constants, or to
		 * onAddClick.
		 */
		@JvmStatic fun showAll(fragment: FragmentOperations, view: View) = fragment.showList(sALL)
		@JvmStatic fun showIncome(fragment: FragmentOperations, view: View) = fragment.showList(sIN)
		@JvmStatic fun showOutgoing(fragment: FragmentOperations, view: View) = fragment.showList(sOUT)
		@JvmStatic fun onAddClick(fragment: FragmentOperations, view: View) = fragment.onAddClick()
	}

	class OperationLongClickListener {
		companion object {
			@JvmStatic
			fun onUpdateFailure(fragment: FragmentOperations, v: Exception) {
				Toast.makeText(
					fragment.requireActivity(),
					fragment.getString(R.string.error_add_doc) + v,
					Toast.LENGTH_SHORT
				).show()
			}
		}
	}

	@Keep
	class Operation(
		val oid: String,
		val otext: String,
		@field:ServerTimestamp val odate: Date,
		val oin: Double,
		val oout: Double,
		val otype: String
	)

	/**
	 * Holds the list reference and one fixed filter; a different filter needs a new adapter, which
	 * is why showList builds one on every call.
	 */
	class OperationsAdapter(
		val list: List<Operation>, val whatToShow: String
	) :
		RecyclerView.Adapter<OperationsAdapter.OperationViewHolder>() {
		/**
		 * Set by showList; a long press does nothing while it is null.
		 */
		var onItemLongClick: ((Operation, Int) -> Unit)? = null

		inner class OperationViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
			var tv1: TextView = mView.findViewById(R.id.tvi1)
			var tv2: TextView = mView.findViewById(R.id.tvi2)
			var tv3: TextView = mView.findViewById(R.id.tvi3)

			init {
				itemView.setOnLongClickListener {
					// Looks up the Operation at the holder's current position, so the row pressed
					// is the one passed on.
					onItemLongClick?.invoke(list[adapterPosition], adapterPosition)
					true
				}
			}
		}

		override fun onCreateViewHolder(
			parent: ViewGroup,
			viewType: Int
		): OperationViewHolder {
			val v = LayoutInflater.from(parent.context)
				.inflate(R.layout.item_op, parent, false)
			return OperationViewHolder(
				v
			)
		}

		override fun onBindViewHolder(holder: OperationViewHolder, position: Int) {
			// Types are compared as the literal strings "IN" and "OUT", which match sIN and sOUT.
			val isIn = list[position].otype == "IN"
			val isOut = list[position].otype == "OUT"
			holder.tv3.text = list[position].otext
			holder.tv2.text = ActivityFiles.dateToString(list[position].odate)

			when (whatToShow) {
				// Holders are reused, so a row that is shown must reset its visibility and
				// full-width params; otherwise a row collapsed by an earlier binding would stay
				// hidden.
				sIN -> {
					if (isIn) {
						holder.tv1.text =
							ActivityFiles.moneyFormatShow(list[position].oin)
						holder.tv1.setTextColor(Color.GREEN)
						holder.itemView.visibility = View.VISIBLE
						holder.itemView.layoutParams =
							RecyclerView.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT
							)
					} else if (isOut) {
						// GONE with 0x0 params collapses the row so it takes no space; it is still
						// counted by getItemCount.
						holder.itemView.visibility = View.GONE
						val params: RecyclerView.LayoutParams =
							RecyclerView.LayoutParams(0, 0)
						holder.itemView.layoutParams = params
					}
				}
				sOUT -> {
					if (isIn) {
						holder.itemView.visibility = View.GONE
						val params: RecyclerView.LayoutParams =
							RecyclerView.LayoutParams(0, 0)
						holder.itemView.layoutParams = params
					} else if (isOut) {
						holder.tv1.text =
							ActivityFiles.moneyFormatShow(list[position].oout)
						holder.tv1.setTextColor(Color.RED)
						holder.itemView.visibility = View.VISIBLE
						holder.itemView.layoutParams =
							RecyclerView.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT
							)
					}
				}
				// The ALL view sets only the amount text and colour, green for income and red for
				// outgoing.
				sALL -> {
					if (isIn) {
						holder.tv1.text =
							ActivityFiles.moneyFormatShow(list[position].oin)
						holder.tv1.setTextColor(Color.GREEN)
					} else if (isOut) {
						holder.tv1.text =
							ActivityFiles.moneyFormatShow(list[position].oout)
						holder.tv1.setTextColor(Color.RED)
					}
				}
			}

		}

		/**
		 * In IN or OUT mode this still counts the hidden rows, since filtering happens only while
		 * binding.
		 */
		override fun getItemCount() = list.size
	}
}
