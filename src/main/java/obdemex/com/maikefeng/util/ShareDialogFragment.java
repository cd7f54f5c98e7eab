/*
 * A sharing dialog that inflates the share layout and turns a tap on one of its rows into a
 * numeric share target for a registered listener. The click handler dismisses the dialog, maps the
 * tapped row's id to a code from 1 to 4, and passes that code to the listener if one is set. The
 * cancel row only dismisses. A listener has to be registered before the tap, or the choice is
 * dropped.
 */
package obdemex.com.maikefeng.util;

import android.view.View;

import butterknife.OnClick;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.base.BaseDialogFragment;

public class ShareDialogFragment extends BaseDialogFragment {
    @Override
    protected View initView() {
        // Inflated with no parent, because the base dialog fragment takes the returned view as its
        // content.
        return View.inflate(mActivity, R.layout.share_view, null);
    }

    @Override
    protected void initMyView() {
        super.initMyView();
    }

    @OnClick({R.id.ll_share_to_wx_circle, R.id.ll_share_to_wx_friend, R.id.ll_share_to_qq, R.id.ll_share_to_sina, R.id.ll_cancel})
    public void click(View v) {
        dismiss();
        // The codes follow the listener's documented meanings, not the order of the ids in the
        // annotation: the QQ row sends 3 and the Sina row sends 4.
        switch (v.getId()) {
            case R.id.ll_share_to_wx_friend:
                if (onShareDialogItemClickListener != null) {
                    onShareDialogItemClickListener.onShareDialogItemClick(1);
                }
                break;
            case R.id.ll_share_to_wx_circle:
                if (onShareDialogItemClickListener != null) {
                    onShareDialogItemClickListener.onShareDialogItemClick(2);
                }
                break;
            case R.id.ll_share_to_sina:
                if (onShareDialogItemClickListener != null) {
                    onShareDialogItemClickListener.onShareDialogItemClick(4);
                }
                break;
            case R.id.ll_share_to_qq:
                if (onShareDialogItemClickListener != null) {
                    onShareDialogItemClickListener.onShareDialogItemClick(3);
                }
                break;
            case R.id.ll_cancel:
                break;
        }
        dismiss();
    }

    public interface OnShareDialogItemClickListener {

        /**
         * @param shareTo 1 微信好友 2微信朋友圈 3qq  4微博
         */
        void onShareDialogItemClick(int shareTo );
    }

    /**
     * Public and may stay null, so every branch checks it before calling it.
     */
    public OnShareDialogItemClickListener onShareDialogItemClickListener;

    public void setOnShareDialogItemClickListener(OnShareDialogItemClickListener onShareDialogItemClickListener) {
        this.onShareDialogItemClickListener = onShareDialogItemClickListener;
    }
}
