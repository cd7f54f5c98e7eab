/*
 * Wallet screen that shows the balance and a paged transaction history. The user picks top-up or
 * withdraw, and the OK button then opens PayAc or WithdrawDepositAc with the balance text. One
 * getPayRecord response supplies both the balance (key "yue") and the transaction rows. The
 * activity registers with the WatchedImp singleton in onCreate and unregisters in onDestroy. While
 * registered, notify lowers the shown balance when a withdraw event arrives.
 */
package obdemex.com.maikefeng.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import melrifen.com.library.RecyclerView.FOnPushRefreshListener;
import melrifen.com.library.RecyclerView.SwipeRefreshEnum;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.TransactionAc;
import obdemex.com.maikefeng.WebviewAc;
import obdemex.com.maikefeng.adapter.TransactionAdapter;
import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.bean.MessagePase;
import obdemex.com.maikefeng.bean.TransactionBean;
import obdemex.com.maikefeng.control.IssueKey;
import obdemex.com.maikefeng.control.WatchedImp;
import obdemex.com.maikefeng.control.Watcher;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;
import obdemex.com.maikefeng.util.StringUtil;
import obdemex.com.maikefeng.view.AppSwipeRefreshLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMoenyPackAc extends BaseActvity implements Watcher {
    @BindView(R.id.rl_get_money)
    LinearLayout rl_get_money;
    @BindView(R.id.rl_pay)
    LinearLayout rl_pay;
    @BindView(R.id.tv_moeny)
    TextView tv_moeny;
    @BindView(R.id.iv_up_down)
    ImageView iv_up_down;
    @BindView(R.id.swip)
    AppSwipeRefreshLayout swip;
    @BindView(R.id.recyclerView)
    RecyclerView rcv;
    /**
     * True means top-up is selected. Only check changes it, and onCreate never calls check, so the
     * first row colours come from the layout.
     */
    boolean isPay = true;
    List<TransactionBean> listData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_moeny_pack);
        ButterKnife.bind(this);
        // Paired with removeWatcher in onDestroy, so notify can only arrive between onCreate and
        // onDestroy.
        WatchedImp.getInstance().addWatcher(this);
        initTitleAndRightView("我的钱包", "");
        // Unselected while the list is visible; the tv_click_up_down case keeps this pairing when
        // it hides or shows the list.
        iv_up_down.setSelected(false);
        initViews();
        getService();
    }

    private void initViews() {
        rcv.setLayoutManager(new LinearLayoutManager(this));
        rcv.setAdapter(new TransactionAdapter(this, listData));
        rcv.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.grey), 1, 1, -1));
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
    }

    @OnClick({R.id.tv_click_up_down, R.id.rl_get_money, R.id.rl_pay, R.id.btn_ok, R.id.tv_prolem})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                String money = tv_moeny.getText().toString();
                // A zero balance blocks only withdraw; top-up goes ahead whatever the balance. For
                // example, "0.00" parses to 0 and blocks withdraw, while "5" allows it.
                if (Double.parseDouble(money) == 0 && !isPay) {
                    toast("余额不足");
                    return;
                }
                Intent intent = new Intent();
                // The target screen receives the balance text as shown, under the extra key
                // "data".
                intent.putExtra("data", tv_moeny.getText().toString());
                gotoActivity(isPay ? PayAc.class : WithdrawDepositAc.class, intent);
                break;
            case R.id.rl_pay:
                check(true);
                break;
            case R.id.rl_get_money:
                check(false);
                break;

            case R.id.tv_click_up_down:
                // Hiding the list selects the arrow icon and showing it again unselects it.
                if (swip.getVisibility() == View.VISIBLE) {

                    iv_up_down.setSelected(true);
                    swip.setVisibility(View.GONE);
                } else {
                    iv_up_down.setSelected(false);
                    swip.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.tv_prolem:
                intent = new Intent();
                intent.putExtra("type", "prolem");
                gotoActivity(WebviewAc.class, intent);
                break;

        }

    }


    /**
     * Each row needs a TextView at child 0 and an ImageView at child 1, or these casts throw. The
     * chosen row gets red text and a light red circle; the other gets black text and a gray
     * circle.
     */
    void check(boolean isPay) {
        this.isPay = isPay;
        ((TextView) rl_get_money.getChildAt(0)).setTextColor(getResources().getColor(isPay ? R.color.app_view_font_balck : R.color.app_view_font_red));
        ((ImageView) rl_get_money.getChildAt(1)).setImageResource(isPay ? R.drawable.shape_cicle_gray : R.drawable.shape_cicle_light_red);
        ((TextView) rl_pay.getChildAt(0)).setTextColor(getResources().getColor(isPay ? R.color.app_view_font_red : R.color.app_view_font_balck));
        ((ImageView) rl_pay.getChildAt(1)).setImageResource(isPay ? R.drawable.shape_cicle_light_red : R.drawable.shape_cicle_gray);
    }

    @Override
    public void getService() {
        super.getService();
        HttpUtil.getInstance().getPayRecord(token, new MyHttpRequstListern() {
            @Override
            public void requestOk(String reponse) {
                if (!gotoLogin(reponse)) {
                    try {
                        // getString throws JSONException if "yue" is missing. The catch below then
                        // skips the balance, the list and the view-state update.
                        String money = (new JSONObject(MessagePase.getData(reponse))).getString("yue");

                        tv_moeny.setText(StringUtil.getDefalutMsg(money, "0"));
                        List<TransactionBean> transactionBeans = MessagePase.paserListObject(reponse, TransactionBean[].class);
                        // The clear happens after parsing succeeds, so a failed parse on refresh
                        // leaves the old rows in place.
                        if (page == 1) listData.clear();
                        if (transactionBeans != null) {
                            listData.addAll(transactionBeans);
                        }
                        loadNoOrOkData(listData);
                        rcv.getAdapter().notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void requestFail(String msg) {
                // The failure message goes to gotoLoginByMsg first and is then shown as a toast.
                gotoLoginByMsg(msg);
                toast(msg);
            }

            @Override
            public void over() {
                super.over();
                // Runs after both success and failure, so the refresh and load-more indicators
                // always end here.
                swip.setRefreshOver();
            }
        }, getLoginUserId(), page, 10);
    }


    @Override
    public void titleRightViewClick() {
        // The title bar's right view opens the full transaction screen.
        gotoActivity(TransactionAc.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WatchedImp.getInstance().removeWatcher(this);
    }

    @Override
    public void notify(IssueKey issueKey, Object value) {
        // Any other issue key is ignored.
        if (issueKey == IssueKey.WITHDRAW_DEP0STIT) {
            // value must be an Integer for WITHDRAW_DEP0STIT. The balance text may hold a
            // decimal, for example "12.5".
            int price = (Integer) value;
            String moneyText = tv_moeny.getText().toString();
            // Subtracts locally, for example 100 - 30 gives "70" and 100.5 - 30 gives "70.5", with
            // no refetch.
            tv_moeny.setText(new BigDecimal(moneyText).subtract(new BigDecimal(price)).toPlainString());
        }
    }
}
