/*
 * Wraps AlertDialog.Builder and ProgressDialog so screens show messages in one call. The short
 * alert uses an "OK" button; a null listener leaves a button that just dismisses the dialog. The
 * progress dialog is already shown when returned, and the caller keeps it to cancel when its
 * request answers.
 */
package com.mellerel.tdrone.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.loopj.android.http.AsyncHttpClient;

public class CommonViews {

	public static void showAlertDialog(Context context, String message) {
		showAlertDialog(context, message, "OK", null);
	}

	public static void showAlertDialog(Context context, String message, String button, DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(context).setMessage(message).setPositiveButton(button, listener).show();
	}

	public static void showAlertDialog(Context context, String message, String positive, String negative,
			DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
		new AlertDialog.Builder(context).setMessage(message).setPositiveButton(positive, positiveListener)
				.setNegativeButton(negative, negativeListener).show();
	}

	// Returns the dialog already shown; cancelling it cancels the client's requests of this context
	public static ProgressDialog showProgressDialog(final Context context, String message, final AsyncHttpClient client) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		dialog.setCancelable(true);
		if (client != null) {
			// Dialog.cancel(), which the response handlers call when their request answers, fires
			// this listener just as a user cancel does.
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface d) {
					client.cancelRequests(context, true);
				}
			});
		}
		dialog.show();
		return dialog;
	}
}
