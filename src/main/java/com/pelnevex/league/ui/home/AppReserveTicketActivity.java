/*
 * Collects ticket-booking details for a scenic-spot ticket received as a sticky EventBean, keeps a
 * quantity and total price, and submits the order. initData requests the ticket's bookable dates;
 * when they arrive, response builds a date picker limited to the first and last bookable date, and
 * tapping the date field opens it. Commit checks the form fields in order before calling
 * reserveTicket. A successful reserve response carries a URL that is opened in a browser.
 */
package com.pelnevex.league.ui.home;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.AppUtils;
import com.pelnevex.league.R;
import com.pelnevex.league.bean.ResLowScenicDetailBean;
import com.pelnevex.league.bean.ResReserveBean;
import com.pelnevex.league.bean.ResReserveDateBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.app_reserve_ticket_activity)
public class AppReserveTicketActivity extends BaseActivity implements RxJavaCallBack, View.OnClickListener {

    @BindView(R.id.mTicketAvatar)
    ImageView mTicketAvatar;
    @BindView(R.id.mTicketTitle)
    TextView mTicketTitle;
    @BindView(R.id.mPrice)
    TextView mPrice;
    @BindView(R.id.mTicketNum)
    TextView mTicketNum;
    @BindView(R.id.mTotalPrice)
    TextView mTotalPrice;
    @BindView(R.id.mName)
    EditText mName;
    @BindView(R.id.mTel)
    EditText mTel;
    @BindView(R.id.mPersonId)
    EditText mPersonId;
    @BindView(R.id.mDate)
    TextView mDate;

    /**
     * Stays null until a date response with at least one bookable date arrives; until then,
     * tapping the date field does nothing.
     */
    private TimePickerView timePicker;
    private List<String> dates;
    /**
     * Unit price parsed from the ticket's discount text; every total is this times ticketNum.
     */
    private float discounts;
    private ResLowScenicDetailBean.ResultBean.VipPriceInfoBean ticket;
    /**
     * Starts at 1; the remove button never takes it below 1.
     */
    private int ticketNum = 1;

    @Override
    protected void initView() {
        setTitleText("填写订票信息");
        initEventBus(this);
    }

