/*
 * Looks up each view of a MyJingJiaYuYueAdapter row by ID and stores it in the matching public
 * field of its ViewHolder; unbind later sets those fields back to null. ButterKnife runs the
 * constructor when the holder calls ButterKnife.bind, so the fields are filled before
 * onBindViewHolder reads them.
 */
package obdemex.com.maikefeng.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import obdemex.com.maikefeng.R;

public class MyJingJiaYuYueAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyJingJiaYuYueAdapter.ViewHolder target;

  @UiThread
  public MyJingJiaYuYueAdapter$ViewHolder_ViewBinding(MyJingJiaYuYueAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from the row or the view has another type, and the
    // quoted field description appears in that message. Every field here must therefore exist in
    // my_yuyue_jingjia_item_view.
    target.iv_my_yuyue_jingjia_icon = Utils.findRequiredViewAsType(source, R.id.iv_my_yuyue_jingjia_icon, "field 'iv_my_yuyue_jingjia_icon'", ImageView.class);
    target.tv_my_yuyue_jingjia_title = Utils.findRequiredViewAsType(source, R.id.tv_my_yuyue_jingjia_title, "field 'tv_my_yuyue_jingjia_title'", TextView.class);
    target.tv_my_yuyue_jingjia_show_time = Utils.findRequiredViewAsType(source, R.id.tv_my_yuyue_jingjia_show_time, "field 'tv_my_yuyue_jingjia_show_time'", TextView.class);
    target.tv_my_yuyue_jingjia_count = Utils.findRequiredViewAsType(source, R.id.tv_my_yuyue_jingjia_count, "field 'tv_my_yuyue_jingjia_count'", TextView.class);
    target.tv_my_yuyue_jingjia_start_price = Utils.findRequiredViewAsType(source, R.id.tv_my_yuyue_jingjia_start_price, "field 'tv_my_yuyue_jingjia_start_price'", TextView.class);
    target.tv_my_yuyue_jingjia_start_time = Utils.findRequiredViewAsType(source, R.id.tv_my_yuyue_jingjia_start_time, "field 'tv_my_yuyue_jingjia_start_time'", TextView.class);
    target.tv_my_yuyue_jingjia_status = Utils.findRequiredViewAsType(source, R.id.tv_my_yuyue_jingjia_status, "field 'tv_my_yuyue_jingjia_status'", TextView.class);
    target.ll_my_yuyue_jingjia_item = Utils.findRequiredViewAsType(source, R.id.ll_my_yuyue_jingjia_item, "field 'll_my_yuyue_jingjia_item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyJingJiaYuYueAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of working
    // on an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.iv_my_yuyue_jingjia_icon = null;
    target.tv_my_yuyue_jingjia_title = null;
    target.tv_my_yuyue_jingjia_show_time = null;
    target.tv_my_yuyue_jingjia_count = null;
    target.tv_my_yuyue_jingjia_start_price = null;
    target.tv_my_yuyue_jingjia_start_time = null;
    target.tv_my_yuyue_jingjia_status = null;
    target.ll_my_yuyue_jingjia_item = null;
  }
}
