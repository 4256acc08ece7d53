/*
 * One location fix starts everything: onLocationChanged builds the located row and starts a nearby
 * search around it. Each edit of the keyword starts a new search, either by keyword in the city
 * or, when the box is emptied, nearby again. The query field holds the last search sent, so late
 * answers to older ones are dropped. showList rebuilds the shared addressList from the located row
 * plus the latest results, and a tap sends the chosen row back and closes the screen.
 */
package com.pelnevex.league.ui.system;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.SearchAddressAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Place picker for the station search (AppRefuelNativeActivity posts tag "native_oil" and opens
 * it): the located point is the first row (poi id "regeo"), followed by the places around it or
 * the places matching the typed keyword. The chosen PoiItem goes back as the sticky event
 * (poiItem, "map"), which the caller reads for the city and the coordinates.
 */
@Bind(layoutId = R.layout.app_map_activity)
public class AppMapActivity extends BaseActivity implements AMapLocationListener, TextWatcher,
        PoiSearch.OnPoiSearchListener, AdapterView.OnItemClickListener {

    @BindView(R.id.sKeyWord)
    EditText sKeyWord;
    @BindView(R.id.sAddressList)
    ListView sAddressList;

    /**
     * The client is created in initView, gets its listener in initListener, is started in initData
     * and is released in onDestroy.
     */
    private AMapLocationClient mLocationClient;
    /**
     * It stays null until a fix succeeds. While it is null, showList adds no first row and
     * clearing the keyword starts no search.
     */
    private PoiItem locatedItem;
    /**
     * The city stays empty until located. It is the city of every query, and it is filled into a
     * chosen item that has no city name.
     */
    private String city = "";
    /**
     * The last query sent; onPoiSearched compares each answer's query against it.
     */
    private PoiSearch.Query query;
    /**
     * The adapter is given this same list, which is changed in place, so notifyDataSetChanged is
     * enough to redraw.
     */
    private List<PoiItem> addressList;
    private SearchAddressAdapter addressAdapter;

    @Override
    protected void initView() {
        setTitleText("选择位置");
        initEventBus(this);
        addressList = new ArrayList<>();
        addressAdapter = new SearchAddressAdapter(this, addressList, R.layout.app_search_address_item_layout);
        sAddressList.setAdapter(addressAdapter);
        mLocationClient = new AMapLocationClient(getApplicationContext());
    }

    @Override
    protected void initListener() {
        mLocationClient.setLocationListener(this);
        sKeyWord.addTextChangedListener(this);
        sAddressList.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // The dialog is hidden in onLocationChanged whether the fix succeeds or fails.
        showProgressDialog("正在定位中..", 0);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // setOnceLocation(true) asks for a single fix with a 10000 ms network timeout, not
        // repeated updates.
        option.setOnceLocation(true);
        option.setHttpTimeOut(10000);
        mLocationClient.setLocationOption(option);
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        hideProgressDialog();
        // An error code other than 0 is a failed fix: the list stays empty and city stays "" for
        // any later keyword search.
        if (location == null || location.getErrorCode() != 0) {
            toast("定位失败");
            return;
        }
        city = location.getCity();
        LatLonPoint point = new LatLonPoint(location.getLatitude(), location.getLongitude());
        // The title falls back from POI name to AOI name to address, then to city plus district.
        // With no POI or AOI name but an address, the address becomes the title.
        String title = !isEmpty(location.getPoiName()) ? location.getPoiName()
                : !isEmpty(location.getAoiName()) ? location.getAoiName()
                : !isEmpty(location.getAddress()) ? location.getAddress()
                : location.getCity() + location.getDistrict();
        // The id "regeo" marks the row made from the fix itself.
        locatedItem = new PoiItem("regeo", point, title, location.getAddress());
        locatedItem.setCityName(location.getCity());
        locatedItem.setAdName(location.getDistrict());
        // The located row is shown alone at once, before the nearby results arrive.
        showList(null);
        searchPoi("", point);
    }

    /**
     * Nearby places (no keyword, within 1000 m of the point) or places matching the keyword in
     * the located city.
     */
    private void searchPoi(String keyword, LatLonPoint point) {
        // The empty type string sets no category filter. Page 0 with size 20 means only the first
        // 20 matches are shown.
        query = new PoiSearch.Query(keyword, "", city);
        query.setPageSize(20);
        query.setPageNum(0);
        try {
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            if (point != null) {
                // A nearby search is limited to a 1000 m radius around the point, and the last
                // argument asks for results sorted by distance.
                poiSearch.setBound(new PoiSearch.SearchBound(point, 1000, true));
            }
            poiSearch.searchPOIAsyn();
        } catch (Exception e) {
            // A search that fails to start is only logged; the list keeps its current rows.
            showLog("poi search: " + e.getMessage());
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Only the latest query's answer is shown.
        if (rCode != 1000 || result == null || result.getQuery() == null || !result.getQuery().equals(query)) {
            return;
        }
        List<PoiItem> pois = result.getPois();
        // No results still leads to showList, which leaves only the located row.
        if (pois == null || pois.size() == 0) {
            toast("无搜索结果");
        }
        showList(pois);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    /**
     * The list is cleared and rebuilt on every call; with null pois it holds just the located row,
     * if there is one.
     */
    private void showList(List<PoiItem> pois) {
        addressList.clear();
        if (locatedItem != null) {
            addressList.add(locatedItem);
        }
        if (pois != null) {
            addressList.addAll(pois);
        }
        addressAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes addressList directly, since the adapter draws that same list with
        // no header rows.
        PoiItem item = addressList.get(position);
        // The caller reads the city from the item, so a missing city name is filled with the
        // located city.
        if (TextUtils.isEmpty(item.getCityName())) {
            item.setCityName(city);
        }
        // The item is posted sticky under "map" so the caller can still receive it after this
        // screen finishes.
        postSticky(item, "map");
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is trimmed, so a box holding only spaces counts as empty.
        String key = s.toString().trim();
        if (key.length() > 0) {
            searchPoi(key, null);
        } else if (locatedItem != null) {
            searchPoi("", locatedItem.getLatLonPoint());
        }
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        // The caller's sticky event is kept in the inherited bean field.
        this.bean = bean;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client is released when the screen is destroyed.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }
}
