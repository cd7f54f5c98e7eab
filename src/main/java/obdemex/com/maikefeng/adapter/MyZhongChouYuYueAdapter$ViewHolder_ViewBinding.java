/*
 * Wires a MyZhongChouYuYueAdapter.ViewHolder to the views of one inflated row. The constructor
 * looks up seven views in the given root by id and stores them in the holder's public fields.
 * unbind() releases them again. ButterKnife.bind in the holder's constructor is what builds an
 * instance of this binding, so construction and unbind bracket the holder's use of its views.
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

public class MyZhongChouYuYueAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It becomes null once unbind() has run, and that is how a second
   * unbind call is detected.
   */
  private MyZhongChouYuYueAdapter.ViewHolder target;

  @UiThread
  public MyZhongChouYuYueAdapter$ViewHolder_ViewBinding(MyZhongChouYuYueAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent from source or the view is not
    // of the stated class. A layout that drops one of these ids therefore fails as soon as the
    // holder is created, not later during binding.
    target.tv_my_yuyue_zhongchou_title = Utils.findRequiredViewAsType(source, R.id.tv_my_yuyue_zhongchou_title, "field 'tv_my_yuyue_zhongchou_title'", TextView.class);
    target.iv_my_yuyue_zhongchou_icon = Utils.findRequiredViewAsType(source, R.id.iv_my_yuyue_zhongchou_icon, "field 'iv_my_yuyue_zhongchou_icon'", ImageView.class);
    target.tv_my_yuyue_zhongchou_show_time = Utils.findRequiredViewAsType(source, R.id.tv_my_yuyue_zhongchou_show_time, "field 'tv_my_yuyue_zhongchou_show_time'", TextView.class);
    target.tv_my_yuyue_zhongchou_end_time = Utils.findRequiredViewAsType(source, R.id.tv_my_yuyue_zhongchou_end_time, "field 'tv_my_yuyue_zhongchou_end_time'", TextView.class);
    target.tv_my_yuyue_zhongchou_status = Utils.findRequiredViewAsType(source, R.id.tv_my_yuyue_zhongchou_status, "field 'tv_my_yuyue_zhongchou_status'", TextView.class);
    target.ll_my_yuyue_zhongchou_item = Utils.findRequiredViewAsType(source, R.id.ll_my_yuyue_zhongchou_item, "field 'll_my_yuyue_zhongchou_item'", LinearLayout.class);
    target.tv_yuyue_zhongchou_count = Utils.findRequiredViewAsType(source, R.id.tv_yuyue_zhongchou_count, "field 'tv_yuyue_zhongchou_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read and cleared before the holder is touched, so calling unbind twice throws
    // instead of silently doing nothing.
    MyZhongChouYuYueAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.tv_my_yuyue_zhongchou_title = null;
    target.iv_my_yuyue_zhongchou_icon = null;
    target.tv_my_yuyue_zhongchou_show_time = null;
    target.tv_my_yuyue_zhongchou_end_time = null;
    target.tv_my_yuyue_zhongchou_status = null;
    target.ll_my_yuyue_zhongchou_item = null;
    target.tv_yuyue_zhongchou_count = null;
  }
}
