/*
 * Shows the user's collection list with pull-to-refresh and paging, swipe-to-delete behind a
 * confirm dialog, and an edit mode whose row order is sent to the server when editing ends.
 * getService fetches a page into listData, which the adapter shares. Refresh resets page to 1 and
 * load more increments it; a page-1 response replaces the list, while later pages append. Deleting
 * calls colltionOrAttention with the row's fk_id and drops the row only on success. Leaving edit
 * mode posts each collection id with its position through chageDataLocation.
 */
package obdemex.com.maikefeng.my;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import melrifen.com.library.RecyclerView.FOnPushRefreshListener;
import melrifen.com.library.RecyclerView.SwipeRefreshEnum;
import melrifen.com.library.tool.FPixTool;

import java.util.ArrayList;
import java.util.List;

import obdemex.com.maikefeng.R;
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

/**
 * 我的收藏
 */
public class CollectionAc extends BaseActvity {

    @BindView(R.id.swip)
    AppSwipeRefreshLayout swip;

    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView rcv;

    /**
     * Built over listData with the flag false; its edit flag is switched by the title button.
     */
    AttentionAdapter adapter;


    List<AttentionBean> listData = new ArrayList<>();

    /**
     * Reused on every upOrDown call and cleared first, so it holds only the latest snapshot.
     */
    List<AttentionBean> curListData = new ArrayList<>();

