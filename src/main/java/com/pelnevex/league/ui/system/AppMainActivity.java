/*
 * initView builds the fragments and the tab buttons in matching order, initListener routes radio
 * group checks to onCheckedChanged, and initData checks the first tab to start that path.
 * showFragment keeps current as the index of the one visible fragment: it hides the old fragment
 * and shows or adds the new one in a single transaction, then recolours every tab text. While the
 * refuel tab is shown, the back key first goes to that fragment's web page.
 */
package com.pelnevex.league.ui.system;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.pelnevex.league.R;
import com.pelnevex.league.fragment.AppFindFragment;
import com.pelnevex.league.fragment.AppHomeFragment;
import com.pelnevex.league.fragment.AppMainFragment;
import com.pelnevex.league.fragment.AppMineFragment;
import com.pelnevex.league.fragment.AppRefuelFragment;

/**
 * Main screen: hosts the five tab fragments above a bottom tab bar; a tab is added the first time
 * it is chosen and afterwards only shown or hidden.
 */
@Bind(layoutId = R.layout.app_main_activity)
public class AppMainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.mMainTabs)
    RadioGroup mMainTabs;
    @BindView(R.id.mTabMain)
    RadioButton mTabMain;
    @BindView(R.id.mTabHome)
    RadioButton mTabHome;
    @BindView(R.id.mTabFind)
    RadioButton mTabFind;
    @BindView(R.id.mTabRefuel)
    RadioButton mTabRefuel;
    @BindView(R.id.mTabMine)
    RadioButton mTabMine;

    /**
     * Tab text colours are parsed once; showFragment gives the selected colour to the chosen
     * button and the normal colour to the rest on each switch.
     */
    private static final int TAB_SELECT_COLOR = Color.parseColor("#FF5722");
    private static final int TAB_NORMAL_COLOR = Color.parseColor("#757575");

    // Tab order matches the buttons: 首页, 商城, 发现, 加油, 我的.
    private Fragment[] fragments;
    private RadioButton[] tabs;
    /**
     * -1 means nothing is shown yet, so the first showFragment hides nothing; after that it holds
     * an index from 0 to 4.
     */
    private int current = -1;

    @Override
    protected void initView() {
        hideTitleBar();
        fragments = new Fragment[]{new AppMainFragment(), new AppHomeFragment(), new AppFindFragment(),
                new AppRefuelFragment(), new AppMineFragment()};
        // This array must stay in the same order as fragments, because a button's position here is
        // the index of the fragment it shows.
        tabs = new RadioButton[]{mTabMain, mTabHome, mTabFind, mTabRefuel, mTabMine};
    }

    @Override
    protected void initListener() {
        mMainTabs.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {
        // Checking the first tab goes through onCheckedChanged, which shows its fragment.
        mMainTabs.check(R.id.mTabMain);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked id is mapped to its position in tabs. An id that matches no button, such as
        // -1 after the group is cleared, changes nothing.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i].getId() == checkedId) {
                showFragment(i);
                return;
            }
        }
    }

    private void showFragment(int index) {
        // Re-checking the tab that is already shown sends no transaction and does no recolouring.
        if (index == current) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        Fragment fragment = fragments[index];
        // A fragment is added once, tagged with its index as text (tab 2 gets "2"), and afterwards
        // only hidden and shown, so its view and state last across tab switches.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.mMainContainer, fragment, String.valueOf(index));
        }
        // commitAllowingStateLoss lets a switch go through even after the activity's state was
        // saved, though that change may be lost on restore.
        transaction.commitAllowingStateLoss();
        // current changes only after the transaction is committed, so the next call hides this
        // fragment.
        current = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == index ? TAB_SELECT_COLOR : TAB_NORMAL_COLOR);
        }
    }

    /**
     * On the refuel tab the back key first walks back through its web page.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back press while the refuel fragment is the shown tab gets this special handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && current >= 0 && fragments[current] instanceof AppRefuelFragment) {
            AppRefuelFragment refuel = (AppRefuelFragment) fragments[current];
            // getView is null before the fragment's view exists, so canGoBack is not asked then.
            // When it can't go back, the press falls through to the default handling.
            if (refuel.getView() != null && refuel.canGoBack()) {
                refuel.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
