/*
 * Static Android helpers for alert dialogs, connectivity checks and hiding the soft keyboard.
 * checkInternet combines two of them. It asks isNetworkAvailable, and when the device is offline
 * it shows a one-button dialog whose Ok opens the system settings screen and finishes the calling
 * activity, then returns false.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.inputmethod.InputMethodManager;

public class AppUtils {
    /**
     * Builds, shows and returns a dialog with one neutral Ok button wired to listener.
     */
    public static Dialog showDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setNeutralButton("Ok", listener);
        builder.create();
        return builder.show();
    }

    /**
     * The positive button runs listener; the neutral button has no listener and only closes the
     * dialog.
     */
    public static Dialog showDialog(Context context, String message, String positiveMessage, String neutralMessage, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton(positiveMessage, listener);
        builder.setNeutralButton(neutralMessage, null);
        builder.create();
        return builder.show();
    }

    public static boolean checkInternet(final Activity activity) {
        if (!isNetworkAvailable(activity)) {
            showNoInternetDialog(activity);
            return false;
        }
        return true;
    }

    /**
     * Any exception, such as a missing connectivity service, counts as offline and returns false.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // With no active network the call gives null, which also counts as offline.
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        } catch (Exception ex) {
            return false;
        }
    }

    public static void showNoInternetDialog(final Activity activity) {
        showDialog(activity, "No Internet !", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
                activity.finish();
            }
        });
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Needs a focused view: getCurrentFocus returns null without one, and then this line
        // throws.
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

}
