/*
 * Checks the Login screen against the running backend. A successful login fills the shared member
 * state and is remembered, so a later Splash goes straight to Home. Empty fields and a wrong
 * password each give their own dialog. The forgot-password prompt answers differently for a
 * malformed, a registered and an unregistered address. Each check drives a fresh Login activity
 * and reads the text of the AlertDialog that follows the action.
 */
package com.mellerel.tdrone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import com.mellerel.tdrone.utils.CommonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class LoginTest extends OnBackend {

	/**
	 * Builds a new Login on every call so earlier input or dialogs cannot carry over; the view
	 * passed to onSubmitClick is null, and the result is the message of the dialog shown after the
	 * click.
	 */
	private static String submit(String email, String password) throws Exception {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		((EditText) login.findViewById(R.id.emailInput)).setText(email);
		((EditText) login.findViewById(R.id.passwordInput)).setText(password);
		return Waits.message(Waits.after(() -> login.onSubmitClick(null)));
	}

	@Test
	public void registeredMemberOpensHomeAndIsRememberedByTheNextSplash() throws Exception {
		String email = Members.newEmail();
		Members.register(email, "secret1");
		Login login = Members.logIn(email, "secret1");

		assertEquals(email, Constant.userObject.getEmail());
		assertEquals("100", Constant.userObject.getCountry_id());
		assertEquals(email, CommonUtils.getMyProfileObject(login).getEmail());

		// A fresh Splash, with nothing typed, must find the member saved by the login above and
		// forward to Home.
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Waits.until(splash::isFinishing);
		assertEquals(Home.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void emptyFieldsAndAWrongPasswordShowTheirMessages() throws Exception {
		String email = Members.newEmail();
		Members.register(email, "secret1");
		assertEquals("Empty Email, please try again", submit("", "secret1"));
		assertEquals("Empty password, please try again", submit(email, ""));
		assertEquals("User or password doesn't match, please try again", submit(email, "wrong"));
	}

	private static String forgot(Login login, String email) throws Exception {
		login.onForgotPasswordClick(null);
		// The prompt is taken as the latest AlertDialog, so it must be read right after
		// onForgotPasswordClick, before any other dialog opens.
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) prompt.findViewById(R.id.emailInput)).setText(email);
		return Waits.message(Waits.after(() -> prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()));
	}

	@Test
	public void forgotPasswordAnswersByWhetherTheEmailIsRegistered() throws Exception {
		String email = Members.newEmail();
		Members.register(email, "secret1");
		Login login = Robolectric.buildActivity(Login.class).setup().get();

		assertEquals("Invalid email address", forgot(login, "not-an-email"));
		// A rejected address must leave no progress dialog behind, so no request was sent.
		assertNull(Login.getProgressDialog(login));
		assertEquals("We sent an email to reset your password, please check your Inbox. Also *Please* Check Your Spam or Junk Mail Folder",
				forgot(login, email));
		assertEquals("Your email address not registered yet, please sign up to register.", forgot(login, Members.newEmail()));
	}
}
