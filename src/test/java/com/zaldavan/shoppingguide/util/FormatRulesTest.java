package com.zaldavan.shoppingguide.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dataoke.shoppingguide.app289434.R;
import com.zaldavan.shoppingguide.model.GoodsTagNewBean;
import com.zaldavan.shoppingguide.util.format.PriceFormatter;
import com.zaldavan.shoppingguide.util.helper.GoodsTagParser;
import com.zaldavan.shoppingguide.util.time.TimeUtil;

import org.junit.Test;

import java.util.Calendar;
import java.util.List;

/**
 * 价格、时间格式化，开抢判断，间隔判断，商品标签解析
 */
public class FormatRulesTest {

    @Test
    public void priceDropsTrailingZeros() {
        assertEquals("19.9", PriceFormatter.format("19.90"));
        assertEquals("10", PriceFormatter.format("10.00"));
        assertEquals("100", PriceFormatter.format("100"));
        assertEquals(3.0, PriceFormatter.roundUp(9 / 4.0), 0);
    }

    @Test
    public void onSaleFromStartTimeAndLeftTimeText() {
        assertTrue(TimeUtil.isOnSale(1500000000L, 1500000000L));
        assertFalse(TimeUtil.isOnSale(1500000001L, 1500000000L));
        assertEquals("1天1小时1分", TimeUtil.formatLeftTime(86400 + 3600 + 60 + 5));
        assertEquals("2小时0分", TimeUtil.formatLeftTime(7200));
        assertEquals("01:05", TimeUtil.formatPlayTime(65000));
    }

    @Test
    public void intervalPassesAfterPeriodInSeconds() {
        assertTrue(TimeUtil.hasElapsed(1488857486L, 1488857486L + 86400, TimeUtil.hours(24)));
        assertFalse(TimeUtil.hasElapsed(1488857486L, 1488857486L + 86399, TimeUtil.hours(24)));
        assertFalse(TimeUtil.hasElapsed(1488857486L, 1488857486L, 1));
        assertEquals(TimeUtil.hours(48), TimeUtil.toInterval(2));
    }

    @Test
    public void browseTimeSortsAsTextAndShowsShort() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2017, Calendar.MARCH, 7, 9, 5, 30);
        String earlier = TimeUtil.format(calendar.getTimeInMillis());
        calendar.set(2017, Calendar.MARCH, 10, 8, 0, 0);
        String later = TimeUtil.format(calendar.getTimeInMillis());
        assertEquals("2017-03-07 09:05:30", earlier);
        assertTrue(later.compareTo(earlier) > 0);
        assertEquals("03-07 09:05", TimeUtil.formatTime(earlier));
    }

    @Test
    public void tagsMapIdsToIconsAndKeepTexts() {
        String sfWenan = "2:历史低价,月销过万";
        List<GoodsTagNewBean> tags = GoodsTagParser.parse(sfWenan, "1001");
        assertEquals(2, GoodsTagParser.parseTagNames(sfWenan).length);
        assertEquals(R.drawable.icon_goods_tag_2, tags.get(0).getGoodsTagNewImageId());
        assertEquals("历史低价", tags.get(0).getGoodsTagNewTv());
        assertEquals(R.drawable.icon_goods_tag_1, tags.get(1).getGoodsTagNewImageId());
        assertEquals("月销过万", tags.get(1).getGoodsTagNewTv());
    }
}
