/*
 * Shows one message in detail. The HomeMsg.ResultBean passed under the "data" extra supplies the
 * time and title text, the header reads a fixed label, and the back icon finishes the activity.
 */
package com.pelnevex.league.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelnevex.league.R;
import com.pelnevex.league.base.BaseActivity;
import com.pelnevex.league.bean.HomeMsg;

public class BrandActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.time)
    TextView time;

    @Override
    public void initView() {
        setContentView(R.layout.activity_brand);


    }

    @Override
    public void initData() {
        tvTitle.setText("消息详情");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Callers must put a HomeMsg.ResultBean under "data"; if the extra is absent, resultBean
        // is null and the next line throws.
        HomeMsg.ResultBean resultBean = (HomeMsg.ResultBean) getIntent().getSerializableExtra("data");
        time.setText(resultBean.getCreatetime());
        content.setText(resultBean.getTitle());
        title.setText(resultBean.getTitle());
    }

    @Override
    public void addActivity() {

    }
}
