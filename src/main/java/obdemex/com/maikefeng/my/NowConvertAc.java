/*
 * Shows one item that can be bought with points and places the order for it. onCreate reads the
 * item id from the intent and starts two requests. getService loads the item detail into bean, and
 * setData then fills the texts, the image banner and its dot row. getDefalutAddr fills addrId and
 * the address line. Tapping the address opens AddreeMangeAc, whose result comes back through
 * onActivityResult and overwrites addrId. Pressing btn_convert calls createOrder once bean exists;
 * a 200 reply offers to open OrderListAc and notifies watchers with the item's mall price.
 */
package obdemex.com.maikefeng.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import melrifen.com.library.tool.FPixTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import obdemex.com.interfaces.CBViewHolderCreator;
import obdemex.com.interfaces.OkOrCancleCallBack;
import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.bean.AddreeMangeBean;
import obdemex.com.maikefeng.bean.BaseBean;
import obdemex.com.maikefeng.bean.IntegralConvertDetailBean;
import obdemex.com.maikefeng.bean.MessagePase;
import obdemex.com.maikefeng.control.IssueKey;
import obdemex.com.maikefeng.control.WatchedImp;
import obdemex.com.maikefeng.dialog.DialogFactory;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;
import obdemex.com.maikefeng.util.StringUtil;
import obdemex.com.maikefeng.view.ConvenientBanner;
import obdemex.com.maikefeng.view.NetworkImageHolderView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 立即兑换
 */

