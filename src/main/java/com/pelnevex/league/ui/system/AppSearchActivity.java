/*
 * Search screen that shows saved search history and suggested terms as tappable tags, and starts a
 * search from typed text, a tapped tag, the search button or the Enter key. Suggestions are
 * fetched once in initData and drawn in httpResponse. History is reloaded from Token on every
 * onResume. Each search path posts a keyword with the selected type through postSticky, then opens
 * AppListActivity. The type field is the only state those paths share, and onCheckedChanged is its
 * only writer.
 */
package com.pelnevex.league.ui.system;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.pelnevex.league.R;
import com.pelnevex.league.base.BaseParameter;
import com.pelnevex.league.bean.SearchLikeBean;
import com.pelnevex.league.https.HttpRxListener;
import com.pelnevex.league.https.RtRxOkHttp;
import com.pelnevex.league.utils.StringUtils;
import com.pelnevex.league.utils.Token;
import com.pelnevex.league.view.TagLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

@Bind(layoutId = R.layout.fragment_app)
public class AppSearchActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, HttpRxListener, View.OnKeyListener {


    @BindView(R.id.ll_histroy)
    LinearLayout llHistroy;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.rgroup)
    RadioGroup rgroup;
    @BindView(R.id.sToolbar)
    Toolbar sToolbar;

    /**
     * Search category passed as the third postSticky argument; it stays "1" until the radio group
     * reports one of the listed buttons.
     */
    private String type = "1";
    /**
     * Working copy of the stored history, cleared and refilled by setSearchData rather than
     * replaced.
     */
    private List<String> histroyList = new ArrayList<String>();

    @Override
    public void initView() {
        hideTitleBar();
        hideTitleBarLine();
        supportToolBar(sToolbar);
        initEventBus(this);
    }

    @Override
    protected void initListener() {
        rgroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {
        getLikeNet();
    }

    private void getLikeNet() {
        BaseParameter hashMap = BaseParameter.getHashMap();
        Observable<SearchLikeBean> observable = RtRxOkHttp.getApiService().getSearchLikeNet(hashMap);
        // Request code 1 tags this call, and httpResponse acts only on results carrying that code.
        RtRxOkHttp.getInstance().createRtRx(this, observable, this, 1);
    }


    @Override
    public void httpResponse(Object data, boolean isSuccess, int requestCode) {
        // A failed call, another request code or a body whose code is not 200 leaves the
        // suggestion tags as they were.
        if (isSuccess && requestCode == 1) {
            SearchLikeBean likeBean = (SearchLikeBean) data;
            if (likeBean.getCode() == 200) {
                setLike(likeBean.getResult());
            }
        }
    }

    private void setHistory(List<String> history) {
        // Old tags are removed first, so repeated calls replace the row instead of stacking
        // TagLayouts; an empty list still adds one empty TagLayout.
        llHistroy.removeAllViews();
        TagLayout ll = new TagLayout(this);
        for (int i = 0; i < history.size(); i++) {
            String content = history.get(i);
            TextView textView = new TextView(this);
            textView.setText(content);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(getResources().getColor(R.color.gray46));
            // Caps each tag at 260 dp converted to pixels; together with the two settings above, a
            // longer term is cut to one line ending in an ellipsis.
            textView.setMaxWidth(StringUtils.dp2px(AppSearchActivity.this, 260));
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so this 10 is not scaled by screen density, unlike the 260
            // dp width.
            itemParams.setMargins(10, 10, 10, 10);
            textView.setTextSize(12);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(itemParams);
            textView.setBackgroundResource(R.drawable.txt_search);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a history tag searches that term again without adding it to history;
                    // content is a per-iteration local, so each tag keeps its own text.
                    postSticky(null, content, type);
                    goTo(AppListActivity.class);
                }
            });
            ll.addView(textView);
        }
        llHistroy.addView(ll);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only at start, so terms added before leaving this screen
        // appear on return.
        setSearchData();
    }

    private void setLike(List<SearchLikeBean.ResultBean> likes) {
        // Same tag building as setHistory, but each tag's text is a result's name and the row goes
        // into llSearch.
        llSearch.removeAllViews();
        TagLayout ll = new TagLayout(this);
        for (int i = 0; i < likes.size(); i++) {
            String content = likes.get(i).getName();
            TextView textView = new TextView(this);
            textView.setText(content);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(getResources().getColor(R.color.gray46));
            textView.setMaxWidth(StringUtils.dp2px(AppSearchActivity.this, 260));
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            itemParams.setMargins(10, 10, 10, 10);
            textView.setTextSize(12);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(itemParams);
            textView.setBackgroundResource(R.drawable.txt_search);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    postSticky(null, content, type);
                    goTo(AppListActivity.class);
                }
            });
            ll.addView(textView);
        }
        llSearch.addView(ll);
    }


    @OnClick({R.id.ivBack, R.id.tvSearch, R.id.iv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            //搜索
            case R.id.tvSearch:
                // Empty text only shows a toast; otherwise the keyword is saved to history before
                // it is posted with type.
                if (!TextUtils.isEmpty(StringUtils.getText(etSearch))) {
                    Token.addHistory(StringUtils.getText(etSearch));
                    postSticky(null, StringUtils.getText(etSearch), type);
                    goTo(AppListActivity.class);
                } else {
                    toast("请先输入搜索内容");
                }
                break;
            case R.id.iv_del:
                // Clears the stored history, then re-reads it so the tags and the container's
                // visibility follow the store.
                Token.closeHistory();
                setSearchData();
                break;
        }
    }

    private void setSearchData() {
        histroyList.clear();
        histroyList.addAll(Token.getHistory());
        // An empty store hides the history container entirely instead of showing an empty tag row.
        if (histroyList.size() > 0) {
            llHistroy.setVisibility(View.VISIBLE);
            setHistory(histroyList);
        } else {
            llHistroy.setVisibility(View.GONE);
        }
        etSearch.setOnKeyListener(this);
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Only Enter key-down is acted on, so one press searches once; the matching key-up and
        // every other key return false and reach the EditText as usual.
        if ((i == KeyEvent.KEYCODE_ENTER)
                && (keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
            String keyword = StringUtils.getText(etSearch);
            if (!TextUtils.isEmpty(keyword)) {
                Token.addHistory(keyword);
                postSticky(null, StringUtils.getText(etSearch), type);
                goTo(AppListActivity.class);
            } else {
                toast("请先输入搜索内容");
            }
            // Enter key-down is consumed even when the text is empty and only the toast appears.
            return true;
        }
        return false;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // An id not listed here leaves type at its previous value.
        switch (id) {
            case R.id.rbTB:
                type = "1";
                break;
            case R.id.rbQuan:
                type = "2";
                break;
            case R.id.rbPDD:
                type = "3";
                break;
            case R.id.rbQW:
                type = "5";
                break;
            case R.id.rbJD:
                type = "6";
                break;
        }
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        // Keeps the received sticky EventBean in the inherited bean field.
        this.bean = bean;
    }
}
