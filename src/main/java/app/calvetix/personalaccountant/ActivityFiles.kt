/*
 * Hosts the app's main screen: a navigation drawer whose header shows the signed-in user's name,
 * email and photo, a toolbar tied to the nav controller, a banner ad, and an interstitial ad
 * loaded at start. The fifth drawer item is handled here as a logout with a confirmation dialog.
 * Fragments can retitle the toolbar through TempToolbarTitleListener. The companion object holds
 * the shared C_ and V_ string keys, date and money formatters, and a network check.
 */
package app.calvetix.personalaccountant

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.support.annotation.Keep
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.navigation.NavigationView
import com.google.firebase.firestore.ServerTimestamp
import com.squareup.picasso.Picasso

import common.TempToolbarTitleListener
import common.UserInfo

import databinding.ActivityActivityFilesBinding

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.abs

class ActivityFiles : AppCompatActivity(), TempToolbarTitleListener {

    /**
     * Built in onCreate from options that request email and an ID token; the logout dialog uses it
     * to sign out before opening LoginScreen.
     */
    lateinit var mGoogleSignInClient: GoogleSignInClient
    lateinit var mAdView : AdView
    @Keep
    data class AccFile( val fid:String
        , val fname:String
        , @ServerTimestamp val fdate: Date
    )

    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivityActivityFilesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val gso: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken(getString(R.string.google_login_client_id))
            .build()
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)

        binding = ActivityActivityFilesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.appBarActivityFiles.toolbar)
        val drawerLayout: DrawerLayout = binding.drawerLayout
        val navView: NavigationView = binding.navView
        // The nav host is looked up by id inside the content view, so this must run after
        // setContentView.
        val navController = findNavController(R.id.nav_host_fragment_content_activity_files)
        // These four destinations count as top level: on them the toolbar shows the drawer icon
        // instead of Up, and navigateUp opens the drawer.
        appBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.nav_fragmentFiles, R.id.nav_fragmentFrindsFiles,R.id.nav_fragmentCalculator, R.id.nav_fragmentAbout
            ), drawerLayout
        )
        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)

        var header:View = navView.getHeaderView(0)
        var tv_uName : TextView = header.findViewById(R.id.tv_h_name)
        var tv_uEmail : TextView = header.findViewById(R.id.tv_h_email)
        var iv_uImg : ImageView = header.findViewById(R.id.iv_h)

        tv_uName.text = UserInfo.getUsername(this)
        tv_uEmail.text = UserInfo.getEmail(this)
        // Picasso loads the stored photo URL asynchronously, so the header image fills in after
        // onCreate returns.
        Picasso.get().load(UserInfo.getPhotoUrl(this)).into(iv_uImg)

        // Menu item index 4 (the fifth item) is handled here instead of by navigation; returning
        // true marks the click as consumed.
        navView.menu.getItem(4).setOnMenuItemClickListener {
            val builder: AlertDialog.Builder = AlertDialog.Builder(this, R.style.dialogBG)
            builder.setTitle(getString(R.string.logout))
                    .setMessage(getString(R.string.logoutstr))
                    .setPositiveButton(getString(R.string.yes)) { dialog, which ->
                        mGoogleSignInClient.signOut().addOnCompleteListener { task ->
                            startActivity(Intent(this,LoginScreen::class.java))
                            finish()
                        }
                    }
                    .setNegativeButton(getString(R.string.no)) { dialog: DialogInterface, i: Int ->
                        dialog.dismiss()
                    }
                    .show()

            true
        }

        // The completion callback is empty, so the banner request below goes out without waiting
        // for initialization to finish.
        MobileAds.initialize(this) {}

        mAdView = findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)

        // The interstitial load is asynchronous; its result arrives later in mAdRequest's
        // callback.
        mAdRequest()
        mInterstitialAd?.fullScreenContentCallback = object: FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.

                Log.d(LogTag, "Ad was dismissed.")
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError?) {
                // Called when ad fails to show.

                Log.d(LogTag, "Ad failed to show.")
            }

            override fun onAdShowedFullScreenContent() {
                // Called when ad is shown; drop it and load the next one.
                Log.d(LogTag, "Ad showed fullscreen content.")
                mInterstitialAd = null
                mAdRequest()
            }
        }
    }

    /**
     * On a top-level destination the nav controller opens the drawer; elsewhere it pops the back
     * stack. Super handles Up only when the controller did nothing.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_activity_files)
        return (navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp())
    }

    /**
     * Fragments call this through TempToolbarTitleListener to replace the toolbar title set by
     * navigation.
     */
    override fun updateTitle(title: String) {
        binding.appBarActivityFiles.toolbar.title= title
    }

    /**
     * Holds the most recently loaded interstitial. It is null before the first load, after a
     * failed load, and after an ad has shown.
     */
    private var mInterstitialAd : InterstitialAd? = null
    /**
     * Requests an interstitial with the unit id from resources. On success the ad is stored and
     * shown at once over this activity. On failure the error message is logged and the field
     * cleared.
     */
    fun mAdRequest() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(this,getString(R.string.interstitial_unit_id),adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d(LogTag, adError.message)
                mInterstitialAd = null
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                Log.d(LogTag, "Ad was loaded.")
                mInterstitialAd = interstitialAd
                mInterstitialAd?.show(this@ActivityFiles)
            }
        })
    }

    companion object {
        /**
         * Shared tag for every Log.d call in this file.
         */
        val LogTag = "LogTag"

        /**
         * C_ keys name collections of records and V_ keys name fields within them, so reads and
         * writes elsewhere must use these same strings.
         */
        val C_USERS = "users"
        val C_FILES = "files"
        val C_FrFILES = "friends_files"
        val C_OPERATIONS = "operations"
        val V_U_Name = "uname"
        val V_U_IMGURL = "imageUrl"
        val V_FF_FEmail = "fr_email"
        val V_FF_FileID = "fr_file_id"
        val V_FF_FileName = "fr_file_name"
        val V_FF_ShareDate = "fr_share_date"
        val V_F_Name = "fname"
        val V_F_ID = "fid"
        val V_F_DATE = "fdate"
        val V_O_ID = "oid"
        val V_O_Text = "otext"
        val V_O_Type = "otype"
        val V_O_In = "oin"
        val V_O_Out = "oout"
        val V_O_Date = "odate"

        /**
         * Uses a 24-hour clock, so 09:30 and 21:30 print apart.
         */
        fun dateToString(date: Date):String{ return SimpleDateFormat("yyyy-MM-dd   HH:mm", Locale.ENGLISH).format(date)  }

        /**
         * Drops the sign and keeps at most two decimals with no grouping, using a dot separator
         * whatever the device locale. For example, -1234.567 gives "1234.57" and 3.0 gives "3".
         * Callers must track direction separately.
         */
        fun moneyFormatEdit(suf:Double):String{
            return DecimalFormat("0.##",DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(abs(suf))
        }
        /**
         * Same sign and rounding rules as moneyFormatEdit but with comma grouping, so -1234567.5
         * gives "1,234,567.5".
         */
        fun moneyFormatShow(suf:Double):String{
            return DecimalFormat("###,###,###,##0.##",DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(abs(suf))
        }

        /**
         * On API 23 and above this returns true when the active network has a Wi-Fi, cellular,
         * Ethernet or Bluetooth transport. It returns false when there is no active network or no
         * capabilities. Only the transport type is checked here.
         */
        fun isNetworkAvailable(context: Context): Boolean {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val activeNetwork = connectivityManager.activeNetwork ?: return false
                val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                return capabilities != null &&
                        ((capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)))
            } else {
                // Below API 23 the result is true only when active network info exists and reports
                // connected.
                return connectivityManager.activeNetworkInfo?.isConnected ?: false
            }
        }
    }

}
