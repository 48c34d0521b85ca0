/*
 * Uploads an image file in the background as Base64 to the UploadImage endpoint and, when the
 * upload came from the card screen, passes the server reply to that screen's handler. The caller
 * executes it with the file path and a flag; the flag is stored in the static FLAG during
 * doInBackground and read back in onPostExecute on the UI thread, which AsyncTask runs only after
 * the background work finishes. A loading dialog is created in the constructor and removed when
 * the result arrives.
 */
package com.health.doctor.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;
import android.widget.Toast;

import com.dorrizo.doctor.R;
import com.health.doctor.houtai.InnerContacts;
import com.health.doctor.ui.MyCardActivity;
import com.health.doctor.ui.view.CustomProgressDialog;
import com.health.doctor.utils.FileUtil;
import com.health.doctor.utils.LogUtil;

import java.io.File;

public class UploadImageFileTask extends AsyncTask<String, Void, String> {

    public static CustomProgressDialog dialog;
    public static final String requestURL = InnerContacts.REST_SERVICE_PATH + "/userinfo/UploadImage";
    /**
     * Static, so the latest task to reach doInBackground decides the value every instance sees;
     * "1" marks the card screen as the origin.
     */
    public static String FLAG = "0";
    private Context context = null;
    private ProgressDialog pdialog;

    public UploadImageFileTask(Context ctx) {
        context = ctx;
        showLoadingGif(context, "正在处理中...");
    }

    @Override
    protected void onPostExecute(String result) {
        hideLoadingGif();
        // "false" is the only failure marker, which this class sets when the upload throws; any
        // other reply is treated as success and forwarded.
        if (!result.equals("false")) {
            Toast.makeText(context, "上传成功!", Toast.LENGTH_SHORT).show();

            // Message.obtain takes a message from the system pool; what 24 is the code the card
            // screen's handler receives, with the reply as obj.
            Message message = Message.obtain();
            message.what = 24;
            message.obj = result;
            //我的名片界面跳转来的
            if (FLAG.equals("1")) {
                MyCardActivity.instance.generalHandler.sendMessage(message);
            }

        } else {
            Toast.makeText(context, "上传失败!", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected String doInBackground(String... params) {
        String result = "";
        File fileOnlyGetFileName = new File(params[0]);

        String filePath = params[0];
        // Needs at least two parameters, or the indexing throws before any upload starts.
        FLAG = params[1];
        LogUtil.d("filePath===========" + filePath);
        try {
            result = FileUtil.uploadImageFileHttpPostBase64(filePath, fileOnlyGetFileName.getName(), requestURL);
        } catch (Exception e) {
            e.printStackTrace();
            result = "false";
        }

        return result;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
    }

    /**
     * create the gif loading dialog
     *
     * @param context
     */
    public static synchronized void showLoadingGif(Context context, String msgTxt) {

        if (msgTxt == "" || msgTxt == null || msgTxt.equals("")) {
            msgTxt = "正在加载中...";
        }

        hideLoadingGif();

        dialog = new CustomProgressDialog(context, msgTxt, R.anim.progress_round);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
    }

    /*
     * hide gif loading
     */
    public static void hideLoadingGif() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
