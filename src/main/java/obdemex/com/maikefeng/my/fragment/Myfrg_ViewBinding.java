/*
 * Wires the Myfrg fragment's views from its root view when bound, and releases them in unbind. The
 * constructor stores seventeen views in fields on the fragment. It also gives seventeen views a
 * debounced listener that passes the tapped view to the fragment's single click method;
 * tv_wait_pay, tv_take_goods, tv_evaluate, tv_balance, tv_jifen and tv_quan are both fields and
 * click sources. The clickable views are also kept in this object, because unbind needs them after
 * the fragment's fields are nulled. unbind may run once: a second call throws.
 */
package obdemex.com.maikefeng.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import melrifen.com.library.view.CircleImageView;

import obdemex.com.maikefeng.R;

/**
 * Binds the views of the "my" page and sends the taps on its rows, counters and icons to click.
 */
public class Myfrg_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; the null check in unbind relies on that.
   */
  private Myfrg target;

  /**
   * Each clickable view is kept untyped here so unbind can remove its listener; for the click-only
   * views these are the only references unbind has.
   */
  private View viewTvWaitPay;
  private View viewTvTakeGoods;
  private View viewTvEvaluate;
  private View viewTvBalance;
  private View viewTvJifen;
  private View viewTvQuan;
  private View viewLlMyInfo;
  private View viewIvMyInfo;
  private View viewLlMyYuyue;
  private View viewLlCollection;
  private View viewLlBankCard;
  private View viewLlMyService;
  private View viewTvWaitDistribu;
  private View viewRlMoney;
  private View viewRlMyOrder;
  private View viewTvUserAccount;
  private View viewLlAttention;

  /**
   * Unlike the activity binding there is no one-argument form: source must be the fragment's
   * inflated root, and each id must be in it or the required lookup throws IllegalStateException.
   */
  @UiThread
  public Myfrg_ViewBinding(final Myfrg target, View source) {
    this.target = target;

    View view;
    // The field and the id differ: tv_name is filled from R.id.tv_user_name.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wait_pay, "field 'tv_wait_pay' and method 'click'");
    // The cast type is ImageView, so the layout view with this id must be an ImageView, or the
    // bind throws.
    target.tv_wait_pay = Utils.castView(view, R.id.tv_wait_pay, "field 'tv_wait_pay'", ImageView.class);
    viewTvWaitPay = view;
    // Every listener in this class calls the same click(View), so the view passed in is the only
    // thing that tells the taps apart. The debouncing listener drops a tap that arrives before its
    // posted re-enable has run, so a quick double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_goods, "field 'tv_take_goods' and method 'click'");
    target.tv_take_goods = Utils.castView(view, R.id.tv_take_goods, "field 'tv_take_goods'", ImageView.class);
    viewTvTakeGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluate, "field 'tv_evaluate' and method 'click'");
    target.tv_evaluate = Utils.castView(view, R.id.tv_evaluate, "field 'tv_evaluate'", ImageView.class);
    viewTvEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_balance, "field 'tv_balance' and method 'click'");
    target.tv_balance = Utils.castView(view, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    viewTvBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jifen, "field 'tv_jifen' and method 'click'");
    target.tv_jifen = Utils.castView(view, R.id.tv_jifen, "field 'tv_jifen'", TextView.class);
    viewTvJifen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quan, "field 'tv_quan' and method 'click'");
    target.tv_quan = Utils.castView(view, R.id.tv_quan, "field 'tv_quan'", TextView.class);
    viewTvQuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These lookups have no listener; the fragment only reads or updates them. ll_money comes from
    // R.id.ll_money_pack and iv_head from R.id.iv_user_head, so their ids differ from the field
    // names.
    target.ll_money = Utils.findRequiredViewAsType(source, R.id.ll_money_pack, "field 'll_money'", LinearLayout.class);
    target.iv_order_arrow = Utils.findRequiredViewAsType(source, R.id.iv_order_arrow, "field 'iv_order_arrow'", ImageView.class);
    target.iv_money_arrow = Utils.findRequiredViewAsType(source, R.id.iv_money_arrow, "field 'iv_money_arrow'", ImageView.class);
    // The view must be a CircleImageView in the layout, not just any ImageView, or the typed
    // lookup throws.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'iv_head'", CircleImageView.class);
    target.ll_order = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'll_order'", LinearLayout.class);
    target.tv_my_message_count = Utils.findRequiredViewAsType(source, R.id.tv_my_message_count, "field 'tv_my_message_count'", TextView.class);
    // Four count labels. tv_wait_distribu below has a listener but no field, while its count label
    // tvNumWaitDistribu is a field.
    target.tvNumWaitPay = Utils.findRequiredViewAsType(source, R.id.tv_num_wait_pay, "field 'tvNumWaitPay'", TextView.class);
    target.tvNumWaitDistribu = Utils.findRequiredViewAsType(source, R.id.tv_num_wait_distribu, "field 'tvNumWaitDistribu'", TextView.class);
    target.tvNumTakeGoods = Utils.findRequiredViewAsType(source, R.id.tv_num_take_goods, "field 'tvNumTakeGoods'", TextView.class);
    target.tvNumEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_num_evaluate, "field 'tvNumEvaluate'", TextView.class);
    // From here the views are click-only: none is stored on the fragment, so the fragment sees
    // them only as the argument to click.
    view = Utils.findRequiredView(source, R.id.ll_my_info, "method 'click'");
    viewLlMyInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // ll_my_info and iv_my_info are separate views with their own ids, and both reach click.
    view = Utils.findRequiredView(source, R.id.iv_my_info, "method 'click'");
    viewIvMyInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_yuyue, "method 'click'");
    viewLlMyYuyue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "method 'click'");
    viewLlCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bank_card, "method 'click'");
    viewLlBankCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_service, "method 'click'");
    viewLlMyService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The only order entry with no field; the fragment can tell it apart only by the view click
    // receives.
    view = Utils.findRequiredView(source, R.id.tv_wait_distribu, "method 'click'");
    viewTvWaitDistribu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // rl_money is clickable while ll_money above is a plain field; they are different ids.
    view = Utils.findRequiredView(source, R.id.rl_money, "method 'click'");
    viewRlMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_order, "method 'click'");
    viewRlMyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_account, "method 'click'");
    viewTvUserAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_attention, "method 'click'");
    viewLlAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Same guard as the other bindings: target is read and cleared first, so a repeated unbind
    // throws.
    Myfrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment no longer references the views from this bind; any fragment code
    // that touches them later gets null.
    target.tv_name = null;
    target.tv_wait_pay = null;
    target.tv_take_goods = null;
    target.tv_evaluate = null;
    target.tv_balance = null;
    target.tv_jifen = null;
    target.tv_quan = null;
    target.ll_money = null;
    target.iv_order_arrow = null;
    target.iv_money_arrow = null;
    target.iv_head = null;
    target.ll_order = null;
    target.tv_my_message_count = null;
    target.tvNumWaitPay = null;
    target.tvNumWaitDistribu = null;
    target.tvNumTakeGoods = null;
    target.tvNumEvaluate = null;

    // Listeners are removed view by view because each one holds the fragment through target. This
    // list must match the seventeen clickable views stored in the constructor, or a listener is
    // left behind.
    viewTvWaitPay.setOnClickListener(null);
    viewTvWaitPay = null;
    viewTvTakeGoods.setOnClickListener(null);
    viewTvTakeGoods = null;
    viewTvEvaluate.setOnClickListener(null);
    viewTvEvaluate = null;
    viewTvBalance.setOnClickListener(null);
    viewTvBalance = null;
    viewTvJifen.setOnClickListener(null);
    viewTvJifen = null;
    viewTvQuan.setOnClickListener(null);
    viewTvQuan = null;
    viewLlMyInfo.setOnClickListener(null);
    viewLlMyInfo = null;
    viewIvMyInfo.setOnClickListener(null);
    viewIvMyInfo = null;
    viewLlMyYuyue.setOnClickListener(null);
    viewLlMyYuyue = null;
    viewLlCollection.setOnClickListener(null);
    viewLlCollection = null;
    viewLlBankCard.setOnClickListener(null);
    viewLlBankCard = null;
    viewLlMyService.setOnClickListener(null);
    viewLlMyService = null;
    viewTvWaitDistribu.setOnClickListener(null);
    viewTvWaitDistribu = null;
    viewRlMoney.setOnClickListener(null);
    viewRlMoney = null;
    viewRlMyOrder.setOnClickListener(null);
    viewRlMyOrder = null;
    viewTvUserAccount.setOnClickListener(null);
    viewTvUserAccount = null;
    viewLlAttention.setOnClickListener(null);
    viewLlAttention = null;
  }
}
