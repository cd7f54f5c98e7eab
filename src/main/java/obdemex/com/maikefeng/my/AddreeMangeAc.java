/*
 * Shows the user's saved delivery addresses in a swipeable list. The user can add, edit, delete or
 * mark one as the default. When the screen is opened with isCheckAddr true, the user can also pick
 * one and return it to the caller. getService loads the list from the server into listData, which
 * is the list the adapter was built with, so every change is followed by notifyDataSetChanged. Add
 * and edit open AddOrUpdateAddressAc with request code 18 and reload on RESULT_OK. The address row
 * opens CityActivity with code 100, shows the chosen city and sends it to the server.
 */
package obdemex.com.maikefeng.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import melrifen.com.library.RecyclerView.SwipeRefreshEnum;
import melrifen.com.library.tool.FPixTool;

import java.util.ArrayList;
import java.util.List;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.adapter.AddreeMangeAdapter;
import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.bean.AddreeMangeBean;
import obdemex.com.maikefeng.bean.CityAreaBean;
import obdemex.com.maikefeng.bean.MessagePase;
import obdemex.com.maikefeng.http.HasMapRuest;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;
import obdemex.com.maikefeng.util.GsonUtil;
import obdemex.com.maikefeng.util.StringUtil;
import obdemex.com.maikefeng.view.AppSwipeRefreshLayout;

/**
 * 地址管理
 */
public class AddreeMangeAc extends BaseActvity {


    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView rcv;
    @BindView(R.id.swip)
    AppSwipeRefreshLayout swip;


    @BindView(R.id.tv_addr)
    TextView tvAddr;

    @BindView(R.id.ll_addr)
    LinearLayout llAddr;

