/*
 * Lets the user create a delivery address or edit one passed in under the "data" extra, then
 * submits it to the server. initVie either fills the form from the passed bean or creates an empty
 * one. Tapping the city row opens CityChangeAc, and onActivityResult writes the returned province,
 * city and area ids into that same bean. updateOrAdd validates the form, takes the ids from the
 * shared bean and sends one add-or-update request; on success it returns RESULT_OK and closes.
 */
package obdemex.com.maikefeng.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.bean.AddreeMangeBean;
import obdemex.com.maikefeng.bean.CityAreaBean;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;
import obdemex.com.maikefeng.util.StringUtil;
import obdemex.com.maikefeng.util.ViewUtil;

/**
 * 添加 修改 地址
 */
public class AddOrUpdateAddressAc extends BaseActvity {

    @BindView(R.id.et_name)
    EditText et_name;

    @BindView(R.id.et_tel)
    EditText et_tel;

    @BindView(R.id.et_address)
    EditText et_address;

    @BindView(R.id.tv_city)
    TextView tv_city;


    /**
     * The address being edited; after initVie it is never null, and it gathers the region ids
     * picked in onActivityResult until the save.
     */
    AddreeMangeBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_or_update_address);

        ButterKnife.bind(this);
        initVie();

    }

    void initVie(){

        bean = (AddreeMangeBean)getIntent().getSerializableExtra("data");

        initTitle(bean == null ? "添加收货地址" : "修改收货地址");

        if(bean != null)
        {
            // Region names are joined with no separator here, while onActivityResult joins them
            // with spaces.
            tv_city.setText(bean.getPname() + bean.getCname() + bean.getAname());
            et_address.setText(bean.getUadd());
            et_name.setText(bean.getUname());
            // Appending "" turns the mobile value into text whatever its stored type.
            et_tel.setText(bean.getUmobile()+"");

        }else {

            // An empty bean lets updateOrAdd and onActivityResult work the same way for adding and
            // editing.
            bean = new AddreeMangeBean();
        }

    }




    @OnClick({R.id.btn_save,  R.id.tv_city})
    public void clikc(View view)
    {
        if(view.getId() == R.id.btn_save)
        {
            updateOrAdd();
        }

        else if(view.getId() == R.id.tv_city)
        {
            // Request code 100 is the one onActivityResult checks for the picked region.
            gotoActivity(CityChangeAc.class,new Intent(),100);
        }

    }



    void updateOrAdd()
    {
        String name = ViewUtil.getEdittextString(et_name);

        String tel = ViewUtil.getEdittextString(et_tel);

        String addres  = ViewUtil.getEdittextString(et_address);

        if(TextUtils.isEmpty(name))
        {
            toast("收货人姓名不能为空");
            return;

        }

        // The empty check comes first, so StringUtil.isMobile only sees non-empty text.
        if(TextUtils.isEmpty(tel) || !StringUtil.isMobile(tel))
        {
            toast("请填写正确的手机号码");
            return;
        }

        // a new address has no area until one is picked
        if(bean.getAid() == null || bean.getAid().equals(0))
        {
            toast("请点击选择收货地址");
            return;

        }

        // The detail address is stored in the bean before the check, so the check reads it back
        // from the bean.
        bean.setUadd(addres);

        if(TextUtils.isEmpty(bean.getUadd()))
        {
            toast("请填写详细地址");
            return;
        }


        // An id of 0 is sent as an empty string and any other id as its decimal text, so 57
        // becomes "57". Name and phone come from the form, not the bean.
        HttpUtil.getInstance().addOrUpdateAddr(token,getLoginUserId(),bean.getId() == 0? "" :bean.getId()+"",name,bean.getPid()+"",bean.getCid()+"",bean.getAid()+"",
                bean.getUadd(),tel,new MyHttpRequstListern(){
                    @Override
                    public void start() {
                        super.start();
                        showLoadingDialog();
                    }

                    @Override
                    public void requestOk(String reponse) {

                        // Success is reported and the screen closed only when gotoLogin returns
                        // false.
                        if(!gotoLogin(reponse)) {

                            toast(bean.getId() == 0 ? "收货地址添加完成" : "收货地址修改完成");
                            setResult(RESULT_OK);
                            finish();
                        }

                    }

                    @Override
                    public void requestFail(String msg) {
                        // gotoLoginByMsg runs before the toast so an expired login is handled even
                        // when the failure message is shown.
                        gotoLoginByMsg(msg);

                        toast(msg);
                    }

                    @Override
                    public void over() {
                        super.over();
                        // Closes the loading dialog that start() opened.
                        stopLoadDialog();

                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or any other request code leaves the bean and label unchanged.
        if(requestCode == 100 && resultCode == RESULT_OK)
        {
            CityAreaBean pro = (CityAreaBean)data.getSerializableExtra("pro");
            CityAreaBean city = (CityAreaBean)data.getSerializableExtra("city");
            CityAreaBean area = (CityAreaBean)data.getSerializableExtra("area");

            // All three levels are needed. A partial result keeps the earlier ids and text.
            if(pro != null && city != null && area != null)
            {
                bean.setPid(pro.getRegionId());
                bean.setCid(city.getRegionId());
                bean.setAid(area.getRegionId());

                tv_city.setText(pro.getRegionName() + " " +  city.getRegionName()  + " " + area.getRegionName());

            }

        }
    }
}
