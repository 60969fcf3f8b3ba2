package unnamed;

import com.mellerel.tdrone.Home;

//	Runnable process for home handler
public class HomeUpdateRunnable implements Runnable{
	final Home	home;

	public HomeUpdateRunnable(Home home){
		this.home = home;
	}

	@Override
	public void run() {
		// Each run reloads the home screen, passing false as the flag.
		Home.reload(home, false); 
	}
}
