/*
 * Async HTTP callback for the profile update: both outcomes log and cancel Profile's progress
 * dialog. On success, a "1" flag copies the form's field values into the shared
 * Constant.userObject, persists it through CommonUtils.saveMyProfileObject and shows a
 * confirmation with Profile's close listener.
 */
package unnamed;

import com.mellerel.tdrone.Constant;
import com.mellerel.tdrone.Profile;
import com.mellerel.tdrone.utils.CommonUtils;
import com.mellerel.tdrone.utils.CommonViews;
import com.mellerel.tdrone.utils.L;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

//    Listener for server response after updating profile
public class ProfileUpdateHandler extends AsyncHttpResponseHandler {
    final Profile profile;
    public ProfileUpdateHandler(Profile profile) {
        this.profile = profile;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // Failure only logs and dismisses the progress dialog; no alert is shown.
        L.i(profile.tag,"Onsuccess: "+ content);
        Profile.getProgressDialog(profile).cancel();
    }

    @Override
    public void onSuccess(String content) {
        L.i(profile.tag,"Onsuccess: "+ content);
        Profile.getProgressDialog(profile).cancel();
        try {
            JSONObject jsonResponse = new JSONObject(content);
            // getString coerces a numeric 1 to "1", so either form passes; any other value leaves
            // the profile unchanged and shows nothing.
            String success=jsonResponse.getString("success");
            if (success.equals("1")){
                Constant.userObject.setFullName(Profile.getFullNameEdit(profile).getText().toString());
                Constant.userObject.setEmail(Profile.getEmailEdit(profile).getText().toString());
                Constant.userObject.setBirthdate(Profile.getBirthdateField(profile).getText().toString());
                Constant.userObject.setAddress(Profile.getAddressEdit(profile).getText().toString());
                Constant.userObject.setCity(Profile.getCityEdit(profile).getText().toString());
                Constant.userObject.setPhone(Profile.getPhoneEdit(profile).getText().toString());
                Constant.userObject.setHandphone(Profile.getHandphoneEdit(profile).getText().toString());
                Constant.userObject.setHobby(Profile.getHobbyEdit(profile).getText().toString());
                Constant.userObject.setFb(Profile.getFbEdit(profile).getText().toString());
                Constant.userObject.setTwitter(Profile.getTwitterEdit(profile).getText().toString());
                Constant.userObject.setGoogleplus(Profile.getGoogleplusEdit(profile).getText().toString());
                Constant.userObject.setInstagram(Profile.getInstagramEdit(profile).getText().toString());
                // The country is looked up by the spinner's selected position in
                // Constant.list_country_ref, so that list must follow the spinner's item order.
                Constant.userObject.setCountry_id(Constant.list_country_ref.get(Profile.getCountrySpinner(profile).getSelectedItemPosition()).getId());
                Constant.userObject.setOccupation(Profile.getOccupationEdit(profile).getText().toString());
                // Persisting runs before the alert is shown.
                CommonUtils.saveMyProfileObject(Profile.getContext(profile),Constant.PREF_MYPROFILE,Constant.userObject);
                CommonViews.showAlertDialog(Profile.getContext(profile), "Profile update success", "CLOSE", Profile.getCloseListener(profile));
            }

        } catch (Exception ec) {
            // Any exception from parsing or copying, e.g. a missing "success" key, is logged and
            // shown.
            L.i(profile.tag, "onSuccess Error: " + ec.toString());
            CommonViews.showAlertDialog(Profile.getContext(profile), "Error: " + ec.getMessage());
        }

    }
}
