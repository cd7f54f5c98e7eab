/*
 * Search entry screen: it loads hot-search labels from the server and rebuilds the saved search
 * history every time it resumes. On search it hands the typed keyword to ShowSearchListAc as the
 * extra "keyWord". History is one semicolon-joined string under SpUtil key "key"; ShowSearchListAc
 * adds to it and this screen reads it or blanks it. Tapping a label or a history row only fills
 * the edit text, and the user still presses search.
 */
package obdemex.com.maikefeng.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;

import melrifen.com.library.tool.FPixTool;

import java.util.ArrayList;
import java.util.List;

import obdemex.com.maikefeng.R;
import obdemex.com.maikefeng.base.BaseActvity;
import obdemex.com.maikefeng.bean.LabBeans;
import obdemex.com.maikefeng.bean.MessagePase;
import obdemex.com.maikefeng.http.HttpUtil;
import obdemex.com.maikefeng.http.MyHttpRequstListern;
import obdemex.com.maikefeng.util.SpUtil;

public class ShowSearchAc extends BaseActvity {

    @BindView(R.id.et_show_search)
    EditText et_search;
    @BindView(R.id.btn_search)
    TextView btn_search;
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.ll_hostory)
    LinearLayout ll_hostory;

    /**
     * Replaced by the parsed response in getService before setLabs reads it; setLabs copes with
     * null and empty lists.
     */
    List<LabBeans> listLabs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_search);
        ButterKnife.bind(this);
        getService();
    }

    @OnClick({R.id.tv_clear_hostory,R.id.btn_search,R.id.iv_show_search_back})
    public void click(View v){
        switch (v.getId()){
            case R.id.iv_show_search_back:
                finish();
                break;
            case R.id.btn_search:
                // The empty check uses the trimmed text, but the extra below carries the text
                // untrimmed, so "  bag " is passed as typed.
                if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    Toast.makeText(mContext, "请输入关键字", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("keyWord", et_search.getText().toString());
                gotoActivity(ShowSearchListAc.class, intent);
                break;
            case R.id.tv_clear_hostory:
                // The saved "key" value is cleared too, so the history stays empty until the next search.
                ll_hostory.removeAllViews();
                SpUtil.getIntance(this).save("key", "");
                break;
        }

    }

    /**
     * Copies each bean's name into a plain string list; a null or empty listLabs yields an empty
     * LabelsView. Padding is 10dp left and right and 7dp top and bottom.
     */
    void setLabs() {
        ArrayList<String> labs = new ArrayList<>();
        if (listLabs != null && listLabs.size() > 0) {
            for (LabBeans bean : listLabs) {
                labs.add(bean.getName());
            }
        }
        labels.setLabels(labs);
        labels.setLabelTextPadding(FPixTool.dp2px(this,10),FPixTool.dp2px(this,7),FPixTool.dp2px(this,10),FPixTool.dp2px(this,7));
        labels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(View label, String labelText, int position) {
                et_search.setText(labelText);
            }
        });
    }

    @Override
    public void getService() {

        // Runs once from onCreate, so the labels are not refreshed when the user returns to this
        // screen.
        HttpUtil.getInstance().hotSearch(token, new MyHttpRequstListern() {
            @Override
            public void requestOk(String reponse) {
                // 网络请求成功
                // 解析数据
                if (gotoLogin(reponse)) {
                    return;
                }
                // A null result here is fine because setLabs checks for null before iterating.
                listLabs = MessagePase.paserListObject(reponse, LabBeans[].class);
                setLabs();
            }

            @Override
            public void requestFail(String msg) {
                // 网络失败，或者解析失败
                gotoLoginByMsg(msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History is rebuilt from scratch on each resume, so old rows must go first or they would
        // be added again. This also shows entries ShowSearchListAc saved while it was open.
        ll_hostory.removeAllViews();
        String last = SpUtil.getIntance(this).get("key");
        // no search history saved yet
        if (last == null) {
            return;
        }
        // ShowSearchListAc prepends new keywords, so "bag;shoes" gives two rows, "bag" above
        // "shoes", newest first.
        String[] history = last.split(";");
        for (int i = 0; i < history.length; i++) {
            // Declared final so the click listener can read this row's own text.
            final TextView tv = new TextView(this);
            int padding = FPixTool.dp2px(this,8);
            tv.setTextSize(18);
            tv.setPadding(padding,padding,padding,padding);
            tv.setText(history[i]);
            ll_hostory.addView(tv);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String name = tv.getText().toString();
                    et_search.setText(name);
                }
            });

        }
    }
}
