/*
 * Turns a list of MyYuYueJingJiaBean.Result records into my_yuyue_jingjia_item_view rows without
 * the shared base adapter. onCreateViewHolder inflates a row, and its ViewHolder binds the views
 * through ButterKnife. onBindViewHolder copies title, count, times, start price and logo into
 * those views, and the status code decides both the status badge and what a tap on the row does.
 * Only status 2 opens WebviewAc; statuses 1 and 3 just show a short toast.
 */
package obdemex.com.maikefeng.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.WebviewAc;
import obdemex.com.maikefeng.bean.MyYuYueJingJiaBean;
import obdemex.com.maikefeng.imageload.ImageLoadUtil;

public class MyJingJiaYuYueAdapter extends RecyclerView.Adapter<MyJingJiaYuYueAdapter.ViewHolder>{

    private Activity mActivity;
    private LayoutInflater mLayoutInflater;
    /**
     * The list is kept by reference, not copied, so changes to it show only after the caller
     * notifies the adapter.
     */
    private List<MyYuYueJingJiaBean.Result> myYuYueJingJiaDatas;

    public MyJingJiaYuYueAdapter(Activity activity, List<MyYuYueJingJiaBean.Result> myYuYueJingJiaDatas) {
        mActivity = activity;
        this.myYuYueJingJiaDatas = myYuYueJingJiaDatas;
        // The inflater is created once from the activity and reused for every row.
        mLayoutInflater = LayoutInflater.from(mActivity);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // but leaves attaching it to the RecyclerView.
        View my_yuyue_jingjia_item_view = mLayoutInflater.inflate(R.layout.my_yuyue_jingjia_item_view, parent, false);
        return new ViewHolder(my_yuyue_jingjia_item_view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyYuYueJingJiaBean.Result result = myYuYueJingJiaDatas.get(position);
        // Values the click listener uses are final locals, so each listener keeps the data of the
        // record it was bound with.
        final String title = result.getTitle();
        int count = result.getCount();
        String time_slot_strat = result.getTime_slot_strat();
        final int status = result.getStatus();
        String time = result.getTime();
        String start_price = result.getStart_price();
        String logo = result.getLogo();
        result.getId();
        final String fk_id = result.getFk_id();
        final String isSC = result.getIsSC();
        holder.tv_my_yuyue_jingjia_title.setText(title);
        holder.tv_my_yuyue_jingjia_count.setText(count+"张");
        holder.tv_my_yuyue_jingjia_start_time.setText("竞价时间："+time_slot_strat);
        holder.tv_my_yuyue_jingjia_show_time.setText(time);
        holder.tv_my_yuyue_jingjia_start_price.setText("起拍价："+start_price+"元");
        // The logo value is appended to a fixed host prefix before loading.
        ImageLoadUtil.getIntance().loadImage("http://www.app-host.example/"+logo,holder.iv_my_yuyue_jingjia_icon);

        // Statuses 1 and 3 share the gray badge and status 2 gets the red one. Any other value
        // sets nothing, so a recycled row keeps the text and badge of the record it showed before.
        if(status == 1){
            holder.tv_my_yuyue_jingjia_status.setText("待竞价");
            holder.tv_my_yuyue_jingjia_status.setBackgroundResource(R.drawable.shape_stronge_gray);
        }else if(status == 2){
            holder.tv_my_yuyue_jingjia_status.setText("竞价中");
            holder.tv_my_yuyue_jingjia_status.setBackgroundResource(R.drawable.shape_stronge_red);
        }else if(status == 3){
            holder.tv_my_yuyue_jingjia_status.setText("竞价结束");
            holder.tv_my_yuyue_jingjia_status.setBackgroundResource(R.drawable.shape_stronge_gray);
        }

        holder.ll_my_yuyue_jingjia_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(status == 1){
                    Toast.makeText(mActivity,"该竞价尚未开始",Toast.LENGTH_SHORT).show();
                }else if(status == 2){
                    // The extras tell WebviewAc what to show: fk_id is passed as the id and isSC
                    // as the collect flag.
                    Intent intent = new Intent(mActivity,WebviewAc.class);
                    intent.putExtra("type","showDetail");
                    intent.putExtra("title",title);
                    intent.putExtra("is_show","yes");
                    intent.putExtra("is_detail","no");
                    intent.putExtra("is_collect",isSC);
                    intent.putExtra("id",fk_id);
                    mActivity.startActivity(intent);
                }else if(status == 3){
                    Toast.makeText(mActivity,"该竞价已结束",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return myYuYueJingJiaDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_my_yuyue_jingjia_icon)
        public ImageView iv_my_yuyue_jingjia_icon;

        @BindView(R.id.ll_my_yuyue_jingjia_item)
        public LinearLayout ll_my_yuyue_jingjia_item;

        @BindView(R.id.tv_my_yuyue_jingjia_count)
        public TextView tv_my_yuyue_jingjia_count;

        @BindView(R.id.tv_my_yuyue_jingjia_show_time)
        public TextView tv_my_yuyue_jingjia_show_time;

        @BindView(R.id.tv_my_yuyue_jingjia_start_price)
        public TextView tv_my_yuyue_jingjia_start_price;

        @BindView(R.id.tv_my_yuyue_jingjia_start_time)
        public TextView tv_my_yuyue_jingjia_start_time;

        @BindView(R.id.tv_my_yuyue_jingjia_status)
        public TextView tv_my_yuyue_jingjia_status;

        @BindView(R.id.tv_my_yuyue_jingjia_title)
        public TextView tv_my_yuyue_jingjia_title;

        /**
         * ButterKnife.bind must run before any field is read. AutoUtils.autoSize then rescales the
         * row's view sizes for the current screen.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            AutoUtils.autoSize(itemView);
        }
    }
}
