package com.evdetra.utils;

/**
 * A duration in seconds as text: "x小时y分", "y分钟" or "z秒".
 */
public class AMapCountUtil {

    public static String getFriendlyTime(int second) {
        if (second >= 3600) {
            return second / 3600 + "小时" + second % 3600 / 60 + "分";
        } else if (second >= 60) {
            return second / 60 + "分钟";
        }
        return second + "秒";
    }
}
