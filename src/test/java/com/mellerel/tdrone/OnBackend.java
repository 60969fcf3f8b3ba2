/*
 * Starts the backend once before the first test of each subclass and stops it after the last, so
 * all tests in a class share one server and its stored members.
 */
package com.mellerel.tdrone;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Tests of screens that talk to the backend stand-in, which runs for the whole class. */
@RunWith(RobolectricTestRunner.class)
public abstract class OnBackend {

	@BeforeClass
	public static void startBackend() throws Exception {
		Backend.start();
	}

	@AfterClass
	public static void stopBackend() {
		Backend.stop();
	}
}
