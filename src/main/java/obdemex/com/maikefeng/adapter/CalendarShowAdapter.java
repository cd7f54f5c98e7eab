/*
 * Renders show listings into item_show cards, and each card offers two actions: toggling its
 * collected flag over HTTP and opening its detail screen. bindView uses getSurplusTotalNumber(),
 * getZt_status() and getStatus() to choose a sold-out label, a percentage badge or a text status
 * label. The collect icon calls collection, which posts the change, flips the bean's flag locally
 * and redraws the row. The card tap picks ZhongChouAc or WebviewAc by getZt_status().
 */
package obdemex.com.maikefeng.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import melrifen.com.library.tool.FToastUtil;

import java.util.List;

import obdemex.com.interfaces.RecylerViewClicListern;
import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.WebviewAc;
import obdemex.com.maikefeng.ZhongChouAc;
import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.base.BaseRecyclerAdapter;
import obdemex.com.maikefeng.bean.CalendarShowBean;
import obdemex.com.maikefeng.bean.MessagePase;
import obdemex.com.maikefeng.bean.RecyclerViewHolder;
import obdemex.com.maikefeng.bean.ShowBean;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;
import obdemex.com.maikefeng.imageload.ImageLoadUtil;
import obdemex.com.maikefeng.util.SpUtil;
import obdemex.com.maikefeng.util.StringUtil;

public class CalendarShowAdapter extends BaseRecyclerAdapter<CalendarShowBean.Result>
{
    /**
     * Holds the same Activity handed to super; it starts screens and supplies the token in
     * collection.
     */
    private Activity activity;


    public CalendarShowAdapter(Activity activity, List<CalendarShowBean.Result> listData)
    {
        super(activity, listData);
        this.activity = activity;
    }

    public CalendarShowAdapter(Activity activity, List<CalendarShowBean.Result> listData, RecylerViewClicListern listern)
    {
        super(activity, listData, listern);
        this.activity = activity;
    }

    @Override
    public int getViewId()
    {
        return R.layout.item_show;
    }

