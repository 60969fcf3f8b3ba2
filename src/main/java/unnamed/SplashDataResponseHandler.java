/*
 * Decides where the app goes after the splash's master-data request. A failure hides the progress
 * bar and shows an alert whose click closes the splash through SplashAlertClickListener. A success
 * stores the reply and loads the saved profile into Constant.userObject. It then starts Home when
 * a profile exists, or Login otherwise, and closes the splash.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.mellerel.tdrone.Constant;
import com.mellerel.tdrone.Home;
import com.mellerel.tdrone.Login;
import com.mellerel.tdrone.Splash;
import com.mellerel.tdrone.utils.CommonUtils;
import com.mellerel.tdrone.utils.CommonViews;
import com.mellerel.tdrone.utils.L;
import com.loopj.android.http.AsyncHttpResponseHandler;

public class SplashDataResponseHandler extends AsyncHttpResponseHandler {
    final Splash splash;

    public SplashDataResponseHandler(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        Splash.getProgressBar(splash).setVisibility(View.INVISIBLE);
        CommonViews.showAlertDialog(Splash.getActivityContext(splash), "Failed to load data, apps will be closed", "CLOSE",
                new SplashAlertClickListener(this));
    }

    @Override
    public void onSuccess(String json) {
        L.i(Splash.getTag(splash), "master data: " + json);
        // Stored before either next screen is started.
        Splash.storeMasterData(splash, json);

        Constant.userObject = CommonUtils.getMyProfileObject(Splash.getActivityContext(splash));
        if (CommonUtils.getMyProfileObject(Splash.getActivityContext(splash)) != null) {
            Constant.userObject = CommonUtils.getMyProfileObject(Splash.getActivityContext(splash));

            Intent intent = new Intent(Splash.getActivityContext(splash), Home.class);
            splash.startActivity(intent);
        } else {
            Intent intent = new Intent(Splash.getActivityContext(splash), Login.class);
            splash.startActivity(intent);
        }

        // Reached on both branches, so the splash closes after launching Home or Login.
        Splash.closeSplash(splash);
    }
}
