/*
 * Gives subclasses an exit confirmation, built once in onCreate, and a helper for runtime
 * permission requests. The dialog exists only after super.onCreate has run, so subclasses must
 * call it before using exitDialog. Permission answers come back to the activity with the request
 * code given here.
 */
package com.ixvetec.lightphotoframes.lightingtextphotoframe.base;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.ixvetec.lightphotoframes.lightingtextphotoframe.R;

/**
 * Base screen: holds the exit dialog and asks for runtime permissions.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Created but not shown here. The positive button finishes this activity, and the negative one
     * has no listener, so it only dismisses the dialog.
     */
    public AlertDialog exitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        exitDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.exit_message)
                .setPositiveButton(R.string.exit_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton(R.string.exit_no, null)
                .create();
    }

    /**
     * Asks for one permission; when Android says a reason should be shown, the rationale comes first.
     */
    public void requestPermission(final String permission, String rationale, final int requestCode) {
        // Android returns true when the user has already denied this permission without asking not
        // to be asked again. The system request then waits until the rationale dialog's OK is
        // tapped.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new AlertDialog.Builder(this)
                    .setMessage(rationale)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(BaseActivity.this, new String[]{permission}, requestCode);
                        }
                    })
                    .show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }
}
