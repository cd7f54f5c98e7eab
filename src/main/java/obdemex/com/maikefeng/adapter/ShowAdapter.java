/*
 * Fills one row of a show list from a ShowBean: the title, the time and address, the price range,
 * a poster image, a status badge and a collection icon. The badge is chosen from two values. The
 * sold-out count is checked first, then the sale mode (zt_status), then the stage (status). A tap
 * on the collection icon sends a request through the shared HTTP helper, using the stored token
 * and user id. If the reply does not call for a new login, the bean's flag is flipped and only
 * that row is redrawn. A tap on the row's content area sends the adapter position to the listener
 * given to the base class.
 */
package obdemex.com.maikefeng.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import melrifen.com.library.tool.FToastUtil;

import java.util.List;

import obdemex.com.interfaces.RecylerViewClicListern;
import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.base.BaseRecyclerAdapter;
import obdemex.com.maikefeng.bean.MessagePase;
import obdemex.com.maikefeng.bean.RecyclerViewHolder;
import obdemex.com.maikefeng.bean.ShowBean;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;
import obdemex.com.maikefeng.imageload.ImageLoadUtil;
import obdemex.com.maikefeng.util.SpUtil;
import obdemex.com.maikefeng.util.StringUtil;

/**
 * 演出列表适配器
 */

public class ShowAdapter extends BaseRecyclerAdapter<ShowBean> {


    /**
     * Only the three-argument constructor sets this field. The methods below reach the activity
     * through getActivity() and do not use the field.
     */
    private Activity mActivity;

    public ShowAdapter(Activity activity, List<ShowBean> listData) {
        super(activity, listData);
    }

    public ShowAdapter(Activity activity, List<ShowBean> listData, RecylerViewClicListern listern) {
        super(activity, listData, listern);
        this.mActivity = activity;
    }

    @Override
    public int getViewId() {
        return R.layout.item_show;
    }

