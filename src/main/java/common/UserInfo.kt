package common

import android.content.Context
import android.content.SharedPreferences

/**
 * The signed-in user's name, email and photo URL, kept in SharedPreferences so that they outlive
 * the activity. Each value is null until an account is stored; the photo URL stays null when the
 * account has none.
 */
object UserInfo {
    private const val PREFS = "user_info"
    private const val NAME = "name"
    private const val EMAIL = "email"
    private const val PHOTO_URL = "photo_url"

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun getUsername(context: Context): String? = prefs(context).getString(NAME, null)

    fun getEmail(context: Context): String? = prefs(context).getString(EMAIL, null)

    fun getPhotoUrl(context: Context): String? = prefs(context).getString(PHOTO_URL, null)

    fun save(context: Context, name: String?, email: String?, photoUrl: String?) {
        prefs(context).edit().putString(NAME, name).putString(EMAIL, email)
            .putString(PHOTO_URL, photoUrl).apply()
    }
}
