/*
 * Drives the Signup activity under Robolectric. The first test fills the form one field at a time,
 * and each submit must show the next check's message. It then picks a birthdate through the
 * "datePicker" dialog fragment, registers, and logs in with the new account. The other tests check
 * that the picker survives a recreate, and that an email the backend already has brings back the
 * backend's own message. Each submit goes through Waits, which runs the main looper until a new
 * alert that is not a progress dialog is showing.
 */
package com.mellerel.tdrone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class SignupTest extends OnBackend {

	/**
	 * Each test assigns this before calling type or submit, because both helpers read it.
	 */
	private Signup signup;

	/**
	 * Writes straight into the EditText of the current activity, so no key events are sent; the
	 * cast fails if the id is not an EditText.
	 */
	private void type(int id, String text) {
		((EditText) signup.findViewById(id)).setText(text);
	}

	private String submit() throws Exception {
		// The view argument is null. Waits.after returns only a dialog that appears after the
		// click, and it throws "timed out" after 20 s if no answer shows.
		return Waits.message(Waits.after(() -> signup.onSubmitClick(null)));
	}

	@Test
	public void formChecksInOrderThenANewMemberIsRegisteredAndCanLogIn() throws Exception {
		signup = Robolectric.buildActivity(Signup.class).setup().get();
		String email = Members.newEmail();
		// The empty form fails on fullname first. Each field filled below moves the answer to the
		// next check, so these asserts fix the order of the form's checks.
		assertEquals("Empty Fullname, please try again", submit());
		type(R.id.signupTxtFullname, "Ann Lee");
		assertEquals("Empty Email, please try again", submit());
		type(R.id.signupTxtUsername, email);
		assertEquals("Empty Password, please try again", submit());
		type(R.id.loginTxtPassword, "secret1");
		// The two passwords differ, so the match check answers before the birthdate is looked at.
		type(R.id.signupTxtConfirmPassword, "secret2");
		assertEquals("Password doesn't match, please try again", submit());
		type(R.id.signupTxtConfirmPassword, "secret1");
		assertEquals("Please fill your birthdate.", submit());

		signup.onBdateClick(null);
		// Running the looper lets the pending fragment transaction commit; until then
		// findFragmentByTag finds nothing.
		shadowOf(Looper.getMainLooper()).idle();
		DialogFragment picker = (DialogFragment) signup.getSupportFragmentManager().findFragmentByTag("datePicker");
		((DatePickerDialog) picker.getDialog()).updateDate(1990, 0, 7);
		// DatePicker months start at 0, so updateDate(1990, 0, 7) is 7 January, and the positive
		// button writes "1990-01-07" into the field.
		Waits.click((AlertDialog) picker.getDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("1990-01-07", ((EditText) signup.findViewById(R.id.signupTxtBirthdate)).getText().toString());

		assertEquals("We send you email with activation link", submit());
		// Confirming the activation dialog closes the activity, which isFinishing shows.
		Waits.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(signup.isFinishing());

		// A login with the same email and password proves the member was stored, and the stored
		// fullname comes back in Constant.userObject.
		Members.logIn(email, "secret1");
		assertEquals("Ann Lee", Constant.userObject.getFullName());
	}

	@Test
	public void theBirthdatePickerComesBackAfterARotationAndFillsTheNewForm() throws Exception {
		// The controller is kept so the activity can be recreated while the picker is open.
		ActivityController<Signup> controller = Robolectric.buildActivity(Signup.class).setup();
		controller.get().onBdateClick(null);
		shadowOf(Looper.getMainLooper()).idle();
		// recreate destroys the activity and builds a new one. The fragment manager restores the
		// "datePicker" fragment into the new activity, and the next idle shows its dialog there.
		signup = controller.recreate().get();
		shadowOf(Looper.getMainLooper()).idle();
		DialogFragment picker = (DialogFragment) signup.getSupportFragmentManager().findFragmentByTag("datePicker");
		((DatePickerDialog) picker.getDialog()).updateDate(1990, 0, 7);
		Waits.click((AlertDialog) picker.getDialog(), AlertDialog.BUTTON_POSITIVE);
		// The chosen date lands in the new activity's field, which is the one the test reads.
		assertEquals("1990-01-07", ((EditText) signup.findViewById(R.id.signupTxtBirthdate)).getText().toString());
	}

	@Test
	public void anEmailAlreadyRegisteredShowsTheBackendMessage() throws Exception {
		String email = Members.newEmail();
		// The email is registered before the form opens, so the form's submit meets a duplicate.
		Members.register(email, "secret1");
		signup = Robolectric.buildActivity(Signup.class).setup().get();
		type(R.id.signupTxtFullname, "Ann Lee");
		type(R.id.signupTxtUsername, email);
		type(R.id.loginTxtPassword, "secret1");
		type(R.id.signupTxtConfirmPassword, "secret1");
		// The birthdate is typed directly, so the picker is not needed to pass the birthdate
		// check.
		type(R.id.signupTxtBirthdate, "1990-01-07");
		// The backend answers with its own text, "Email … is already registered", and the screen
		// shows it after an "ERROR: " prefix.
		assertEquals("ERROR: Email " + email + " is already registered", submit());
	}
}
