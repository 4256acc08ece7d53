/*
 * Changes the user's nickname. change reads and checks the field, keeps the text in name and sends
 * it; response then posts name as a sticky event and shows a success dialog, or a failure dialog
 * for any code other than "200". There is only one request, so response does not look at the tag.
 */
package com.pelnevex.league.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.XUtils;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResChangeNameBean;
import com.pelnevex.league.utils.SPUtils;

/**
 * 修改昵称
 */
@Bind(layoutId = R.layout.app_change_name_activity)
public class AppChangeNameActivity extends BaseActivity implements View.OnClickListener, RxJavaCallBack {

    @BindView(R.id.sName)
    EditText sName;
    @BindView(R.id.sChange)
    TextView sChange;
    /**
     * Kept from change so response can post the name that was actually sent, even if the field was
     * edited meanwhile.
     */
    private String name;

    @Override
    protected void initView() {
        setTitleText("修改昵称");
    }

    @Override
    protected void initListener() {
        sChange.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sChange:
                change();
                break;
        }
    }

    private void change() {
        name = getText(sName);
        if (isEmpty(name)) {
            XUtils.hintDialog(this, "昵称不能为空", 2);
            return;
        }
        // Length counts UTF-16 chars, so eight Chinese characters pass and nine fail.
        if (name.length() > 8) {
            XUtils.hintDialog(this, "昵称过长", 2);
            return;
        }
        sHttpManager.changeName(this, SPUtils.getToken(), name, this);
    }

    @Override
    public void response(Object o, String tag) {
        showLog(o.toString());
        ResChangeNameBean bean = gson(o, ResChangeNameBean.class);
        if (bean.getCode().equals("200")) {
            postSticky(null, name);
            XUtils.hintDialogExit(this, "昵称修改成功", 1);
        } else {
            XUtils.hintDialog(this, "修改失败", 2);
        }
    }

    @Override
    public void error(String msg) {
        // Request failures toast the message and leave the entered name in place.
        toast(msg);
    }

}
