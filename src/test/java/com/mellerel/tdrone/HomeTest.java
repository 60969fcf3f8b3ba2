/*
 * Robolectric tests of Home with a signed-in member: the welcome line, each drawer button's page
 * and action bar title, logout, the two-step BACK exit and the MenuGrid activity. Each test starts
 * from a freshly set-up Home built after Members.signedIn runs.
 */
package com.mellerel.tdrone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.mellerel.tdrone.fragment.ProfileFragment;
import com.mellerel.tdrone.fragment.VehicleHighPerformanceListFragment;
import com.mellerel.tdrone.fragment.VehicleListFragment;
import com.mellerel.tdrone.fragment.VehicleMaintenanceListFragment;
import com.mellerel.tdrone.fragment.VehiclePurposeListFragment;
import com.mellerel.tdrone.utils.CommonUtils;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends OnBackend {

	private Home home;

	@Before
	public void openHome() throws Exception {
		Members.signedIn();
		// Signing in first matters: the welcome text asserted next is written while setup creates
		// the page.
		home = Robolectric.buildActivity(Home.class).setup().get();
	}

	private Fragment open(int button) throws Exception {
		return Screens.open(home, button);
	}

	@Test
	public void theMenuOpensEachPageInTheWelcomeContainerAndLogsOut() throws Exception {
		// The name comes from the signed-in member through Constant.userObject, formatted by
		// WelcomeFragment.
		assertEquals("Welcome, Ann Lee", ((TextView) home.findViewById(R.id.txt_welcome)).getText().toString());

		assertTrue(open(R.id.bt_profile) instanceof ProfileFragment);
		assertEquals("My Profile", home.getSupportActionBar().getTitle());
		assertTrue(open(R.id.bt_vehiclelist) instanceof VehicleListFragment);
		assertEquals("My Vehicle", home.getSupportActionBar().getTitle());
		assertTrue(open(R.id.bt_maintenance) instanceof VehicleMaintenanceListFragment);
		assertEquals("Maintenance Journal", home.getSupportActionBar().getTitle());
		assertTrue(open(R.id.bt_high_performance) instanceof VehicleHighPerformanceListFragment);
		assertEquals("High Performance Journal", home.getSupportActionBar().getTitle());
		assertTrue(open(R.id.bt_vehicle_purpose) instanceof VehiclePurposeListFragment);
		assertEquals("Vehicle Purpose", home.getSupportActionBar().getTitle());

		// Logout must clear the stored profile: present before the click, null after, and Login
		// must be the next activity started.
		assertNotNull(CommonUtils.getMyProfileObject(home));
		home.findViewById(R.id.bt_logout).performClick();
		assertNull(CommonUtils.getMyProfileObject(home));
		assertEquals(Login.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backOpensTheMenuThenAsksBeforeLeavingForTwoSeconds() throws Exception {
		// First BACK opens the drawer instead of warning; the test waits until the menu is
		// visible.
		home.onBackPressed();
		Waits.until(() -> home.getDrawer().isMenuVisible());

		home.onBackPressed();
		assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
		// Idling 2100 ms passes the two-second window, so the reset has run and the next BACK
		// warns again instead of exiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		// Clearing the toast record proves the assertion below sees a new toast, not the earlier
		// one.
		ShadowToast.reset();
		home.onBackPressed();
		assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());

		// A second BACK inside the window finishes Home.
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}

	@Test
	public void menuGridOpensWithItsLayout() {
		MenuGrid grid = Robolectric.buildActivity(MenuGrid.class).setup().get();
		assertNotNull(grid.findViewById(android.R.id.content));
		// The content frame holds exactly one child: the single view MenuGrid sets.
		assertEquals(1, ((android.view.ViewGroup) grid.findViewById(android.R.id.content)).getChildCount());
	}
}