    /**
     * The adapter holds this same instance, so it is cleared, refilled and removed from, never
     * replaced.
     */
    List<AddreeMangeBean> listData = new ArrayList<>();
    /**
     * Read from the intent in initView before the adapter is built. It decides whether
     * checkItemView returns a result.
     */
    boolean isCheckAddr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_addree_mange);

        ButterKnife.bind(this);

        initTitle("地址管理") ;

        initView();

        getService();
    }

    @Override
    public void getService() {

        HttpUtil.getInstance().getAddressList(token, getLoginUserId(), new MyHttpRequstListern() {
            @Override
            public void start() {
                super.start();
                showLoadingDialog();
            }

            @Override
            public void requestOk(String reponse) {
                // Cleared before the gotoLogin check, so a response that needs a login leaves the
                // list empty.
                listData.clear();

                String city = MessagePase.getCityData(reponse);

                // The city text is set from the response before and regardless of the gotoLogin
                // check.
                tvAddr.setText( city);

                List<AddreeMangeBean> listDataTemp =  GsonUtil.json2List(MessagePase.getListData(reponse),AddreeMangeBean[].class);

                List<AddreeMangeBean> temp = new ArrayList<>();

                if(!gotoLogin(reponse))
                {
                    if(listDataTemp != null && listDataTemp.size() != 0)
                    {

                        // Entries with a null area id are dropped; for example 3 entries with one
                        // lacking an aid give 2 rows.
                        for(int i = 0 ; i < listDataTemp.size() ; i++){

                            if( listDataTemp.get(i).getAid() != null)
                            {
                                temp.add(listDataTemp.get(i));
                            }

                        }

                        loadSuccessView();
                        listData.addAll(temp);

                    }

                    else {

                        loadNoData();

                    }
                }
                // Runs on every success path, including the login case, so the view always matches
                // listData.
                rcv.getAdapter().notifyDataSetChanged();

            }

            @Override
            public void requestFail(String msg) {
                // On failure listData keeps its previous contents.
                loadFail(msg);
            }

            @Override
            public void over() {
                super.over();
                stopLoadDialog();

            }
        });

    }

    void initView()
    {

        View headerView = View.inflate(getActivity(), R.layout.swip_header_inlcude, null);

        swip.setHeaderView(headerView);

        isCheckAddr = getIntent().getBooleanExtra("isCheckAddr",false);

       rcv.setLayoutManager(new LinearLayoutManager(this));


       swip.setmRefreshingBoth(SwipeRefreshEnum.NONE);


        // Every row gets the same right-side menu with a single red delete item. Its size is given
        // in dp, 80 wide and 100 high, and dp2px converts it to pixels.
        rcv.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu swipeRightMenu, int viewType) {

                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());

                deleteItem.setBackgroundColor(getResources().getColor(R.color.app_view_font_red));
                deleteItem.setText("删除");
                deleteItem.setHeight(FPixTool.dp2px(AddreeMangeAc.this.getActivity(), 100));

                deleteItem.setWidth(FPixTool.dp2px(AddreeMangeAc.this.getActivity(), 80));
                deleteItem.setTextColor(getResources().getColor(R.color.White));

                swipeRightMenu.addMenuItem(deleteItem);
            }
        });


        rcv.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {

                // The menu is closed before the confirmation dialog appears.
                menuBridge.closeMenu();

                menuBridge.getDirection();

                // The adapter position is used directly as the index into listData.
                int adapterPosition = menuBridge.getAdapterPosition();

                menuBridge.getPosition();

                delAddr(adapterPosition);

            }
        });
       // Created after isCheckAddr is read, so the adapter receives the intent's value.
       rcv.setAdapter(new AddreeMangeAdapter(this,listData,isCheckAddr));





    }


    @OnClick({R.id.btn_add,R.id.ll_addr})
    public void click(View v)
    {

        switch (v.getId())
        {
            case R.id.btn_add:
            {

                // Add and edit share code 18, so onActivityResult reloads the list after either.
                gotoActivity(AddOrUpdateAddressAc.class,new Intent(),18);

            }
            break;

            case R.id.ll_addr:
            {

                gotoActivity(CityActivity.class,new Intent(),100);

            }
            break;

        }

    }

    public void updateAddress(int postion)
    {
        Intent intent =new Intent();
        // Passes the bean as a Serializable extra; AddOrUpdateAddressAc finds it under "data" and
        // switches to edit mode.
        intent.putExtra("data",listData.get(postion));
        gotoActivity(AddOrUpdateAddressAc.class,intent,18);
    }

    public void setDefaultAddr(final int index)
    {

        // "1" marks the default, so tapping the current default sends no request.
        if(!"1".equals(listData.get(index).getIsdefault())) {
            HttpUtil.getInstance().setDefaultAdd(token, getLoginUserId(), listData.get(index).getId() + "", new MyHttpRequstListern() {
                @Override
                public void requestOk(String reponse) {

                    if (!gotoLogin(reponse)) {

                        // After success the first item marked "1" becomes "2", then the chosen
                        // item becomes "1". For flags [2,1,2] and index 2, the result is [2,2,1].
                        for (AddreeMangeBean bean : listData) {

                            if ("1".equals(bean.getIsdefault())) {
                                bean.setIsdefault("2");
                                break;
                            }

                        }

                        listData.get(index).setIsdefault("1");

                        rcv.getAdapter().notifyDataSetChanged();

                    }

                }

                @Override
                public void requestFail(String msg) {
                    gotoLoginByMsg(msg);

                    toast(msg);
                }
            });
        }

    }



    public void delDefaultAdd(final int index)
    {
        // The item's id is sent, and the row is removed only after the server accepts.
        HttpUtil.getInstance().delDefaultAdd(token, getLoginUserId(), listData.get(index).getId() + "", new MyHttpRequstListern() {
            @Override
            public void requestOk(String reponse) {

                if (!gotoLogin(reponse)) {

                    // Removes by the position captured when the dialog was opened.
                    listData.remove(index);

                    rcv.getAdapter().notifyDataSetChanged();

                    toast("删除成功");

                }

            }

            @Override
            public void requestFail(String msg) {
                gotoLoginByMsg(msg);

                toast(msg);
            }
        });
    }


    void updateUserCity(String pro,String city)
    {
        // The request body comes from HasMapRuest.getUpdateAddr, built from the user id and the
        // province and city ids.
        HttpUtil.getInstance().updateUserInfo(token, new MyHttpRequstListern() {
            @Override
            public void requestOk(String reponse) {
                if(!AddreeMangeAc.this.gotoLogin(reponse))
                {

                    toast(StringUtil.getDefalutMsg(MessagePase.getData(reponse),"修改成功"));

                }
            }

            @Override
            public void requestFail(String msg) {
                toast(msg);


            }

        }, HasMapRuest.getUpdateAddr(getLoginUserId(),pro,city));
    }



    public void delAddr(final int index)
    {
        // The negative button carries the delete action and the positive one just dismisses, so
        // only "删除" sends the request.
        new AlertDialog.Builder(this).setTitle("确定删除?").setMessage("删除后将无法恢复").setNegativeButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                delDefaultAdd(index);

            }
        }).setPositiveButton("取消",null).show();

    }


    public void checkItemView(int pos)
    {
        // In plain management mode a row tap does nothing here.
        if(isCheckAddr)
        {
            AddreeMangeBean bean = listData.get(pos);
            Intent intent = new Intent();
            intent.putExtra("data",bean);
            // Hands the tapped bean back under "data" with RESULT_OK, as AddOrUpdateAddressAc's
            // own reader expects that key.
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == 18 && resultCode == RESULT_OK)
        {
                // After an add or edit the list is fetched again rather than patched locally.
                getService();

        }else if(requestCode == 100 && resultCode == RESULT_OK)
        {
            CityAreaBean pro = (CityAreaBean)data.getSerializableExtra("pro");
            CityAreaBean city = (CityAreaBean)data.getSerializableExtra("city");

            // Only the city name is shown, while both province and city ids go to the server.
            if(pro != null && city != null)
            {
                tvAddr.setText(city.getRegionName() );

                updateUserCity(pro.getRegionId(),city.getRegionId());
            }

        }
    }
}
