/*
 * Lets the user pick an area on a map-backed search screen. A single high-accuracy location fix
 * supplies a search centre. When the screen is opened with a caller's location, it searches input
 * tips for that location's area name and runs a nearby POI search on the first tip. Typed text
 * fills an autocomplete dropdown, and choosing an entry runs the same POI search. The result list
 * starts with an entry built from the chosen tip, followed by the results. Tapping a row or the
 * current-area label posts a sticky event with coordinates, a city name and this class's name as
 * tag, then goes back.
 */
package com.pelnevex.league.ui.system;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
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
 * 选择城市
 */
@Bind(layoutId = R.layout.app_switch_city_activity)
public class AppSwitchCityActivity extends BaseActivity implements AMapLocationListener, TextWatcher, Inputtips.InputtipsListener, AdapterView.OnItemClickListener, PoiSearch.OnPoiSearchListener, View.OnClickListener {

  /**
   * The caller's location, taken from the sticky event in initData; onClick needs it, and the
   * current-area label only becomes visible when it is set.
   */
  private AMapLocation location;
  @BindView(R.id.sKeyWord)
  AutoCompleteTextView sKeyWord;
  @BindView(R.id.sCurrentCity)
  TextView sCurrentCity;
  @BindView(R.id.sAddressList)
  ListView sAddressList;

  /**
   * Entry built from the chosen tip; updateAddressList always puts it first, ahead of the search
   * results.
   */
  private PoiItem firstItem;

  /**
   * The list the address adapter reads; it is cleared and refilled in place, so
   * notifyDataSetChanged is enough to refresh the rows.
   */
  private List<PoiItem> sResultData;
  /**
   * The latest POI query; onPoiSearched drops any result whose query is not this one.
   */
  private PoiSearch.Query query;
  /**
   * Centre of the POI search, set by the location fix and replaced by the chosen tip's point.
   */
  private LatLonPoint sLatLonPoint;
  private SearchAddressAdapter addressAdapter;

  @Override
  protected void initView() {
    setTitleText("选择城市");
    sResultData = new ArrayList<>();
    // Registering delivers any pending sticky EventBean to info at once, so bean is set before
    // initData reads it.
    initEventBus(this);
    // Hidden in onLocationChanged, whatever the fix's outcome.
    showProgressDialog("正在搜索..", 0);
    mLocationClient = new AMapLocationClient(this);
    AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
    mLocationClient.setLocationListener(this);

    // 获取一次定位结果：
    mLocationOption.setOnceLocation(true);
    mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
    mLocationClient.setLocationOption(mLocationOption);
    // The fix is delivered to onLocationChanged.
    mLocationClient.startLocation();
  }

