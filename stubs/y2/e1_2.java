// Stand-in for an internal type of an SDK that is not served, with only the members
// app.ads.mediation calls.
package y2;

import android.util.Log;

/**
 * Logs under the tag "Ads".
 */
public class e1_2 {
    public static void a(String message) {
        Log.d("Ads", message);
    }

    public static void e(String message) {
        Log.e("Ads", message);
    }

    public static void h(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