public class NowConvertAc extends BaseActvity {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_integral)
    TextView tv_integral;
    @BindView(R.id.tv_freight)
    TextView tv_freight;
    @BindView(R.id.tv_addres)
    TextView tv_addres;
    @BindView(R.id.tv_intru)
    TextView tv_intru;
    @BindView(R.id.rl_banner)
    RelativeLayout rl_banner;
    @BindView(R.id.ll_page_dot)
    LinearLayout ll_page_dot;
    @BindView(R.id.cvBanner)
    ConvenientBanner cvBanner;
    /**
     * Item id from the "id" intent extra, sent with the detail request.
     */
    String id;
    /**
     * Banner image strings, filled from the bean in setData.
     */
    List<String> listImages = new ArrayList<>();
    /**
     * Item detail; null until getService succeeds, and click checks it so no order is built
     * without it.
     */
    IntegralConvertDetailBean bean;
    /**
     * Sent as receiverId; stays empty until the default-address reply or an address picked in
     * AddreeMangeAc sets it.
     */
    String  addrId="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_now_convert);
        initTitle("积分兑换");
        ButterKnife.bind(this);
        initView();
        // Placeholder that stays if the default-address reply parses to null.
        tv_addres.setText("配置至: 暂无地址");
        // Both requests start here; their callbacks write different fields (bean versus addrId and
        // tv_addres).
        getService();
        getDefalutAddr();
    }

    void initView(){
        id=getIntent().getStringExtra("id");
        // The banner takes a third of the screen height; for example, a 1920 px screen gives 640
        // px.
        rl_banner.getLayoutParams().height = FPixTool.getScreenHeight(this)/3;
    }

    void setData(){
        tv_name.setText(bean.getName());
        tv_integral.setText(StringUtil.getDefalutMsg(bean.getMallPrice(),"0"));
        tv_freight.setText("运费包邮");
        tv_intru.setText(Html.fromHtml(bean.getContent()));
        String imags=bean.getBannerImgs();
        // Only a value containing a comma is split, so "a.jpg,b.jpg" gives two pages. A single
        // name without a comma leaves the list empty, and the logo is used below.
        if (!TextUtils.isEmpty(imags)&&imags.contains(",")){
            String[] banner = imags.split(",");
            if(banner != null && banner.length > 0){
                // Arrays.asList gives a fixed-size list; the size check below then skips the add.
                listImages = Arrays.asList(banner);
            }
        }
        if (listImages.size()==0){
            listImages.add(bean.getLogo());
        }
        initViewPage();
        // The listener is set only after the detail arrives. Request code 18 is matched again in
        // onActivityResult.
        tv_addres.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.putExtra("isCheckAddr",true);
                gotoActivity(AddreeMangeAc.class,intent,18);
            }
        });
    }

    void initViewPage(){
        // Adds one dot per image, with the first dot red to match page 0. The dot order must
        // follow the page order because onPageSelected indexes dots by page position.
        for (int i=0;i<listImages.size();i++){
            View childView = LayoutInflater.from(getContext()).inflate(R.layout.imageview, null);
            ImageView imageView = (ImageView) childView.findViewById(R.id.image_view);
            imageView.setImageResource(i==0?R.mipmap.dot_red:R.mipmap.dot_white);
            ll_page_dot.addView(childView);
        }
        cvBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, listImages);
        //设置翻页监听器
        cvBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Repaints every dot so that only the dot at the selected page index is red.
                for (int i=0;i<ll_page_dot.getChildCount();i++){
                    ((ImageView)ll_page_dot.getChildAt(i).findViewById(R.id.image_view))
                            .setImageResource(position==i?R.mipmap.dot_red:R.mipmap.dot_white);
                }
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    void getDefalutAddr(){
        HttpUtil.getInstance().getDefalutAddr(token, new MyHttpRequstListern() {
            @Override
            public void requestOk(String reponse) {
                // A null parse leaves the placeholder text and an empty addrId.
                AddreeMangeBean addr = MessagePase.paserObject(reponse, AddreeMangeBean.class);
                if(addr != null){
                    // Appending "" turns the id into the string form used for receiverId.
                    addrId=addr.getId()+"";
                    tv_addres.setText(addr.getPname() + " " + addr.getCname() + " " + addr.getAname() + " " + addr.getUadd());
                }
            }
        }, getLoginUserId());
    }

    @Override
    public void getService() {
        super.getService();
        HttpUtil.getInstance().nowConvert(token, new MyHttpRequstListern() {
            @Override
            public void start() {
                super.start();
                // Paired with stopLoadDialog in over.
                showLoadingDialog();
            }

            @Override
            public void requestOk(String reponse) {
                // A true result means the reply was handled as a login redirect, so nothing else
                // runs.
                if(gotoLogin(reponse)){
                }else {
                    try {
                        // Parsed only as a JSON check; a JSONException skips both the bean
                        // assignment and setData.
                        new JSONObject(reponse);
                        bean= MessagePase.paserObject(reponse,IntegralConvertDetailBean.class);
                        if (bean!=null) setData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void requestFail(String msg) {
                gotoLoginByMsg(msg);
                toast(msg);
            }

            @Override
            public void over() {
                super.over();
                stopLoadDialog();
            }
        },getLoginUserId(),id);
    }

    private void createOrder(){
        HashMap<String,Object> map=new HashMap<>();
        map.put("fk_id",bean.getId());
        map.put("uid",getLoginUserId());
        map.put("type","4");//积分兑换
        // Each order is for a single unit.
        map.put("totalCount","1");
        // Can still be empty if no address has been loaded or chosen.
        map.put("receiverId",addrId);//收货地址id
        HttpUtil.getInstance().pwVocalConcert(token, new MyHttpRequstListern() {
            @Override
            public void requestOk(String reponse) {
                if(gotoLogin(reponse)){
                }else {
                    BaseBean baseBean = MessagePase.paserObject(reponse);
                    // Only code 200 counts as success; any other code does nothing in this branch.
                    if (baseBean.code == 200) {
                        showDialog();
                        try {//通知观察者积分已兑换
                            // parseInt throws for a non-integer price such as "12.5"; the catch
                            // swallows it, so the dialog still shows but no watcher is told.
                            WatchedImp.getInstance().notifyWatchers(IssueKey.INTEGRAL_CONVERT_, Integer.parseInt(bean.getMallPrice()));
                        }catch (Exception e){

                        }
                    }
                }
            }
            @Override
            public void requestFail(String msg) {
                super.requestFail(msg);
                toast(msg);
                gotoLoginByMsg(msg);
            }
        },map);
    }


    @OnClick({R.id.btn_convert})
    public void click(View v){
        // bean stays null until the detail reply is parsed, so a tap before that is ignored.
        if (v.getId()==R.id.btn_convert&&bean!=null){//兑换，详情到了才能兑换
            createOrder();
        }
    }

    void showDialog(){
        DialogFactory.getIntance().showOkOrCancleDialog(this, "提示", "是否查看订单",
                "立即前往", "取消", new OkOrCancleCallBack() {
                    @Override
                    public void callOk() {
                        gotoActivity(OrderListAc.class);
                    }

                    @Override
                    public void cancle() {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 18 is the code used when opening AddreeMangeAc; only RESULT_OK with data changes the
        // address.
        if (requestCode==18&&RESULT_OK==resultCode&&data!=null){
            // The chosen address comes back as the Serializable "data" extra.
            AddreeMangeBean obj= (AddreeMangeBean) data.getSerializableExtra("data");
            if (obj!=null){
                addrId=obj.getId()+"";
                tv_addres.setText(obj.getPname()+" "+obj.getCname()+" "+obj.getAname()+" "+obj.getUadd());
            }
        }
    }
}
