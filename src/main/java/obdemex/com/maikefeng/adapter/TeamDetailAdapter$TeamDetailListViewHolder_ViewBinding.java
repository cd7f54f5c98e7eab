/*
 * Links the view fields of TeamDetailAdapter's list-row holder to the views in an inflated
 * item_show layout, and later clears them. The constructor finds each id under source and assigns
 * the view to the holder. unbind sets the same fields to null and may run once.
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

public class TeamDetailAdapter$TeamDetailListViewHolder_ViewBinding
  implements Unbinder
{
  private TeamDetailAdapter.TeamDetailListViewHolder target;
  
  @UiThread
  public TeamDetailAdapter$TeamDetailListViewHolder_ViewBinding(TeamDetailAdapter.TeamDetailListViewHolder target, View source)
  {
    this.target = target;
    // If an id is missing or the view has the wrong type, this throws an exception that names the
    // field (the quoted text). So a change to the layout shows up as soon as the holder is
    // created.
    target.iv_show = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'iv_show'", ImageView.class);
    target.tv_show_statue = Utils.findRequiredViewAsType(source, R.id.tv_show_statue, "field 'tv_show_statue'", TextView.class);
    target.iv_show_collection = Utils.findRequiredViewAsType(source, R.id.iv_show_collection, "field 'iv_show_collection'", ImageView.class);
    target.tv_show_name = Utils.findRequiredViewAsType(source, R.id.tv_show_name, "field 'tv_show_name'", TextView.class);
    target.tv_show_time = Utils.findRequiredViewAsType(source, R.id.tv_show_time, "field 'tv_show_time'", TextView.class);
    target.tv_show_price = Utils.findRequiredViewAsType(source, R.id.tv_show_price, "field 'tv_show_price'", TextView.class);
    target.tv_zk = Utils.findRequiredViewAsType(source, R.id.tv_zk, "field 'tv_zk'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    TeamDetailAdapter.TeamDetailListViewHolder target = this.target;
    // The first call drops the target reference. A second call finds null and throws instead of
    // clearing the fields again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.iv_show = null;
    target.tv_show_statue = null;
    target.iv_show_collection = null;
    target.tv_show_name = null;
    target.tv_show_time = null;
    target.tv_show_price = null;
    target.tv_zk = null;
    target.ll_content = null;
  }
}
