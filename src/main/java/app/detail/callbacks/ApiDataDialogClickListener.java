/*
 * Shows an information dialog when a view on the app detail screen is tapped. The title, message
 * and neutral button text come from string resources. The neutral button uses
 * DismissDialogListener.instance, and DetailDismissListener.INSTANCE runs whenever the dialog
 * closes.
 */
package app.detail.callbacks;

import android.view.View;

import com.quataza.andriod.R;
import com.quataza.andriod.ui.apps.AppDetailActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class ApiDataDialogClickListener implements View.OnClickListener {
    public final AppDetailActivity activity;

    @Override
    public final void onClick(View view) {
        // The builder takes the activity's context field, so that field must already be set when
        // the click arrives.
        MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(activity.context);
        alertBuilder.setTitle(R.string.api_data_res_title);
        alertBuilder.setMessage(R.string.api_data_res_message);
        alertBuilder.setNeutralButton(R.string.api_data_res_btn_neu, DismissDialogListener.instance);
        // The dismiss listener goes on the builder before show(), so the dialog that show()
        // creates carries it.
        alertBuilder.setOnDismissListener(DetailDismissListener.INSTANCE);
        alertBuilder.show();
    }

    public ApiDataDialogClickListener(AppDetailActivity appDetailActivity) {
        this.activity = appDetailActivity;
    }
}
