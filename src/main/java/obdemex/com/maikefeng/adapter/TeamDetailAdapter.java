/*
 * Shows a team page as one RecyclerView. Position 0 is a header built from the team's details, and
 * each later position is one show from the bean's result list. Rows use the item_show layout with
 * the same badge rules as the show list. Positions are one ahead of list indexes: getItemCount
 * adds one, and binding subtracts one, so position 3 reads result index 2. Taps are not handled
 * here. Follow, row and collection clicks go to an optional listener set from outside, and row
 * indexes reach it already reduced by one.
 */
package obdemex.com.maikefeng.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhy.autolayout.utils.AutoUtils;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.bean.TeamDetailBean;
import obdemex.com.maikefeng.imageload.ImageLoadUtil;
import obdemex.com.maikefeng.util.StringUtil;

/**
 * 团队详情 适配器
 */

public class TeamDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only as the context for LayoutInflater when holders are created.
     */
    private Activity activity;


    /**
     * Supplies both the header, through getData().getData(), and the rows, through
     * getData().getResult(). getItemCount reads the result size, so both getData() and the result
     * list must be non-null whenever the RecyclerView asks.
     */
    private TeamDetailBean teamDetailBean;

    public TeamDetailAdapter(Activity activity, TeamDetailBean teamDetailBean) {
        this.activity = activity;

        this.teamDetailBean = teamDetailBean;
    }


    @Override
    public int getItemViewType(int position) {
        // Type 1 means the header and type 2 means a show row. No other value is returned.
        return position == 0 ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than 1 or 2, which getItemViewType never produces.
        RecyclerView.ViewHolder holder = null;

        if (viewType == 1) { // 头部详情
            View team_detail_top = LayoutInflater.from(activity).inflate(R.layout.team_detail_top, parent, false);
            holder = new TeamDetailTopViewHolder(team_detail_top);
        } else if (viewType == 2) { // item子项
            View item_show = LayoutInflater.from(activity).inflate(R.layout.item_show, parent, false);
            holder = new TeamDetailListViewHolder(item_show);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        // The branch is chosen by the holder's class, not by the view type. It matches
        // getItemViewType because onCreateViewHolder builds one class for each type.
        if (viewHolder instanceof TeamDetailTopViewHolder) { // 设置头部上面的内容


            // The header's details sit one level deeper than the row list, at getData().getData().
            TeamDetailBean.TeamDetail detailBean = teamDetailBean.getData().getData();

            int is_gz = detailBean.getIs_gz();//是否关注
            String logo = detailBean.getLogo();//logo
            String name = detailBean.getName();//名称
            String remark = detailBean.getRemark();//备注 说明
            String rong1 = detailBean.getRong1();



            // The description goes through Html.fromHtml, so markup in the remark text is
            // rendered, not shown as raw text.
            ImageLoadUtil.getIntance().loadImage("http://www.showtickets.example/" + logo, ((TeamDetailTopViewHolder) viewHolder).iv_team_detail_logo);
            ((TeamDetailTopViewHolder) viewHolder).tv_team_name.setText(name);
            ((TeamDetailTopViewHolder) viewHolder).tv_team_desc.setText(Html.fromHtml(remark));
            ((TeamDetailTopViewHolder) viewHolder).tv_team_rong.setText(rong1);


            // is_gz 0 shows the invitation to follow. Any other value shows "followed". A tap does
            // not change this label; it only reports onFollowClick, so the caller must update the
            // bean and rebind.
            if (is_gz == 0) {
                ((TeamDetailTopViewHolder) viewHolder).tv_team_detail_folow.setText("关注TA");
            } else {
                ((TeamDetailTopViewHolder) viewHolder).tv_team_detail_folow.setText("已关注");
            }

            // 设置关注
            ((TeamDetailTopViewHolder) viewHolder).tv_team_detail_folow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is checked when the tap happens, so a listener set after
                    // binding still receives clicks.
                    if (onTeamDetailOptionClickListener != null){
                        onTeamDetailOptionClickListener.onFollowClick();
                    }
                }
            });


        } else if (viewHolder instanceof TeamDetailListViewHolder) {

            // Subtracting one skips the header, so the first show row (position 1) reads result
            // index 0.
            TeamDetailBean.ShowBean bean = teamDetailBean.getData().getResult().get(position - 1);

            ((TeamDetailListViewHolder) viewHolder).tv_show_name.setText(StringUtil.getDefalutMsg(bean.getTitle()));
            ((TeamDetailListViewHolder) viewHolder).tv_show_time.setText(bean.getTime() + "\n" + bean.getAddress());
            ((TeamDetailListViewHolder) viewHolder).tv_show_price.setText(StringUtil.getDefalutMsg(bean.getLess_price(), "0") + " - " + StringUtil.getDefalutMsg(bean.getHigh_price(), "0") + "元");

            ImageLoadUtil.getIntance().loadImage(bean.getLogo(), ((TeamDetailListViewHolder) viewHolder).iv_show);

            int status = bean.getStatus();
            int zt_status = bean.getZt_status();


            // Same choice as the show list: remaining count first, then mode 5 for the discount,
            // then modes 3 and 4, then everything else as ticket sales. Every branch sets the
            // visibility of the badge, discount and price views.
            if (bean.getSurplusTotalNumber() > 0) {
                ((TeamDetailListViewHolder) viewHolder).tv_show_price.setVisibility(View.VISIBLE);
                ((TeamDetailListViewHolder) viewHolder).tv_show_statue.setBackgroundResource(R.drawable.shape_stronge_red);
                if (zt_status == 5) {
                    ((TeamDetailListViewHolder) viewHolder).tv_show_statue.setVisibility(View.GONE);
                    ((TeamDetailListViewHolder) viewHolder).tv_zk.setVisibility(View.VISIBLE);
                    ((TeamDetailListViewHolder) viewHolder).tv_zk.setText(bean.getZk() + "%");
                } else {
                    ((TeamDetailListViewHolder) viewHolder).tv_show_statue.setVisibility(View.VISIBLE);
                    ((TeamDetailListViewHolder) viewHolder).tv_zk.setVisibility(View.GONE);
                    // Status values other than 1, 2 and 3 set no label, leaving the recycled
                    // view's earlier text.
                    if (zt_status == 3) {
                        if (status == 1) {
                            ((TeamDetailListViewHolder) viewHolder).tv_show_statue.setText("待众筹");
                        } else if (status == 2) {
                            ((TeamDetailListViewHolder) viewHolder).tv_show_statue.setText("众筹中");
                        } else if (status == 3) {
                            ((TeamDetailListViewHolder) viewHolder).tv_show_statue.setText("众筹结束");
                        }
                    } else if (zt_status == 4) {
                        if (status == 1) {
                            ((TeamDetailListViewHolder) viewHolder).tv_show_statue.setText("待竞价");
                        } else if (status == 2) {
                            ((TeamDetailListViewHolder) viewHolder).tv_show_statue.setText("竞价中");
                        } else if (status == 3) {
                            ((TeamDetailListViewHolder) viewHolder).tv_show_statue.setText("竞价结束");
                        }
                    } else {
                        if (status == 1) {
                            ((TeamDetailListViewHolder) viewHolder).tv_show_statue.setText("待售票");
                        } else if (status == 2) {
                            ((TeamDetailListViewHolder) viewHolder).tv_show_statue.setText("售票中");
                        } else if (status == 3) {
                            ((TeamDetailListViewHolder) viewHolder).tv_show_statue.setText("售票结束");
                        }
                    }
                }
            } else {
                ((TeamDetailListViewHolder) viewHolder).tv_show_statue.setVisibility(View.VISIBLE);
                ((TeamDetailListViewHolder) viewHolder).tv_zk.setVisibility(View.GONE);
                ((TeamDetailListViewHolder) viewHolder).tv_show_price.setVisibility(View.GONE);
                ((TeamDetailListViewHolder) viewHolder).tv_show_statue.setText("已售完");
                ((TeamDetailListViewHolder) viewHolder).tv_show_statue.setBackgroundResource(R.drawable.shape_stronge_gray);
            }

            ((TeamDetailListViewHolder) viewHolder).iv_show_collection.setImageResource("1".equals(bean.getIs_collection()) ? R.mipmap.icon_collection1_true : R.mipmap.icon_collection1);


            ((TeamDetailListViewHolder) viewHolder).ll_content.setOnClickListener(new View.OnClickListener() {
                // Uses the position passed to this bind call, minus one, so the listener gets the
                // result-list index. For example, row position 2 reports 1.
                @Override
                public void onClick(View v) {
                    if (onTeamDetailOptionClickListener != null){
                        onTeamDetailOptionClickListener.onItemClick(position - 1);
                    }
                }
            });

            ((TeamDetailListViewHolder) viewHolder).iv_show_collection.setOnClickListener(new View.OnClickListener() {
                // Sends the same list index as the row tap. Updating the bean's collection flag
                // and rebinding are left to the listener.
                @Override
                public void onClick(View v) {
                    if (onTeamDetailOptionClickListener != null){
                        onTeamDetailOptionClickListener.onCollectinClick(position - 1);
                    }
                }
            });


        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the header. An empty result list still shows one item, the header.
        return teamDetailBean.getData().getResult().size() + 1;
    }


    class TeamDetailTopViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_team_detail)
        public LinearLayout ll_team_detail;
        @BindView(R.id.iv_team_detail_logo)
        public ImageView iv_team_detail_logo;
        @BindView(R.id.tv_team_name)
        public TextView tv_team_name;
        @BindView(R.id.tv_team_desc)
        public TextView tv_team_desc;
        @BindView(R.id.tv_team_rong)
        public TextView tv_team_rong;
        @BindView(R.id.tv_team_detail_folow)
        public TextView tv_team_detail_folow;

        public TeamDetailTopViewHolder(View contentView) {
            super(contentView);
            // autoSize adjusts the inflated layout before its views are bound to the fields.
            AutoUtils.autoSize(contentView);
            ButterKnife.bind(this, contentView);
        }
    }

    /**
     * Holder for every show row. It binds the same ids that ShowAdapter looks up one by one
     * through its holder.
     */
    class TeamDetailListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_show)
        public ImageView iv_show;
        @BindView(R.id.tv_show_statue)
        public TextView tv_show_statue;
        @BindView(R.id.iv_show_collection)
        public ImageView iv_show_collection;
        @BindView(R.id.tv_show_name)
        public TextView tv_show_name;
        @BindView(R.id.tv_show_time)
        public TextView tv_show_time;
        @BindView(R.id.tv_show_price)
        public TextView tv_show_price;
        @BindView(R.id.tv_zk)
        public TextView tv_zk;
        @BindView(R.id.ll_content)
        public LinearLayout ll_content;

        public TeamDetailListViewHolder(View contentView) {
            super(contentView);
            AutoUtils.autoSize(contentView);
            ButterKnife.bind(this, contentView);
        }
    }

    /**
     * 点击监听接口
     */
    public interface OnTeamDetailOptionClickListener{

        void onFollowClick();  // 点击关注事件

        void onItemClick(int position); // 点击item事件（内部也将position - 1）

        void onCollectinClick(int position); // 点击收藏事件（内部也将position - 1）
    }

    /**
     * Stays null until setOnTeamDetailOptionClickListener is called. Each click handler checks for
     * null first, so taps before then do nothing.
     */
    private OnTeamDetailOptionClickListener onTeamDetailOptionClickListener;  // 定义点击监听接口


    // 提供方法给外部设置点击监听
    public void setOnTeamDetailOptionClickListener(OnTeamDetailOptionClickListener onTeamDetailOptionClickListener) {
        // Replaces any earlier listener. Handlers already attached read this field when tapped, so
        // they use the new one without a rebind.
        this.onTeamDetailOptionClickListener = onTeamDetailOptionClickListener;
    }
}
