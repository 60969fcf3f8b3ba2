/*
 * Creates members on the backend and signs them in through the real screens, so tests start from a
 * known account. register posts the signup form over HTTP and requires status 200; logIn types the
 * credentials into Login and waits until it has handed over to Home; signedIn chains Splash,
 * register and logIn for a fresh member.
 */
package com.mellerel.tdrone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.robolectric.Robolectric;

/** Members of the backend stand-in, registered and signed in for the screens behind Login. */
public class Members {

	/**
	 * Shared by every test in the JVM; together with the nanosecond time it keeps each address
	 * unique even though the backend keeps members from earlier tests.
	 */
	private static int count = 0;

	public static String newEmail() {
		// For example, the first call gives "member1." followed by the current nanosecond count
		// and "@mail.example".
		return "member" + (++count) + "." + System.nanoTime() + "@mail.example";
	}

	public static void register(String email, String password) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL("http://service.example/registration.json").openConnection();
		connection.setDoOutput(true);
		// The form-encoded full name is stored as "Ann Lee", which the profile tests expect, and
		// this birthdate is the one the profile's date picker must open on.
		String form = "fullname=Ann+Lee&birthdate=1990-01-07&email=" + URLEncoder.encode(email, StandardCharsets.UTF_8.name())
				+ "&password=" + password;
		OutputStream out = connection.getOutputStream();
		out.write(form.getBytes(StandardCharsets.UTF_8));
		out.close();
		assertEquals(200, connection.getResponseCode());
		connection.getInputStream().close();
	}

	/** Logs in through the Login screen; returns it once it has opened Home. */
	public static Login logIn(String email, String password) throws Exception {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		((EditText) login.findViewById(R.id.emailInput)).setText(email);
		((EditText) login.findViewById(R.id.passwordInput)).setText(password);
		login.onSubmitClick(null);
		// Finishing shows that Login has handled the answer; the started Intent then shows where
		// it went.
		Waits.until(login::isFinishing);
		assertEquals(Home.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		return login;
	}

	/** A new member, signed in, with the master data loaded as Splash loads it. */
	public static void signedIn() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Waits.until(splash::isFinishing);
		String email = newEmail();
		register(email, "secret1");
		logIn(email, "secret1");
	}
}
