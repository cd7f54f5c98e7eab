/*
 * Binds bank cards into bank_list_item rows, copying the name, bank name, card number and phone
 * fields straight from each BankListBean.
 */
package obdemex.com.maikefeng.adapter;

import android.app.Activity;
import android.widget.TextView;

import java.util.List;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.base.BaseRecyclerAdapter;
import obdemex.com.maikefeng.bean.BankListBean;
import obdemex.com.maikefeng.bean.RecyclerViewHolder;

public class BankListAdapter extends BaseRecyclerAdapter<BankListBean>
{
    /**
     * Takes a raw List, so element types are not checked here; an element that is not a
     * BankListBean fails with ClassCastException when bound.
     */
    public BankListAdapter(Activity activity, List listData)
    {
        super(activity, listData);
    }

    @Override
    public int getViewId()
    {
        return R.layout.bank_list_item;
    }

    @Override
    public void bindView( RecyclerViewHolder holder, BankListBean bean )
    {
        ((TextView) holder.getView(R.id.name)).setText(bean.name);
        ((TextView) holder.getView(R.id.bank_name)).setText(bean.bankname);
        ((TextView) holder.getView(R.id.bank_num)).setText(bean.banknumber);
        ((TextView) holder.getView(R.id.phone_num)).setText(bean.phone);
    }
}
