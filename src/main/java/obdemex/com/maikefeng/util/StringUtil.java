/*
 * String helpers. They convert Chinese text to pinyin one character at a time, map numeric
 * order-status and coupon-type codes to their Chinese labels, and pad day and month numbers to two
 * digits.
 */
package obdemex.com.maikefeng.util;

import com.github.promeg.pinyinhelper.Pinyin;

import melrifen.com.library.tool.FStringUtil;

public class StringUtil extends FStringUtil {

    /**
     * 功能：汉字转换为汉语拼音，英文字符不变
     * @param chines 汉字
     * @return 拼音
     */
    public static String transformPinYin(String chines) {
        // Each character is converted on its own and appended with no separator, so the syllables
        // run together in the result.
        StringBuffer pinyinName = new StringBuffer();
        char[] nameChar = chines.toCharArray();
        for (int i = 0; i < nameChar.length; i++) {
            pinyinName.append( Pinyin.toPinyin(nameChar[i]));
        }
        return pinyinName.toString();
    }


    /**
     * @return 订单状态 1待付款 2已付款 3已发货 4已收货 5删除 6待配送 7待评价 8审核中 9众筹中 10已退款
     */
    public static String getOrderStatue(int type) {
        // Starts empty, so any code outside 1 to 10 returns an empty string.
        String msg ="";
        switch (type) {
            case 1:
                msg = "待付款";
                break;
            case 2:
                msg = "已付款";
                break;
            case 3:
                msg = "已发货";
                break;
            case 4:
                msg = "已收货";
                break;
            case 5:
                msg = "删除";
                break;
            case 6:
                msg = "待配送";
                break;
            case 7:
                msg = "待评价";
                break;
            case 8:
                msg = "审核中";
                break;
            case 9:
                msg = "众筹中";
                break;
            case 10:
                msg = "已退款";
                break;
        }
        return msg;
    }

    /**
     * @return 优惠券类型 1通用优惠券 2竞拍优惠券 3众筹优惠券
     */
    public static String getYouhuiQuan(int type) {
        // Starts at the general-coupon label, so a code other than 2 or 3 reads as a general
        // coupon.
        String msg ="通用优惠券";
        switch (type) {
            case 1:
                msg = "通用优惠券";
                break;
            case 2:
                msg = "竞拍优惠券";
                break;
            case 3:
                msg = "众筹优惠券";
                break;
        }
        return msg;
    }

    public static String DataFormot(int data){
        // Pads single digits with a leading zero: 7 gives "07" and 12 gives "12".
        return data<=9?"0"+data:data+"";
    }


    /**
     * Takes a zero-based month and adds one before padding, so 0 gives "01" and 11 gives "12".
     */
    public static String MonthFormot(int data) {
        data = data + 1;
        return data<=9?"0"+data:data+"";
    }
}
