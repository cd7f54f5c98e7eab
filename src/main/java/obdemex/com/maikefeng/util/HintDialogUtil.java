/*
 * Builds one reusable AlertDialog per instance and fills it with a freshly inflated layout in one
 * of four modes chosen by a type code: a confirm panel, a pay-now panel or an update panel. The
 * type is kept in mType, so that the shared confirm button's click can route to the matching
 * listener method. The cancel button only dismisses. The listener must be set before the confirm
 * button does anything, and the dialog width is set to 80% of the screen after it is shown.
 */
package obdemex.com.maikefeng.util;

import android.app.AlertDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import obdemex.com.maikefeng.R;

public class HintDialogUtil implements View.OnClickListener {

    private Context mContext;
    private AlertDialog mHintDialog;
    private OnYuYueCommitClickListener onYuYueCommitClickListener;
    /**
     * Type from the last showCommitYuYueDialog call; onClick reads it to pick the callback.
     */
    private int mType;

    /**
     * The dialog is created once here and reused by every showCommitYuYueDialog call.
     */
    public HintDialogUtil(Context context) {
        this.mContext = context;
        mHintDialog = new AlertDialog.Builder(context).create();
    }

    /**
     * yuYueCount is shown with a 张 suffix for type 1 and as the update text for types 3 and 4;
     * type 2 does not use it. Any other type leaves the layout's default visibility and texts.
     */
    public void showCommitYuYueDialog(String yuYueCount, int type) {
        mType = type;
        View yuyue_commit_dialog_view = View.inflate(mContext, R.layout.yuyue_commit_dialog_view, null);
        TextView tv_yuyue_count = (TextView) yuyue_commit_dialog_view.findViewById(R.id.tv_yuyue_count);
        TextView tv_yuyue_cancel = (TextView) yuyue_commit_dialog_view.findViewById(R.id.tv_yuyue_cancel);
        TextView tv_yuyue_commit = (TextView) yuyue_commit_dialog_view.findViewById(R.id.tv_yuyue_commit);

        LinearLayout ll_jingjia_succ_to_pay = (LinearLayout) yuyue_commit_dialog_view.findViewById(R.id.ll_jingjia_succ_to_pay);
        LinearLayout ll_yueyue_commit = (LinearLayout) yuyue_commit_dialog_view.findViewById(R.id.ll_yueyue_commit);
        LinearLayout ll_update_version = (LinearLayout) yuyue_commit_dialog_view.findViewById(R.id.ll_update_version);
        TextView tv_update_version_content = (TextView) yuyue_commit_dialog_view.findViewById(R.id.tv_update_version_content);



        if (type == 1) {
            tv_yuyue_cancel.setText("取消");
            tv_yuyue_commit.setText("确定");
            ll_yueyue_commit.setVisibility(View.VISIBLE);
            ll_jingjia_succ_to_pay.setVisibility(View.GONE);
            ll_update_version.setVisibility(View.GONE);

            tv_yuyue_count.setText(yuYueCount + "张");
            mHintDialog.setCancelable(true);
        } else if (type == 2) {
            tv_yuyue_cancel.setText("稍后支付");
            tv_yuyue_commit.setText("现在支付");
            ll_yueyue_commit.setVisibility(View.GONE);
            ll_update_version.setVisibility(View.GONE);
            ll_jingjia_succ_to_pay.setVisibility(View.VISIBLE);

            mHintDialog.setCancelable(true);
        } else if (type == 3) {
            ll_yueyue_commit.setVisibility(View.GONE);
            ll_update_version.setVisibility(View.VISIBLE);
            ll_jingjia_succ_to_pay.setVisibility(View.GONE);
            tv_yuyue_cancel.setVisibility(View.GONE);
            tv_update_version_content.setText(yuYueCount);

            mHintDialog.setCancelable(false);
        }else if (type == 4) {
            ll_yueyue_commit.setVisibility(View.GONE);
            ll_update_version.setVisibility(View.VISIBLE);
            ll_jingjia_succ_to_pay.setVisibility(View.GONE);
            tv_update_version_content.setText(yuYueCount);

            mHintDialog.setCancelable(true);
        }

        tv_yuyue_cancel.setOnClickListener(this);
        tv_yuyue_commit.setOnClickListener(this);

        // Content and width are applied after show(), once the dialog window has been set up.
        mHintDialog.show();
        mHintDialog.setContentView(yuyue_commit_dialog_view);
        Window window = mHintDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // For example, a 1080-pixel-wide screen gives an 864-pixel dialog.
        lp.width = (int) (d.widthPixels * 0.8);      // 宽度设置为屏幕的0.8
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_yuyue_cancel:
                if (mHintDialog != null && mHintDialog.isShowing()) {
                    mHintDialog.dismiss();
                }
                break;
            // Without a listener the confirm click does nothing, not even dismiss. Types 1, 2 and
            // 4 dismiss before calling back, while type 3 leaves the dialog open.
            case R.id.tv_yuyue_commit:
                if (onYuYueCommitClickListener != null) {
                    if (mType == 1) {
                        if (mHintDialog != null && mHintDialog.isShowing()) {
                            mHintDialog.dismiss();
                        }
                        onYuYueCommitClickListener.onYuYueCommitClick();
                    } else if (mType == 2) {
                        if (mHintDialog != null && mHintDialog.isShowing()) {
                            mHintDialog.dismiss();
                        }
                        onYuYueCommitClickListener.onJingJiaSuccToPayClick();
                    }else if (mType == 3) {
                        onYuYueCommitClickListener.onUpdateClick();
                    }else if (mType == 4) {
                        if (mHintDialog != null && mHintDialog.isShowing()) {
                            mHintDialog.dismiss();
                        }
                        onYuYueCommitClickListener.onUpdateClick();
                    }
                }
                break;
            default:
                break;
        }
    }

    public void setOnYuYueCommitClickListener(OnYuYueCommitClickListener onYuYueCommitClickListener) {
        this.onYuYueCommitClickListener = onYuYueCommitClickListener;
    }

    public interface OnYuYueCommitClickListener {
        void onYuYueCommitClick();
        void onJingJiaSuccToPayClick();
        void onUpdateClick();
    }

}
