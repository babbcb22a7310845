/*
 * Fragment that builds a ProgressDialog from its arguments, choosing a spinner or a horizontal
 * bar, and lets an optional BackPressGuard keep the dialog open on the back key. Each call to
 * onCreateDialog replaces any dialog made by an earlier call.
 */
package com.drarotro.videostudio.view.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class ProgressBarDialogFragment extends DialogFragment {
    ProgressDialog progressDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments must have been set before the dialog is created. A missing "indeterminate" key
        // reads as false, which gives the horizontal bar.
        String message =getArguments().getString("msg");
        boolean isIndeterminate=getArguments().getBoolean("indeterminate");

        // The dialog from an earlier onCreateDialog call is dismissed first, and any exception
        // while doing so is ignored.
        if(progressDialog!=null){
            try{
                progressDialog.dismiss();
            }catch(Exception e){

            }
        }
        progressDialog = new ProgressDialog(getActivity()){
            @Override
            public void onBackPressed() {
                // Back is passed on when no guard is set or canDismiss() returns true. Otherwise
                // back is swallowed.
                if (backPressGuard == null || backPressGuard.canDismiss()) {
                    super.onBackPressed();
                }
            }
        };
        progressDialog.setMessage(message);
        if(isIndeterminate){
            progressDialog.setIndeterminate(isIndeterminate);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }else {
            // The horizontal bar starts empty, at 0.
            progressDialog.setProgress(0);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
        return progressDialog;
    }

    /**
     * Callers implement this to decide whether the back key may close the dialog; it is assigned
     * through the package-visible field below.
     */
    public interface BackPressGuard {
        public boolean canDismiss();
    }

    BackPressGuard backPressGuard;


}
