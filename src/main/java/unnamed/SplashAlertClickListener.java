/*
 * Closes the splash held by its SplashDataResponseHandler when the load-failure alert is clicked,
 * whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.mellerel.tdrone.Splash;

class SplashAlertClickListener implements DialogInterface.OnClickListener {
    final SplashDataResponseHandler responseHandler;

    SplashAlertClickListener(SplashDataResponseHandler sdrh) {
        this.responseHandler = sdrh;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Splash.closeSplash(responseHandler.splash);
    }
}