    /**
     * true means not editing: the title button reads 编辑 and the adapter's edit flag is off, which
     * is the starting state.
     */
    boolean isEdit = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        initTitleAndRightView("我的收藏","编辑", R.color.app_view_font_red);
        initView();
        getService();
    }

    void initView(){
        View headerView = View.inflate(this, R.layout.swip_header_inlcude, null);
        swip.setHeaderView(headerView);
        adapter = new AttentionAdapter(CollectionAc.this,listData,false);
        rcv.setLayoutManager(new LinearLayoutManager(this));

        swip.setmRefreshingBoth(SwipeRefreshEnum.BOTH);
        swip.setPullRefreshListern(new FOnPushRefreshListener() {
            @Override
            public void onLoadMore() {
                // Load more asks for the next page; refresh restarts at page 1, so requestOk
                // replaces the list.
                page += 1;
                getService();
            }

            @Override
            public void onRefresh() {
                page = 1;
                getService();
            }
        });

        rcv.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.White), 0,20,-1));// 添加分割线。

        // 添加滚動菜單的监听
        rcv.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                menuBridge.closeMenu();

                int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
                // The row position is captured now and used only after the dialog is answered.
                final int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
                int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
                DelDialog dialog = new DelDialog(getContext(), new DelDialog.DelOnClickCallBack() {
                    @Override
                    public void clickBack(Dialog dialog, boolean isLeft) {
                        dialog.dismiss();
                        // Only the button reported as not left confirms the delete; either button
                        // dismisses the dialog.
                        if(!isLeft){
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
                // Each row gets one red 删除 button, 80dp by 80dp, on its right-side menu.
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                deleteItem.setBackgroundColor(getResources().getColor(R.color.app_view_font_red));
                deleteItem.setText("删除");
                // 各种文字和图标属性设置。
                deleteItem.setHeight(FPixTool.dp2px(getActivity(), 80));
                deleteItem.setWidth(FPixTool.dp2px(getActivity(), 80));
                deleteItem.setTextColor(getResources().getColor(R.color.White));
                // 添加一个按钮到右侧菜单。
                swipeRightMenu.addMenuItem(deleteItem);
            }
        });
        rcv.setAdapter(adapter);
    }

    void del(final int index){
        final AttentionBean item = listData.get(index);
        HttpUtil.getInstance().colltionOrAttention(token, getLoginUserId(), item.getFk_id() + "",  "1", new MyHttpRequstListern() {
            @Override
            public void requestOk(String reponse) {
                if(gotoLogin(reponse)) return;
                // Removes the item locally only after the server accepts the request: the item
                // that was at the position captured when the menu opened.
                listData.remove(item);
                rcv.getAdapter().notifyDataSetChanged();
                toast("删除成功");
            }

            @Override
            public void requestFail(String msg) {
                // On failure the row stays in the list and the message is shown.
                gotoLoginByMsg(msg);
                toast(msg);
            }
        });
    }



    /**
     * Swaps the row at index with the one above (isUp) or below. Going up needs index >= 1 and
     * going down needs index + 1 < size, otherwise get or set throws IndexOutOfBoundsException.
     * Example: [A,B,C] with isUp and index 2 gives [A,C,B]. No adapter notification happens here.
     */
    public void upOrDown(boolean isUp,int index){
        // Swaps read from a snapshot of the current order.
        curListData.clear();
        curListData.addAll(listData);

        if(isUp){
            listData.set(index,curListData.get(index-1));
            listData.set(index-1,curListData.get(index));
        }else {
            listData.set(index,curListData.get(index+1));
            listData.set(index + 1, curListData.get(index));
        }
    }

    @Override
    public void getService() {
        HttpUtil.getInstance().getAttenionList(token, new MyHttpRequstListern() {
            @Override
            public void start() {
                super.start();
                // Only a first-page request shows the loading dialog.
                if(page == 1)showLoadingDialog();
            }

            @Override
            public void requestOk(String reponse) {
                if(gotoLogin(reponse)) return;
                // A first-page response replaces the existing rows, and later pages append.
                // Example: refreshing a list of 30 rows clears them, then adds the new page.
                if(page == 1 && listData.size() > 0){
                    listData.clear();
                }
                List<AttentionBean> attentionBeen = MessagePase.paserListObject(reponse,AttentionBean[].class);
                // A null parse result adds nothing; on a later page it is reported as no more
                // data.
                if(attentionBeen != null){
                    listData.addAll(attentionBeen);
                }else if(page>1){
                    toast("么有更多数据了");
                }
                // The empty view or the success view is chosen from the whole list, not just this
                // page.
                if(listData.size()>0){
                    loadSuccessView();
                }else {
                    loadNoData();
                }
                rcv.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void requestFail(String msg) {
                loadFail(msg);
            }

            @Override
            public void over() {
                super.over();
                // Stops both the refresh and load-more indicators as well as the loading dialog.
                swip.setLoadMore(false);
                swip.setRefreshing(false);
                stopLoadDialog();
            }
        },"1",getLoginUserId(),page);
    }

    void chageDataLocation(){
        // Sends the current order as [{"id": collectionid, "sort": position}] with sort starting
        // at 0, so two rows give sort 0 and 1.
        JSONArray array = new JSONArray();

        for(int i = 0;i<listData.size();i++){
            AttentionBean bean = listData.get(i);
            JSONObject object = new JSONObject();

            try {
                object.put("id",bean.getCollectionid());
                object.put("sort",i);
            array.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The array is empty only when every put failed, since this runs only with a non-empty
        // list.
        if(array.length() == 0){
            toast("数据解析错误,请反馈给我们,我们及时处理");
        }else {
            HttpUtil.getInstance().chageColltionLocation(token, new MyHttpRequstListern() {
                @Override
                public void requestOk(String reponse) {
                    // Shows the server's data text, or 编辑成功 when getDefalutMsg falls back to the
                    // default.
                    toast(StringUtil.getDefalutMsg(MessagePase.getData(reponse),"编辑成功"));
                }
            }, array.toString(), getLoginUserId());
        }
    }

    @Override
    public void titleRightViewClick() {
        super.titleRightViewClick();
        // A toggle to true means edit mode has just ended, which is when a non-empty order is
        // uploaded.
        isEdit =!isEdit;
        if(isEdit && listData.size() >0){//退出编辑状态
            chageDataLocation();
        }

        initTitleAndRightView("我的收藏",
                isEdit ? "编辑" :"完成编辑", R.color.app_view_font_red);
        // The adapter gets the inverse flag, which is true while editing.
        adapter.isEditOver(isEdit ? false:true);


    }
}
