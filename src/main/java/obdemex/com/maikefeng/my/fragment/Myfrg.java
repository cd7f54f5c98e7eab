/*
 * Shows the signed-in user's account page and opens the screens related to it. The page has the
 * name, avatar, balance, points, coupon count, order-status badges and unread-message count.
 * initView binds the views, adds the fragment to the WatchedImp watcher list and shows a locally
 * known name. Every onResume then calls getService, whose response overwrites those fields and
 * resets score. click either opens an activity or toggles the order and money panels. notify
 * adjusts score from points events until the next response, and onDestroy removes the watcher that
 * initView added.
 */
package obdemex.com.maikefeng.my.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.ChatClient;

import melrifen.com.library.view.CircleImageView;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.base.BaseFragment;
import obdemex.com.maikefeng.bean.LoginBean;
import obdemex.com.maikefeng.bean.MessagePase;
import obdemex.com.maikefeng.bean.UserInfoBean;
import obdemex.com.maikefeng.control.IssueKey;
import obdemex.com.maikefeng.control.WatchedImp;
import obdemex.com.maikefeng.control.Watcher;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;
import obdemex.com.maikefeng.my.AccountAc;
import obdemex.com.maikefeng.my.AlipayActivity;
import obdemex.com.maikefeng.my.AttentionAc;
import obdemex.com.maikefeng.my.CollectionAc;
import obdemex.com.maikefeng.my.InfoListAc;
import obdemex.com.maikefeng.my.IntegralAc;
import obdemex.com.maikefeng.my.MyMoenyPackAc;
import obdemex.com.maikefeng.my.MyYuYueActivity;
import obdemex.com.maikefeng.my.OrderListAc;
import obdemex.com.maikefeng.my.PrivilegeAc;
import obdemex.com.maikefeng.util.HuanXinUtil;
import obdemex.com.maikefeng.util.SpUtil;
import obdemex.com.maikefeng.util.StringUtil;

public class Myfrg extends BaseFragment implements Watcher {

    @BindView(R.id.tv_user_name)
    TextView tv_name;

