/*
 * Runs one POST to a web service URL off the UI thread and reports the reply to a
 * JsonCallEndListener. onPreExecute checks connectivity through MyApplication and then either
 * shows a loading dialog or shows a notice and cancels. doInBackground calls WebService.call with
 * or without the form parameters. onPostExecute closes the dialog and passes on either the body or
 * an error message. isError and result carry the outcome from the background step to the UI step.
 */
package rmc.app.safewater.ws;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.Window;
import android.view.WindowManager;

import java.util.List;

import rmc.app.safewater.MyApplication;
import rmc.app.safewater.R;
import rmc.app.safewater.loading.AVLoadingIndicatorView;

public class JSONCall extends AsyncTask<String, Void, Void> {
    Context context;
    String methodURL;
    JsonCallEndListener<String> callBack;
    boolean isError = false;
    List basicNameValuePairs;
    List<String> listOfReturnValues;
    MyApplication myApp;
    Object result;
    boolean showDialog = true;
    String ifImAvailableString = null;
    Dialog dialogLoading;

    public JSONCall(Activity mActivity, String mMethodURL, JsonCallEndListener<String> cb, String checkAvialibilityOfString, List mParameters, boolean mShowDialog) {
        context = mActivity;
        methodURL = mMethodURL;
        ifImAvailableString = checkAvialibilityOfString;
        callBack = cb;
        basicNameValuePairs = mParameters;
        // Casts the application context, so the app's Application class must be MyApplication or
        // this throws ClassCastException.
        myApp = (MyApplication) mActivity.getApplicationContext();
        showDialog = mShowDialog;
        dialogLoading = new Dialog(context);

    }

    @Override
    protected void onPreExecute() {
        // Connectivity is checked again in doInBackground, and a failed check at either point
        // shows the same notice and cancels the task.
        if (myApp.isInternetAvailable(context)) {
            if (showDialog) {
                // custom dialog
                dialogLoading.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogLoading.setCanceledOnTouchOutside(false);
                // The back button can close the dialog, but that does not cancel the task, and a
                // touch outside cannot close it.
                dialogLoading.setCancelable(true);

                dialogLoading.setContentView(R.layout.progress_dialog_basic);
                AVLoadingIndicatorView indicatorView = (AVLoadingIndicatorView) dialogLoading.findViewById(R.id.indicator);
                indicatorView.setIndicatorColor(context.getResources().getColor(R.color.deep_purple_500));

                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                Window window = dialogLoading.getWindow();
                lp.copyFrom(window.getAttributes());

                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);

                dialogLoading.show();
            }
        } else {
            showInternetDialog();
            cancel(true);
        }
        super.onPreExecute();
    }

    private void showInternetDialog() {
        new AlertDialog.Builder(context).setMessage("Internet Not Available").setTitle("Attention").setCancelable(true).setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    protected Void doInBackground(String... params) {

        if (myApp.isInternetAvailable(context)) {

            // Parameters are sent only when a list was given and listOfReturnValues is unset;
            // otherwise the POST goes out with no body.
            if (basicNameValuePairs != null && listOfReturnValues == null) {
                // calls methodURL with parameters.
                result = WebService.call(methodURL, basicNameValuePairs);
            } else {
                // calls methodURL with no parameters.
                result = WebService.call(methodURL, null);
            }
            // WebService.call returns null after a request error, a read error or a non-200
            // status.
            isError = result == null;
        } else {
            // The dialog needs the UI thread.
            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {
                    showInternetDialog();
                }
            });
            // Once the task is cancelled, AsyncTask calls onCancelled instead of onPostExecute, so
            // no listener method runs.
            cancel(true);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void mResult) {
        if (isError) {
            // The isShowing check avoids dismissing a dialog the user already closed with back.
            if (showDialog && dialogLoading.isShowing()) {
                dialogLoading.dismiss();
            }

            callBack.onTaskError("Error occured");
        } else if (!isError) {
            if (showDialog && dialogLoading.isShowing()) {
                dialogLoading.dismiss();
            }

            // result is the body of a 200 response.
            callBack.onTaskComplete(result);
        }

        super.onPostExecute(mResult);
    }
}
