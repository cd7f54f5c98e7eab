/*
 * Shows the logo of the ShowBean passed in the "data" extra and closes when the back view is
 * tapped. Tapping the image starts WebviewAc with show-detail extras.
 */
package obdemex.com.maikefeng;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.bean.ShowBean;
import obdemex.com.maikefeng.imageload.ImageLoadUtil;

public class CrowdfundingRulesAc extends BaseActvity implements View.OnClickListener {

    private ShowBean mShowBean;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crowd_funding_rules_ac);
        initViews();
    }

    private void initViews() {
        // The bean must be present: getLogo is called on it right away, and onClick reads its id
        // and collection flag later.
        mShowBean = (ShowBean) getIntent().getSerializableExtra("data");
        ImageView crowdFundingRules = (ImageView) findViewById(R.id.image_view);
        ImageLoadUtil.getIntance().loadImage(mShowBean.getLogo(),crowdFundingRules);
        findViewById(R.id.image_view).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
            case  R.id.i_know:
                finish();
                break;
            case R.id.image_view:
                // The id is sent as a string, together with the fixed detail type "3" and the
                // collection flag, inside the Intent given to gotoActivity.
                Intent intent = new Intent();
                intent.putExtra("type", "showDetail");
                intent.putExtra("detailType", "3");
                intent.putExtra("id", mShowBean.getId() + "");
                intent.putExtra("is_collect", mShowBean.getIs_collection());
                gotoActivity(WebviewAc.class, intent);
                break;
        }
    }
}
