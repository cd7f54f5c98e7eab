/*
 * Shared helper that builds and shows common dialogs: a non-cancelable loading dialog, an
 * OK/Cancel prompt, a generic list picker and a photo-source picker. The photo picker sits on top
 * of the list picker. It either broadcasts a permission-ready event through WatchedImp or asks for
 * the permission, and it can also open the current image in ZoomImageAc. The single instance keeps
 * the last list dialog and the last loading dialog in fields. That lets dissDialog close both, and
 * createSelectDialog calls it before each new list so earlier ones go away first.
 */
package obdemex.com.maikefeng.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.yanzhenjie.permission.AndPermission;

import obdemex.com.interfaces.OkOrCancleCallBack;
import obdemex.com.maikefeng.control.IssueKey;
import obdemex.com.maikefeng.control.WatchedImp;
import obdemex.com.maikefeng.my.ZoomImageAc;
import obdemex.com.maikefeng.util.StringUtil;

public class DialogFactory {

    /**
     * Created lazily on the first getIntance call and shared by all callers, so the fields below
     * refer to whatever dialog was shown last from anywhere.
     */
    static DialogFactory dialogFactory;

    AlertDialog.Builder dialog;

    /**
     * Set by getLoadDialog and cleared by dissDialog.
     */
    LoadDialog loadingDialog;

    public static DialogFactory getIntance() {
        if (dialogFactory == null) {
            dialogFactory = new DialogFactory();
        }
        return dialogFactory;
    }

    /**
     * 加载loading
     *
     * @param context
     * @return
     */
    public LoadDialog getLoadDialog(Context context, String msg) {
        // Each call makes a new LoadDialog and replaces the reference, so dissDialog can only
        // reach the most recent one.
        loadingDialog = new LoadDialog(context);
        loadingDialog.show();
        loadingDialog.setLoadingmsg(msg);
        // Not cancelable, so back or an outside touch cannot close it and it stays until code
        // dismisses it.
        loadingDialog.setCancelable(false);
        return loadingDialog;
    }

    /**
     * 显示提示对话框
     *
     * @param context
     * @param msg
     */
    public void showOkOrCancleDialog(Context context, String title, String msg, OkOrCancleCallBack callBack) {
        // Uses the Chinese labels for OK and Cancel as the button texts.
        showOkOrCancleDialog(context, title, msg, "确定", "取消", callBack);
    }

    public void showOkOrCancleDialog(Context context, String title, String msg, String ok, String cancle, OkOrCancleCallBack callBack) {
        if (dialog != null) {
            dialog.create().dismiss();
        }
        dialog = new AlertDialog.Builder(context);
        dialog.setTitle(StringUtil.getDefalutMsg(title, "提示"))
                .setMessage(StringUtil.getDefalutMsg(msg, ""))
                .setNegativeButton(cancle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A null callback is allowed, and either button still closes the dialog.
                        if (callBack != null) {
                            callBack.cancle();
                        }
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callBack != null) {
                            callBack.callOk();
                        }
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * 选择照片显示的对话框
     *
     * @param context
     * @param imagePath 图片的url
     */
    public void showPicSelectDalog(Activity context, String imagePath) {
        String[] item;
        // Item order fixes the index in the click switch: 0 is album, 1 is camera, and 2 (view
        // image) exists only when imagePath is non-empty.
        if (TextUtils.isEmpty(imagePath)) {
            item = new String[]{"相册", "拍照"};
        } else {
            item = new String[]{"相册", "拍照", "查看图片"};
        }
        createSelectDialog(context, "选择图片", item, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case 0:
                        // With storage permission already granted, broadcasts PERMISSION_PHOTO
                        // with payload 0 so a registered watcher can open the album. Otherwise it
                        // only requests the permission with code 100 and broadcasts nothing.
                        if (AndPermission.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            WatchedImp.getInstance().notifyWatchers(IssueKey.PERMISSION_PHOTO, 0);
                        } else {
                            AndPermission.with(context).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).
                                    requestCode(100).send();
                        }
                        dialogInterface.dismiss();
                        break;
                    case 1:
                        // Same pattern for the camera: broadcasts PERMISSION_CAMER when granted,
                        // otherwise requests the permission with code 101.
                        if (AndPermission.hasPermission(context, Manifest.permission.CAMERA)) {
                            WatchedImp.getInstance().notifyWatchers(IssueKey.PERMISSION_CAMER, 0);
                        } else {
                            AndPermission.with(context).permission(Manifest.permission.CAMERA).
                                    requestCode(101).send();
                        }
                        dialogInterface.dismiss();
                        break;
                    case 2:
                        // Passes the image path to ZoomImageAc under the "path" extra.
                        Intent intent = new Intent(context, ZoomImageAc.class);
                        intent.putExtra("path", imagePath);
                        context.startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * 创建列表选择的dialog
     *
     * @param context
     * @param title      标题
     * @param strs       列表内容列表数组
     * @param onListener 点击每一个item的回调
     */
    public void createSelectDialog(Context context, String title, String[] strs, DialogInterface.OnClickListener onListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setItems(strs, onListener);
        // Closes the previous list dialog, and any loading dialog, before the new one is stored
        // and shown.
        dissDialog();
        mDialog = builder.create();
        mDialog.show();
    }
    private Dialog mDialog;

    public void dissDialog() {
        // Dismisses only what is still showing, and nulls the reference so repeated calls do
        // nothing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