    @Override
    public void bindView(final RecyclerViewHolder holder, final ShowBean bean) {
        // The holder is reused between rows, so every view below has its text, image or visibility
        // set again on each bind.
        ImageView iv_show = (ImageView) holder.getView(R.id.iv_show);
        TextView tv_show_statue = (TextView) holder.getView(R.id.tv_show_statue);
        ImageView iv_collection = (ImageView) holder.getView(R.id.iv_show_collection);
        TextView tv_name = (TextView) holder.getView(R.id.tv_show_name);
        TextView tv_time = (TextView) holder.getView(R.id.tv_show_time);
        TextView tv_price = (TextView) holder.getView(R.id.tv_show_price);
        TextView tv_zk = (TextView) holder.getView(R.id.tv_zk);

        tv_name.setText(StringUtil.getDefalutMsg(bean.getTitle()));
        tv_time.setText(bean.getTime() + "\n" + bean.getAddress());
        // Each bound goes through StringUtil.getDefalutMsg with "0" as the fallback argument. The
        // two bounds are joined as "low - high元", so a low of 80 and a high of 200 read "80 -
        // 200元".
        tv_price.setText(StringUtil.getDefalutMsg(bean.getLess_price(), "0") + " - " + StringUtil.getDefalutMsg(bean.getHigh_price(), "0") + "元");
        ImageLoadUtil.getIntance().loadImage("http://www.showtickets.example/" + bean.getLogo(), iv_show);

        int status = bean.getStatus();
        int zt_status = bean.getZt_status();


        // If no tickets remain (a count of zero or less), every mode and stage is ignored and the
        // grey "sold out" badge is shown. Each branch sets the visibility of the price, badge and
        // discount views itself, because a recycled row could otherwise keep views hidden for an
        // earlier item.
        if (bean.getSurplusTotalNumber() > 0) {
            tv_price.setVisibility(View.VISIBLE);
            tv_show_statue.setBackgroundResource(R.drawable.shape_stronge_red);
            // Mode 5 swaps the text badge for the discount figure from getZk, so a value of 85
            // shows "85%".
            if (zt_status == 5) {
                tv_show_statue.setVisibility(View.GONE);
                tv_zk.setVisibility(View.VISIBLE);
                tv_zk.setText(bean.getZk() + "%");
            } else {
                tv_show_statue.setVisibility(View.VISIBLE);
                tv_zk.setVisibility(View.GONE);
                // Modes 3 and 4 have their own labels, and every other mode uses the ticket-sale
                // labels. In each mode, status 1, 2 and 3 mean pending, in progress and ended. Any
                // other status sets no text, so the badge keeps whatever text the recycled view
                // held before.
                if (zt_status == 3) {//众筹
                    if (status == 1) {
                        tv_show_statue.setText("待众筹");
                    } else if (status == 2) {
                        tv_show_statue.setText("众筹中");
                    } else if (status == 3) {
                        tv_show_statue.setText("众筹结束");
                    }
                } else if (zt_status == 4) {//竞价
                    if (status == 1) {
                        tv_show_statue.setText("待竞价");
                    } else if (status == 2) {
                        tv_show_statue.setText("竞价中");
                    } else if (status == 3) {
                        tv_show_statue.setText("竞价结束");
                    }
                } else {//售票
                    if (status == 1) {
                        tv_show_statue.setText("待售票");
                    } else if (status == 2) {
                        tv_show_statue.setText("售票中");
                    } else if (status == 3) {
                        tv_show_statue.setText("售票结束");
                    }
                }
            }
        } else {
            tv_price.setVisibility(View.GONE);
            tv_zk.setVisibility(View.GONE);
            tv_show_statue.setVisibility(View.VISIBLE);
            tv_show_statue.setText("已售完");
            tv_show_statue.setBackgroundResource(R.drawable.shape_stronge_gray);
        }
        // The filled icon appears only when the flag is the string "1". Null, "0" or any other
        // value shows the empty icon.
        iv_collection.setImageResource("1".equals(bean.getIs_collection()) ? R.mipmap.icon_collection1_true : R.mipmap.icon_collection1);
        iv_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the icon is tapped, not when the row is bound. This
                // way the index handed to notifyItemChanged matches the row's place at that
                // moment.
                ShowAdapter.this.collection(bean, holder.getAdapterPosition());
            }
        });
        holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listern != null) {
                    listern.clickListern(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    /**
     * The bean is changed only after a successful reply. A failed request leaves both the flag and
     * the icon as they were. zt_status 2 sends type "2", and every other mode sends "1".
     */
    void collection(final ShowBean bean, final int index) {
        HttpUtil.getInstance().colltionOrAttention(SpUtil.getIntance(getActivity()).getToken(),
                SpUtil.getIntance(getActivity()).getUserId(),
                bean.getId() + "",
                bean.getZt_status() != 2 ? "1" : "2",//收藏与关注共用此接口
                new MyHttpRequstListern() {
                    @Override
                    public void requestOk(String reponse) {
                        // The cast requires the host activity to be a BaseActvity. The new flag is
                        // not read from the reply; the old value is flipped here on the device.
                        if (!((BaseActvity) getActivity()).gotoLogin(reponse)) {//无需重新登录
                            FToastUtil.show(getActivity(), MessagePase.paserObject(reponse).getMsg());
                            // Null counts as not collected, as in bindView.
                            if ("1".equals(bean.getIs_collection())) {
                                bean.setIs_collection("0");
                            } else {
                                bean.setIs_collection("1");
                            }
                            // Passing the bean as a payload redraws only this row by calling
                            // bindView again, and bindView picks the icon from the flipped flag.
                            notifyItemChanged(index, bean);
                        }
                    }

                    @Override
                    public void requestFail(String msg) {
                        // On failure the only action is a toast showing the message. No state
                        // changes.
                        FToastUtil.show(getActivity(), msg);
                    }
                });
    }
}
