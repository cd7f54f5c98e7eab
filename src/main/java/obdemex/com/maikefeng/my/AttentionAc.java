/*
 * Shows the user's followed list, fetched with type "2", in a pull-to-refresh list where each row
 * can be swiped open and deleted after a confirm dialog. getService fetches one page at a time:
 * page 1 replaces listData and later pages append. The title button toggles edit mode, telling the
 * adapter whether editing is on; upOrDown swaps neighbouring items, and leaving edit mode sends
 * the current order to the server through chageDataLocation. The add entry opens RecommendStarAc,
 * and a successful result reloads from page 1.
 */
package obdemex.com.maikefeng.my;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import melrifen.com.library.RecyclerView.FOnPushRefreshListener;
import melrifen.com.library.RecyclerView.SwipeRefreshEnum;
import melrifen.com.library.tool.FPixTool;

import java.util.ArrayList;
import java.util.List;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.RecommendStarAc;
import obdemex.com.maikefeng.adapter.AttentionAdapter;
import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.bean.AttentionBean;
import obdemex.com.maikefeng.bean.MessagePase;
import obdemex.com.maikefeng.dialog.DelDialog;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;
import obdemex.com.maikefeng.util.StringUtil;
import obdemex.com.maikefeng.view.AppSwipeRefreshLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttentionAc extends BaseActvity {
    @BindView(R.id.swip)
    AppSwipeRefreshLayout swip;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView rcv;
    AttentionAdapter adapter;
    /**
     * Rows shown by the list. It is cleared only when a page-1 reply arrives while it already
     * holds rows.
     */
    List<AttentionBean> listData = new ArrayList<>();
    /**
     * Snapshot of listData taken each time upOrDown runs; swaps read from it, not from the list
     * being changed.
     */
    List<AttentionBean> curListData =new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention);
        ButterKnife.bind(this);
        initTitleAndRightView("我的关注", "编辑", R.color.app_view_font_red);
        getService();
        initView();
    }

    void initView() {
        View headerView = View.inflate(this, R.layout.swip_header_inlcude, null);
        swip.setHeaderView(headerView);
        adapter = new AttentionAdapter(this, listData, true);
        rcv.setLayoutManager(new LinearLayoutManager(this));
        // Both pull directions are on: pulling down resets to page 1 and pulling up asks for the
        // next page. Each then calls getService, which reads page.
        swip.setmRefreshingBoth(SwipeRefreshEnum.BOTH);
        swip.setPullRefreshListern(new FOnPushRefreshListener() {
            @Override
            public void onLoadMore() {
                page++;
                getService();

            }

            @Override
            public void onRefresh() {
                page = 1;
                getService();

            }
        });
        rcv.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.White), 0, 20, -1));
        rcv.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {

                // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
                menuBridge.closeMenu();
                int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
                int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
                int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
                // Deletion waits for the dialog. Only the right-hand button calls del with the
                // row's adapter position; the left one just closes the dialog.
                DelDialog dialog = new DelDialog(getContext(), new DelDialog.DelOnClickCallBack() {
                    @Override
                    public void clickBack(Dialog dialog, boolean isLeft) {
                        dialog.dismiss();
                        if (!isLeft) {
                            del(adapterPosition);
                        }
                    }
                });
                dialog.show();


            }
        });
        rcv.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu swipeRightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                deleteItem.setBackgroundColor(getResources().getColor(R.color.app_view_font_red));
                deleteItem.setText("删除");
                deleteItem.setHeight(FPixTool.dp2px(getActivity(), 80));
                deleteItem.setWidth(FPixTool.dp2px(getActivity(), 80));
                deleteItem.setTextColor(getResources().getColor(R.color.White));
                swipeRightMenu.addMenuItem(deleteItem);
            }
        });
        rcv.setAdapter(adapter);
    }

    /**
     * 删除关注
     */
    void del(final int index) {
        // The row is read by index now, so index must be a valid position in listData. Its fk_id
        // is sent with action "2".
        final AttentionBean item = listData.get(index);
        HttpUtil.getInstance().colltionOrAttention(token, getLoginUserId(), item.getFk_id() + "", "2", new MyHttpRequstListern() {
            @Override
            public void requestOk(String reponse) {
                if (!gotoLogin(reponse)) {
                    // The item is removed locally only after the server confirms: the item that
                    // had this index when the delete was requested.
                    listData.remove(item);
                    rcv.getAdapter().notifyDataSetChanged();
                    toast("删除成功");

                }
            }

            @Override
            public void requestFail(String msg) {
                AttentionAc.this.gotoLoginByMsg(msg);
                AttentionAc.this.toast(msg);
            }
        });

    }

    @OnClick(R.id.ll_atten_add)
    public void click(View view) {
        // Opens RecommendStarAc with type "atten" and request code 18, which onActivityResult
        // checks.
        if (view.getId() == R.id.ll_atten_add) {
            Intent intent = new Intent();
            intent.putExtra("type", "atten");
            gotoActivity(RecommendStarAc.class, intent, 18);

        }

    }

    @Override
    public void getService() {
        HttpUtil.getInstance().getAttenionList(token, new MyHttpRequstListern() {
            @Override
            public void start() {
                super.start();
                // Only the first page shows the loading dialog; later pages rely on the refresh
                // footer.
                if (page == 1) {
                    showLoadingDialog();

                }


            }

            @Override
            public void requestOk(String reponse) {
                if (!gotoLogin(reponse)) {
                    // A first-page reply replaces the list and later pages append to it. When the
                    // parse returns null, nothing is added; on pages after the first a
                    // no-more-data toast is shown, and an empty list shows the no-data view.
                    if (page == 1 && listData.size() > 0) {
                        listData.clear();
                    }
                    List<AttentionBean> list = MessagePase.paserListObject(reponse, AttentionBean[].class);
                    if (list != null) {
                        listData.addAll(list);

                    } else {
                        if (page > 1) {
                            toast("么有更多数据了");
                        }
                    }
                    if (listData.size() > 0) {
                        loadSuccessView();
                    } else {
                        loadNoData();
                    }
                    rcv.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void requestFail(String msg) {
                // Failures go to loadFail; over() still closes the dialog and stops both refresh
                // indicators.
                loadFail(msg);

            }

            @Override
            public void over() {
                super.over();
                stopLoadDialog();
                swip.setRefreshing(false);
                swip.setLoadMore(false);

            }
        }, "2",getLoginUserId(),page);
    }

    /**
     * True means editing is off and the title reads 编辑; the title button flips it.
     */
    boolean isEdit= true;
    @Override
    public void titleRightViewClick() {
        super.titleRightViewClick();
        // Going back to not editing saves the order, but only when there are rows; entering edit
        // mode sends nothing. The adapter gets the opposite flag, true while editing.
        isEdit=!isEdit;
        if (isEdit){
            if (listData.size() >0){
                chageDataLocation();
            }
        }
        initTitleAndRightView("我的关注", isEdit?"编辑":"完成编辑", R.color.app_view_font_red);
        adapter.isEditOver(isEdit?false:true);
    }



    /**
     * Swaps the item at index with its neighbour, reading both from the snapshot so the second set
     * still sees the original item. Moving down needs index+1 inside the list; for example, with
     * [A,B,C], upOrDown(false,0) gives [B,A,C].
     */
    public void upOrDown(boolean isUp,int index){
        curListData.clear();
        curListData.addAll(listData);
        if (isUp){
            // Swaps with the previous item; index must be at least 1.
            listData.set(index,curListData.get(index-1));
            listData.set(index-1,curListData.get(index));
        }else {
            listData.set(index,curListData.get(index+1));
            listData.set(index+1,curListData.get(index));
        }
    }
    /**
     * 修改数据位置
     */
    void chageDataLocation(){
        // Builds one {id, sort} object per row from the collection id and the row's current
        // position; for example, [A,B,C] gives sorts 0, 1 and 2.
        JSONArray jsonArray=new JSONArray();
        for (int i=0;i<listData.size();i++){
            AttentionBean bean=listData.get(i);
            JSONObject jsonObject=new JSONObject();
            try {
                jsonObject.put("id",bean.getCollectionid());
                jsonObject.put("sort",i);
                jsonArray.put(jsonObject);

            } catch (JSONException e) {
                // A row whose put throws is left out, so the array can be shorter than the list.
                e.printStackTrace();
            }
        }
        // An empty array shows an error toast instead of sending a request.
        if (jsonArray.length()==0){
            toast("数据解析错误,请反馈给我们,我们及时处理");
        }else {
            HttpUtil.getInstance().chageColltionLocation(token, new MyHttpRequstListern() {
                @Override
                public void requestOk(String reponse) {
                    toast(StringUtil.getDefalutMsg(MessagePase.getData(reponse),"编辑成功"));
                }
            },jsonArray.toString(),getLoginUserId());
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 18 matches the one used when opening RecommendStarAc; only RESULT_OK
        // triggers a reload, from page 1.
        if (requestCode==18 && resultCode==RESULT_OK){
            page = 1;
            getService();
        }
    }
}
