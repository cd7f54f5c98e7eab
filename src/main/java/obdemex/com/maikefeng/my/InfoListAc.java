/*
 * Shows the logged-in user's messages as a paged list with pull-to-refresh, load-more and
 * swipe-to-delete. onCreate builds the views and fetches page one. The refresh listener resets or
 * advances the inherited page counter and calls getService again, whose response clears listData
 * on page one and appends to it otherwise. Deleting a row goes through del, which asks the server
 * first and edits listData only when the reply is accepted; each change to listData is followed by
 * a notify call on the adapter built over it.
 */
package obdemex.com.maikefeng.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import melrifen.com.library.RecyclerView.FOnPushRefreshListener;
import melrifen.com.library.RecyclerView.SwipeRefreshEnum;
import melrifen.com.library.tool.FPixTool;

import java.util.ArrayList;
import java.util.List;

import obdemex.com.interfaces.RecylerViewClicListern;
import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.adapter.InfoListAdapter;
import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.bean.InfoListBean;
import obdemex.com.maikefeng.bean.MessagePase;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;
import obdemex.com.maikefeng.util.StringUtil;
import obdemex.com.maikefeng.view.AppSwipeRefreshLayout;

public class InfoListAc extends BaseActvity implements RecylerViewClicListern {
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView rcv;
    @BindView(R.id.swip)
    AppSwipeRefreshLayout swp;
    /**
     * Rows for every page loaded so far, in arrival order. The adapter is constructed over this
     * list, and each mutation below is followed by a notify call on that adapter.
     */
    List<InfoListBean> listData=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        // Binding must follow setContentView because the bound views are looked up in the inflated
        // layout, and initView needs rcv and swp to be non-null.
        ButterKnife.bind(this);
        initTitle("我的消息");

        // initView runs before getService so the adapter and the refresh listener exist before the
        // first response calls notifyDataSetChanged.
        initView();
        getService();
    }

    void initView(){
        rcv.setLayoutManager(new LinearLayoutManager(this));

        swp.setmRefreshingBoth(SwipeRefreshEnum.BOTH);

        rcv.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // 先关闭菜单。
                menuBridge.closeMenu();

                // 左侧还是右侧菜单。
                menuBridge.getDirection();
                // Item在列表中的Position。
                int adapterPosition = menuBridge.getAdapterPosition();
                // 菜单在Item中的Position。
                menuBridge.getPosition();
                // The delete item is the only menu item created, so any menu click is treated as a
                // delete of the row at the adapter position.
                del(adapterPosition);
            }
        });
        rcv.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu swipeRightMenu, int viewType) {

                // Each row's right-hand menu gets one red delete item, 80dp wide and 80dp high,
                // converted to pixels for the screen density.
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                deleteItem.setBackgroundColor(getResources().getColor(R.color.app_view_font_red));
                deleteItem.setText("删除");
                deleteItem.setHeight(FPixTool.dp2px(getActivity(),80));
                deleteItem.setWidth(FPixTool.dp2px(getActivity(),80));
                deleteItem.setTextColor(getResources().getColor(R.color.White));
                swipeRightMenu.addMenuItem(deleteItem);
            }
        });
        rcv.setAdapter(new InfoListAdapter(this,listData));

        swp.setPullRefreshListern(new FOnPushRefreshListener(){

            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, which makes getService show the loading dialog and
                // replace listData instead of appending to it.
                page=1;
                getService();
            }

            @Override
            public void onLoadMore() {
                // Load-more advances page before fetching; for example page 2 becomes 3, and the
                // page 3 rows are appended after the rows already shown.
                page++;
                getService();
            }
        });
    }

    /**
     * Deletes on the server first and removes the row only after a response that gotoLogin does
     * not intercept. The row is taken from listData.get(index) when the request is built, and
     * requestOk removes that row, so a refresh or load-more meanwhile cannot make it remove another.
     */
    void del(final int index){
         final InfoListBean item = listData.get(index);
         HttpUtil.getInstance().delInfo(token, new MyHttpRequstListern(){

             @Override
             public void requestOk(String reponse) {
                 if(!gotoLogin(reponse)){
                     listData.remove(item);
                     rcv.getAdapter().notifyDataSetChanged();
                 }
             }

             @Override
             public void requestFail(String msg) {
                 gotoLoginByMsg(msg);
                 try {
                     toast(StringUtil.getDefalutMsg(msg));
                 }catch (Exception e){}
             }
         },""+item.getId(),getLoginUserId());
    }
    @Override
    public void getService() {
        HttpUtil.getInstance().getInfoList(token, new MyHttpRequstListern(){
            @Override
            public void start() {
                super.start();
                // The blocking dialog appears only for the first page; later pages are marked only
                // by the swipe layout's load-more state, which over() clears.
                if(page==1){
                 showLoadingDialog();
                }
            }

            @Override
            public void requestOk(String reponse) {
                if(!gotoLogin(reponse)){
                    // Clearing happens only inside the success branch, so a failed refresh keeps
                    // the old rows instead of leaving an empty list.
                    if(page==1&&listData.size()>0){
                     listData.clear();
                    }

                    List<InfoListBean> infoListBeen = MessagePase.paserListObject(reponse, InfoListBean[].class);
                    // A null parse result adds nothing and, on a later page, counts as no more
                    // data; page 3 returning an empty array leaves listData unchanged and shows
                    // the no_more_data toast.
                    if(infoListBeen!=null){
                        listData.addAll(infoListBeen);
                    }
                    if(page>1&&(infoListBeen==null||infoListBeen.size()==0)){
                     toast(getString(R.string.no_more_data));
                    }

                    // Receives the whole merged list, not just the rows of the page that just
                    // arrived.
                    loadNoOrOkData(listData);

                    rcv.getAdapter().notifyDataSetChanged();
                }

            }

            @Override
            public void requestFail(String msg) {
                loadFail(msg);
            }

            @Override
            public void over() {
                // Clears both swipe indicators and the dialog, whether the request came from a
                // refresh or a load-more, so neither spinner stays on.
                super.over();
                stopLoadDialog();
                swp.setLoadMore(false);
                swp.setRefreshing(false);
            }
        },"",getLoginUserId(),page);
    }
    @Override
    public void clickListern(int postion, View view) {

    }
}
