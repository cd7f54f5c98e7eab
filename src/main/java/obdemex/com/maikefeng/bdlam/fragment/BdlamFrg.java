/*
 * Shows four buttons wired by ButterKnife: three switch the hosting MainActivity to other tabs,
 * and the fourth opens WebviewAc with fixed string extras.
 */
package obdemex.com.maikefeng.bdlam.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import obdemex.com.maikefeng.MainActivity;
import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.WebviewAc;
import obdemex.com.maikefeng.base.BaseFragment;

public class BdlamFrg extends BaseFragment {

    public BdlamFrg() {
    }
    @Override
    protected int getViewId() {
        return R.layout.fg_bdlam;
    }

    @Override
    protected void initView() {
        // Binding reads getView(), so it only works once the fragment's view exists; the click
        // handler below is attached here.
        ButterKnife.bind(this, getView());
    }

    @OnClick({R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4})
    public void click(View view) {
        // Casting getActivity() to MainActivity assumes this fragment is hosted there; buttons 1,
        // 2 and 3 map to tabs 6, 4 and 5.
        switch (view.getId()) {
            case R.id.btn_1:
                ((MainActivity)getActivity()).selectTab(6);
                break;
            case R.id.btn_2:
                ((MainActivity)getActivity()).selectTab(4);
                break;
            case R.id.btn_3:
                ((MainActivity)getActivity()).selectTab(5);
                break;
            case R.id.btn_4:
                // open the live page in the web view
                Intent intent=new Intent();
                String title="Live现场";
                String statue="4";
                String type="bdlam";
                // WebviewAc receives these as string extras; the key is spelled statue, so a
                // reader must use that exact key.
                intent.putExtra("type",type);
                intent.putExtra("title",title);
                intent.putExtra("statue",statue);
                gotoActivity(WebviewAc.class,intent);
                break;
        }
    }


}
