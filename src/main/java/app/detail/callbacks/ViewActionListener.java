/*
 * Click listener chosen by kind. Kind 0 shows an information dialog on the AppDetailActivity with
 * one neutral button. Any other kind casts target to DashboardFragment and opens the system
 * internal storage settings.
 */
package app.detail.callbacks;

import android.content.Intent;
import android.view.View;

import app.dashboard.DashboardFragment;
import com.quataza.andriod.R;
import com.quataza.andriod.ui.apps.AppDetailActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class ViewActionListener implements View.OnClickListener {
    public final Object target;

    public final int kind;

    public ViewActionListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                AppDetailActivity activity = (AppDetailActivity) this.target;
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity.context);
                builder.setTitle(R.string.api_res_title);
                builder.setMessage(R.string.api_res_message);
                // The neutral button's click is handled by the shared
                // DismissAppDialogListener.instance.
                builder.setNeutralButton(R.string.api_res_btn_neu, DismissAppDialogListener.instance);
                // The dismiss listener is set on the builder before show() is called.
                builder.setOnDismissListener(DetailDismissListener.INSTANCE);
                // show() creates and displays the dialog in one call, returning without waiting
                // for the user.
                builder.show();
                break;
            }
            default: {
                DashboardFragment dashboard = (DashboardFragment) this.target;
                Intent internalStorageSettings = new Intent("android.settings.INTERNAL_STORAGE_SETTINGS");
                // Started for a result with request code 0, delivered back to the dashboard
                // fragment.
                dashboard.startActivityForResult(internalStorageSettings, 0);
            }
        }
    }
}
