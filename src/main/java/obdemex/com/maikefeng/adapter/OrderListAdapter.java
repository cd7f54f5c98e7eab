/*
 * Renders a list of orders through BaseRecyclerAdapter, which supplies the holder, the activity
 * and the optional listern. bindView looks up the row's views, then maps the order state to the
 * status text and to which of the two action views is visible. It fills in the image, price, name,
 * count and time. It wires three kinds of click: the row forwards its current position to listern,
 * state 3's status text opens a logistics page, and tv_pay calls back into OrderListAc or opens a
 * review page. The pay handler casts the activity to OrderListAc, so states 1 and 3 work only when
 * that is the host.
 */
package obdemex.com.maikefeng.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import obdemex.com.interfaces.RecylerViewClicListern;
import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.WebviewAc;
import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.base.BaseRecyclerAdapter;
import obdemex.com.maikefeng.bean.OrderListBean;
import obdemex.com.maikefeng.bean.RecyclerViewHolder;
import obdemex.com.maikefeng.imageload.ImageLoadUtil;
import obdemex.com.maikefeng.my.OrderListAc;
import obdemex.com.maikefeng.util.StringUtil;

public class OrderListAdapter extends BaseRecyclerAdapter<OrderListBean> {


    public OrderListAdapter(Activity activity, List<OrderListBean> listData) {
        super(activity, listData);
    }

    public OrderListAdapter(Activity activity, List<OrderListBean> listData, RecylerViewClicListern listern) {
        super(activity, listData, listern);
    }

    @Override
    public int getViewId() {
        // The layout id handed to the base adapter for each row.
        return R.layout.item_order_list;
    }

    @Override
    public void bindView(RecyclerViewHolder holder, OrderListBean bean) {
        ImageView iv_head= (ImageView) holder.getView(R.id.iv_order_head);
        TextView tv_name= (TextView) holder.getView(R.id.tv_order_name);
        TextView tv_num= (TextView) holder.getView(R.id.tv_order_ticket_num);
        TextView tv_statue= (TextView) holder.getView(R.id.tv_order_statue);
        TextView tv_price= (TextView) holder.getView(R.id.tv_order_ticket_price);
        TextView tv_time= (TextView) holder.getView(R.id.tv_order_time);
        TextView tv_pay= (TextView) holder.getView(R.id.tv_order_pay);
        TextView tvPayed= (TextView) holder.getView(R.id.tv_pay);

        // The position is read with getAdapterPosition at click time, not captured at bind time,
        // so the reported index stays correct after items move.
        holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps are dropped when no listener was supplied.
                if(listern!=null){
                    listern.clickListern(holder.getAdapterPosition(),v);
                }
            }
        });
        // recycled views may still carry the logistics listener of another order
        tv_statue.setOnClickListener(null);
        // State 1 offers payment and state 3 confirms receipt with a logistics link. State 6 shows
        // tvPayed, and state 7 offers a review. States 9 to 14 show status only with both action
        // views hidden, and 11, 12 and 14 all read as an invalid order. Any other value clears the
        // status. Every branch sets both visibilities because rows are recycled.
        if(bean.getState()==1){
            tv_pay.setVisibility(View.VISIBLE);
            tvPayed.setVisibility(View.GONE);
            tv_pay.setText("立即付款");
            tv_statue.setText("待付款");
        }else if(bean.getState()==3){
            tv_pay.setVisibility(View.VISIBLE);
            tvPayed.setVisibility(View.GONE);
            tv_pay.setText("确认收货");
            tv_statue.setText("查看物流");
            // The intent carries type "logistics" and the order id as a string, and is handed to
            // the host BaseActvity's gotoActivity together with WebviewAc.
            tv_statue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent();
                    intent.putExtra("type","logistics");
                    intent.putExtra("id",""+bean.getId());
                    ((BaseActvity) getActivity()).gotoActivity(WebviewAc.class,intent);
                }
            });
        }else if(bean.getState()==6){
            tv_pay.setVisibility(View.GONE);
            tvPayed.setVisibility(View.VISIBLE);
            tv_statue.setText("待配送");
        }else if(bean.getState()==7){
            tv_pay.setVisibility(View.VISIBLE);
            tvPayed.setVisibility(View.GONE);
            // Unlike the other branches, state 7 takes its label from StringUtil.getOrderStatue
            // instead of a literal.
            tv_statue.setText(StringUtil.getOrderStatue(bean.getState()));
            tv_pay.setText("去评价");
        }else if(bean.getState()==9){
            tv_statue.setText("众筹中");
            tv_pay.setVisibility(View.GONE);
            tvPayed.setVisibility(View.GONE);
        }else if(bean.getState()==10){
            tv_statue.setText("已退款");
            tv_pay.setVisibility(View.GONE);
            tvPayed.setVisibility(View.GONE);
        }else if(bean.getState()==11){
            tv_statue.setText("订单失效");
            tv_pay.setVisibility(View.GONE);
            tvPayed.setVisibility(View.GONE);
        }else if(bean.getState()==12){
            tv_statue.setText("订单失效");
            tv_pay.setVisibility(View.GONE);
            tvPayed.setVisibility(View.GONE);
        }else if(bean.getState()==13){
            tv_statue.setText("已评价");
            tv_pay.setVisibility(View.GONE);
            tvPayed.setVisibility(View.GONE);
        }else if(bean.getState()==14){
            tv_statue.setText("订单失效");
            tv_pay.setVisibility(View.GONE);
            tvPayed.setVisibility(View.GONE);
        }else{
            tv_statue.setText("");
            tv_pay.setVisibility(View.GONE);
            tvPayed.setVisibility(View.GONE);
        }


        ImageLoadUtil.getIntance().loadImage(bean.getLogo(),iv_head);
        // The total and count get 元 and 张 appended, so a total of 120 and a count of 2 show "120元"
        // and "2张".
        tv_price.setText(bean.getTotal()+"元");
        tv_name.setText(bean.getTitle());
        tv_num.setText(bean.getCount()+"张");

        tv_time.setText("下单时间: " +bean.getCreate_time());


        // The handler reads bean.getState() at click time. States other than 1, 3 and 7 do
        // nothing, which matches the branches where tv_pay is hidden.
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State 1 passes the id as a string to getOrderInfo, while state 3 passes it
                // unconverted to sureOrder.
                if(bean.getState()==1){
                    ((OrderListAc)activity).getOrderInfo(""+bean.getId());
                }else if(bean.getState()==3){
                    ((OrderListAc)activity).sureOrder(bean.getId());
                }else if(bean.getState()==7){//待评价
                    Intent intent=new Intent();
                    intent.putExtra("type","consult");
                    intent.putExtra("id",""+bean.getId());
                    ((BaseActvity) getActivity()).gotoActivity(WebviewAc.class,intent);
                }
            }
        });

    }
}
