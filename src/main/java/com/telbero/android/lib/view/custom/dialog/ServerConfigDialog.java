/*
 * Builds its view in code: two text fields and a checkbox in a vertical LinearLayout, shown in an
 * AlertDialog that has only an OK button. The OK listener writes three ConfigStore keys, then
 * pushes the non-empty values into SGLibraryInitializer, then calls startLoading on the hosting
 * activity. The activity must implement ActivityCallbacks, or the cast in the listener throws
 * ClassCastException. The static apply methods also let a caller move stored values into the
 * library without showing the dialog.
 */
package com.telbero.android.lib.view.custom.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.telbero.android.app.ConfigStore;
import com.telbero.android.app11856.R;
import com.telbero.android.lib.controller.callbacks.ActivityCallbacks;
import com.telbero.android.lib.core.SGLibraryInitializer;

/**
 * Debug dialog where the user sets the API server URL and the app identifier. Confirming stores
 * them, applies them and starts loading on the activity.
 */
public class ServerConfigDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText serverUrl = new EditText(getActivity());
        serverUrl.setHint(R.string.server_url);
        // Prefilled from SGLibraryInitializer, so the field shows the resource default or a value
        // applied earlier.
        serverUrl.setText(SGLibraryInitializer.getServerUrl());
        final EditText appIdentifier = new EditText(getActivity());
        appIdentifier.setHint(R.string.app_identifier);
        appIdentifier.setText(SGLibraryInitializer.getAppIdentifier());
        final CheckBox dontAskAgain = new CheckBox(getActivity());
        dontAskAgain.setText(R.string.dont_ask_again);

        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(serverUrl);
        layout.addView(appIdentifier);
        layout.addView(dontAskAgain);

        // Without a choice nothing would load, so the dialog can't be dismissed otherwise.
        setCancelable(false);
        return new AlertDialog.Builder(getActivity()).setTitle(R.string.server_config_title).setView(layout).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ConfigStore config = ConfigStore.getInstance();
                // The raw text is stored even when empty. The apply methods later skip an empty
                // value, so the resource default stays in effect.
                config.putString("sg_api_server_url", serverUrl.getText().toString());
                config.putString("sg_app_identifier", appIdentifier.getText().toString());
                // A checked box stores 0. SGActivityMainTest shows that a stored 0 makes later
                // starts skip the dialog.
                config.putInt("show_server_config_dialog", dontAskAgain.isChecked() ? 0 : 1);

                // The values are applied before startLoading because startLoading builds its URL
                // from SGLibraryInitializer.
                applyServerUrl(getActivity(), serverUrl.getText().toString());
                applyAppIdentifier(appIdentifier.getText().toString());
                ((ActivityCallbacks) getActivity()).startLoading();
            }
        }).create();
    }

    // An empty value (nothing stored yet) keeps the one from the resources.
    public static void applyServerUrl(Context context, String serverUrl) {
        // TextUtils.isEmpty treats null the same as empty, so a missing stored value is also
        // ignored.
        if (!TextUtils.isEmpty(serverUrl)) {
            SGLibraryInitializer.setServerUrl(serverUrl);
        }
    }

    /**
     * Same rule for the identifier: null or empty keeps the current value.
     */
    public static void applyAppIdentifier(String appIdentifier) {
        if (!TextUtils.isEmpty(appIdentifier)) {
            SGLibraryInitializer.setAppIdentifier(appIdentifier);
        }
    }

}