  @Override
  protected void initListener() {
    sKeyWord.addTextChangedListener(this);
    sKeyWord.setOnItemClickListener(this);
    sCurrentCity.setOnClickListener(this);

    sAddressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes sResultData, so row 0 is firstItem, not the first search result.
        PoiItem poiItem = addressAdapter.getItem(position);
        LatLng latLng = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
        addressAdapter.notifyDataSetChanged();
        showLog(latLng.toString());
        postSticky(latLng, poiItem.getCityName(), "AppSwitchCityActivity");
        onBackPressed();
      }
    });
  }

  @SuppressLint("SetTextI18n")
  @Override
  protected void initData() {
    if (bean != null && bean.getObject() != null) {
      location = (AMapLocation) bean.getObject();
      // Starts a tip search with the keyword field still empty, which is the condition
      // onGetInputtips uses to run a POI search automatically.
      searchAddress(location.getAoiName());
      sCurrentCity.setVisibility(View.VISIBLE);
      sCurrentCity.setText("当前区域: " + location.getDistrict());
    }
  }

  private LocationSource.OnLocationChangedListener mListener;
  private AMapLocationClient mLocationClient;

  @Override
  public void onLocationChanged(AMapLocation aMapLocation) {
    hideProgressDialog();
    if (aMapLocation != null) {
      if (aMapLocation != null
          && aMapLocation.getErrorCode() == 0) {
        if (mListener != null) {
          mListener.onLocationChanged(aMapLocation);
        }
        LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        // Gives doSearchQuery a centre even before a tip is chosen.
        sLatLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
      } else {
        // A failed fix is only logged; sLatLonPoint keeps its previous value.
        String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
        Log.e("AmapErr", errText);
      }
    }
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    String newText = s.toString().trim();
    // Blank or whitespace-only text sends no request, so clearing the field leaves the last
    // dropdown contents in place.
    if (newText.length() > 0) {
      searchAddress(newText);
    }
  }

  private void searchAddress(String key) {
    InputtipsQuery inputtipsQuery = new InputtipsQuery(key, "");
    Inputtips inputtips = new Inputtips(this, inputtipsQuery);
    inputtipsQuery.setCityLimit(true);
    inputtips.setInputtipsListener(this);
    // The answer arrives in onGetInputtips.
    inputtips.requestInputtipsAsyn();
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void afterTextChanged(Editable s) {

  }

  private List<Tip> sAutoTips;

  @Override
  public void onGetInputtips(List<Tip> tipList, int rCode) {
    // 1000 is the only code treated as success; any other code shows a toast and leaves the
    // earlier tips in place.
    if (rCode == 1000) {
      // 正确返回
      sAutoTips = tipList;
      // When the screen opened with a caller location, the tips for its area (asked before anything
      // is typed) run a POI search on the first tip straight away; tips for typed input only fill
      // the dropdown.
      if (bean != null && bean.getObject() != null && sKeyWord.length() == 0) {
        if (sAutoTips != null && sAutoTips.size() > 0) searchPoi(sAutoTips.get(0));
      } else {
        List<String> listString = new ArrayList<String>();
        for (int i = 0; i < tipList.size(); i++) {
          listString.add(tipList.get(i).getName());
        }
        // A new adapter is built for each response from the tip names, in the same order as
        // sAutoTips.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.route_inputs, listString);
        sKeyWord.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Only the first successful typed response opens the dropdown explicitly.
        if (isfirstinput) {
          isfirstinput = false;
          sKeyWord.showDropDown();
        }
      }
    } else {
      Toast.makeText(AppSwitchCityActivity.this, "erroCode " + rCode, Toast.LENGTH_SHORT).show();
    }
  }

  private boolean isfirstinput = true;

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The dropdown shows the names its filter kept for the typed text, so the clicked name is
    // looked up in sAutoTips. Bounds check, because the adapter list and sAutoTips can differ if a
    // new tip response arrives between display and click.
    for (int i = 0; sAutoTips != null && i < sAutoTips.size(); i++) {
      // If no name matches, position stays the dropdown index; for example, index 2 then selects
      // sAutoTips.get(2).
      if (sAutoTips.get(i).getName().equals(parent.getItemAtPosition(position))) {
        position = i;
        break;
      }
    }
    if (sAutoTips != null && sAutoTips.size() > position) {
      Tip tip = sAutoTips.get(position);
      searchPoi(tip);
    }
  }

  private void searchPoi(Tip tip) {
    String searchtext = tip.getName();
    // If the tip has no point, sLatLonPoint becomes null and doSearchQuery sends no request.
    sLatLonPoint = tip.getPoint();
    firstItem = new PoiItem("tip", sLatLonPoint, searchtext, tip.getAddress());
    firstItem.setCityName(tip.getDistrict());
    firstItem.setAdName("");
    sResultData.clear();

    // A fresh adapter over the just-cleared list, so the rows stay empty until results arrive.
    addressAdapter = new SearchAddressAdapter(this, sResultData, R.layout.app_search_address_item_layout);
    sAddressList.setAdapter(addressAdapter);
    hideSoftKey(sKeyWord);
    doSearchQuery();
  }

  private void hideSoftKey(View v) {
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
  }

  /**
   * 进行POI查询
   */
  protected void doSearchQuery() {
    query = new PoiSearch.Query("", "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
    query.setCityLimit(true); // 设置搜索是否限制在当前城市
    query.setPageSize(20);// 设置每页最多返回多少条poiitem
    // Only the first page of up to 20 items is ever requested.
    query.setPageNum(0);// 设置查第一页
    // sLatLonPoint为空时不进行查询
    if (sLatLonPoint != null) {
      PoiSearch poiSearch = new PoiSearch(this, query);
      poiSearch.setOnPoiSearchListener(this);
      // Restricts results to 1000 around the tip's point.
      poiSearch.setBound(new PoiSearch.SearchBound(sLatLonPoint, 1000, true));
      // 设置搜索区域为以sLatLonPoint为圆心，其周围1000的范围
      poiSearch.searchPOIAsyn();// 异步poi查询
    }
  }

  @Override
  public void onPoiSearched(PoiResult result, int rCode) {
    if (rCode == 1000) {
      if (result != null && result.getQuery() != null) {
        if (!result.getQuery().equals(query)) {
          // 和当前查询不一致
          return;
        }
        List<PoiItem> pois = result.getPois();
        if (pois != null && pois.size() > 0) {
          // The synthetic first entry is added in front, so 20 results give 21 rows.
          updateAddressList(pois);
        } else {
          toast("无搜索结果");
        }
      } else {
        toast("无搜索结果");
      }
    }
  }

  @Override
  public void onPoiItemSearched(PoiItem poiItem, int i) {

  }

  private void updateAddressList(List<PoiItem> sResultPois) {
    sResultData.clear();
    sResultData.add(firstItem);
    sResultData.addAll(sResultPois);
    addressAdapter.notifyDataSetChanged();
  }

  @Subscribe(sticky = true)
  public void info(EventBean bean) {
    // Stored for initData and onGetInputtips, which both check it to tell a caller-supplied
    // location from typed input.
    this.bean = bean;
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.sCurrentCity) {
      // Returns the caller's own location and city instead of a searched address.
      postSticky(new LatLng(location.getLatitude(), location.getLongitude()), location.getCity(), "AppSwitchCityActivity");
      onBackPressed();
    }
  }
}
