/*
 * Fragment counterpart of the activity base. Once the host activity exists, it finds an optional
 * title bar and load-state panel, then offers the same title setup, loading dialog, list-state and
 * login-redirect helpers. A subclass overrides getService to load data and reports the result with
 * loadNoOrOkData, loadFail or loadSuccessView, and loadFail's retry tap calls getService again.
 * One dialog field is shared by showLoadingDialog, stopLoadDialog and the Handler, and onDestroy
 * dismisses the dialog.
 */
package obdemex.com.maikefeng.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import melrifen.com.library.base.fragment.FBaseFragment;

import java.util.List;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.bean.BaseBean;
import obdemex.com.maikefeng.bean.MessagePase;
import obdemex.com.maikefeng.dialog.DialogFactory;
import obdemex.com.maikefeng.util.MyUtils;
import obdemex.com.maikefeng.util.SpUtil;
import obdemex.com.maikefeng.view.TitleHeadView;

public abstract class BaseFragment extends FBaseFragment {
    Dialog dialog;
    ImageView ivLoadView;
    View loadVew;
    TextView tvloadView;
    TitleHeadView titleHeadView = null;

    public Context mContext;

    public int page = 1;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up here rather than in onCreate so that the fragment's layout and host
        // activity already exist; mContext is the host activity.
        mContext = getActivity();
        initTitleView();
        intView();
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (1 == msg.what) {
                // Message 1 makes a still-showing dialog cancelable; removeMessages in
                // showLoadingDialog and stopLoadDialog clears any pending one.
                if (dialog != null && dialog.isShowing()) {
                    dialog.setCancelable(true);
                }
            }
        }
    };

    void intView() {
        loadVew = findViewById(R.id.ll_load_view);
        // The text and icon are looked up only when the panel exists, so the load-state methods
        // check loadVew alone.
        if (loadVew != null) {
            tvloadView = (TextView) findViewById(R.id.tv_load_view);
            ivLoadView = (ImageView) findViewById(R.id.iv_load_icon);

        }
    }

    void initTitleView() {
        titleHeadView = (TitleHeadView) findViewById(R.id.head_view);
        if (titleHeadView != null) {
            // Unlike the activity base, the left title view starts hidden here; a subclass that
            // shows it again gets a tap that finishes the host activity.
            hideTitleLeftView();
            titleHeadView.findViewById(R.id.title_left_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }
    }

    protected void initTitle(String msg) {
        if (titleHeadView != null) {
            titleHeadView.initHeadTitle(msg);
        }
    }

    protected void hideTitleLeftView() {
        if (titleHeadView != null) {
            titleHeadView.hideTitleLeftView();
        }
    }

    protected void initLeftTitle(String msg) {
        if (titleHeadView != null) {
            titleHeadView.initHeadLeftTitle(msg);
        }
    }

    protected void initTitleAndRightView(String msg, String rightMsg) {
        if (titleHeadView != null) {
            titleHeadView.initHeadTitle(msg);
            titleHeadView.initTitleRightView(rightMsg, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    titleRightViewClick();
                }
            });
        }
    }

    protected void initTitleAndRightView(String msg, String rightMsg, int rightFontColor) {
        if (titleHeadView != null) {
            titleHeadView.initHeadTitle(msg);
            titleHeadView.initTitleRightView(rightMsg, rightFontColor, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    titleRightViewClick();
                }
            });
        }
    }

    public String getUserId() {
        return SpUtil.getIntance(getContext()).getUserId();
    }


    public void titleRightViewClick() {

    }

    public void toastServiceError() {
        toast(getString(R.string.get_data_fail));
    }

    /**
     * 显示加载框
     */
    public void showLoadingDialog() {
        showLoadingDialog("正在加载中...");
    }

    /**
     * 显示加载框
     */
    public void showLoadingDialog(String msg) {
        // A dialog still showing is dismissed before the field is replaced, so only one loading
        // dialog stays on screen.
        stopLoadDialog();
        dialog = DialogFactory.getIntance().getLoadDialog(getContext(), msg);
        dialog.show();
        handler.removeMessages(1);
    }

    /**
     * 取消加载框
     */
    public void stopLoadDialog() {
        if (dialog != null) {
            handler.removeMessages(1);
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog window from outliving the fragment.
        stopLoadDialog();
        super.onDestroy();
    }

    public void loadNoOrOkData(List list) {
        // Null and empty lists both show the no-data panel; any item hides it.
        if (list == null || list.size() == 0) {
            loadNoData();
        } else {
            loadSuccessView();
        }
    }

    /**
     * 无数据
     */
    public void loadNoData() {
        if (loadVew != null) {
            loadVew.setVisibility(View.VISIBLE);
            tvloadView.setText(getString(R.string.error_view_no_data));
            ivLoadView.setImageResource(R.mipmap.data_no);
        }
    }

    /**
     * 加载失败
     */
    public void loadFail() {
        // Unlike the activity version, this takes no message, so there is no login check; the
        // retry tap calls getService.
        if (loadVew != null) {
            loadVew.setVisibility(View.VISIBLE);
            tvloadView.setText(getString(R.string.loading_error_click_request));
            ivLoadView.setImageResource(R.mipmap.data_error);
            tvloadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getService();
                }
            });
        }
    }

    /**
     * 加载成功，隐藏加载状态视图
     */
    public void loadSuccessView() {
        if (loadVew != null) {
            loadVew.setVisibility(View.GONE);
        }
    }

    /**
     * 获取数据
     */
    public void getService() {

    }

    /**
     * 解析数据  判读跳转到登录页面没有
     */
    public boolean gotoLogin(String reponse){
        // Code 99 alone sends the user to login through MyUtils and returns true, so the caller
        // can stop processing the response.
        BaseBean baseBean = MessagePase.paserObject(reponse);
        boolean toLogin = false;

        if(baseBean.getCode() == 99){
            MyUtils.getInstance().gotoLogin(mContext,baseBean.getCode());
             toLogin = true;
        }

        return toLogin;
    }
    /**
     * 解析数据  判读跳转到登录页面没有
     */
    public boolean gotoLogin(BaseBean baseBean){
        // Same check for a response that has already been parsed into a BaseBean.
        boolean toLogin = false;

        if(baseBean.getCode() == 99){
            MyUtils.getInstance().gotoLogin(mContext,baseBean.getCode());
            toLogin = true;
        }
        return toLogin;
    }
}
