/*
 * Lists coupons through BaseRecyclerAdapter. Every row uses one of two backgrounds, chosen once by
 * isHava for the whole list. A long press on a row asks for confirmation in a dialog. On OK, del
 * sends a delete request with the user's token, the coupon's qid and the user id. Unless gotoLogin
 * reports a login redirect for the response, the item is then removed from listData and the list
 * is redrawn.
 */
package obdemex.com.maikefeng.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import obdemex.com.interfaces.OkOrCancleCallBack;
import obdemex.com.interfaces.RecylerViewClicListern;
import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.base.BaseRecyclerAdapter;
import obdemex.com.maikefeng.bean.PrivilegeBean;
import obdemex.com.maikefeng.bean.RecyclerViewHolder;
import obdemex.com.maikefeng.dialog.DialogFactory;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;
import obdemex.com.maikefeng.util.SpUtil;
import obdemex.com.maikefeng.util.StringUtil;

public class PrivilegeAdapter extends BaseRecyclerAdapter<PrivilegeBean> {
    /**
     * Set only by the first constructor. The second leaves it false, so its rows get the
     * privilege_false background.
     */
    boolean isHava;
    public PrivilegeAdapter(Activity activity, List<PrivilegeBean> listData,boolean isHava) {
        super(activity, listData);
        this.isHava=isHava;
    }

    public PrivilegeAdapter(Activity activity, List<PrivilegeBean> listData, RecylerViewClicListern listern) {
        super(activity, listData, listern);
    }

    @Override
    public int getViewId() {
        return R.layout.item_privilege;
    }

    @Override
    public void bindView(RecyclerViewHolder holder,  PrivilegeBean bean) {
        LinearLayout ll_bg= (LinearLayout) holder.getView(R.id.ll_bg);
        TextView tv_money= (TextView) holder.getView(R.id.tv_money);
        TextView tv_statue= (TextView) holder.getView(R.id.tv_statue);
        TextView tv_time= (TextView) holder.getView(R.id.tv_time);
        TextView tv_content= (TextView) holder.getView(R.id.tv_content);

        ll_bg.setBackgroundResource(isHava?R.mipmap.privilege_true:R.mipmap.privilege_false);
        tv_statue.setText(bean.getCouponPrice()+"元");
        // A missing price shows "0元", a missing name "暂无介绍".
        tv_money.setText(StringUtil.getDefalutMsg(bean.getCouponPrice(),"0")+"元");
        tv_time.setText(bean.getEffective_timer());
        tv_content.setText(StringUtil.getDefalutMsg(bean.getName(),"暂无介绍"));
        ll_bg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The position is read at long-press time, so it refers to the row's index at that
                // moment.
                showDelDialog(holder.getAdapterPosition());
                return true;
            }
        });
    }


    void showDelDialog(final int index){
        // Cancel does nothing; only OK reaches del.
        DialogFactory.getIntance().showOkOrCancleDialog(getActivity(), "删除提示", "删除可不恢复确认删除吗?", new OkOrCancleCallBack() {
            @Override
            public void callOk() {
                del(index);
            }
            @Override
            public void cancle() {

            }
        });
    }


    /**
     * index is fixed when the dialog is shown, and the qid is read from listData before the
     * request is sent.
     */
    void del(final int index){
        HttpUtil.getInstance().delmycoupons(SpUtil.getIntance(getActivity()).getToken(), new MyHttpRequstListern() {
            @Override
            public void start() {
                super.start();
            }
            @Override
            public void requestOk(String reponse) {
                // The entry is removed only when gotoLogin returns false for the response.
                if(!((BaseActvity) getActivity()).gotoLogin(reponse)){
                    listData.remove(index);
                    // notifyDataSetChanged redraws every row, so positions read by later long
                    // presses follow the shortened list.
                    notifyDataSetChanged();
                }
            }

            @Override
            public void over() {
                super.over();
            }


        },listData.get(index).getQid()+"",SpUtil.getIntance(getActivity()).getUserId());
    }
}