    @Override
    protected void initListener() {
        mDate.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        // Works only when the event carries a ticket object; the optional tag is the image URL for
        // the avatar.
        if (bean != null && bean.getObject() != null) {
            ticket = (ResLowScenicDetailBean.ResultBean.VipPriceInfoBean) bean.getObject();
            if (!isEmpty(bean.getTag())) glide(bean.getTag(), mTicketAvatar);
            mTicketTitle.setText(ticket.getSvt_name());

            //初始化票的单价, 因为票的单价是X元有单位  转化为float格式
            String str = ticket.getSvt_first_discount();
            // A value such as "25元" becomes 25.0 and the total starts at 25.0 for one ticket. Any
            // text other than a number with an optional trailing "元" makes parseFloat throw.
            discounts = Float.parseFloat(str.endsWith("元") ? str.substring(0, str.length() - 1) : str);
            mPrice.setText("¥ " + discounts);
            mTotalPrice.setText(String.valueOf(discounts * ticketNum));

            // The result comes back in response under the "date" tag.
            sHttpManager.scenicDate(this, TOKEN, ticket.getSvt_id(), this);
        }
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    @OnClick({R.id.mAdd, R.id.mRemove, R.id.mCommit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mAdd:
                mTicketNum.setText(String.valueOf(++ticketNum));
                // For a unit price of 25.0, going from 2 to 3 tickets shows a total of 75.0.
                mTotalPrice.setText(String.valueOf(discounts * ticketNum));
                break;
            case R.id.mRemove:
                if (ticketNum > 1) {
                    mTicketNum.setText(String.valueOf(--ticketNum));
                    mTotalPrice.setText(String.valueOf(discounts * ticketNum));
                }
                break;
            case R.id.mCommit:
                // The first failing check shows its toast and stops, so only one message appears
                // per tap; the phone number is checked for emptiness before its format.
                if (isEmpty(getText(mName))) {
                    toast("取票人姓名不能为空!");
                    return;
                }
                if (isEmpty(getText(mTel))) {
                    toast("取票人手机号不能为空!");
                    return;
                }
                if (!AppUtils.isMobile(getText(mTel))) {
                    toast("手机号格式不正确!");
                    return;
                }
                if (isEmpty(getText(mPersonId))) {
                    toast("取票人身份证号不能为空!");
                    return;
                }
                if (isEmpty(getText(mDate))) {
                    toast("请选择出行日期!");
                    return;
                }
                // The result comes back in response under the "reserve" tag, and failures come
                // back in error.
                sHttpManager.reserveTicket(this, TOKEN, ticket.getSvt_id(), ticket.getScenic_id(), getText(mDate), ticketNum, getText(mName), getText(mPersonId), getText(mTel), this);
                break;
        }
    }

    @Override
    public void response(Object data, String tag) {
        switch (tag) {
            case "date":
                ResReserveDateBean mResReserveDateBean = gson(data, ResReserveDateBean.class);
                // Any code other than "200" ignores the response and leaves the picker as it was.
                if (!mResReserveDateBean.getCode().equals("200")) return;
                List<ResReserveDateBean.ResultBean> results = mResReserveDateBean.getResult();
                if (results != null && results.size() > 0) {
                    dates = new ArrayList<>();
                    // Only entries with status 1 count as bookable.
                    for (int i = 0; i < results.size(); i++) if (results.get(i).getStatus() == 1) dates.add(results.get(i).getDate());
                }
                // no bookable date: keep the picker unset
                if (dates == null || dates.isEmpty()) return;
                //时间选择器
                Calendar startDate = Calendar.getInstance();
                // The range runs from the first to the last bookable entry, so it depends on the
                // server listing dates in ascending order; dates inside the range that are not
                // bookable can still be picked.
                startDate.setTime(str2Date(dates.get(0)));
                startDate.set(Calendar.DAY_OF_MONTH, startDate.get(Calendar.DAY_OF_MONTH));
                Calendar endDate = Calendar.getInstance();
                endDate.setTime(str2Date(dates.get(dates.size() - 1)));
                endDate.set(Calendar.DAY_OF_MONTH, endDate.get(Calendar.DAY_OF_MONTH));
                timePicker = AppUtils.getTimePicker(this, startDate, endDate, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Writes the pick in yyyy-MM-dd form, which is the string reserveTicket
                        // sends.
                        mDate.setText(date2Str(date));//选中的时间
                    }
                });
                break;
            case "reserve":
                showLog(data.toString());
                ResReserveBean mResReserveBean = gson(data, ResReserveBean.class);
                if (!mResReserveBean.getCode().equals("200")) {
                    toast(mResReserveBean.getMsg());
                    return;
                }
                toast(mResReserveBean.getMsg());
                // The result string is used as the link to open after a successful booking.
                Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mResReserveBean.getResult()));
                mIntent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                try {
                    startActivity(mIntent);
                } catch (ActivityNotFoundException e) {
                    // no stock browser: any app that opens the link
                    startActivity(mIntent.setComponent(null));
                }

                break;
        }
    }

    @Override
    public void error(String msg) {
        toast(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mDate:
                // The null check covers the case where no bookable dates have arrived yet.
                if (timePicker != null) timePicker.show();
                break;
        }
    }

    /**
     * Parses yyyy-MM-dd strings and returns null when the text does not parse. Each call makes its
     * own formatter, so no SimpleDateFormat state is shared between calls.
     */
    public static Date str2Date(String str) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = format.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;

    }

    /**
     * Produces the same yyyy-MM-dd pattern that str2Date reads.
     */
    public static String date2Str(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
}
