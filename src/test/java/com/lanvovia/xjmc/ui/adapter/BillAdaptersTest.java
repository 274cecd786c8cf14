/*
 * Fills model objects through their setters and asks each adapter for the view of row 0, with no
 * view to reuse and a FrameLayout as parent. It then reads the row's TextViews by id, running on a
 * plain Application rather than MainApplication. The deposit row shows money as set, while the
 * refund row appends 元.
 */
package com.lanvovia.xjmc.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.model.ExtendedDetail;
import com.lanvovia.xjmc.model.ExtraInfo;
import com.lanvovia.xjmc.model.HasBusinessEntity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The rows the parsers' models fill: what each row shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BillAdaptersTest {

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void joinedActivityRowsShowTheParsedNameAndSince() {
        HasBusinessEntity joined = new HasBusinessEntity();
        joined.setName("存50返100");
        joined.setEffectTime("2015-02-01");
        // This adapter takes its data through setDataSource, while the purse adapters take theirs
        // through their constructors.
        HasBusinessListAdapter adapter = new HasBusinessListAdapter(RuntimeEnvironment.getApplication());
        adapter.setDataSource(Arrays.asList(joined));
        // A null convertView makes the adapter inflate a new row.
        View row = adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        assertEquals("存50返100", text(row, R.id.item_title));
        // The effect time is shown unchanged as the subtitle.
        assertEquals("2015-02-01", text(row, R.id.item_subtitle));
    }

    @Test
    public void purseRowsShowDepositPeriodAndRefundAmounts() {
        ExtendedDetail deposit = new ExtendedDetail();
        deposit.setSalName("存50返100");
        deposit.setMonthMoney("10.00");
        deposit.setStartTime("2015-01-01");
        deposit.setStopTime("2015-10-31");
        View row = new ELePurDetailAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(deposit))
                .getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        assertEquals("2015-01-01", text(row, R.id.tv_start_time));
        assertEquals("2015-10-31", text(row, R.id.tv_end_time));
        // The monthly money is shown as set, without 元.
        assertEquals("10.00", text(row, R.id.tv_month_money));

        ExtraInfo back = new ExtraInfo();
        back.setSalName("存50返100");
        back.setBackAmount("30.00");
        back.setRemainAmount("70.00");
        back.setBackTime("2015-03-01");
        back.setInfo("已返还3个月");
        View backRow = new ELePurBacAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(back))
                .getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        // The remaining amount 70.00 is shown as 70.00元 in the third field.
        assertEquals("70.00元", text(backRow, R.id.tv_ele_third));
        // The back amount 30.00 is shown as 30.00元 in the fourth field.
        assertEquals("30.00元", text(backRow, R.id.tv_ele_fourth));
        // The back time goes to the second field; the name and info are not checked.
        assertEquals("2015-03-01", text(backRow, R.id.tv_ele_second));
    }
}