    @Override
    public void bindView(RecyclerViewHolder holder, final CalendarShowBean.Result bean)
    {
        ImageView iv_show = (ImageView) holder.getView(R.id.iv_show);
        TextView tv_show_statue = (TextView) holder.getView(R.id.tv_show_statue);
        ImageView iv_collection = (ImageView) holder.getView(R.id.iv_show_collection);

        TextView tv_name = (TextView) holder.getView(R.id.tv_show_name);
        TextView tv_time = (TextView) holder.getView(R.id.tv_show_time);
        TextView tv_price = (TextView) holder.getView(R.id.tv_show_price);

        TextView tv_zk = (TextView) holder.getView(R.id.tv_zk);

        tv_name.setText(StringUtil.getDefalutMsg(bean.getTitle()));
        tv_time.setText(bean.getTime() + "\n" + bean.getAddress());
        // Price range text: low "80" and high "280" give "80 - 280元". Both values go through
        // StringUtil.getDefalutMsg with "0" as the fallback argument.
        tv_price.setText(StringUtil.getDefalutMsg(bean.getLess_price(), "0") + " - " + StringUtil.getDefalutMsg(bean.getHigh_price(), "0") + "元");

        // getLogo() is appended to a fixed host prefix, so it must be a path relative to that
        // host.
        ImageLoadUtil.getIntance().loadImage("http://www.showtickets.example/" + bean.getLogo(), iv_show);
        // getStatus() must hold a decimal integer. Otherwise Integer.parseInt throws
        // NumberFormatException after name, time and price are set but before any status view is.
        int status = Integer.parseInt(bean.getStatus());

        int zt_status=bean.getZt_status();

        // When no tickets are left, "已售完" replaces the status label and the price is hidden.
        if (bean.getSurplusTotalNumber()>0)
        {
            tv_price.setVisibility(View.VISIBLE);
            tv_show_statue.setBackgroundResource(R.drawable.shape_stronge_red);

            // Type 5 replaces the status label with the discount badge; a getZk() of 85 shows
            // "85%".
            if (zt_status == 5)
            {
                tv_show_statue.setVisibility(View.GONE);
                tv_zk.setVisibility(View.VISIBLE);
                tv_zk.setText(bean.getZk()+"%");

            } else
            {
                tv_show_statue.setVisibility(View.VISIBLE);
                tv_zk.setVisibility(View.GONE);

                // Type 3, type 4 and every other type each map status 1, 2 and 3 to pending,
                // running and ended labels. Any other status sets no text, so the label keeps
                // whatever a recycled row last showed.
                if (zt_status == 3)
                {
                    if (status == 1) tv_show_statue.setText("待众筹");
                    else if (status == 2) tv_show_statue.setText("众筹中");
                    else if (status == 3) tv_show_statue.setText("众筹结束");

                } else if (zt_status == 4)
                {
                    if (status == 1) tv_show_statue.setText("待竞价");
                    else if (status == 2) tv_show_statue.setText("竞价中");
                    else if (status == 3) tv_show_statue.setText("竞价结束");


                } else
                {
                    if (status == 1) tv_show_statue.setText("待售票");
                    else if (status == 2) tv_show_statue.setText("售票中");
                    else if (status == 3) tv_show_statue.setText("售票结束");
                }
            }

        } else
        {
            // Sold out means getSurplusTotalNumber() is zero or less. The gray label then stands
            // in place of both the price and the badge, whatever the type.
            tv_show_statue.setVisibility(View.VISIBLE);
            tv_price.setVisibility(View.GONE);
            tv_zk.setVisibility(View.GONE);

            tv_show_statue.setText("已售完");
            tv_show_statue.setBackgroundResource(R.drawable.shape_stronge_gray);
        }

        // The icon is re-read from getIs_collection() on every bind, so collection only has to
        // update the bean and notify.
        iv_collection.setImageResource("1".equals(bean.getIs_collection()) ? R.mipmap.icon_collection1_true : R.mipmap.icon_collection1);
        iv_collection.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                collection(bean, holder.getAdapterPosition());
            }
        });
        holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Type 3 opens ZhongChouAc with a Serializable ShowBean under "data"; getId() must
                // parse as an int there.
                if (bean.getZt_status() == 3)
                {
                    Intent intent = new Intent(activity, ZhongChouAc.class);
                    ShowBean showBean = new ShowBean(bean.getTitle(), Integer.parseInt(bean.getId()), bean.getIs_collection(), bean.getTeam_id());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", showBean);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } else if (bean.getZt_status() == 4)
                {
                    Intent intent = new Intent(activity, WebviewAc.class);
                    intent.putExtra("type", "showDetail");
                    // The "title" extra carries the type number as text, e.g. "4", not the show's
                    // title. Only this branch adds is_show "yes" and is_detail "no"; the fallback
                    // branch omits both.
                    intent.putExtra("title", bean.getZt_status() + "");
                    intent.putExtra("is_show", "yes");
                    intent.putExtra("is_detail", "no");
                    intent.putExtra("is_buy", "");
                    intent.putExtra("is_collect", bean.getIs_collection());
                    intent.putExtra("id", bean.getId() + "");
                    activity.startActivity(intent);

                } else
                {
                    Intent intent = new Intent(activity, WebviewAc.class);
                    intent.putExtra("type", "showDetail");
                    intent.putExtra("title", bean.getZt_status() + "");
                    intent.putExtra("id", bean.getId() + "");
                    intent.putExtra("is_buy", "");
                    intent.putExtra("is_collect",bean.getIs_collection());
                    activity.startActivity(intent);
                }
            }
        });
    }

    void collection(final CalendarShowBean.Result bean, final int index)
    {
        // Sends "2" as the second-to-last argument when getZt_status() is 2, and "1" for every
        // other type.
        HttpUtil.getInstance().colltionOrAttention(SpUtil.getIntance(activity).getToken(), SpUtil.getIntance(getActivity()).getUserId(), bean.getId() + "", bean.getZt_status() != 2 ? "1" : "2", new MyHttpRequstListern()
        {
            @Override
            public void requestOk(String reponse)
            {
                // The host must be a BaseActvity. When gotoLogin(reponse) returns true nothing
                // else happens, so the flag stays unchanged. Otherwise the server's msg is shown
                // and the flag is flipped locally rather than read back from the reply.
                if (!((BaseActvity) getActivity()).gotoLogin(reponse))
                {
                    FToastUtil.show(getActivity(), MessagePase.paserObject(reponse).getMsg());

                    // Null, or any value other than "1", becomes "1".
                    if ("1".equals(bean.getIs_collection()))
                        bean.setIs_collection("0");
                    else
                        bean.setIs_collection("1");
                    // index counts the list's header row; the SwipeMenuRecyclerView adds it back
                    // when it passes this adapter's change on, so the tapped row is redrawn.
                    notifyItemChanged(index - 1, bean);
                }

            }

            @Override
            public void requestFail(String msg)
            {
                // On failure only msg is shown; the bean and the icon stay unchanged.
                FToastUtil.show(getActivity(), msg);
            }
        });


    }
}
