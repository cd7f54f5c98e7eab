/*
 * Fills one transaction row from a TransactionBean. It shows the balance, the title, the date part
 * of the creation time, an income or expense label and a signed amount. The row layout id comes
 * from getViewId, and the list and click listener are passed to the base adapter.
 */
package obdemex.com.maikefeng.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.List;

import obdemex.com.interfaces.RecylerViewClicListern;
import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.base.BaseRecyclerAdapter;
import obdemex.com.maikefeng.bean.RecyclerViewHolder;
import obdemex.com.maikefeng.bean.TransactionBean;

/**
 * 交易明细
 */

public class TransactionAdapter extends BaseRecyclerAdapter<TransactionBean> {


    public TransactionAdapter(Activity activity, List<TransactionBean> listData) {
        super(activity, listData);
    }

    public TransactionAdapter(Activity activity, List<TransactionBean> listData, RecylerViewClicListern listern) {
        super(activity, listData, listern);
    }

    @Override
    public int getViewId() {
        return R.layout.item_deal_moeny;
    }

    /**
     * Scratch value shared by the whole adapter and overwritten on every bindView call. Between
     * binds it holds only the value from the last bound row.
     */
    String time;

    @Override
    public void bindView(RecyclerViewHolder holder, TransactionBean bean) {
        TextView tv_statue = (TextView) holder.getView(R.id.tv_deal_statue);
        TextView tv_addr = (TextView) holder.getView(R.id.tv_deal_addr);
        TextView tv_time = (TextView) holder.getView(R.id.tv_deal_time);
        TextView tv_money = (TextView) holder.getView(R.id.tv_money);
        TextView tv_expend = (TextView) holder.getView(R.id.tv_expend);


        tv_money.setText("余额: " + bean.getYue());
        tv_addr.setText(bean.getTitle());
        time = bean.getCreate_time();
        // An empty or null time clears the date, so a recycled row does not keep the previous one.
        tv_time.setText("");
        if (!TextUtils.isEmpty(time)) {
            // If there is a space, only the text before the first space is shown. Without a space,
            // the whole value is shown.
            if (time.contains(" ")) {
                tv_time.setText(time.split(" ")[0]);
            } else {
                tv_time.setText(bean.getCreate_time());
            }
        }
        // Type 2 is labelled income, and every other type is labelled spending.
        tv_statue.setText(bean.getType() == 2 ? "收入" : "消费");
        // The sign tests a different value from the label. With a price of 20, type 1 gives "-20"
        // and type 2 gives "+20". Any type other than 1 or 2 gets the spending label with a "+"
        // sign.
        tv_expend.setText(bean.getType() == 1 ? "-" + bean.getPrice() : "+" + bean.getPrice());
    }
}
