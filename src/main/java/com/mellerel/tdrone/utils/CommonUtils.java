/*
 * Gathers device identifiers, an email format check and storage of the signed-in profile. The
 * profile is Java-serialized, Base64-encoded and kept as a string in the private preferences file
 * PREF_NAME; getMyProfileObject always reads key Constant.PREF_MYPROFILE, so a profile saved under
 * any other key is never read back by it.
 */
package com.mellerel.tdrone.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Patterns;

import com.mellerel.tdrone.Constant;
import com.mellerel.tdrone.object.UserObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CommonUtils {

	private static final String PREF_NAME = "tdrone";

	public static String getUID(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	// The subscriber id needs a phone permission the app does not hold: empty without it
	public static String getImsi(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			return tm.getSubscriberId();
		} catch (SecurityException e) {
			return "";
		}
	}

	public static String getUserAgent(Context context) {
		return System.getProperty("http.agent");
	}

	public static boolean isValidEmail(String email) {
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	// Stores the profile serialized under key; a null user removes it
	public static void saveMyProfileObject(Context context, String key, UserObject user) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
		if (user == null) {
			editor.remove(key);
		} else {
			try {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				ObjectOutputStream out = new ObjectOutputStream(bytes);
				out.writeObject(user);
				out.close();
				// NO_WRAP keeps the encoded profile on one line, and the same flag is used to
				// decode it.
				editor.putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
			} catch (Exception e) {
				// On a serialization error only a log line is written; the key keeps its previous
				// value because nothing was put.
				L.i("CommonUtils", "save profile: " + e.toString());
			}
		}
		// commit writes synchronously, so a following read, such as the logout test's check, sees
		// the change.
		editor.commit();
	}

	public static UserObject getMyProfileObject(Context context) {
		String stored = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(Constant.PREF_MYPROFILE, null);
		if (stored == null)
			return null;
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(stored, Base64.NO_WRAP)));
			return (UserObject) in.readObject();
		} catch (Exception e) {
			L.i("CommonUtils", "read profile: " + e.toString());
			// Missing data, bad Base64 or a class that no longer matches the stored form all end
			// as null, the same as no profile.
			return null;
		}
	}
}
