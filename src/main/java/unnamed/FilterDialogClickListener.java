/*
 * Handles dialog item clicks in three ways chosen by kind, casting listener, arg1 and arg2
 * differently in each case. Kind 0 sends a request about a listed active device, built from the
 * device's user id and id and this phone's ANDROID_ID. It shows the row's loading view, and
 * ActiveDeviceCallback handles the reply. Kind 1, and every other value, copy the picked label
 * into a TextView, store a genre or country id on the SearchFragment, and dismiss the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import ir.zenvovia.dl.models.GetActiveDeviceModel;
import ir.zenvovia.dl.models.single_details.Country;
import ir.zenvovia.dl.models.single_details.Genre;
import ir.zenvovia.dl.network.RetrofitClient;
import ir.zenvovia.dl.network.apis.HomeContentApi;
import ir.zenvovia.dl.utils.MyAppClass;

public final class FilterDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public final View.OnClickListener listener;

    public FilterDialogClickListener(View.OnClickListener listener, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        // Kinds 0 and 1 return from inside their cases. Any other kind falls through to the
        // country handling after the switch.
        switch(kind) {
            case 0: {
                DetailsHolder holder = (DetailsHolder)((ActiveDeviceHolder)this.listener).owner;
                GetActiveDeviceModel device = (GetActiveDeviceModel)this.arg1;
                String userId = device.getuser_id();
                String deviceId = device.getid();
                DeviceViewHolder deviceHolder = (DeviceViewHolder)this.arg2;
                // The phone's ANDROID_ID is sent along with the selected device row's own id and
                // user id.
                String androidId = Settings.Secure.getString(MyAppClass.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
                deviceHolder.loadingView.setVisibility(View.VISIBLE);
                RetrofitClient.getRetrofitInstance().create(HomeContentApi.class).setlog_ot_user_new("YOUR_API_KEY", userId, androidId, deviceId).enqueue(new ActiveDeviceCallback(holder, deviceHolder, userId, 8));
                return;
            }
            case 1: {
                ((TextView)this.arg1).setText(((String[])this.arg2)[which]);
                SearchFragment fragment = ((FilterDialogHost)this.listener).fragment;
                // Index 0 is the "all" entry, so the list offset is one.
                if(which != 0) {
                    // ShareHelper.genres must match the label array minus its first entry. Picking
                    // item 3 reads genres[2] and parses its id string as an int.
                    fragment.selectedGenreId = Integer.parseInt(((Genre) ShareHelper.genres.get(which - 1)).getGenreId());
                }
                else {
                    fragment.selectedGenreId = 0;
                }

                dialogInterface.dismiss();
                return;
            }
        }

        ((TextView)this.arg1).setText(((String[])this.arg2)[which]);
        SearchFragment fragment = ((FilterDialogHost)this.listener).fragment;
        // Same offset as the genre case: item 1 maps to countries[0], and item 0 resets the filter
        // to id 0.
        if(which != 0) {
            fragment.selectedCountryId = Integer.parseInt(((Country) ShareHelper.countries.get(which - 1)).getCountryId());
        }
        else {
            fragment.selectedCountryId = 0;
        }

        dialogInterface.dismiss();
    }
}
