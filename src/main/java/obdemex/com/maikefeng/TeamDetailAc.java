/*
 * Shows a team's details in a pull-to-refresh list. Data loads in onCreate and on each pull, and
 * every successful response builds a new TeamDetailBean and a new adapter around it. The adapter
 * reports follow, collect and item clicks through OnTeamDetailOptionClickListener. The handlers
 * read teamDetailBean, so they rely on a load having finished. Follow and collect results change
 * flags on the beans in memory and refresh the adapter instead of reloading.
 */
package obdemex.com.maikefeng;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import melrifen.com.library.RecyclerView.FOnPushRefreshListener;
import melrifen.com.library.tool.FToastUtil;

import java.util.List;

import obdemex.com.maikefeng.adapter.TeamDetailAdapter;
import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.bean.BaseBean;
import obdemex.com.maikefeng.bean.MessagePase;
import obdemex.com.maikefeng.bean.ShowBean;
import obdemex.com.maikefeng.bean.TeamDetailBean;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;
import obdemex.com.maikefeng.util.SpUtil;
import obdemex.com.maikefeng.view.AppSwipeRefreshLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamDetailAc extends BaseActvity implements TeamDetailAdapter.OnTeamDetailOptionClickListener {
    @BindView(R.id.recyclerView)
    public SwipeMenuRecyclerView rcv;
    @BindView(R.id.swip)
    public AppSwipeRefreshLayout swip;
    /**
     * Taken from the "teamId" intent extra and sent with every load.
     */
    private String teamId;
    /**
     * Null until the first successful load, then replaced on each refresh.
     */
    private TeamDetailBean teamDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_detail);
        ButterKnife.bind(this);
        initTitle("团队详情");
        teamId = getIntent().getStringExtra("teamId");
        initView();
        getService();
    }

    private void initView() {
        View headerView = View.inflate(getActivity(), R.layout.swip_header_inlcude, null);

        swip.setHeaderView(headerView);
        // Load-more is turned off, and onLoadMore below only ends the indicator.
        swip.setLoadMore(false);
        rcv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        swip.setPullRefreshListern(new FOnPushRefreshListener() {
            @Override
            public void onRefresh() {
                getService();
            }

            @Override
            public void onLoadMore() {
                swip.setRefreshOver();
            }
        });
    }

    @Override
    public void getService() {
        HttpUtil.getInstance().getTeamDetail(SpUtil.getIntance(getContext()).getToken(), getLoginUserId(),
                teamId, new MyHttpRequstListern() {
                    @Override
                    public void requestOk(String reponse) {
                        if(gotoLogin(reponse))
                            return;
                        swip.setRefreshOver();
                        // The whole response is parsed with Gson into TeamDetailBean, not through
                        // MessagePase.
                        teamDetailBean = new Gson().fromJson(reponse, TeamDetailBean.class);

                        // A new adapter is built for every response, so it always wraps the latest
                        // bean.
                        TeamDetailAdapter teamDetailAdapter = new TeamDetailAdapter(TeamDetailAc.this,
                                teamDetailBean);
                        teamDetailAdapter.setOnTeamDetailOptionClickListener(TeamDetailAc.this);
                        rcv.setAdapter(teamDetailAdapter);
                    }

                    @Override
                    public void requestFail(String msg) {
                        super.requestFail(msg);
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onFollowClick() {
        toAddOrCancelFollow();
    }

    //进行收藏或取消收藏
    private void toAddOrCancelFollow() {
        // Uses the team's own id from the nested data; the fixed "2" argument sets this call apart
        // from the per-item collect call.
        String id = teamDetailBean.getData().getData().getId();
        HttpUtil.getInstance().colltionOrAttention(token, getLoginUserId(), ""+ id, "2",
                new MyHttpRequstListern() {
                    @Override
                    public void requestOk(String reponse) {
                        if(gotoLogin(reponse))
                            return;
                        try {
                            // If "msg" or "type" is missing, org.json throws JSONException, which
                            // is caught; when "type" is missing, the message may already have been
                            // shown, but no flag is changed.
                            JSONObject jsonObject = new JSONObject(reponse);
                            String msg = jsonObject.getString("msg");
                            toast(msg);

                            int type = jsonObject.getInt("type");
                            // Example: a reply with type 1 sets is_gz to 1, type 2 sets it to 0,
                            // and any other type leaves it as it was before the list is redrawn.
                            if (type == 1) {//type:1成功收藏2取消收藏
                                teamDetailBean.getData().getData().setIs_gz(1);
                            } else if (type == 2) {
                                teamDetailBean.getData().getData().setIs_gz(0);
                            }
                            rcv.getAdapter().notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void requestFail(String msg) {
                        gotoLoginByMsg(msg);
                        toast(msg);
                    }
                });
    }

    @Override
    public void onCollectinClick(int position) {
        final TeamDetailBean.ShowBean showBean = teamDetailBean.getData().getResult().get(position);

        // Sends "2" as the action for items whose zt_status is 2 and "1" for all other items.
        HttpUtil.getInstance().colltionOrAttention(SpUtil.getIntance(getActivity()).getToken(), SpUtil.getIntance(getActivity()).getUserId(), showBean.getId() + "", showBean.getZt_status() != 2 ? "1" : "2", new MyHttpRequstListern() {
            @Override
            public void requestOk(String reponse) {
                if(gotoLogin(reponse))
                    return;
                BaseBean message = MessagePase.paserObject(reponse);
                FToastUtil.show(getActivity(), message.getMsg());
                // Flips is_collection in memory once a reply is received; "1" becomes "0", and any
                // other value, including null, becomes "1".
                if ("1".equals(showBean.getIs_collection())) {

                    showBean.setIs_collection("0");
                } else {
                    showBean.setIs_collection("1");

                }
                rcv.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void requestFail(String msg) {
                FToastUtil.show(getActivity(), msg);
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        List<TeamDetailBean.ShowBean> result = teamDetailBean.getData().getResult();
        // zt_status 3 opens ZhongChouAc with a serializable ShowBean under "data"; 4 opens
        // WebviewAc with the extra is_show and is_detail flags; every other status opens WebviewAc
        // with only type, title, id and is_collect.
        if (result.get(position).getZt_status() == 3) {
            Intent intent = new Intent();

            TeamDetailBean.ShowBean teamDetailShowBean = result.get(position);
            String title = teamDetailShowBean.getTitle();
            int id = teamDetailShowBean.getId();
            String team_id = teamDetailShowBean.getTeam_id();
            String is_collection = teamDetailShowBean.getIs_collection();
            // This is the top-level ShowBean, not TeamDetailBean.ShowBean; it carries only the
            // fields that ZhongChouAc receives.
            ShowBean showBean = new ShowBean(title, id,is_collection,team_id);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", showBean);
            intent.putExtras(bundle);
            gotoActivity(ZhongChouAc.class, intent);
        } else if (result.get(position).getZt_status() == 4) {
            Intent intent = new Intent();
            intent.putExtra("type", "showDetail");
            // The "title" extra carries the item's zt_status as text, not its title.
            intent.putExtra("title", result.get(position).getZt_status()+"");
            intent.putExtra("is_show", "yes");
            intent.putExtra("is_detail", "no");
            intent.putExtra("is_collect", result.get(position).getIs_collection());
            intent.putExtra("id", result.get(position).getId()+"");
            gotoActivity(WebviewAc.class, intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("type", "showDetail");
            intent.putExtra("title", result.get(position).getZt_status()+"");
            intent.putExtra("id", result.get(position).getId()+"");
            intent.putExtra("is_collect", result.get(position).getIs_collection());
            gotoActivity(WebviewAc.class, intent);
        }
    }
}
