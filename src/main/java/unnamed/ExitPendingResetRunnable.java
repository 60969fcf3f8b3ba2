/*
 * Holds the Home to reset and is run later on Home's handler once the exit-confirmation delay
 * ends.
 */
package unnamed;

import com.mellerel.tdrone.Home;

//	Runnable process for home handler
public class ExitPendingResetRunnable implements Runnable{
	final Home	home;

	public ExitPendingResetRunnable(Home home){
		this.home = home;
	}

	@Override
	public void run() {
		// Once the "click BACK again" delay has passed, BACK no longer exits.
		Home.setExitPending(home, false); 
	}
}
