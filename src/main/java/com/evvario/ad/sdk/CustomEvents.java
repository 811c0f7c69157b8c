/*
 * Holds event-name keys and turns a remotely supplied JSON config into integer switch values.
 * initCustomEvents stores the "customEvents" array, and getEventSwitch later scans it for an entry
 * whose "eventId" matches. It falls back to getDefaultValue when the array is absent, the entry is
 * missing or switched off, or its value can't be parsed. The array is static state shared by every
 * caller, so values read before a config arrives come from the defaults.
 */
package com.evvario.ad.sdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义事件
 */
public class CustomEvents {


    /**返回键推出概率*/
    public static final String AD_0 = "AD_0";
    /**首页点击游戏开始游戏  游戏刚开始展示插屏概率，加载成功率*/
    public static final String AD_1 = "AD_1";
    /**点击「暂停」按钮 弹出暂停后开始展示插屏概率，加载成功率*/
    public static final String AD_2 = "AD_2";
    /**玩家离开游戏后回到游戏 离开后唤起插屏概率，加载成功率*/
    public static final String AD_3 = "AD_3";
    /**游戏中每n秒展示插屏 游戏中每n秒展示插屏3*/
    public static final String AD_4 = "AD_4";
    /**玩家搜，跳过或者观看压标1结束没获得金币时 流量广告展示概率，加载成功率*/
    public static final String AD_5 = "AD_5";
    /**激励视频是否必看*/
    public static final String Game_1 = "Game_1";
    /**非激励视频V+图标显示控制*/
    public static final String Game_2 = "Game_2";
    /**关卡时切换，设置界面结算时插屏+屏蔽*/
    public static final String Game_3 = "Game_3";
    /**每次展示banner后的刷新时间*/
    public static final String Game_4 = "Game_4";

    public static final String AD_6 = "AD_6";
    public static final String AD_7 = "AD_7";
    public static final String AD_8 = "AD_8";
    public static final String AD_9 = "AD_9";
    public static final String AD_10 = "AD_10";
    public static final String AD_11 = "AD_11";
    public static final String AD_12 = "AD_12";


    /**
     * Null until initCustomEvents parses a string. It becomes null again if a later string parses
     * but has no "customEvents" array, while malformed JSON leaves the previous array in place.
     */
    private static JSONArray customEvents;

    public static boolean isEmpty(CharSequence str) {
        return (str == null || str.length() == 0);
    }

    public static void initCustomEvents(String str) {
        if (isEmpty(str)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(str);
            customEvents = jsonObject.optJSONArray("customEvents");
        } catch (JSONException e) {
        }

    }

    private static boolean isJSONArrayEmpty(JSONArray strArray) {
        return (strArray == null || strArray.length() == 0);
    }

    /**
     * 根据事件名获取其数值
     */
    public static int getEventSwitch(String eventID) {
        JSONObject eventObj = null;
        if (isJSONArrayEmpty(customEvents)) {
            return getDefaultValue(eventID);
        }
        for (int i = 0; i < customEvents.length(); i++) {
            try {
                eventObj = customEvents.getJSONObject(i);
                if (eventObj != null) {
                    if (eventID.equals(eventObj.optString("eventId"))) {
                        break;
                    }
                }
                // Reset on each pass so that, if the loop ends without a match, eventObj is null
                // rather than the last entry scanned.
                eventObj = null;
            } catch (JSONException e) {
                return getDefaultValue(eventID);
            }
        }
        if (eventObj == null) {
            return getDefaultValue(eventID);
        }
        // An entry whose "eventSwitch" is false or missing counts as absent and yields the
        // default.
        if(!eventObj.optBoolean("eventSwitch")){
            return getDefaultValue(eventID);
        }
        String eventValue = eventObj.optString("eventValue");
        if (isEmpty(eventValue)) {
            return getDefaultValue(eventID);
        }
        int returnValue = 0;
        try {
            // A decimal is read as a probability and scaled to a rounded percentage, so "0.5"
            // gives 50. Whole numbers pass through as given.
            if (eventValue.contains(".")) {
                float odds = Float.valueOf(eventValue);
                returnValue = Math.round(odds * 100);
            } else {

                // Non-numeric text such as "abc", or a bad decimal such as "1.2.3", throws here or
                // above and falls back to the default.
                returnValue = Integer.valueOf(eventValue);
            }
        } catch (Exception e) {
            returnValue = getDefaultValue(eventID);
        }
        return returnValue;
    }

    private static int getDefaultValue(String eventID) {
        if (AD_0.equals(eventID)) {
            return 10;
        } else if (AD_3.equals(eventID)) {
            return 10;
        } else if (AD_1.equals(eventID)) {
            return 10;
        }else if (AD_2.equals(eventID)) {
            return 10;
        }  else if (AD_5.equals(eventID)) {
            return 5;
        } else if (AD_4.equals(eventID)) {
            return 30;
        } else {
            // Any id not listed above, such as Game_1 or AD_6, defaults to 100.
            return 100;
        }
    }
}
