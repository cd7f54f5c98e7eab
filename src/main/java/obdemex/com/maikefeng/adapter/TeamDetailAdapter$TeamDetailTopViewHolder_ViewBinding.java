/*
 * Links the six view fields of TeamDetailAdapter's header holder to the views in the
 * team_detail_top layout. unbind releases them again. Binding happens in the constructor; unbind
 * is allowed once per binding.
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

public class TeamDetailAdapter$TeamDetailTopViewHolder_ViewBinding
  implements Unbinder
{
  private TeamDetailAdapter.TeamDetailTopViewHolder target;
  
  @UiThread
  public TeamDetailAdapter$TeamDetailTopViewHolder_ViewBinding(TeamDetailAdapter.TeamDetailTopViewHolder target, View source)
  {
    this.target = target;
    // Every lookup is required and type-checked, so a layout without one of these ids fails here
    // and not later in onBindViewHolder.
    target.ll_team_detail = Utils.findRequiredViewAsType(source, R.id.ll_team_detail, "field 'll_team_detail'", LinearLayout.class);
    target.iv_team_detail_logo = Utils.findRequiredViewAsType(source, R.id.iv_team_detail_logo, "field 'iv_team_detail_logo'", ImageView.class);
    target.tv_team_name = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'tv_team_name'", TextView.class);
    target.tv_team_desc = Utils.findRequiredViewAsType(source, R.id.tv_team_desc, "field 'tv_team_desc'", TextView.class);
    target.tv_team_rong = Utils.findRequiredViewAsType(source, R.id.tv_team_rong, "field 'tv_team_rong'", TextView.class);
    target.tv_team_detail_folow = Utils.findRequiredViewAsType(source, R.id.tv_team_detail_folow, "field 'tv_team_detail_folow'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    TeamDetailAdapter.TeamDetailTopViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields are, so any later unbind call takes the exception
    // path above.
    this.target = null;
    target.ll_team_detail = null;
    target.iv_team_detail_logo = null;
    target.tv_team_name = null;
    target.tv_team_desc = null;
    target.tv_team_rong = null;
    target.tv_team_detail_folow = null;
  }
}
