/*
 * Shows recommended stars in a four-column grid, lets the user search by name and tick stars, then
 * posts the choice to add them as a team. search swaps the rows added by the previous search out
 * of listData for the new results, and stores the typed name in searchName when a search finds
 * nothing or fails. orderTeam sends the ticked ids as type "1", or, when nothing is ticked, that
 * remembered name as type "2". The "type" intent extra decides both the title bar and where the
 * screen goes after a successful add.
 */
package obdemex.com.maikefeng;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import melrifen.com.library.RecyclerView.SwipeRefreshEnum;

import java.util.ArrayList;
import java.util.List;

import obdemex.com.maikefeng.adapter.RecmmentAdpater;
import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.bean.BaseBean;
import obdemex.com.maikefeng.bean.MessagePase;
import obdemex.com.maikefeng.bean.RecmmentBean;
import obdemex.com.maikefeng.dialog.ProgressDialogUtils;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;
import obdemex.com.maikefeng.util.ViewUtil;
import obdemex.com.maikefeng.view.AppSwipeRefreshLayout;

/**
 * 推荐明星
 */

public class RecommendStarAc extends BaseActvity {
    @BindView(R.id.recyclerView)
    RecyclerView rcv;
    @BindView(R.id.swip)
    AppSwipeRefreshLayout swip;
    @BindView(R.id.et_search)
    EditText et_search;

    /**
     * listData backs the grid adapter; listSearch keeps the rows added by the latest search so
     * they can be taken out again before the next search adds its own.
     */
    List<RecmmentBean> listData = new ArrayList<>();
    List<RecmmentBean> listSearch = new ArrayList<>();
    /**
     * Empty after a search with hits, set to the edit text's content after a search that found
     * nothing or failed, and null before any response arrives.
     */
    String searchName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_star);
        ButterKnife.bind(this);
        // "atten" gives a plain title; any other value, including a missing extra, adds the
        // right-hand "跳过" view, whose click goes to MainActivity.
        String type = getIntent().getStringExtra("type");
        if("atten".equals(type)){
            initTitle("推荐明星");
        }else {
            initTitleAndRightView("推荐明星", "跳过", R.color.Black);
        }

        initView();
        // The first load uses the same path with an empty key, so its rows become listSearch and
        // are removed again by the first real search.
        search("");
    }

    void initView(){
        rcv.setLayoutManager(new GridLayoutManager(this,4));
        rcv.setAdapter(new RecmmentAdpater(this,listData));
        swip.setmRefreshingBoth(SwipeRefreshEnum.NONE);
    }

    @OnClick({R.id.tv_search,R.id.btn_add})
    public void click(View v){
        if(v.getId()==R.id.tv_search){
            String key = ViewUtil.getEdittextString(et_search);
            // Empty input is rejected here, so only the initial load ever sends an empty key.
            if(TextUtils.isEmpty(key)){
                toast("请输入你要搜索明星姓名");
                return;
            }

            search(key);
        }else if(v.getId()==R.id.btn_add){
            orderTeam();
        }
    }

    /**
     * 搜索
     */
    void search(String key){
        HttpUtil.getInstance().searchRecommStart(token, key,  new MyHttpRequstListern() {

            @Override
            public void start() {
                super.start();
                showLoadingDialog();
            }

            @Override
            public void requestOk(String reponse) {
                if(gotoLogin(reponse))
                    return;
                BaseBean baetBean= MessagePase.paserObject(reponse);
                // Drops the previous search's rows before anything else, so results from
                // successive searches do not pile up in the grid.
                if(listSearch.size()>0)
                    listData.removeAll(listSearch);
                if(baetBean.code == 200){
                    // listSearch is replaced by the parsed array only on code 200; on other codes
                    // it keeps the old rows, which were already removed above.
                    listSearch = MessagePase.paserListObject(reponse, RecmmentBean[].class);
                    if(listSearch!=null&&listSearch.size()>0){
                        searchName = "";
                        listData.addAll(listSearch);
                    }else {
                        //搜索的确实没有符合条件的
                        searchName = ViewUtil.getEdittextString(et_search);
                    }

                }else{
                    searchName = ViewUtil.getEdittextString(et_search);
                    toast(baetBean.msg);
                }
                // The whole grid is refreshed because rows may have been both removed and
                // appended.
                rcv.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void requestFail(String msg) {
                super.requestFail(getActivity(),msg);
                // A failed request also remembers the typed name, so orderTeam can still submit it
                // as type "2".
                searchName = ViewUtil.getEdittextString(et_search);
                gotoLoginByMsg(msg);
            }

            @Override
            public void over() {
                super.over();
                stopLoadDialog();
            }
        });
    }

    /**
     * 添加战队
     */
    void orderTeam(){
        // Example: with stars 3 and 7 ticked the loop builds "3,7,", the trailing comma is cut to
        // "3,7", and type becomes "1".
        String ids="",type,starName="";
        for(RecmmentBean bea:listData){
            if(bea.isCheck()){
                ids+=bea.getId()+",";
            }
        }
        if(ids.length()>0){
            type="1";
            ids = ids.substring(0, ids.length() - 1);
        }else{
            type="2";
            starName = searchName;
        }

        // Nothing is sent when no star is ticked and searchName is empty or null, for example
        // after a search that matched.
        if (TextUtils.isEmpty(ids)&&TextUtils.isEmpty(starName)) {
            toast("请选择你要添加的明星");
            return;
        }
        HttpUtil.getInstance().orderStartTeam(token,getLoginUserId(),ids, type,starName, new MyHttpRequstListern() {

            @Override
            public void start() {
                super.start();
                ProgressDialogUtils.loadDialog(getActivity());
            }

            @Override
            public void requestOk(String reponse) {
                if(gotoLogin(reponse))
                    return;
                BaseBean message = MessagePase.paserObject(reponse);

                // A non-200 code gives no message and the screen stays open.
                if(message!=null){
                    if(message.code==200){
                        // No "type" extra, as when RegisterAc opens this screen, leads on to
                        // MainActivity; otherwise RESULT_OK is returned to the caller.
                        if(TextUtils.isEmpty(getIntent().getStringExtra("type"))){
                            gotoActivity(MainActivity.class);
                        }else {
                            setResult(RESULT_OK);
                        }
                        finish();
                    }

                }

            }

            @Override
            public void requestFail(String msg) {

                toast(msg);
            }

            @Override
            public void over() {
                super.over();
                ProgressDialogUtils.stopDialog();
            }
        });
    }

    @Override
    public void titleRightViewClick() {
        super.titleRightViewClick();
        // Skipping goes straight to the main screen and closes this one, so back does not return
        // here.
        gotoActivity(MainActivity.class);
        finish();
    }

    /**
     * 选择
     */
    public void clickListern(int postion){
        // Flips the tick on one row; postion must be a valid index into listData. Passing the bean
        // as payload lets the adapter rebind only that row.
        listData.get(postion).setCheck(!listData.get(postion).isCheck());
        rcv.getAdapter().notifyItemChanged(postion,listData.get(postion));
    }


}
