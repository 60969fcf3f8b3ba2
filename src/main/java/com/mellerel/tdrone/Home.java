/*
 * Main screen after login: a MenuDrawer with MenuView as its menu, and WelcomeFragment placed in
 * the content container. Back first opens the drawer, and once the drawer is visible it takes two
 * presses to exit. The first press sets exitPending and posts ExitPendingResetRunnable to clear
 * the flag after 2000 ms.
 */
package com.mellerel.tdrone;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.mellerel.tdrone.fragment.WelcomeFragment;
import com.mellerel.tdrone.view.MenuView;

import net.simonvt.menudrawer.MenuDrawer;

import unnamed.ExitPendingResetRunnable;

public class Home extends SherlockFragmentActivity{
	
	private FragmentTransaction transaction ;
	private MenuDrawer menuDrawer ;
	
	private boolean exitPending = false ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		menuDrawer = MenuDrawer.attach(this);
		menuDrawer.setSlideDrawable(R.drawable.ic_drawer);
		menuDrawer.setDrawerIndicatorEnabled(true);
		menuDrawer.setContentView(R.layout.welcome_page);
		menuDrawer.setDropShadowEnabled(false);
		
		menuDrawer.setMenuView(new MenuView(this));
		
		// showing welcome page
		showWelcomeFragment();
	}
	
	private void showWelcomeFragment(){
		transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.welcomeContainer, new WelcomeFragment());
		transaction.commit();
	}
	
	/**
	 * Each call starts a new transaction, which the caller must commit.
	 */
	public FragmentTransaction getFragmentTransaction(){
		return getSupportFragmentManager().beginTransaction();
	}
	
	// Called by ExitPendingResetRunnable once the "click BACK again" delay has passed
	public static void setExitPending(Home home, boolean exitPending){
		home.exitPending = exitPending ;
	}
	
	public MenuDrawer getDrawer(){
		return menuDrawer;
	}
		
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		
		switch (item.getItemId()) {		
		
		case android.R.id.home:
			// The up icon toggles the drawer instead of navigating up.
			menuDrawer.toggleMenu();
			break;
		}

		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onBackPressed() {
	   // With the drawer closed, Back only opens it and does not count toward exiting.
	   if (!menuDrawer.isMenuVisible()){
		   menuDrawer.toggleMenu();
	   }
	   else {
		   if (exitPending){
			   super.onBackPressed();
		   }
		   else {
			   exitPending = true ;
			   Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
			   // A second Back within 2000 ms finishes the activity. After that the flag is
			   // cleared and the prompt starts over.
			   new Handler().postDelayed(new ExitPendingResetRunnable(this), 2000);
		   }
		   
			
		}
	}

}