    @BindView(R.id.tv_wait_pay)
    ImageView tv_wait_pay;
    @BindView(R.id.tv_take_goods)
    ImageView tv_take_goods;
    @BindView(R.id.tv_evaluate)
    ImageView tv_evaluate;

    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_jifen)
    TextView tv_jifen;
    @BindView(R.id.tv_quan)
    TextView tv_quan;
    @BindView(R.id.ll_money_pack)
    LinearLayout ll_money;

    @BindView(R.id.iv_order_arrow)
    ImageView iv_order_arrow;
    @BindView(R.id.iv_money_arrow)
    ImageView iv_money_arrow;

    @BindView(R.id.iv_user_head)
    CircleImageView iv_head;
    @BindView(R.id.ll_order)
    LinearLayout ll_order;

    @BindView(R.id.tv_my_message_count)
    TextView tv_my_message_count;

    @BindView(R.id.tv_num_wait_pay)
    TextView tvNumWaitPay;
    @BindView(R.id.tv_num_wait_distribu)
    TextView tvNumWaitDistribu;
    @BindView(R.id.tv_num_take_goods)
    TextView tvNumTakeGoods;
    @BindView(R.id.tv_num_evaluate)
    TextView tvNumEvaluate;

    /**
     * Last parsed user info. It is null until the first successful response, is passed to
     * AccountAc, and gets a new name when that screen returns one.
     */
    UserInfoBean userInfo;
    String usePath;



    @Override
    protected int getViewId() {
        return R.layout.fg_my;
    }

    @Override
    protected void initView() {
        // Views must be bound before any field below is used; this fills every @BindView field
        // from the fragment's inflated view.
        ButterKnife.bind(this, getView());

        // Registers for notify callbacks; onDestroy removes it again so destroyed fragments leave
        // the watcher list.
        WatchedImp.getInstance().addWatcher(this);
        initTitle("我的账户");
        LoginBean loginBean = SpUtil.getIntance(getContext()).getUserInfo();
        if (null != loginBean) {
            // Name shown until the server answers: a stored "name" entry wins, else the login
            // bean's user name, or its login name when the user name is empty. getService later
            // replaces it with the server value.
            if (SpUtil.getIntance(getContext()).get("name") != null) {
                tv_name.setText(SpUtil.getIntance(getContext()).get("name"));
            } else {
                tv_name.setText(TextUtils.isEmpty(loginBean.getUserName()) ?
                        loginBean.getLoginName() : loginBean.getUserName());
            }
        }

        // Both arrows start selected; the rl_order and rl_money taps flip each arrow together with
        // its panel's visibility.
        iv_order_arrow.setSelected(true);
        iv_money_arrow.setSelected(true);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so balance, points and counts reflect changes made in the
        // screens opened from here.
        getService();
    }

    @OnClick({R.id.tv_quan, R.id.ll_my_info, R.id.iv_my_info, R.id.tv_balance,
            R.id.tv_jifen, R.id.ll_my_yuyue, R.id.ll_collection,
            R.id.ll_bank_card, R.id.ll_my_service, R.id.tv_wait_pay,
            R.id.tv_wait_distribu, R.id.tv_take_goods, R.id.tv_evaluate,
            R.id.rl_money, R.id.rl_my_order, R.id.tv_user_account,
            R.id.ll_attention})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_user_account:
                // Request code 18 is matched in onActivityResult, which reads a "name" extra from
                // the result.
                Intent intent = new Intent();
                intent.putExtra("data", userInfo);
                gotoActivity(AccountAc.class, intent, 18);
                break;

            case R.id.iv_my_info:
                //清空消息
                tv_my_message_count.setVisibility(View.GONE);
                // The unread badge is hidden locally before the message list opens; the next
                // getService call sets it again from the server count.
                gotoActivity(InfoListAc.class);
                break;

            case R.id.rl_money:
                // Switches between VISIBLE and GONE and flips the arrow's selected flag in step,
                // so the two stay paired only while nothing else changes either one.
                ll_money.setVisibility(ll_money.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                iv_money_arrow.setSelected(iv_money_arrow.isSelected() ? false : true);
                break;

            case R.id.tv_balance:
                gotoActivity(MyMoenyPackAc.class);
                break;

            case R.id.tv_quan:
                gotoActivity(PrivilegeAc.class);
                break;

            case R.id.tv_jifen:
                gotoActivity(IntegralAc.class);
                break;

            case R.id.rl_my_order:
                ll_order.setVisibility(ll_order.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                iv_order_arrow.setSelected(iv_order_arrow.isSelected() ? false : true);
                break;

            //我的预约
            case R.id.ll_my_yuyue:
                gotoActivity(MyYuYueActivity.class);
                break;
            //银行卡
            case R.id.ll_bank_card:
                gotoActivity(AlipayActivity.class);
                break;
            //关注
            case R.id.ll_attention:
                gotoActivity(AttentionAc.class);
                break;
            //收藏
            case R.id.ll_collection:
                gotoActivity(CollectionAc.class);
                break;
            // Customer service goes through the ChatClient session: a previous login opens the
            // chat page directly, otherwise HuanXinUtil logs in or registers first.
            case R.id.ll_my_service:
                //客服
                if (ChatClient.getInstance().isLoggedInBefore()) {
                    HuanXinUtil.gotoChatPage(getActivity());
                } else {
                    //登陆环信
                    HuanXinUtil.loginOrRegist(getActivity());
                }
                break;

            //待付款
            case R.id.tv_wait_pay:
                // The four order-status taps differ only in the "index" extra sent to OrderListAc:
                // 1 for tv_wait_pay, 2 for tv_wait_distribu, 3 for tv_take_goods, 4 for
                // tv_evaluate.
                Intent intentPay = new Intent();
                intentPay.putExtra("index", 1);
                gotoActivity(OrderListAc.class, intentPay);
                break;
            //待配送
            case R.id.tv_wait_distribu:
                Intent intentCs = new Intent();
                intentCs.putExtra("index", 2);
                gotoActivity(OrderListAc.class, intentCs);
                break;
            //待收货
            case R.id.tv_take_goods:
                Intent intentSh = new Intent();
                intentSh.putExtra("index", 3);
                gotoActivity(OrderListAc.class, intentSh);
                break;
            //待评价
            case R.id.tv_evaluate:
                Intent intentPj = new Intent();
                intentPj.putExtra("index", 4);
                gotoActivity(OrderListAc.class, intentPj);
                break;
        }

    }

    @Override
    public void getService() {
        super.getService();
        // Requests user info with the stored token and user id. A success drives every value on
        // the page; a failure changes nothing.
        HttpUtil.getInstance().getUserInfo(SpUtil.getIntance(getContext()).getToken(), new MyHttpRequstListern() {
            @Override
            public void requestOk(String reponse) {
                // When gotoLogin reports true for this response, nothing below runs and the page
                // keeps its values.
                if (gotoLogin(reponse)) {
                    return;
                }

                userInfo = MessagePase.paserObject(reponse, UserInfoBean.class);
                // A response that does not parse into a UserInfoBean leaves the page as it is.
                if (userInfo == null) return;

                //保存用户头像
                SpUtil.getIntance(getActivity()).setUserImage(getUserId(), userInfo.getImg());
                // Each line below follows a stored avatar update keyed by user id. Each stat text
                // is the value with a unit, a line break, then a label, so one TextView shows two
                // lines.
                tv_name.setText(StringUtil.getDefalutMsg(userInfo.getLname(), userInfo.getPhone()));

                tv_jifen.setText(userInfo.getScore() + "积分\n积分");
                tv_quan.setText(userInfo.getQuanCount() + "张\n优惠券");
                tv_balance.setText(userInfo.getYue() + "元\n余额");

                // A badge hides only for the exact string "0"; any other value, such as "3", makes
                // it visible with that text. The next three counts follow the same rule.
                if (!"0".equals(userInfo.getDfkCount())) {
                    tvNumWaitPay.setVisibility(View.VISIBLE);
                    tvNumWaitPay.setText(userInfo.getDfkCount());
                } else {
                    tvNumWaitPay.setVisibility(View.GONE);
                }

                if (!"0".equals(userInfo.getDpsCount())) {
                    tvNumWaitDistribu.setVisibility(View.VISIBLE);
                    tvNumWaitDistribu.setText(userInfo.getDpsCount());
                } else {
                    tvNumWaitDistribu.setVisibility(View.GONE);
                }

                if (!"0".equals(userInfo.getDshCount())) {
                    tvNumTakeGoods.setVisibility(View.VISIBLE);
                    tvNumTakeGoods.setText(userInfo.getDshCount());
                } else {
                    tvNumTakeGoods.setVisibility(View.GONE);
                }

                if (!"0".equals(userInfo.getDpjCount())) {
                    tvNumEvaluate.setVisibility(View.VISIBLE);
                    tvNumEvaluate.setText(userInfo.getDpjCount());
                } else {
                    tvNumEvaluate.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(userInfo.getImg())) {
                    String imagePath;
                    if (userInfo.getImg().startsWith("http://")) {
                        imagePath = userInfo.getImg();
                    } else {
                        imagePath = "http://www.shop.example/" + userInfo.getImg();
                    }

                    Glide.with(getActivity())
                            .load(imagePath)
                            .centerCrop()
                            .override(100, 100)
                            .into(iv_head);
                }

                //获取用户积分
                score = userInfo.getScore();


                //消息的个数
                String messageCount = userInfo.getMessageCount();
                // score has just been reset from the server, so later notify adjustments start
                // from this value. The message badge uses the same rule as the order counts: "0"
                // hides it, and anything else shows the number.
                if (messageCount.equals("0")) {
                    //隐藏
                    tv_my_message_count.setVisibility(View.GONE);
                } else {
                    tv_my_message_count.setVisibility(View.VISIBLE);
                    tv_my_message_count.setText(messageCount);
                }
            }

            // Failures are ignored, so the fields keep what the last successful call showed.
            @Override
            public void requestFail(String msg) {

            }
        }, getUserId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-empty name returned from AccountAc updates the cached userInfo, when one is
        // loaded, and the label at once, without waiting for the next fetch.
        if (requestCode == 18) {

            if (data != null) {
                String name = data.getStringExtra("name");
                if (!TextUtils.isEmpty(name)) {
                    if (null != userInfo)
                        userInfo.setLname(name);
                    tv_name.setText(name);
                }
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the addWatcher call made in initView.
        WatchedImp.getInstance().removeWatcher(this);

    }

    /**
     * Points shown in tv_jifen. Each user-info response sets it, and notify shifts it between
     * responses.
     */
    int score;

    @Override
    public void notify(IssueKey issueKey, Object value) {
        // Points events carry an int amount: a convert subtracts it and an add adds it. For
        // example, a score of 500 and a convert of 200 shows 300. value must be an Integer or the
        // cast throws.
        if (issueKey == IssueKey.INTEGRAL_CONVERT_) {
            score = score - (int) value;
            tv_jifen.setText(score + "\n积分");
        } else if (issueKey == IssueKey.INTEGRAL_CONVERT_Add) {
            score = score + (int) value;
            tv_jifen.setText(score + "\n积分");
        }
    }
}
