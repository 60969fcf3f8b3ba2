/*
 * Tests the profile screens for a freshly signed-in member. ProfileFragment on Home shows the
 * member and opens Profile, and the Profile form is prefilled and keeps its birthdate picker
 * across recreation. Invalid input stops a save before any request. A valid save updates the
 * shared member data and the backend, which is proved by logging in again with the new password.
 */
package com.mellerel.tdrone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.mellerel.tdrone.fragment.ProfileFragment;
import com.mellerel.tdrone.utils.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ProfileTest extends OnBackend {

	/**
	 * Each test assigns this before calling field, which reads its views.
	 */
	private Profile profile;

	@Before
	public void signIn() throws Exception {
		Members.signedIn();
	}

	private EditText field(int id) {
		return (EditText) profile.findViewById(id);
	}

	@Test
	public void myProfileShowsTheMemberAndAnUnsetCountryAsCountry100() throws Exception {
		// userObject is static and read when the fragment builds its views, so these values must
		// be set before Home is created.
		Constant.userObject.setCountry_id("0");
		Constant.userObject.setCity("Bandung");
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		home.getFragmentTransaction().replace(R.id.welcomeContainer, new ProfileFragment()).commit();
		// commit only schedules the transaction; idling the main looper runs it, so the fragment's
		// views exist for the lookups below.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("Ann Lee", ((TextView) home.findViewById(R.id.profile_fullname)).getText().toString());
		assertEquals("Bandung", ((TextView) home.findViewById(R.id.profile_city)).getText().toString());
		assertEquals("Indonesia", ((TextView) home.findViewById(R.id.profile_country)).getText().toString());
		home.findViewById(R.id.profile_button).performClick();
		assertEquals(Profile.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theFormIsPrefilledAndTheBirthdatePickerOpensOnTheDateAfterARotationToo() throws Exception {
		ActivityController<Profile> controller = Robolectric.buildActivity(Profile.class).setup();
		profile = controller.get();
		assertEquals("Ann Lee", field(R.id.fullname_field).getText().toString());
		assertEquals("Indonesia", ((Spinner) profile.findViewById(R.id.country_spinner)).getSelectedItem());

		field(R.id.birthdate_field).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// recreate destroys and rebuilds the activity as a rotation would; the picker must come
		// back through the fragment manager under its tag.
		profile = controller.recreate().get();
		shadowOf(Looper.getMainLooper()).idle();
		DialogFragment fragment = (DialogFragment) profile.getSupportFragmentManager().findFragmentByTag("datePicker");
		// The picker opens on 1990, month 0, day 7 for the registered birthdate 1990-01-07, since
		// DatePicker months start at 0; picking month 11 must show as "1985-12-25".
		Screens.pickDate((DatePickerDialog) fragment.getDialog(), new int[] { 1990, 0, 7 }, 1985, 11, 25);
		assertEquals("1985-12-25", field(R.id.birthdate_field).getText().toString());
	}

	@Test
	public void aShortHandphoneOrDifferentNewPasswordsSendNothing() throws Exception {
		profile = Robolectric.buildActivity(Profile.class).setup().get();
		// Seven digits are rejected; the nine digits below pass that check, so the next failure
		// must come from the differing passwords.
		field(R.id.handphone_field).setText("0812345");
		assertEquals("Your handphone number is invalid, please try again",
				Waits.message(Waits.after(() -> profile.findViewById(R.id.save_button).performClick())));

		field(R.id.handphone_field).setText("081234567");
		field(R.id.new_password_field).setText("newpass1");
		field(R.id.confirm_new_password_field).setText("newpass2");
		assertEquals("New password doesn't match, please try again",
				Waits.message(Waits.after(() -> profile.findViewById(R.id.save_button).performClick())));
		// No progress dialog remains, so neither failed check sent a request.
		assertNull(Profile.getProgressDialog(profile));
	}

	@Test
	public void aValidSaveIsStoredAndReturnedByTheNextLogin() throws Exception {
		// Kept for logging in again below with the new password.
		String email = Constant.userObject.getEmail();
		profile = Robolectric.buildActivity(Profile.class).setup().get();
		field(R.id.handphone_field).setText("081234567");
		field(R.id.city_field).setText("Jakarta");
		((Spinner) profile.findViewById(R.id.country_spinner)).setSelection(3);
		field(R.id.new_password_field).setText("newpass1");
		field(R.id.confirm_new_password_field).setText("newpass1");

		AlertDialog done = Waits.after(() -> profile.findViewById(R.id.save_button).performClick());
		assertEquals("Profile update success", Waits.message(done));
		assertEquals("Jakarta", Constant.userObject.getCity());
		// The new values must reach both the shared userObject and the profile saved for the
		// activity.
		assertEquals("188", CommonUtils.getMyProfileObject(profile).getCountry_id());
		Waits.click(done, AlertDialog.BUTTON_POSITIVE);
		assertTrue(profile.isFinishing());

		// This login only works if the new password reached the backend, and the member it returns
		// must carry the saved handphone and country.
		Members.logIn(email, "newpass1");
		assertEquals("081234567", Constant.userObject.getHandphone());
		assertEquals("188", Constant.userObject.getCountry_id());
	}
}
