/*
 * Shows the user's reserved crowdfunding entries in a RecyclerView. onCreateViewHolder inflates
 * one row layout, and the ViewHolder binds its views with Butter Knife and scales them with
 * AutoUtils. onBindViewHolder fills those views from the Result at the position, picks a status
 * label and background from zcstatus, and summarises up to two price tiers parsed from the entry's
 * JSON text. It also sets a click handler that either opens ZhongChouAc or shows a toast. The list
 * given to the constructor is kept as the same object and read by both getItemCount and
 * onBindViewHolder.
 */
package obdemex.com.maikefeng.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import obdemex.com.maikefeng.ZhongChouAc;
import obdemex.com.maikefeng.bean.MyYuYueZhongChouBean;
import obdemex.com.maikefeng.bean.ShowBean;
import obdemex.com.maikefeng.imageload.ImageLoadUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyZhongChouYuYueAdapter extends RecyclerView.Adapter<MyZhongChouYuYueAdapter.ViewHolder> {
    private Activity mActivity;
    private LayoutInflater mLayoutInflater;
    /**
     * One row per Result. It is read directly on each bind, so later changes to this list show
     * only after the adapter is notified.
     */
    private List<MyYuYueZhongChouBean.Result> myYuYueZhongChouDatas;

    public MyZhongChouYuYueAdapter(Activity activity,List<MyYuYueZhongChouBean.Result> myYuYueZhongChouDatas){
        this.mActivity=activity;
        this.myYuYueZhongChouDatas=myYuYueZhongChouDatas;
        // The inflater is built once from the activity and reused for every row.
        mLayoutInflater=LayoutInflater.from(mActivity);
    }



    @Override
    public MyZhongChouYuYueAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is still
        // passed so that the root's layout params are applied.
        View my_yuyue_zhongchou_item_view = mLayoutInflater.inflate(R.layout.my_yuyue_zhongchou_item_view,parent,false);
        return new MyZhongChouYuYueAdapter.ViewHolder(my_yuyue_zhongchou_item_view);
    }

    @Override
    public void onBindViewHolder(MyZhongChouYuYueAdapter.ViewHolder holder, int position) {
        MyYuYueZhongChouBean.Result result=myYuYueZhongChouDatas.get(position);
        result.getId();
        String time=result.getTime();
        // The values read by the click listener below are final so the anonymous class can capture
        // them.
        final String title=result.getTitle();
        final int zcstatus=result.getZcstatus();
        String end_time=result.getEnd_time();
        String logo=result.getLogo();
        final String pvid=result.getPvid();
        String json=result.getJson();
        final String isSC=result.getIsSC();

        holder.tv_my_yuyue_zhongchou_title.setText(title);// 标题
        holder.tv_my_yuyue_zhongchou_show_time.setText(time);//演出时间
        holder.tv_my_yuyue_zhongchou_end_time.setText("截止时间："+end_time);//截止时间

        // The logo is a relative path, appended to a fixed host before it is loaded into the icon
        // view.
        ImageLoadUtil.getIntance().loadImage("http://www.media-host.example/"+logo,holder.iv_my_yuyue_zhongchou_icon);

        //眾筹狀態    1=待衆筹    2=衆筹中    3=衆筹結束    4=衆筹成功   5=眾筹失敗
        if(zcstatus==1){
            // Gray backgrounds mark states 1, 3 and 5, and red marks states 2 and 4. A value
            // outside 1..5 changes neither the text nor the background, leaving whatever the view
            // already showed.
            holder.tv_my_yuyue_zhongchou_status.setBackgroundResource(R.drawable.shape_stronge_gray);
            holder.tv_my_yuyue_zhongchou_status.setText("待众筹");
        }else if(zcstatus==2){
            holder.tv_my_yuyue_zhongchou_status.setBackgroundResource(R.drawable.shape_stronge_red);
            holder.tv_my_yuyue_zhongchou_status.setText("众筹中");
        }else if(zcstatus==3){
            holder.tv_my_yuyue_zhongchou_status.setBackgroundResource(R.drawable.shape_stronge_gray);
            holder.tv_my_yuyue_zhongchou_status.setText("众筹结束");
        }else if(zcstatus==4){
            holder.tv_my_yuyue_zhongchou_status.setBackgroundResource(R.drawable.shape_stronge_red);
            holder.tv_my_yuyue_zhongchou_status.setText("众筹成功");
        }else if(zcstatus==5){
            holder.tv_my_yuyue_zhongchou_status.setBackgroundResource(R.drawable.shape_stronge_gray);
            holder.tv_my_yuyue_zhongchou_status.setText("众筹失败");
        }


        // The json field holds an array of tier objects, each read for its number and price.
        // Malformed text or a missing key lands in the catch, which only logs and leaves the count
        // view's text as it was.
        try {
            JSONArray jsonArray=new JSONArray(json);
            // With more than two tiers, only the first two are shown; with two or fewer, all are
            // shown. For example, tiers (price 100, number 50), (200, 20) and (300, 10) give "100元
            // 50张\n200元  20张\n". Every line, including the last, ends with a newline, and an empty
            // array yields an empty string.
            if(jsonArray.length()>2){
                String productStr="";
                for(int i=0;i<2;i++){
                    JSONObject tier= (JSONObject) jsonArray.get(i);
                    String number=tier.getString("number");
                    String price=tier.getString("price");
                    productStr=productStr+price+"元"+"  "+number+"张"+"\n";
                }
                holder.tv_yuyue_zhongchou_count.setText(productStr);
            }else{
                String productStr="";
                for(int i=0;i<jsonArray.length();i++){
                    JSONObject tier= (JSONObject) jsonArray.get(i);
                    String number=tier.getString("number");
                    String price=tier.getString("price");
                    productStr=productStr+price+"元"+"  "+number+"张"+"\n";
                }
                holder.tv_yuyue_zhongchou_count.setText(productStr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The listener is replaced on every bind, so it always acts on the values captured for the
        // entry now shown in this row.
        holder.ll_my_yuyue_zhongchou_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only state 2 opens the details screen. State 1 shows a not-started toast, and
                // every other value, including ones outside 1..5, shows an ended toast.
                if(zcstatus==1){
                    Toast.makeText(mActivity, "该众筹尚未开始", Toast.LENGTH_SHORT).show();
                }else if(zcstatus==2){
                    //演出眾籌辦演出ID，跳轉演出眾籌詳情Activity
                    ShowBean showBean=new ShowBean(title,Integer.parseInt(pvid),isSC,null);
                    // The ShowBean above needs pvid to be numeric text, otherwise Integer.parseInt
                    // throws NumberFormatException when the row is clicked.
                    Intent intent=new Intent(mActivity, ZhongChouAc.class);
                    Bundle bundle=new Bundle();
                    // ZhongChouAc receives the title, the parsed pvid and isSC as one Serializable
                    // extra under the key "data".
                    bundle.putSerializable("data",showBean);
                    intent.putExtras(bundle);
                    mActivity.startActivity(intent);
                }else{
                    Toast.makeText(mActivity, "该众筹已结束", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return myYuYueZhongChouDatas.size();
    }

    /**
     * Holds the views of one row. Its annotated fields are filled by the Butter Knife binding when
     * the constructor runs.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_my_yuyue_zhongchou_title)
        public TextView tv_my_yuyue_zhongchou_title;
        @BindView(R.id.iv_my_yuyue_zhongchou_icon)
        public ImageView iv_my_yuyue_zhongchou_icon;
        @BindView(R.id.tv_my_yuyue_zhongchou_show_time)
        public TextView tv_my_yuyue_zhongchou_show_time;
        @BindView(R.id.tv_my_yuyue_zhongchou_end_time)
        public TextView tv_my_yuyue_zhongchou_end_time;

        @BindView(R.id.tv_my_yuyue_zhongchou_status)
        public TextView tv_my_yuyue_zhongchou_status;

        @BindView(R.id.ll_my_yuyue_zhongchou_item)
        public LinearLayout ll_my_yuyue_zhongchou_item;

        @BindView(R.id.tv_yuyue_zhongchou_count)
        public TextView tv_yuyue_zhongchou_count;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding has to happen here, before onBindViewHolder reads any field. autoSize then
            // rescales the row's dimensions.
            ButterKnife.bind(this,itemView);
            AutoUtils.autoSize(itemView);
        }
    }
}
