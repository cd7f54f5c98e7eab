/*
 * Full-screen popup that shows the amount due and the account balance and lets the user choose one
 * of four payment methods. Each option click stores a code from "1" to "4" in mPayType and marks
 * only that option's indicator as selected. The sure_pay button hands the stored code to the
 * OnPayTypeSelect callback. Confirming does not dismiss the popup; only the top_layout area or the
 * close button does.
 */
package obdemex.com.maikefeng.view.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import obdemex.com.maikefeng.R;

public class PayTypePop extends PopupWindow implements View.OnClickListener {

    /**
     * Starts as "1" to match the yue_select indicator, which the constructor marks as selected.
     * Confirming without touching any option therefore reports "1".
     */
    private String   mPayType = "1";
    private View     mView;
    private OnPayTypeSelect mOnPayTypeSelect;

    public PayTypePop(Context context, String money, String yue, OnPayTypeSelect onPayTypeSelect) {
        mOnPayTypeSelect = onPayTypeSelect;
        // There is no parent ViewGroup, so the window sizes the content from the width and height
        // set below.
        mView =   LayoutInflater.from(context).inflate(R.layout.pay_type_pop, null);
        TextView Tv_payMoney = (TextView) mView.findViewById(R.id.money);
        TextView Tv_yue = (TextView) mView.findViewById(R.id.yue);
        // A money value of "20" is shown as "20元"; the value is not formatted or checked.
        Tv_payMoney.setText(money + "元");
        Tv_yue.setText("账户余额¥"+yue+"元");
        mView.findViewById(R.id.yue_select).setSelected(true);
        mView.findViewById(R.id.yue_pay).setOnClickListener(this);
        mView.findViewById(R.id.wx_pay).setOnClickListener(this);
        mView.findViewById(R.id.alipay).setOnClickListener(this);
        mView.findViewById(R.id.unionpay).setOnClickListener(this);
        mView.findViewById(R.id.sure_pay).setOnClickListener(this);
        mView.findViewById(R.id.top_layout).setOnClickListener(this);
        mView.findViewById(R.id.close).setOnClickListener(this);
        // Focusable plus outside-touchable lets the window take input and close on touches outside
        // it.
        this.setContentView(mView);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onClick(View view) {
        // Every option case sets all four indicators, one true and three false. This keeps the
        // on-screen selection in step with mPayType no matter what was chosen before.
        switch (view.getId()) {
            case R.id.yue_pay:
                mPayType = "1";
                mView.findViewById(R.id.yue_select).setSelected(true);
                mView.findViewById(R.id.wx_select).setSelected(false);
                mView.findViewById(R.id.ali_select).setSelected(false);
                mView.findViewById(R.id.union_pay_select).setSelected(false);
                break;
            case R.id.wx_pay:
                mPayType = "2";
                mView.findViewById(R.id.yue_select).setSelected(false);
                mView.findViewById(R.id.wx_select).setSelected(true);
                mView.findViewById(R.id.ali_select).setSelected(false);
                mView.findViewById(R.id.union_pay_select).setSelected(false);
                break;
            case R.id.alipay:
                mPayType = "3";
                mView.findViewById(R.id.yue_select).setSelected(false);
                mView.findViewById(R.id.wx_select).setSelected(false);
                mView.findViewById(R.id.ali_select).setSelected(true);
                mView.findViewById(R.id.union_pay_select).setSelected(false);
                break;
            case R.id.unionpay:
                mPayType = "4";
                mView.findViewById(R.id.yue_select).setSelected(false);
                mView.findViewById(R.id.wx_select).setSelected(false);
                mView.findViewById(R.id.ali_select).setSelected(false);
                mView.findViewById(R.id.union_pay_select).setSelected(true);
                break;
            case R.id.sure_pay:
                // With a null callback the confirm tap does nothing, and the chosen code is never
                // reported.
                if (mOnPayTypeSelect != null) {
                    mOnPayTypeSelect.onPayType(mPayType);
                }
                break;
            case R.id.top_layout:
            case R.id.close:
                dismiss();
                break;
        }
    }

    /**
     * Receives the selected code: "1" balance, "2" wx_pay, "3" alipay, "4" unionpay, matching the
     * ids in onClick.
     */
    public interface OnPayTypeSelect {
        void onPayType(String payType);
    }
}
