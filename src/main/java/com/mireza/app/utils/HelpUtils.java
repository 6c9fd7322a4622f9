/*
 * Collects static helpers shared across the app's screens: ordering of the JPush IM conversation
 * list, date, price and image-URL formatting, click throttling, WeChat login and payment, Alipay
 * payment, sharing, CircleDialog menus and a status-bar notification. Almost every method is
 * self-contained, taking server strings and returning display text or starting an activity or SDK
 * call. The only mutable state they share is lastClickTime, read and written by the three
 * click-throttle methods. Menu helpers build a list of labels, show it, and route a tap to a
 * caller's listener interface by comparing label text, so each label must match in both places.
 * Base URLs come from NetConfig and the signed-in identity from AppLoginInfo, both read at call
 * time.
 */
package com.mireza.app.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.UserInfo;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alipay.sdk.app.PayTask;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.interfaces.OnSuccessAndErrorListener;
import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.activity.LoginMainActivity;
import com.mireza.app.activity.TalentHomeActivity;
import com.mireza.app.activity.mireza.YYMainActivity;
import com.mireza.app.activity.mireza.login.SetUserInfoHeadActivity;
import com.mireza.app.activity.mireza.login.SetUserInfoInterestActivity;
import com.mireza.app.activity.mireza.login.SetUserInfoSelfActivity;
import com.mireza.app.activity.mireza.login.SetUserInfoSexActivity;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.base.MyAppliction;
import com.mireza.app.base.MyPreferences;
import com.mireza.app.base.NetConfig;
import com.mireza.app.bean.SelecterItem;
import com.mireza.app.constant.Constants;
import com.mireza.app.jpush.NotificationClickReceiver;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.LoginSuccess;
import com.mireza.app.model.event.RNNotifyEvent;
import com.mireza.app.model.event.ShareResEvent;
import com.mireza.app.model.videodetail.JPushReceiverEntity;
import com.mireza.app.utils.city.bean.JsonBean;
import com.mireza.app.wxapi.wechat.pay.WechatPay;
import com.mireza.app.wxapi.wechat.share.WechatShareModel;
import com.mireza.app.wxapi.wechat.share.WechatShareTools;

import io.rong.imkit.utils.RouteUtils;

import java.io.File;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jiguang.chat.utils.SortConvList;
import jiguang.chat.utils.SortTopConvList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * Holds no instance state apart from the static click timestamp, and callers use the static
 * methods directly; the only non-static member is the inner IntentSpan, which therefore needs an
 * enclosing HelpUtils instance.
 */
public class HelpUtils {

    /**
     * TXT_COLON and TXT_REPLY are public and not final, so any caller can change the separators
     * that getReplyTxt puts into every later reply string.
     */
    public static String TXT_COLON = ":  ";
    public static String TXT_REPLY = "  回复  ";

    /**
     * Labels returned by showDateDetail for day offsets -2 to 2; formatFuwuTime3 writes its own 今天
     * and 明天 literals rather than using these constants.
     */
    public static final String TODAY = "今天";
    public static final String TOMORROW = "明天";
    public static final String YESTERDAY = "昨天";
    public static final String AFTER_TOMORROW = "后天";
    public static final String BEFORE_YESTERDAY = "前天";

    /**
     * 获取极光的会话列表
     *
     * @param mData
     * @return
     */
    public static List<Conversation> getImConv(List<Conversation> mData) {
        // Filters and reorders mData in place and returns that same list: group chats and chats
        // with the signed-in user are removed, the rest is sorted by SortConvList, conversations
        // with a non-empty extra are lifted to the top in SortTopConvList order, and feedback or
        // chatroom conversations are taken out. A null mData comes back as null.
        List<Conversation> sortConvList = new ArrayList<>();
        List<Conversation> sortTopConvList = new ArrayList<>();
        List<Conversation> stickyList = new ArrayList<>();
        // delList gathers the removals first, so mData is not changed while the loop below walks
        // it.
        List<Conversation> delList = new ArrayList<>();
        if (mData != null) {
            for (Conversation c : mData) {
                if (c.getType() == ConversationType.group) {
                    delList.add(c);
                }
                // The target info of a single chat is cast to UserInfo; a chat whose user name
                // equals AppLoginInfo's userId is a conversation with oneself and is dropped.
                if (c.getType() == ConversationType.single && ((UserInfo) c.getTargetInfo()).getUserName().equals(AppLoginInfo.getInstance().userId)) {
                    delList.add(c);
                }
            }
        }
        // Every collected conversation is either group or single, so each one in delList is
        // removed from mData.
        if (delList.size() > 0) {
            for (int i = 0; i < delList.size(); i++) {
                if (delList.get(i).getType() == ConversationType.group) {
                    mData.remove(delList.get(i));
                } else if (delList.get(i).getType() == ConversationType.single) {
                    mData.remove(delList.get(i));
                }
            }
        }

        if (mData != null && mData.size() > 0) {
            // Sorting here fixes the order of the unpinned conversations that stay in mData after
            // the removals below.
            Collections.sort(mData, new SortConvList());
            for (Conversation c : mData) {
                // Target id feedback_Android and chatroom conversations go to stickyList, which is
                // removed from mData and not added back, so they are absent from the result unless
                // they are also pinned.
                if (c.getTargetId().equals("feedback_Android") || c.getType().equals(ConversationType.chatroom)) {
                    stickyList.add(c);
                }
                // A non-empty extra marks a pinned conversation. One conversation can land in both
                // lists; both removeAll calls then take it out, but it is still re-inserted at the
                // top from sortTopConvList.
                if (!TextUtils.isEmpty(c.getExtra())) {
                    sortConvList.add(c);
                }
            }
            /**
             * 如果有置顶会话
             */
            sortTopConvList.addAll(sortConvList);
            mData.removeAll(sortConvList);
            mData.removeAll(stickyList);
        }
        // Pinned conversations are inserted at indices 0, 1, 2 and so on in SortTopConvList order,
        // so with three pinned items p1, p2, p3 the list becomes p1, p2, p3 followed by the sorted
        // rest.
        if (sortTopConvList.size() > 0) {
            int index = 0;
            Collections.sort(sortTopConvList, new SortTopConvList());
            for (Conversation conv : sortTopConvList) {
                mData.add(index, conv);
                index++;
            }
        }
        // Second filter pass: a group conversation stays only if its GroupInfo id equals
        // MyAppliction's gid, and chats with oneself are removed again.
        if (mData != null) {
            for (Conversation c : mData) {
                if (c.getType() == ConversationType.group) {
                    if (((GroupInfo) c.getTargetInfo()).getGroupID() != MyAppliction.getInstance().gid) {
                        mData.remove(c);
                    }
                }
                if (c.getType() == ConversationType.single && ((UserInfo) c.getTargetInfo()).getUserName().equals(AppLoginInfo.getInstance().userId)) {
                    mData.remove(c);
                }
            }
        }
        return mData;
    }

    /**
     * 格式化预约时间
     */
    public static String formatYuyueTime(String time) {
        // Null gives an empty string; anything that is not exactly 19 characters, the length of
        // yyyy-MM-dd HH:mm:ss, is returned as it is.
        if (time == null) {
            return "";
        }
        if (time.length() != 19) {
            return time;
        }

        Calendar now = Calendar.getInstance();
        Calendar past = Calendar.getInstance();

        // Only the date parts are parsed, so both calendars sit at the start of their day before
        // the day difference is taken.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        try {
            // DateUtils.getToday10 supplies today's date in yyyy-MM-dd form; if either parse
            // fails, the raw input is returned.
            now.setTime(sdf.parse(DateUtils.getToday10()));
            now.set(Calendar.HOUR, 0);
            now.set(Calendar.MINUTE, 0);
            now.set(Calendar.SECOND, 0);
            past.setTime(sdf.parse(time.substring(0, 10)));
            past.set(Calendar.HOUR, 0);
            past.set(Calendar.MINUTE, 0);
            past.set(Calendar.SECOND, 0);
        } catch (ParseException e) {
            e.printStackTrace();
            return time;
        }

        // Millisecond gap divided by one day in milliseconds, truncated toward zero; for an
        // appointment two days ahead diff is 2.
        long diff = (past.getTimeInMillis() - now.getTimeInMillis()) / (60 * 60 * 24 * 1000L);
        // substring(11, 16) picks HH:mm from the input, so the example gives 后天 14:30; when the
        // offset is outside -2 to 2 the label is empty and the result begins with a space, such as
        // " 14:30".
        String ret = showDateDetail((int) diff, past) + " " + time.substring(11, 16);
        return ret;
    }

    /**
     * Maps a whole-day offset from today to a relative word; only offsets -2 to 2 have labels, all
     * others give an empty string.
     */
    private static String showDateDetail(int diffDays, Calendar cal) {
        switch (diffDays) {
            case -1:
                return YESTERDAY;
            case 0:
                return TODAY;
            case 1:
                return TOMORROW;
            case -2:
                return BEFORE_YESTERDAY;
            case 2:
                return AFTER_TOMORROW;
            default:
                return "";
        }
    }

    /**
     * Reformats a full yyyy-MM-dd HH:mm:ss timestamp to the MM月dd日 HH:mm form, such as 03月05日
     * 09:07. Null gives an empty string and wrong lengths pass through, but a 19-character string
     * that fails to parse yields an empty string.
     */
    public static String formatFuwuTime2(String time) {
        if (time == null) {
            return "";
        }

        if (time.length() != 19) {
            return time;
        }

        SimpleDateFormat sdfOri = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdfOut = new SimpleDateFormat("MM月dd日 HH:mm");
        String ret = "";

        try {
            ret = sdfOut.format(sdfOri.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 获取进度
     *
     * @param complete
     * @return
     */
    public static int getProgress(String complete) {
        // The parsed float is cast to int before the multiply and divide by 1, so the fraction is
        // cut off: "45.7" gives 45 and "-0.5" gives 0. Non-numeric text throws
        // NumberFormatException.
        if (TextUtils.isEmpty(complete)) {
            return 0;
        } else {
            return (int) Float.valueOf(complete).floatValue() * 1 / 1;
        }
    }

    /**
     * 获取星座图标
     *
     * @param constellation
     * @return
     */
    public static int getConstellationIcon(String constellation) {
        // Switching on a null String throws NullPointerException; any name not listed falls back
        // to the same icon as 白羊座.
        switch (constellation) {
            case "白羊座":
                return R.drawable.me_new_baiyang;
            case "金牛座":
                return R.drawable.me_new_jinniu;
            case "双子座":
                return R.drawable.me_new_shuangzi;
            case "巨蟹座":
                return R.drawable.me_new_juxie;
            case "狮子座":
                return R.drawable.me_new_shizi;
            case "处女座":
                return R.drawable.me_new_chunv;
            case "天秤座":
                return R.drawable.me_new_tianping;
            case "天蝎座":
                return R.drawable.me_new_tianxie;
            case "射手座":
                return R.drawable.me_new_sheshou;
            case "摩羯座":
                return R.drawable.me_new_mojie;
            case "水瓶座":
                return R.drawable.me_new_shuiping;
            case "双鱼座":
                return R.drawable.me_new_shuangyu;
            default:
                return R.drawable.me_new_baiyang;
        }
    }

    public static Bitmap base64ToBitmap(String base64) {
        // The second argument is a flag passed to Base64Utils as it is. If the decoded bytes are
        // not an image, BitmapFactory returns null, so callers must handle a null bitmap.
        byte[] decode = Base64Utils.decode(base64, 2);
        return BitmapFactory.decodeByteArray(decode, 0, decode.length);
    }

    /**
     * 更新用户信息
     */
    public static void updateUser() {
        // Serialises the current AppUserInfo singleton to JSON and stores it under EXT_USER_INFO,
        // overwriting the previous copy; clearUser removes the same key.
        MyPreferences.getInstance().putValue(Constants.EXP_CONSTATN.EXT_USER_INFO, JsonUtils.x2json(AppUserInfo.getInstance()));
        AppUserInfo.getInstance().handOn();
    }

    /**
     * 清理本地的用户信息
     */
    public static void clearUser() {
        MyPreferences.getInstance().remove(Constants.EXP_CONSTATN.EXT_USER_INFO);
    }

    /**
     * 防止重复点击
     */
    private static long lastClickTime;
    /**
     * lastClickTime is shared by isFastClick, isFastClick3S and isEffectiveClick, so a call to any
     * one of them shifts the window for the others.
     */
    private static final int MIN_CLICK_DELAY_TIME = 700;

    /**
     * Returns true when at least 700 ms have passed since the previous call, and records every
     * call whether accepted or not. Taps at 0, 500 and 1000 ms give true, false, false, because
     * each rejected tap restarts the wait.
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        // Because the timestamp moves even on rejection, steady rapid tapping keeps returning
        // false until the taps pause for 700 ms.
        lastClickTime = currentClickTime;
        return flag;
    }

    /**
     * 防止重复点击
     */
    public static boolean isFastClick3S() {
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();
        // Uses an 800 ms gap and, unlike isFastClick, only moves the timestamp when a click is
        // accepted, so taps at 0, 500 and 900 ms give true, false, true.
        if ((currentClickTime - lastClickTime) >= 800) {
            lastClickTime = currentClickTime;
            flag = true;
        }
        return flag;
    }

    /**
     * Same accept-only update as isFastClick3S but with the 700 ms gap; taps at 0, 500 and 1000 ms
     * give true, false, true.
     */
    public static boolean isEffectiveClick() {
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentClickTime;
            flag = true;
        }
        return flag;
    }

    /**
     * 栈底是否为主页面
     *
     * @param context
     * @return
     */
    public static boolean hasMainActivity(Context context) {
        // Looks only at the most recent task returned by getRunningTasks(1) and returns true when
        // the activity at the bottom of that task is YYMainActivity.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfos.get(0);
        // 栈顶Activity的包名
        String topPackageName = runningTaskInfo.topActivity.getPackageName();
        // 栈顶Activity的类名
        String topClassName = runningTaskInfo.topActivity.getClassName();
        // 栈底Activity的类名
        String baseClassName = runningTaskInfo.baseActivity.getClassName();
        if (YYMainActivity.class.getName().equals(baseClassName)) {
            return true;
        }
        return false;

    }

    /**
     * 1个月以上 2592000
     *
     * @param date1
     * @param date2
     * @return
     */

    public static boolean isTooLong(long date1, long date2) {
        // Both millisecond values are cut to whole seconds before subtracting; the result is true
        // only when date1 is more than 2592000 seconds, 30 days, after date2, so an equal gap or a
        // negative one gives false.
        boolean resultTime = false;
        long exposeTime = 2592000;
        long l = date1 / 1000 - date2 / 1000;
        if (l > exposeTime) {
            resultTime = true;
        } else {
            resultTime = false;
        }
        return resultTime;

    }

    public static String getDiffTime(String lastTime, String maxTime) {
        // Converts both time strings with TimeUtils.getTimeMillis and delegates to the long
        // overload.
        return getDiffTime(TimeUtils.getTimeMillis(lastTime), TimeUtils.getTimeMillis(maxTime));
    }

    public static String getDiffTime(long lastTime, long maxTime) {
        String time;
        // lastTime minus maxTime in whole seconds; anything under 60, including a negative gap,
        // reads 刚刚在线. For 7300 seconds the hour branch gives 7300 / 3600 = 2, so 2小时前在线.
        long diffMillis = lastTime - maxTime;
        diffMillis = diffMillis / 1000;
        if (diffMillis < 60) {
            time = "刚刚在线";
        } else if (diffMillis < 60 * 60 && diffMillis >= 60) {
            long minute = diffMillis / 60;
            // Integer division already floors the minutes, so Math.floor only converts the value;
            // 150 seconds gives 2分钟前在线.
            time = (int) Math.floor(minute) + "分钟前在线";
        } else if (diffMillis < 24 * 60 * 60 && diffMillis >= 60 * 60) {
            long hour = diffMillis / 60 / 60;
            time = (int) Math.floor(hour) + "小时前在线";
        } else {
            // Everything from 86400 seconds up is shown in whole days with no upper limit; 200000
            // seconds gives 2天前在线.
            long day = diffMillis / 60 / 60 / 24;
            time = (int) Math.floor(day) + "天前在线";
        }
        return time;
    }

    /**
     * 解析城市结构
     *
     * @param result
     * @return
     */
    public static ArrayList<JsonBean> parseCityData(String result) {
        // Each element of the JSON array is turned back into text and mapped to a JsonBean with
        // Gson. On any error the stack trace is printed and the beans read so far are returned, so
        // a bad element part-way through yields a shorter list rather than an exception.
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                JsonBean jsonBean = gson.fromJson(array.optJSONObject(i).toString(), JsonBean.class);
                detail.add(jsonBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * 检查登录
     */
    public static boolean checkLogin(Context context, int from) {
        // An empty login token opens LoginMainActivity and returns false so the caller can stop; a
        // non-empty token returns true without any check against the server.
        if (TextUtils.isEmpty(AppLoginInfo.getInstance().token)) {
            context.startActivity(new Intent(context, LoginMainActivity.class));
            return false;
        } else {
            return true;
        }
    }

    /**
     * gotoWxLogin
     *
     * @param context
     */
    public static void gotoWxLogin(Context context) {
        // Creates a WeChat API object per call and sends an OAuth request with the snsapi_userinfo
        // scope; the state value app_wechat is what tells this request apart from bindWx, which
        // sends bind, when the response returns.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        //微信
        if (!api.isWXAppInstalled()) {//判断微信是否存在
            Toast.makeText(context, "您还未安装微信客户端！", Toast.LENGTH_SHORT).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "app_wechat";
        api.sendReq(req);
    }

    /**
     * 绑定微信
     *
     * @param context
     */
    public static void bindWx(Context context) {
        // Same request as gotoWxLogin except for state bind; when WeChat is not installed only a
        // toast is shown and nothing is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        //微信
        if (!api.isWXAppInstalled()) {//判断微信是否存在
            Toast.makeText(context, "您还未安装微信客户端！", Toast.LENGTH_SHORT).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "bind";
        api.sendReq(req);
    }

    /**
     * 进入个人中心
     *
     * @param context
     * @param talentId
     */
    public static void gotoPersonHome(Context context, String talentId) {
        // Passes the id under the extra key talentId; the receiving activity must read the same
        // key.
        Intent intent = new Intent(context, TalentHomeActivity.class);
        intent.putExtra("talentId", talentId);
        context.startActivity(intent);
    }

    /**
     * getImagePath 优先级
     * realImg>initgImg>captureImg>eliteImg
     *
     * @return
     */
    public static String getImagePath(String initgImg, String captureImg, String eliteImg, String realImg) {
        // Returns the first non-empty source in the order realImg, initgImg, captureImg, eliteImg,
        // cut to its first comma-separated item; with realImg empty and initgImg "a.jpg,b.jpg" the
        // result is a.jpg. All empty gives an empty string.
        String imgUrl = "";
        if (!TextUtils.isEmpty(realImg)) {
            // Only the part before the first comma is used, so ",b.jpg" gives an empty string even
            // though a later item exists.
            if (realImg.contains(",")) {
                imgUrl = realImg.split(",")[0];
            } else {
                imgUrl = realImg;
            }
        } else if (!TextUtils.isEmpty(initgImg)) {
            if (initgImg.contains(",")) {
                imgUrl = initgImg.split(",")[0];
            } else {
                imgUrl = initgImg;
            }
        } else if (!TextUtils.isEmpty(captureImg)) {
            if (captureImg.contains(",")) {
                imgUrl = captureImg.split(",")[0];
            } else {
                imgUrl = captureImg;
            }
        } else if (!TextUtils.isEmpty(eliteImg)) {
            if (eliteImg.contains(",")) {
                imgUrl = eliteImg.split(",")[0];
            } else {
                imgUrl = eliteImg;
            }
        }
        return imgUrl;
    }

    /**
     * getSkuImagePath 优先级
     * initgImg>captureImg>eliteImg>realImg
     * <p>
     * 初始图片 > 捕捉图片 > 强选图片 > 实价图片
     *
     * @return
     */
    public static String getSkuImagePath(String initgImg, String captureImg, String eliteImg, String realImg) {
        // Same rule as getImagePath with realImg moved to the last place: initgImg, captureImg,
        // eliteImg, then realImg.
        String imgUrl = "";
        if (!TextUtils.isEmpty(initgImg)) {
            if (initgImg.contains(",")) {
                imgUrl = initgImg.split(",")[0];
            } else {
                imgUrl = initgImg;
            }
        } else if (!TextUtils.isEmpty(captureImg)) {
            if (captureImg.contains(",")) {
                imgUrl = captureImg.split(",")[0];
            } else {
                imgUrl = captureImg;
            }
        } else if (!TextUtils.isEmpty(eliteImg)) {
            if (eliteImg.contains(",")) {
                imgUrl = eliteImg.split(",")[0];
            } else {
                imgUrl = eliteImg;
            }
        } else if (!TextUtils.isEmpty(realImg)) {
            if (realImg.contains(",")) {
                imgUrl = realImg.split(",")[0];
            } else {
                imgUrl = realImg;
            }
        }
        return imgUrl;
    }

    /**
     * getImagePathList 优先级
     * initgImg>captureImg>eliteImg>realImg
     *
     * @return
     */
    public static ArrayList<String> getImagePathList(String initgImg, String captureImg, String eliteImg, String realImg) {
        // Returns every comma-separated item of the first non-empty source only; later sources are
        // ignored. String.split keeps inner empty items and drops trailing ones, so "a,,b," gives
        // a, an empty string and b.
        ArrayList<String> imgUrls = new ArrayList<>();
        if (!TextUtils.isEmpty(initgImg)) {
            if (initgImg.contains(",")) {
                imgUrls.addAll(Arrays.asList(initgImg.split(",")));
            } else {
                imgUrls.add(initgImg);
            }
        } else if (!TextUtils.isEmpty(captureImg)) {
            if (captureImg.contains(",")) {
                imgUrls.addAll(Arrays.asList(captureImg.split(",")));
            } else {
                imgUrls.add(captureImg);
            }
        } else if (!TextUtils.isEmpty(eliteImg)) {
            if (eliteImg.contains(",")) {
                imgUrls.addAll(Arrays.asList(eliteImg.split(",")));
            } else {
                imgUrls.add(eliteImg);
            }
        } else if (!TextUtils.isEmpty(realImg)) {
            if (realImg.contains(",")) {
                imgUrls.addAll(Arrays.asList(realImg.split(",")));
            } else {
                imgUrls.add(realImg);
            }
        }
        return imgUrls;
    }


    /**
     * 拆分逗号分隔的图片地址
     *
     * @return
     */
    public static ArrayList<String> getImagePathList(String autograph) {
        // Splits one comma-separated string into its items; empty or null input gives an empty
        // list and "x" gives a list holding x.
        ArrayList<String> imgUrls = new ArrayList<>();
        if (!TextUtils.isEmpty(autograph)) {
            if (autograph.contains(",")) {
                imgUrls.addAll(Arrays.asList(autograph.split(",")));
            } else {
                imgUrls.add(autograph);
            }
        }
        return imgUrls;
    }

    /**
     * 验证手机格式
     */
    public static boolean isMobileNO(String mobiles) {
        // Accepts exactly eleven ASCII digits with a leading 1; spaces, a plus sign or a country
        // code make the check fail.
        if (TextUtils.isEmpty(mobiles)) return false;
        String telRegex = "^[1][0-9]{10}$";
        return mobiles.matches(telRegex);
    }

    /**
     * 验证密码格式
     */
    public static boolean isEnhancePassword620(String password) {
        if (TextUtils.isEmpty(password)) return false;
        // Accepts 6 to 20 word characters, which in Java regex means ASCII letters, digits and
        // underscore; symbols, spaces or Chinese characters fail.
        String telRegex = "^(\\w){6,20}$";
        return password.matches(telRegex);
    }

    /**
     * 获取等级
     *
     * @param str
     * @return
     */
    public static int getUserLevel(String str) {
        // Maps level strings 1 to 25 to drawables v1 to v25; empty, null and anything else,
        // including "0" or "26", fall back to v1.
        if (TextUtils.isEmpty(str)) {
            return R.drawable.v1;
        } else {
            switch (str) {
                case "1":
                    return R.drawable.v1;
                case "2":
                    return R.drawable.v2;
                case "3":
                    return R.drawable.v3;
                case "4":
                    return R.drawable.v4;
                case "5":
                    return R.drawable.v5;
                case "6":
                    return R.drawable.v6;
                case "7":
                    return R.drawable.v7;
                case "8":
                    return R.drawable.v8;
                case "9":
                    return R.drawable.v9;
                case "10":
                    return R.drawable.v10;
                case "11":
                    return R.drawable.v11;
                case "12":
                    return R.drawable.v12;
                case "13":
                    return R.drawable.v13;
                case "14":
                    return R.drawable.v14;
                case "15":
                    return R.drawable.v15;
                case "16":
                    return R.drawable.v16;
                case "17":
                    return R.drawable.v17;
                case "18":
                    return R.drawable.v18;
                case "19":
                    return R.drawable.v19;
                case "20":
                    return R.drawable.v20;
                case "21":
                    return R.drawable.v21;
                case "22":
                    return R.drawable.v22;
                case "23":
                    return R.drawable.v23;
                case "24":
                    return R.drawable.v24;
                case "25":
                    return R.drawable.v25;
                default:
                    return R.drawable.v1;
            }
        }

    }

    /**
     * Maps level strings 1 to 25 to drawables level1 to level25, with empty, null and unknown
     * values falling back to level1.
     */
    public static int getTalentLevel(String str) {
        if (TextUtils.isEmpty(str)) {
            return R.drawable.level1;
        } else {
            switch (str) {
                case "1":
                    return R.drawable.level1;
                case "2":
                    return R.drawable.level2;
                case "3":
                    return R.drawable.level3;
                case "4":
                    return R.drawable.level4;
                case "5":
                    return R.drawable.level5;
                case "6":
                    return R.drawable.level6;
                case "7":
                    return R.drawable.level7;
                case "8":
                    return R.drawable.level8;
                case "9":
                    return R.drawable.level9;
                case "10":
                    return R.drawable.level10;
                case "11":
                    return R.drawable.level11;
                case "12":
                    return R.drawable.level12;
                case "13":
                    return R.drawable.level13;
                case "14":
                    return R.drawable.level14;
                case "15":
                    return R.drawable.level15;
                case "16":
                    return R.drawable.level16;
                case "17":
                    return R.drawable.level17;
                case "18":
                    return R.drawable.level18;
                case "19":
                    return R.drawable.level19;
                case "20":
                    return R.drawable.level20;
                case "21":
                    return R.drawable.level21;
                case "22":
                    return R.drawable.level22;
                case "23":
                    return R.drawable.level23;
                case "24":
                    return R.drawable.level24;
                case "25":
                    return R.drawable.level25;
                default:
                    return R.drawable.level1;
            }
        }

    }

    /**
     * 获取等级
     *
     * @param str
     * @return
     */
    public static String getLevel(boolean isExpert, String str) {
        String value;
        // For experts the 25 levels form five bands of five, E, D, C, B, A, each numbered 1 to 5:
        // "7" is the second step of the second band, D2, and "25" is A5. Unknown values give E1,
        // and a null str throws NullPointerException from the switch.
        if (isExpert) {
            switch (str) {
                case "1":
                    value = "E1";
                    return value;
                case "2":
                    value = "E2";
                    return value;
                case "3":
                    value = "E3";
                    return value;
                case "4":
                    value = "E4";
                    return value;
                case "5":
                    value = "E5";
                    return value;
                case "6":
                    value = "D1";
                    return value;
                case "7":
                    value = "D2";
                    return value;
                case "8":
                    value = "D3";
                    return value;
                case "9":
                    value = "D4";
                    return value;
                case "10":
                    value = "D5";
                    return value;
                case "11":
                    value = "C1";
                    return value;
                case "12":
                    value = "C2";
                    return value;
                case "13":
                    value = "C3";
                    return value;
                case "14":
                    value = "C4";
                    return value;
                case "15":
                    value = "C5";
                    return value;
                case "16":
                    value = "B1";
                    return value;
                case "17":
                    value = "B2";
                    return value;
                case "18":
                    value = "B3";
                    return value;
                case "19":
                    value = "B4";
                    return value;
                case "20":
                    value = "B5";
                    return value;
                case "21":
                    value = "A1";
                    return value;
                case "22":
                    value = "A2";
                    return value;
                case "23":
                    value = "A3";
                    return value;
                case "24":
                    value = "A4";
                    return value;
                case "25":
                    value = "A5";
                    return value;
                default:
                    value = "E1";
                    return value;
            }
        } else {
            // Non-experts get V in front of the raw string, so "3" gives V3 and null gives Vnull.
            value = "V" + str;
            return value;
        }

    }

    /**
     * Scans HTML for img tags whose src ends in one of the listed image extensions,
     * case-insensitively, and returns the src values in document order; tags with other extensions
     * are skipped.
     */
    public static List<String> getImagePath(String Htmls) {
        List<String> imgeList = new ArrayList<>();
        // Group 1 captures an optional opening quote, group 2 the path up to a quote, line break
        // or closing bracket, which must end in one of the extensions at a word boundary.
        Pattern p = Pattern.compile("<img\\b[^>]*\\bsrc\\b\\s*=\\s*('|\")?([^'\"\n\r\f>]+(\\.jpg|\\.bmp|\\.gif|\\.png|\\.jpe|\\.jpeg|\\.pic)\\b)[^>]*>", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(Htmls);
        String quote = null;
        String src = null;
        while (m.find()) {
            quote = m.group(1);
            // Without a quote the match can run past whitespace, so only the part before the first
            // whitespace is kept; quoted values are taken whole.
            src = (quote == null || quote.trim().length() == 0) ? m.group(2).split("\\s+")[0] : m.group(2);
            imgeList.add(src);
        }
        return imgeList;
    }

    /**
     * Rewrites every image path found by getImagePath against the mall image host from NetConfig:
     * absolute http or https paths are kept, paths under /upload/attached/image/ lose that prefix
     * and get the base, and other relative paths get the base in front.
     */
    public static String modifyImagePath(String mallDetailHtml) {
        String url = mallDetailHtml;

        List<String> imageHeaderPath = getImagePath(mallDetailHtml);

        String replaceBase = NetConfig.getInstance().getMallDetaiImgUrl();

        for (int i = 0; i < imageHeaderPath.size(); i++) {

            String oldPath = imageHeaderPath.get(i);

            if (url.contains(oldPath)) {
                String newPath = "";
                if (oldPath.startsWith("https://") || oldPath.startsWith("http://")) {
                    newPath = oldPath;
                } else if (oldPath.startsWith("/upload/attached/image/")) {
                    String after = oldPath.replace("/upload/attached/image/", "");
                    newPath = replaceBase + after;
                } else {
                    newPath = replaceBase + oldPath;
                }
                // String.replace swaps every occurrence in the whole HTML, not only the tag it
                // came from; with base B, /upload/attached/image/x.png becomes Bx.png.
                url = url.replace(oldPath, newPath);
            }
        }
        return url;
    }

    /**
     * Adds two decimal strings, treating empty or null as 0, and formats with at most two
     * decimals, no grouping and no trailing zeros: "10.5" and "2" give ¥12.5, "3" and "" give ¥3.
     * A non-numeric string throws NumberFormatException.
     */
    public static String getRMB(String green_cannel, String partner_profit) {

        float j = 0;
        float k = 0;

        if (TextUtils.isEmpty(green_cannel)) {
            j = 0;
        } else {
            j = Float.parseFloat(green_cannel);
        }

        if (!TextUtils.isEmpty(partner_profit)) {
            k = Float.parseFloat(partner_profit);
        } else {
            k = 0;
        }

        float sum = j + k;

        // The round trip through String and Float.parseFloat leaves the sum as it is;
        // DecimalFormat then rounds half-even to two places.
        return "¥" + new DecimalFormat("#########.##").format(Float.parseFloat(String.valueOf(sum))).toString();
    }

    /**
     * price minus rabate with the same empty-as-zero rule and format; nothing stops a negative
     * result, so "5" and "8" give ¥-3.
     */
    public static String getSalePrice(String price, String rabate) {

        float j = 0;
        float k = 0;

        if (TextUtils.isEmpty(price)) {
            j = 0;
        } else {
            j = Float.parseFloat(price);
        }

        if (!TextUtils.isEmpty(rabate)) {
            k = Float.parseFloat(rabate);
        } else {
            k = 0;
        }

        float sum = j - k;

        return "¥" + new DecimalFormat("#########.##").format(Float.parseFloat(String.valueOf(sum))).toString();
    }

    /**
     * 购物车 金额显示
     * 优惠券 大于 积分抵用
     */

    public static String getCartRMB(String green_cannel, String partner_profit, String integral) {

        float j = 0;
        float k = 0;
        float l = 0;

        if (TextUtils.isEmpty(green_cannel)) {
            j = 0;
        } else {
            j = Float.parseFloat(green_cannel);
        }

        if (!TextUtils.isEmpty(partner_profit)) {
            k = Float.parseFloat(partner_profit);
        } else {
            k = 0;
        }

        if (!TextUtils.isEmpty(integral)) {
            l = Float.parseFloat(integral);
        } else {
            l = 0;
        }
        // sumT equals green_cannel, because partner_profit is added and then subtracted. When
        // integral exceeds partner_profit the result is green_cannel alone; otherwise it is
        // green_cannel plus partner_profit minus integral. With 100, 20, 5 that is ¥115; with 100,
        // 20, 30 it is ¥100.
        String sumStr = "";
        float sum = j + k;
        float sumT = 0;
        sumT = sum - k;
        String realSum = String.valueOf(sumT);

        if (l > k) {
            sumStr = String.valueOf(sumT);
        } else {
            sumStr = String.valueOf(sum - l);
        }

        return "¥" + new DecimalFormat("#########.##").format(Float.parseFloat(String.valueOf(sumStr))).toString();
    }

    /**
     * 购物车 金额显示
     * 优惠券 大于 积分抵用
     */

    public static String getCartRMB(String green_cannel, String partner_profit, String integral, String maidCoupon) {

        float j = 0;
        float k = 0;
        float l = 0;
        float m = 0;

        if (TextUtils.isEmpty(green_cannel)) {
            j = 0;
        } else {
            j = Float.parseFloat(green_cannel);
        }

        if (!TextUtils.isEmpty(partner_profit)) {
            k = Float.parseFloat(partner_profit);
        } else {
            k = 0;
        }

        if (!TextUtils.isEmpty(integral)) {
            l = Float.parseFloat(integral);
        } else {
            l = 0;
        }

        if (!TextUtils.isEmpty(maidCoupon)) {
            m = Float.parseFloat(maidCoupon);
        } else {
            m = 0;
        }
        String sumStr = "";
        float sum = j + k;

        float sumT = 0;
        sumT = sum - k;
        String realSum = String.valueOf(sumT);

        // Same choice as the three-argument version, then maidCoupon is subtracted and a negative
        // total is clamped to 0: 100, 20, 5, 10 gives 100 + 20 - 5 - 10 = ¥105, while 10, 0, 5, 20
        // gives ¥0.
        if (l > k) {

            sumT = sumT - m;

            if (sumT < 0) {
                sumStr = "0";
            } else {
                sumStr = String.valueOf(sumT);
            }
        } else {
            sumT = sum - l - m;

            if (sumT < 0) {
                sumStr = "0";
            } else {
                sumStr = String.valueOf(sumT);
            }
        }

        return "¥" + new DecimalFormat("#########.##").format(Float.parseFloat(String.valueOf(sumStr))).toString();
    }

    /**
     * Returns green_cannel plus partner_profit minus both couponPrice and incomePrice, with no
     * clamping at zero: 100, 20, 15, 5 gives ¥100.
     */
    public static String getDisCountsRMB(String green_cannel, String partner_profit, String couponPrice, String incomePrice) {

        float j = 0;
        float k = 0;
        float l = 0;
        float m = 0;

        if (TextUtils.isEmpty(green_cannel)) {
            j = 0;
        } else {
            j = Float.parseFloat(green_cannel);
        }

        if (!TextUtils.isEmpty(partner_profit)) {
            k = Float.parseFloat(partner_profit);
        } else {
            k = 0;
        }

        if (!TextUtils.isEmpty(couponPrice)) {
            l = Float.parseFloat(couponPrice);
        } else {
            l = 0;
        }

        if (!TextUtils.isEmpty(incomePrice)) {
            m = Float.parseFloat(incomePrice);
        } else {
            m = 0;
        }
        float sum = j + k;

        String sumStr = String.valueOf(sum - (l + m));


        return "¥" + new DecimalFormat("#########.##").format(Float.parseFloat(String.valueOf(sumStr))).toString();
    }

    //转换成一位小数
    public static String turnToFloatFormat(String str) {
        // At most one decimal, trailing zero dropped: "3.14" gives 3.1 and "5.0" gives 5. Null
        // throws NullPointerException and non-numbers NumberFormatException.
        return new DecimalFormat("#########.#").format(Float.parseFloat(str)).toString();
    }

    /**
     * 除以100：整除时返回整数，否则返回小数
     *
     * @param price
     * @return
     */
    public static String reduceHundred(String price) {
        // Divides a numeric string by 100, giving an integer string when the value is a whole
        // multiple of 100 and a float string otherwise: "300" gives 3, "250" gives 2.5, empty
        // gives an empty string.
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        float str = Float.parseFloat(price);
        // The float remainder tests the parsed value, so "300.0" also counts as a whole multiple
        // and gives 3.
        if (str % 100 == 0) {
            return String.valueOf((int) (str / 100));
        } else {
            return String.valueOf(str / 100);
        }
    }

    /**
     * 获取微信支付验证结果
     *
     * @param signData
     */
    public static void doWXPay(Context context, String appId, String signData, OnSuccessAndErrorListener listener) {
        // Initialises WechatPay with the app id before each payment and hands over the signed
        // order data; each result is shown as a toast and forwarded to listener, which must not be
        // null.
        WechatPay.init(context, appId);
        WechatPay.getInstance().doPay(signData, new WechatPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                RxToast.success("微信支付成功");
                listener.onSuccess("微信支付成功");
            }

            @Override
            public void onError(int error_code) {
                // Only codes 1 to 3 are handled; any other code ends with neither a toast nor a
                // listener call.
                switch (error_code) {
                    case 1:
                        RxToast.error("未安装微信或微信版本过低");
                        listener.onError("未安装微信或微信版本过低");
                        break;
                    case 2:
                        RxToast.error("参数错误");
                        listener.onError("参数错误");
                        break;
                    case 3:
                        RxToast.error("支付失败");
                        listener.onError("支付失败");
                        break;
                }
            }

            @Override
            public void onCancel() {
                RxToast.error("支付取消");
                listener.onError("支付取消");
            }
        });
    }

    /**
     * 获取阿里支付验证结果
     *
     * @param orderInfo
     */
    public static void doAliPay(Activity activity, String orderInfo, OnSuccessAndErrorListener listener) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread; the listener is
        // therefore called on that background thread and must move to the main thread itself
        // before touching views.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Object resultStatus = result.get("resultStatus");
                // Only the status text 9000 counts as success; every other status, including a
                // missing one that String.valueOf turns into the text null, is reported as 支付失败.
                boolean isPaySuccess = String.valueOf(resultStatus).equals("9000");
                if (isPaySuccess) {
                    listener.onSuccess(String.valueOf(resultStatus));
                } else {
                    listener.onError("支付失败");
                }
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * 把String 转成int 类型
     */
    public static int parseInt(String value) {
        // Returns 0 for empty input and for anything Integer.parseInt rejects, such as "12a",
        // "1.5" or a value beyond int range, so 0 cannot be told apart from a bad value.
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        int result = 0;
        try {
            result = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 计算字符串长度
     *
     * @param chars
     * @return
     */

    public static long calculateLength(CharSequence chars) {
        // Both branches add 1, so every char counts once and the result equals chars.length(); a
        // surrogate pair counts as two, and null throws NullPointerException.
        double len = 0;
        for (int i = 0; i < chars.length(); i++) {
            int tmp = (int) chars.charAt(i);
            if (tmp > 0 && tmp < 127) {
                len += 1;
            } else {
                len += 1;
            }
        }
        return Math.round(len);
    }

    /**
     * 获取图片完整地址
     *
     * @param avatar
     * @return
     */

    private static final String mRegEx = "^\\w{8}-\\w{4}-\\w{4}-\\w{4}-\\w{12}$";

    /**
     * A value matching mRegEx, five dash-joined groups of 8, 4, 4, 4 and 12 word characters shaped
     * like a UUID string, is joined to the user photo base; anything starting with http is used as
     * it is, and everything else is joined to the video cover base.
     */
    public static String getImgUrl(String avatar) {
        if (TextUtils.isEmpty(avatar)) {
            return "";
        } else {
            // The pattern is compiled on every call; matches needs the whole string to fit, so a
            // key followed by a file extension goes to the cover base.
            Pattern pattern = Pattern.compile(mRegEx);
            Matcher matcher = pattern.matcher(avatar);
            String headImgUrl = avatar;
            if (avatar.startsWith("http")) {
                headImgUrl = avatar;
            } else if (matcher.matches()) {
                headImgUrl = NetConfig.getInstance().getUserPhotoUrl() + avatar;
            } else {
                headImgUrl = NetConfig.getInstance().getVedioCoverUrl() + avatar;
            }
            return headImgUrl;
        }
    }

    /**
     * Same branching as getImgUrl, except that the cover-base case keeps only the first
     * comma-separated item, so "a.jpg,b.jpg" gives the cover base followed by a.jpg.
     */
    public static String getImgUrlWithPoint(String avatar) {
        if (TextUtils.isEmpty(avatar)) {
            return "";
        } else {
            Pattern pattern = Pattern.compile(mRegEx);
            Matcher matcher = pattern.matcher(avatar);
            String headImgUrl = avatar;
            if (avatar.startsWith("http")) {
                headImgUrl = avatar;
            } else if (matcher.matches()) {
                headImgUrl = NetConfig.getInstance().getUserPhotoUrl() + avatar;
            } else {
                String realImg = "";
                if (!TextUtils.isEmpty(avatar)) {
                    if (avatar.contains(",")) {
                        realImg = avatar.split(",")[0];
                    } else {
                        realImg = avatar;
                    }
                } else {
                    realImg = "";
                }

                headImgUrl = NetConfig.getInstance().getVedioCoverUrl() + realImg;
            }
            return headImgUrl;
        }
    }

    /**
     * 获取用户license
     */
    public static String getUserLicense() {
        // The signed-in user id is returned as the license string; without one the result is
        // empty.
        if (!TextUtils.isEmpty(AppLoginInfo.getInstance().userId)) {
            return AppLoginInfo.getInstance().userId;
        }
        return "";
    }

    /**
     * 朋友圈 信息Menu
     *
     * @param fm
     */
    public static void showShareMenu(FragmentManager fm, OnclickShareListener listener) {
        // Shows a two-item list dialog; a tap is routed by comparing the tapped label text, so a
        // new option needs both an entry in rvEval and a matching branch in the handler.
        final List<String> rvEval = new ArrayList<>();
        rvEval.add("分享到微信好友");
        rvEval.add("分享到朋友圈");
        new CircleDialog.Builder()
                .setMaxHeight(0.7f)
                .configDialog(params -> {
                    params.backgroundColorPress = Color.CYAN;
                })
                .configItems(params -> {
                    params.textColor = Color.parseColor("#1480FA");
                })
                .configItems(params -> {
                    params.dividerHeight = 2;
                })
                .configNegative(params -> {
                    params.textColor = Color.parseColor("#1480FA");
                })
                .setItems(rvEval, new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if ("分享到微信好友".equals(rvEval.get(position))) {
                            listener.shareToFriend();
                        } else if ("分享到朋友圈".equals(rvEval.get(position))) {
                            listener.shareTOZone();
                        }
                        return true;
                    }
                })
                .setNegative("取消", null)
                .show(fm);
    }

    /**
     * Callback for showShareMenu, one method per option.
     */
    public interface OnclickShareListener {
        void shareToFriend();

        void shareTOZone();
    }

    /**
     * 用户 个人信息
     *
     * @param fm
     */
    public static void showTalentShareMenu(boolean isInBalcklist, FragmentManager fm, OnClickTalentShareListener listener) {
        // Lists share to WeChat friend, share to moments, report, and 解除拉黑 or 拉黑 by
        // isInBalcklist; each tap calls the listener method whose label matches.
        final List<String> rvEval = new ArrayList<>();
        rvEval.add("分享到微信好友");
        rvEval.add("分享到朋友圈");
        rvEval.add("举报该达人");
        rvEval.add(isInBalcklist ? "解除拉黑" : "拉黑");
        new CircleDialog.Builder()
                .setMaxHeight(0.7f)
                .configDialog(params -> {
                    params.backgroundColorPress = Color.CYAN;
                })
                .configItems(params -> {
                    params.textColor = Color.parseColor("#1480FA");
                })
                .configItems(params -> {
                    params.dividerHeight = 2;
                })
                .configNegative(params -> {
                    params.textColor = Color.parseColor("#1480FA");
                })
                .setItems(rvEval, new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if ("分享到微信好友".equals(rvEval.get(position))) {
                            listener.shareToFriend();
                        } else if ("分享到朋友圈".equals(rvEval.get(position))) {
                            listener.shareTOZone();
                        } else if ("举报该达人".equals(rvEval.get(position))) {
                            listener.report();
                        } else if ("解除拉黑".equals(rvEval.get(position))) {
                            listener.delBlack();
                        } else if ("拉黑".equals(rvEval.get(position))) {
                            listener.addBlack();
                        }
                        return true;
                    }
                })
                .setNegative("取消", null)
                .show(fm);
    }

    /**
     * Callback for showTalentShareMenu; addBlack and delBlack run only when the tapped label is 拉黑
     * or 解除拉黑.
     */
    public interface OnClickTalentShareListener {
        void shareToFriend();

        void shareTOZone();

        void report();

        void addBlack();

        void delBlack();

    }

    /**
     * 店铺 鱼的资料 品质生活更多
     *
     * @param fm
     */
    public static void showShareMenuReport(boolean isCollected, Context context, FragmentManager fm, OnclickShareReportListener listener) {
        // Builds nine options, the last reading 已收藏 or 收藏 according to isCollected, and shows them
        // as a five-column icon grid inside a CircleDialog; taps go to the listener method
        // matching the label.
        final List<String> rvEval = new ArrayList<>();
        rvEval.add("私信好友");
        rvEval.add("分享到同购团");
        rvEval.add("分享微信");
        rvEval.add("分享朋友圈");
        rvEval.add("分享QQ");
        rvEval.add("分享空间");
        rvEval.add("分享微博");
        rvEval.add("举报");
        rvEval.add(isCollected ? "已收藏" : "收藏");

        // Five columns place the nine options in rows of five and four.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);

        // Local adapter that inflates share_item for each label and picks its icon by label text;
        // it captures listener and fm from the enclosing call.
        class RecyclerviewAdapter extends RecyclerView.Adapter<RecyclerviewAdapter.ViewHolder> {

            private Context context;

            private List<String> data;

            public RecyclerviewAdapter(Context context, List<String> data) {

                this.context = context;

                this.data = data;

            }

            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

                View view = LayoutInflater.from(context).inflate(R.layout.share_item, parent, false);

                ViewHolder viewHolder = new ViewHolder(view);

                return viewHolder;

            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

                holder.tv_name.setText(data.get(position));

                if (data.get(position).equals("私信好友")) {
                    holder.iv_icon.setBackground(context.getResources().getDrawable(R.drawable.icon_share_im));
                } else if (data.get(position).equals("分享到同购团")) {
                    holder.iv_icon.setBackground(context.getResources().getDrawable(R.drawable.icon_share_tgt));
                } else if (data.get(position).equals("分享微信")) {
                    holder.iv_icon.setBackground(context.getResources().getDrawable(R.drawable.icon_chat_firend));
                } else if (data.get(position).equals("分享朋友圈")) {
                    holder.iv_icon.setBackground(context.getResources().getDrawable(R.drawable.icon_chat_firends));
                } else if (data.get(position).equals("分享QQ")) {
                    holder.iv_icon.setBackground(context.getResources().getDrawable(R.drawable.icon_qq));
                } else if (data.get(position).equals("分享空间")) {
                    holder.iv_icon.setBackground(context.getResources().getDrawable(R.drawable.icon_qq_zone));
                } else if (data.get(position).equals("分享微博")) {
                    holder.iv_icon.setBackground(context.getResources().getDrawable(R.drawable.icon_weibo));
                } else if (data.get(position).equals("举报")) {
                    holder.iv_icon.setBackground(context.getResources().getDrawable(R.drawable.icon_report));
                } else if (data.get(position).equals("收藏")) {
                    holder.iv_icon.setBackground(context.getResources().getDrawable(R.drawable.icon_collect));
                } else if (data.get(position).equals("已收藏")) {
                    holder.iv_icon.setBackground(context.getResources().getDrawable(R.drawable.icon_collect_ed));
                }

                // position is captured at bind time; the label list stays fixed while the dialog
                // is shown, so the captured position still names the tapped label.
                holder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override

                    public void onClick(View v) {

                        if ("私信好友".equals(data.get(position))) {
                            listener.shareToIM();
                        } else if ("分享微信".equals(data.get(position))) {
                            listener.shareToFriend();
                        } else if ("分享到同购团".equals(data.get(position))) {
                            listener.shareToTGT();
                        } else if ("分享朋友圈".equals(data.get(position))) {
                            listener.shareTOZone();
                        } else if ("分享QQ".equals(data.get(position))) {
                            listener.shareTOQQ();
                        } else if ("分享空间".equals(data.get(position))) {
                            listener.shareTOQQZone();
                        } else if ("分享微博".equals(data.get(position))) {
                            listener.shareTOWeibo();
                        } else if ("举报".equals(data.get(position))) {
                            listener.report();
                        } else if ("收藏".equals(data.get(position))) {
                            listener.collect();
                        } else if ("已收藏".equals(data.get(position))) {
                            listener.del_collect();
                        }
                        // The dialog is dismissed 500 ms after the listener has run, found through
                        // the fragment tag circleDialog; if the lookup returns null nothing is
                        // dismissed.
                        holder.itemView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                DialogFragment dialog = (DialogFragment) fm.findFragmentByTag("circleDialog");
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        }, 500);
                    }

                });

            }

            @Override

            public int getItemCount() {

                return data.size();

            }

            class ViewHolder extends RecyclerView.ViewHolder {

                private TextView tv_name;

                private ImageView iv_icon;

                public ViewHolder(View itemView) {

                    super(itemView);

                    tv_name = itemView.findViewById(R.id.tv_name);
                    iv_icon = itemView.findViewById(R.id.iv_icon);

                }

            }

        }

        RecyclerviewAdapter adapter = new RecyclerviewAdapter(context, rvEval);
        new CircleDialog.Builder()
                .setMaxHeight(0.7f)
                .setWidth(1)
                .configDialog(params -> {
                    params.backgroundColorPress = Color.CYAN;
                })
                .configItems(params -> {
                    params.textColor = Color.parseColor("#1480FA");
                })
                .configItems(params -> {
                    params.dividerHeight = 2;
                })
                .configNegative(params -> {
                    params.textColor = Color.parseColor("#1480FA");
                })
                .setItems(rvEval, new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if ("分享到微信好友".equals(rvEval.get(position))) {
                            listener.shareToFriend();
                        } else if ("分享到朋友圈".equals(rvEval.get(position))) {
                            listener.shareTOZone();
                        } else if ("举报".equals(rvEval.get(position))) {
                            listener.report();
                        } else if ("收藏".equals(rvEval.get(position))) {
                            listener.collect();
                        } else if ("已收藏".equals(rvEval.get(position))) {
                            listener.del_collect();
                        }
                        return true;
                    }
                })
                .setItems(adapter, gridLayoutManager)
                .setNegative("取消", null)
                .show(fm);
    }

    /**
     * Callback for showShareMenuReport; each method matches one grid label.
     */
    public interface OnclickShareReportListener {
        void shareToIM();

        void shareToTGT();

        void shareToFriend();

        void shareTOZone();

        void shareTOQQ();

        void shareTOQQZone();

        void shareTOWeibo();

        void report();

        void collect();

        void del_collect();
    }

    /**
     * 分享样式
     *
     * @param path
     * @param title
     * @param imag
     * @param place
     */
    public static void shareToWx(Context context, String path, String title,
                                 String description, String imag, WechatShareTools.SharePlace place) {
        // A relative image path gets the base image URL and a resize query with w and h of 120;
        // absolute http paths and null are passed to Glide as they are.
        String img = imag;
        if (imag != null && !imag.startsWith("http")) {
            img = NetConfig.getInstance().getBaseImageUrl() + imag + "?imageView2/1/w/120/h/120";
        }
        // Glide loads the image asynchronously as a Bitmap; on success it is PNG-encoded into the
        // share model's thumbnail bytes, and on failure the app logo is encoded instead, so the
        // share is sent either way.
        Glide.with(context).asBitmap().load(img).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource,
                                        @Nullable Transition<? super Bitmap> transition) {
                byte[] byteArray = RxImageTool.bitmap2Bytes(resource, Bitmap.CompressFormat.PNG);
                final WechatShareModel model = new WechatShareModel(path, title, description, byteArray);
                WechatShareTools.shareURL(model, place);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                Bitmap defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
                byte[] byteArray = RxImageTool.bitmap2Bytes(defaultBitmap, Bitmap.CompressFormat.PNG);
                final WechatShareModel model = new WechatShareModel(path, title, description, byteArray);
                WechatShareTools.shareURL(model, place);
            }
        });
    }

    /**
     * 分享到小程序
     *
     * @param context
     * @param path
     * @param title
     */
    public static void shareToWxMiNi(Context context, String path, String title, String imag) {
        // Same steps as shareToWx but with a 200 by 200 resize and the WechatShareModel without
        // description, always sent to SharePlace.Mini.
        String img = imag;
        if (imag != null && !imag.startsWith("http")) {
            img = NetConfig.getInstance().getBaseImageUrl() + imag + "?imageView2/1/w/200/h/200";
        }
        Glide.with(context).asBitmap().load(img).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource,
                                        @Nullable Transition<? super Bitmap> transition) {
                byte[] byteArray = RxImageTool.bitmap2Bytes(resource, Bitmap.CompressFormat.PNG);
                final WechatShareModel model = new WechatShareModel(path, title, byteArray);
                WechatShareTools.shareURL(model, WechatShareTools.SharePlace.Mini);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                Bitmap defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
                byte[] byteArray = RxImageTool.bitmap2Bytes(defaultBitmap, Bitmap.CompressFormat.PNG);
                final WechatShareModel model = new WechatShareModel(path, title, byteArray);
                WechatShareTools.shareURL(model, WechatShareTools.SharePlace.Mini);
            }
        });
    }

    /**
     * 分享到小程序
     *
     * @param context
     * @param path
     * @param title
     */
    public static void shareToWxMiNi(Context context, String path, String title, String imag, String transaction) {
        // Adds a transaction value that is passed to WechatShareTools.shareURL on both the success
        // and the failure path.
        String img = imag;
        if (imag != null && !imag.startsWith("http")) {
            img = NetConfig.getInstance().getBaseImageUrl() + imag + "?imageView2/1/w/200/h/200";
        }
        Glide.with(context).asBitmap().load(img).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource,
                                        @Nullable Transition<? super Bitmap> transition) {
                byte[] byteArray = RxImageTool.bitmap2Bytes(resource, Bitmap.CompressFormat.PNG);
                final WechatShareModel model = new WechatShareModel(path, title, byteArray);
                WechatShareTools.shareURL(model, WechatShareTools.SharePlace.Mini, transaction);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                Bitmap defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
                byte[] byteArray = RxImageTool.bitmap2Bytes(defaultBitmap, Bitmap.CompressFormat.PNG);
                final WechatShareModel model = new WechatShareModel(path, title, byteArray);
                WechatShareTools.shareURL(model, WechatShareTools.SharePlace.Mini, transaction);
            }
        });
    }


    /**
     * 分享样式
     *
     * @param path
     * @param title
     * @param imag
     * @param place
     */
    public static void shareToWx(Context context, String path, String title, String description,
                                 String imag, WechatShareTools.SharePlace place, String transaction) {
        // Same thumbnail steps as the six-argument shareToWx; on success the transaction value is
        // passed to shareURL with the model and place.
        String img = imag;
        if (imag != null && !imag.startsWith("http")) {
            img = NetConfig.getInstance().getBaseImageUrl() + imag + "?imageView2/1/w/120/h/120";
        }
        Glide.with(context).asBitmap().load(img).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource,
                                        @Nullable Transition<? super Bitmap> transition) {
                byte[] byteArray = RxImageTool.bitmap2Bytes(resource, Bitmap.CompressFormat.PNG);
                final WechatShareModel model = new WechatShareModel(path, title, description, byteArray);
                WechatShareTools.shareURL(model, place, transaction);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                Bitmap defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
                byte[] byteArray = RxImageTool.bitmap2Bytes(defaultBitmap, Bitmap.CompressFormat.PNG);
                final WechatShareModel model = new WechatShareModel(path, title, description, byteArray);
                WechatShareTools.shareURL(model, place, transaction);
            }
        });


    }

    /**
     * 分享到其他页面
     *
     * @param activity
     * @param path
     * @param title
     * @param description
     * @param imag
     * @param platform    平台
     */
    public static void shareToX(Activity activity, String path, String title, String description, String imag, SHARE_MEDIA platform) {
        //缩览图
        String img = NetConfig.getInstance().getBaseImageUrl() + imag + "?imageView2/1/w/120/h/120";
        // Unlike shareToWx, the base image URL is always put in front here, so an absolute imag
        // would end up after the base.
        UMImage image = new UMImage(activity, img);
        // The share is a link card: path is the link, with title, description and thumbnail
        // attached.
        UMWeb web = new UMWeb(path);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(description);//描述
        //分享
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    Log.e("~~", "");
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {

                    RxToast.showToast("分享成功");

                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    // Only errors whose message contains 没有安装应用 show a toast; other failures are
                    // silent apart from the platform's own handling.
                    if (!TextUtils.isEmpty(throwable.getMessage()) && throwable.getMessage().contains("没有安装应用")) {
                        RxToast.showToast("分享失败:请安装应用");
                    }
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    Log.e("~~", "");
                    RxToast.showToast("分享失败");
                }
            })
                .share();


    }

    public static void shareToX(Activity activity, String path, String title, String description, String imag,
                                SHARE_MEDIA platform, String transactionId) {
        // Weibo (SINA) gets the image plus a text of title, a hashtag and the link; every other
        // platform gets the same link card as the six-argument version. Both branches report
        // success through transactionId.
        if (platform == SHARE_MEDIA.SINA) {
            String img = NetConfig.getInstance().getBaseImageUrl() + imag + "?imageView2/1/w/120/h/120";
            UMImage image = new UMImage(activity, img);
            UMWeb web = new UMWeb(path);
            web.setTitle(title);//标题
            web.setThumb(image);  //缩略图
            web.setDescription(description);//描述
            new ShareAction(activity).setPlatform(platform).withMedia(image)
                    .withText(title + " #狮兔家# " + path)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                            Log.e("~~", "");
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            // A transactionId starting with redpacket posts ShareResEvent(2, the
                            // id with that word removed) instead of the success toast; one
                            // starting with VIDEO gets the toast and also posts ShareResEvent(1,
                            // ...). VIDEO42 gives the toast plus event 1 with 42. replace removes
                            // every occurrence of the word, not only the prefix.
                            if (!TextUtils.isEmpty(transactionId) && transactionId.startsWith("redpacket")) {
                                EventBus.getDefault().post(new ShareResEvent(2, transactionId.replace("redpacket", "")));
                            } else {
                                RxToast.showToast("分享成功");
                            }
                            if (!TextUtils.isEmpty(transactionId) && transactionId.startsWith("VIDEO")) {
                                EventBus.getDefault().post(new ShareResEvent(1, transactionId.replace("VIDEO", "")));
                            }
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            if (!TextUtils.isEmpty(throwable.getMessage()) && throwable.getMessage().contains("没有安装应用")) {
                                RxToast.showToast("分享失败:请安装应用");
                            }
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            Log.e("~~", "");
                            RxToast.showToast("分享失败");
                        }
                    }).share();
        } else {
            String img = NetConfig.getInstance().getBaseImageUrl() + imag + "?imageView2/1/w/120/h/120";
            UMImage image = new UMImage(activity, img);
            UMWeb web = new UMWeb(path);
            web.setTitle(title);//标题
            web.setThumb(image);  //缩略图
            web.setDescription(description);//描述


            //分享
            new ShareAction(activity)
                    .setPlatform(platform)
                    .withMedia(web)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                            Log.e("~~", "");
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {

                            // Same transactionId handling as the Weibo branch.
                            if (!TextUtils.isEmpty(transactionId) && transactionId.startsWith("redpacket")) {
                                EventBus.getDefault().post(new ShareResEvent(2, transactionId.replace("redpacket", "")));
                            } else {
                                RxToast.showToast("分享成功");
                            }
                            if (!TextUtils.isEmpty(transactionId) && transactionId.startsWith("VIDEO")) {
                                EventBus.getDefault().post(new ShareResEvent(1, transactionId.replace("VIDEO", "")));
                            }

                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            if (!TextUtils.isEmpty(throwable.getMessage()) && throwable.getMessage().contains("没有安装应用")) {
                                RxToast.showToast("分享失败:请安装应用");
                            }
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            Log.e("~~", "");
                            RxToast.showToast("分享失败");
                        }
                    })
                    .share();
        }

    }


    /**
     * 获取回复文本
     *
     * @param name1
     * @param name2
     */
    public static String getReplyTxt(String name1, String name2, String msg) {
        // Produces name1, then 回复 and name2 when name2 is non-empty, then the colon separator and
        // msg: names A and B with hi give "A  回复  B:  hi", A alone gives "A:  hi".
        StringBuffer sb = new StringBuffer();
        sb.append(name1);
        if (!TextUtils.isEmpty(name2)) {
            sb.append(TXT_REPLY);
            sb.append(name2);
        }
        sb.append(TXT_COLON).append(msg);
        return sb.toString();
    }


    //状态栏通知提醒
    public static void showNotification(Context context, String title, String content) {
        //传递自定义消息到广播中
        int id = (int) (System.currentTimeMillis() / 1000);//通知id
        // The id is the current time in seconds, used as both the PendingIntent request code and
        // the notification id, so two calls within one second share an id and the later
        // notification replaces the earlier one; FLAG_UPDATE_CURRENT refreshes the message extra.
        Intent intent = new Intent(context,
                NotificationClickReceiver.class);
        intent.putExtra("message", content);
        PendingIntent pi = PendingIntent.getBroadcast(context, id,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // title only decides whether anything is posted; the shown title is always the fixed app
        // name and content is the text.
        if (!TextUtils.isEmpty(title)) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification newNotification = null;
            // From Android O a notification must name a channel, so channel sttg_001 is created
            // with low importance and referenced by the builder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String id_001 = "sttg_001";//通道id
                String name = "狮兔家";
                NotificationChannel mChannel = new NotificationChannel(id_001, name, NotificationManager.IMPORTANCE_LOW);
                mChannel.setSound(Uri.fromFile(new File("/system/media/audio/ringtones/Orion.ogg")),
                        new AudioAttributes.Builder()
                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
                                .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
                                .build());//系统铃声，规则文件路径，音频通道
                mChannel.enableLights(true);//使通知的灯亮或是闪烁
                mChannel.enableVibration(true);//使听到振动
                mChannel.setVibrationPattern(new long[]{100, 200, 300, 400});//设置震动的模式和持续时长
                mChannel.setLightColor(Color.RED);//设置灯的颜色
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);//锁屏上的显示方式
                mChannel.setShowBadge(true);//是否显示角标
                mChannel.setBypassDnd(true);//是否绕过免打扰模式
                nm.createNotificationChannel(mChannel);
                // setDefaults asks for default vibration and sound, and auto-cancel removes the
                // notification once tapped.
                newNotification = new Notification.Builder(context).setChannelId(id_001)
                        .setContentTitle(name)
                        .setContentText(content)
                        .setContentIntent(pi)
                        .setWhen(System.currentTimeMillis())
                        .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND)
                        .setAutoCancel(true)
                        .setSmallIcon(R.mipmap.sttg_logo_test)
                        .build();
            } else {//版本号小于 26 的情况
                // Below O, NotificationCompat builds the notification; it is marked ongoing as
                // well as auto-cancel.
                NotificationCompat.Builder builder =
                        new NotificationCompat.Builder(context)
                                .setContentTitle("狮兔家")
                                .setContentText(content)
                                .setContentIntent(pi)
                                .setSmallIcon(R.mipmap.sttg_logo_test)
                                .setWhen(System.currentTimeMillis())
                                .setAutoCancel(true)///设置通知被使用后自动清除
                                .setDefaults(NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_SOUND)
                                .setOngoing(true)
                                .setChannelId("sttg_001");
                newNotification = builder.build();
            }

            nm.notify(id, newNotification);
        }


    }


    /**
     * 跳转 消息页面
     */
    public static void turnMessagePage(Context context, String json) {
        // Empty json returns at once; otherwise the payload is parsed into JPushReceiverEntity
        // with fastjson and its kind and subtype are read.
        if (TextUtils.isEmpty(json)) {
            return;
        } else {
            JPushReceiverEntity pushReceiverEntity = JSONObject.parseObject(json, new TypeReference<JPushReceiverEntity>() {
            });
            String notifyKind = pushReceiverEntity.notifyKind;//消息类型
            String notifyType = pushReceiverEntity.notifyType;//消息子类型
            if ("GAME_ORDER".equals(notifyKind)) {
                String targetType = pushReceiverEntity.targetType;
            }

        }

    }

    /**
     * 存储 原始消息总条数
     *
     * @param count
     */
    public static void setMessageCount(String count) {
        // Stored as the raw string under messageCount; getMessageCount reads the same key back.
        MyPreferences.getInstance().putValue("messageCount", count);
    }

    /**
     * 获取 存储的原始消息总条数
     */

    public static String getMessageCount() {
        return MyPreferences.getInstance().getValue("messageCount");
    }

    /**
     * 格式化 未读 徽章数目 超过2位
     *
     * @param badgeNumber
     * @return
     */
    public static String formatBadgeNumber(int badgeNumber) {
        // Zero or negative returns null rather than text, 1 to 99 print as they are, and 100 or
        // more becomes 99+.
        if (badgeNumber <= 0) {
            return null;
        } else if (badgeNumber < 100) {
            return Integer.toString(badgeNumber);
        } else {
            return "99+";
        }
    }

    /**
     * 发送刷新消息页面 通知
     */
    public static void refreshMessageEvent() {
        // postSticky keeps the event in EventBus, so a subscriber that registers later still
        // receives the latest RNNotifyEvent(1).
        RNNotifyEvent event = new RNNotifyEvent(1);
        EventBus.getDefault().postSticky(event);
    }

    /**
     * Treats the input as cents: "1999" gives ¥19.99, "1000" gives ¥10, and empty gives ¥0.
     */
    public static String turnPrice(String totalFce) {
        if (!TextUtils.isEmpty(totalFce)) {
            return "¥" + new DecimalFormat("#########.##").format(Float.parseFloat(totalFce) / 100).toString();
        }
        return "¥" + 0;
    }



    /**
     * 分享商品
     *
     * @param isFree
     * @param fm
     */
    public static void showShareShopMenu(Context context, boolean isFree, boolean isCollected, FragmentManager fm, OnclickShareShopListener listener) {
        // Nine options, the last one 已收藏 or 收藏, in a five-column grid; unlike showShareMenuReport,
        // the dialog is dismissed before the listener runs.
        final List<String> rvEval = new ArrayList<>();
        rvEval.add("私信好友");
        rvEval.add("分享到兔窝");
        rvEval.add("分享到同购团");
        rvEval.add("分享微信");
        rvEval.add("分享朋友圈");
        rvEval.add("分享微博");
        rvEval.add("分享QQ");
        rvEval.add("分享空间");
        rvEval.add(isCollected ? "已收藏" : "收藏");

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);

        class RecyclerviewAdapter extends RecyclerView.Adapter<RecyclerviewAdapter.ViewHolder> {

            private Context context;

            private List<String> data;

            public RecyclerviewAdapter(Context context, List<String> data) {

                this.context = context;

                this.data = data;

            }

            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

                View view = LayoutInflater.from(context).inflate(R.layout.share_item, parent, false);

                ViewHolder viewHolder = new ViewHolder(view);

                return viewHolder;

            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

                holder.tv_name.setText(data.get(position));

                if (data.get(position).equals("私信好友")) {
                    holder.iv_icon.setBackground(context.getResources().getDrawable(R.drawable.icon_share_im));
                } else if (data.get(position).equals("分享到兔窝")) {
                    // isFree picks between the two 兔窝 icons.
                    if (isFree) {
                        holder.iv_icon.setBackground(context.getResources().getDrawable(R.drawable.icon_share_tw_free));
                    } else {
                        holder.iv_icon.setBackground(context.getResources().getDrawable(R.drawable.icon_share_free));
                    }
                } else if (data.get(position).equals("分享到同购团")) {
                    holder.iv_icon.setBackground(context.getResources().getDrawable(R.drawable.icon_share_tgt));
                } else if (data.get(position).equals("分享微信")) {
                    holder.iv_icon.setBackground(context.getResources().getDrawable(R.drawable.icon_chat_firend));
                } else if (data.get(position).equals("分享朋友圈")) {
                    holder.iv_icon.setBackground(context.getResources().getDrawable(R.drawable.icon_chat_firends));
                } else if (data.get(position).equals("分享QQ")) {
                    holder.iv_icon.setBackground(context.getResources().getDrawable(R.drawable.icon_qq));
                } else if (data.get(position).equals("分享空间")) {
                    holder.iv_icon.setBackground(context.getResources().getDrawable(R.drawable.icon_qq_zone));
                } else if (data.get(position).equals("分享微博")) {
                    holder.iv_icon.setBackground(context.getResources().getDrawable(R.drawable.icon_weibo));
                } else if (data.get(position).equals("举报")) {
                    holder.iv_icon.setBackground(context.getResources().getDrawable(R.drawable.icon_report));
                } else if (data.get(position).equals("收藏")) {
                    holder.iv_icon.setBackground(context.getResources().getDrawable(R.drawable.icon_collect));
                } else if (data.get(position).equals("已收藏")) {
                    holder.iv_icon.setBackground(context.getResources().getDrawable(R.drawable.icon_collect_ed));
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override

                    public void onClick(View v) {
                        try {
                            // Any exception from the fragment lookup or dismiss is caught and
                            // printed, so the listener below still runs.
                            DialogFragment dialog = (DialogFragment) fm.findFragmentByTag("circleDialog");
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if ("私信好友".equals(data.get(position))) {
                            listener.shareToIM();
                        } else if ("分享到兔窝".equals(data.get(position))) {
                            listener.shareToTW();
                        } else if ("分享到同购团".equals(data.get(position))) {
                            listener.shareToTGT();
                        } else if ("分享微信".equals(data.get(position))) {
                            listener.shareToFriend();
                        } else if ("分享朋友圈".equals(data.get(position))) {
                            listener.shareTOZone();
                        } else if ("分享QQ".equals(data.get(position))) {
                            listener.shareTOQQ();
                        } else if ("分享空间".equals(data.get(position))) {
                            listener.shareTOQQZone();
                        } else if ("分享微博".equals(data.get(position))) {
                            listener.shareTOWeibo();
                        } else if ("举报".equals(data.get(position))) {
                            listener.report();
                        } else if ("收藏".equals(data.get(position))) {
                            listener.collect();
                        } else if ("已收藏".equals(data.get(position))) {
                            listener.del_collect();
                        }
                    }

                });

            }

            @Override

            public int getItemCount() {

                return data.size();

            }

            class ViewHolder extends RecyclerView.ViewHolder {

                private TextView tv_name;

                private ImageView iv_icon;

                public ViewHolder(View itemView) {

                    super(itemView);

                    tv_name = itemView.findViewById(R.id.tv_name);
                    iv_icon = itemView.findViewById(R.id.iv_icon);

                }

            }

        }

        RecyclerviewAdapter adapter = new RecyclerviewAdapter(context, rvEval);
        new CircleDialog.Builder()
                .setMaxHeight(0.7f)
                .setWidth(1)
                .configDialog(params -> {
                    params.backgroundColorPress = Color.CYAN;
                })
                .configItems(params -> {
                    params.textColor = Color.parseColor("#1480FA");
                })
                .configItems(params -> {
                    params.dividerHeight = 2;
                })
                .configNegative(params -> {
                    params.textColor = Color.parseColor("#1480FA");
                })
                .setItems(adapter, gridLayoutManager)
                .setNegative("取消", null)
                .show(fm);
    }

    /**
     * Callback for showShareShopMenu; each method matches one grid label.
     */
    public interface OnclickShareShopListener {
        void shareToIM();

        void shareToTW();

        void shareToTGT();

        void shareToFriend();

        void shareTOZone();

        void shareTOWeibo();

        void shareTOQQ();

        void shareTOQQZone();

        void report();

        void collect();

        void del_collect();
    }

    /**
     * Integer cents to yuan with the ¥ sign: 1999 gives ¥19.99 and 1000 gives ¥10.
     */
    public static String getRMB(int realPayFee) {
        return "¥" + new DecimalFormat("#########.##").format(Float.parseFloat(String.valueOf(realPayFee * 1.0f / 100))).toString();
    }

    /**
     * Same conversion without the sign: 505 gives 5.05.
     */
    public static String formatFen(int realPayFee) {
        return new DecimalFormat("#########.##").format(Float.parseFloat(String.valueOf(realPayFee * 1.0f / 100))).toString();
    }


    /**
     * String form of formatFen; Float.valueOf throws NullPointerException on null and
     * NumberFormatException on empty or bad text. "250" gives 2.5.
     */
    public static String formatFen(String realPayFee) {
        return new DecimalFormat("#########.##").format(Float.parseFloat(String.valueOf(Float.valueOf(realPayFee).floatValue() * 1.0f / 100))).toString();
    }

    /**
     * 两数相加后格式化，去除末尾0
     *
     * @param green_cannel
     * @param partner_profit
     * @return
     */
    public static String formatFen(String green_cannel, String partner_profit) {

        // Same empty-as-zero sum as the two-string getRMB, returned without the ¥ sign.
        float j = 0;
        float k = 0;

        if (TextUtils.isEmpty(green_cannel)) {
            j = 0;
        } else {
            j = Float.parseFloat(green_cannel);
        }

        if (!TextUtils.isEmpty(partner_profit)) {
            k = Float.parseFloat(partner_profit);
        } else {
            k = 0;
        }

        float sum = j + k;
        return new DecimalFormat("#########.##").format(Float.parseFloat(String.valueOf(sum))).toString();
    }

    public static String format2point(float realPayFee) {
        // At most two decimals, rounded half-even: 2.5f gives 2.5 and 3.0f gives 3.
        return new DecimalFormat("#########.##").format(realPayFee).toString();
    }

    public static String format1point(double realPayFee) {
        // At most one decimal, rounded half-even, trailing zero dropped.
        return new DecimalFormat("#########.#").format(realPayFee).toString();
    }

    public static String format1pointno45(double realPayFee) {
        // Rounds toward negative infinity instead of half-even, so 2.79 gives 2.7 and -2.71 gives
        // -2.8; grouping size 0 keeps thousands separators out.
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(1);
        df.setGroupingSize(0);
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(realPayFee);
    }

    /**
     * Cents to yuan with at most one decimal: 1999 gives 20, since 19.99 rounds to 20.0, and 1250
     * gives 12.5.
     */
    public static String formatFen1Point(int realPayFee) {
        return new DecimalFormat("#########.#").format(Float.parseFloat(String.valueOf(realPayFee * 1.0f / 100))).toString();
    }

    public static String format2PointNo45(float realPayFee) {
        // Floors to two decimals and prints the double with String.valueOf, so the text always has
        // at least one decimal: 3.456 gives 3.45 and 3 gives 3.0.
        double result = java.lang.Math.floor(realPayFee * 100) / 100;
        String response = String.valueOf(result);
        return response;
    }

    /**
     * fragment 分享到
     *
     * @param fm
     * @param listener
     */
    public static void showShareTieMenu(boolean hideTgt, boolean isCollected, boolean isMe, Context context, FragmentManager fm, OnClickShareTieListener listener) {
        // Builds eight or nine options: 同购团 is left out when hideTgt is true, the collect label
        // follows isCollected, and the last item is 删除 when isMe is true, 举报 otherwise.
        final List<String> rvEval = new ArrayList<>();
        rvEval.add("私信好友");
        if (!hideTgt) {
            rvEval.add("分享到同购团");
        }
        rvEval.add("分享微信");
        rvEval.add("分享朋友圈");
        rvEval.add("分享微博");
        rvEval.add("分享QQ");
        rvEval.add("分享空间");
        rvEval.add(isCollected ? "已收藏" : "收藏");
        if (isMe) {
            rvEval.add("删除");
        } else {
            rvEval.add("举报");
        }

        // Five columns place nine options in rows of five and four, or eight in rows of five and
        // three.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);

        class RecyclerviewAdapter extends RecyclerView.Adapter<RecyclerviewAdapter.ViewHolder> {

            private Context context;

            private List<String> data;

            public RecyclerviewAdapter(Context context, List<String> data) {

                this.context = context;

                this.data = data;

            }

            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

                View view = LayoutInflater.from(context).inflate(R.layout.share_item, parent, false);

                ViewHolder viewHolder = new ViewHolder(view);

                return viewHolder;

            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

                holder.tv_name.setText(data.get(position));

                if (data.get(position).equals("私信好友")) {
                    holder.iv_icon.setBackground(context.getResources().getDrawable(R.drawable.icon_share_im));
                } else if (data.get(position).equals("分享到同购团")) {
                    holder.iv_icon.setBackground(context.getResources().getDrawable(R.drawable.icon_share_tgt));
                } else if (data.get(position).equals("分享微信")) {
                    holder.iv_icon.setBackground(context.getResources().getDrawable(R.drawable.icon_chat_firend));
                } else if (data.get(position).equals("分享朋友圈")) {
                    holder.iv_icon.setBackground(context.getResources().getDrawable(R.drawable.icon_chat_firends));
                } else if (data.get(position).equals("分享QQ")) {
                    holder.iv_icon.setBackground(context.getResources().getDrawable(R.drawable.icon_qq));
                } else if (data.get(position).equals("分享空间")) {
                    holder.iv_icon.setBackground(context.getResources().getDrawable(R.drawable.icon_qq_zone));
                } else if (data.get(position).equals("分享微博")) {
                    holder.iv_icon.setBackground(context.getResources().getDrawable(R.drawable.icon_weibo));
                } else if (data.get(position).equals("举报")) {
                    holder.iv_icon.setBackground(context.getResources().getDrawable(R.drawable.icon_report));
                } else if (data.get(position).equals("收藏")) {
                    holder.iv_icon.setBackground(context.getResources().getDrawable(R.drawable.icon_collect));
                } else if (data.get(position).equals("已收藏")) {
                    holder.iv_icon.setBackground(context.getResources().getDrawable(R.drawable.icon_collect_ed));
                } else if (data.get(position).equals("删除")) {
                    holder.iv_icon.setBackground(context.getResources().getDrawable(R.drawable.icon_del_post));
                }

                // The dialog is dismissed first and the matching listener method is called
                // afterwards.
                holder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override

                    public void onClick(View v) {
                        try {
                            DialogFragment dialog = (DialogFragment) fm.findFragmentByTag("circleDialog");
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if ("私信好友".equals(data.get(position))) {
                            listener.shareToIM();
                        } else if ("分享到同购团".equals(data.get(position))) {
                            listener.shareToTGT();
                        } else if ("分享微信".equals(data.get(position))) {
                            listener.shareToFriend();
                        } else if ("分享朋友圈".equals(data.get(position))) {
                            listener.shareTOZone();
                        } else if ("分享QQ".equals(data.get(position))) {
                            listener.shareTOQQ();
                        } else if ("分享空间".equals(data.get(position))) {
                            listener.shareTOQQZone();
                        } else if ("分享微博".equals(data.get(position))) {
                            listener.shareTOWeibo();
                        } else if ("收藏".equals(data.get(position))) {
                            listener.collect();
                        } else if ("已收藏".equals(data.get(position))) {
                            listener.del_collect();
                        } else if ("举报".equals(data.get(position))) {
                            listener.report();
                        } else if ("删除".equals(data.get(position))) {
                            listener.del_post();
                        }
                    }

                });

            }

            @Override

            public int getItemCount() {

                return data.size();

            }

            class ViewHolder extends RecyclerView.ViewHolder {

                private TextView tv_name;

                private ImageView iv_icon;

                public ViewHolder(View itemView) {

                    super(itemView);

                    tv_name = itemView.findViewById(R.id.tv_name);
                    iv_icon = itemView.findViewById(R.id.iv_icon);

                }

            }

        }

        RecyclerviewAdapter adapter = new RecyclerviewAdapter(context, rvEval);
        new CircleDialog.Builder()
                .setMaxHeight(0.7f)
                .setWidth(1)
                .configDialog(params -> {
                    params.backgroundColorPress = Color.CYAN;
                })
                .configItems(params -> {
                    params.textColor = Color.parseColor("#1480FA");
                })
                .configItems(params -> {
                    params.dividerHeight = 2;
                })
                .configNegative(params -> {
                    params.textColor = Color.parseColor("#1480FA");
                })
                .setItems(adapter, gridLayoutManager)
                .setNegative("取消", null)
                .show(fm);
    }

    /**
     * Five share options only; it reuses OnClickShareTieListener, so only shareToFriend,
     * shareTOZone, shareTOQQ, shareTOQQZone and shareTOWeibo are called from this menu.
     */
    public static void showTgtMenu(Context context, FragmentManager fm, OnClickShareTieListener listener) {
        final List<String> rvEval = new ArrayList<>();
        rvEval.add("分享微信");
        rvEval.add("分享朋友圈");
        rvEval.add("分享微博");
        rvEval.add("分享QQ");
        rvEval.add("分享空间");


        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);

        // Local adapter with the same inflate and bind steps as the other menus, limited to the
        // five share icons.
        class RecyclerviewAdapterT extends RecyclerView.Adapter<RecyclerviewAdapterT.ViewHolder> {

            private Context context;

            private List<String> data;

            public RecyclerviewAdapterT(Context context, List<String> data) {

                this.context = context;

                this.data = data;

            }

            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

                View view = LayoutInflater.from(context).inflate(R.layout.share_item, parent, false);

                ViewHolder viewHolder = new ViewHolder(view);

                return viewHolder;

            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

                holder.tv_name.setText(data.get(position));

                if (data.get(position).equals("分享微信")) {
                    holder.iv_icon.setBackground(context.getResources().getDrawable(R.drawable.icon_chat_firend));
                } else if (data.get(position).equals("分享朋友圈")) {
                    holder.iv_icon.setBackground(context.getResources().getDrawable(R.drawable.icon_chat_firends));
                } else if (data.get(position).equals("分享QQ")) {
                    holder.iv_icon.setBackground(context.getResources().getDrawable(R.drawable.icon_qq));
                } else if (data.get(position).equals("分享空间")) {
                    holder.iv_icon.setBackground(context.getResources().getDrawable(R.drawable.icon_qq_zone));
                } else if (data.get(position).equals("分享微博")) {
                    holder.iv_icon.setBackground(context.getResources().getDrawable(R.drawable.icon_weibo));
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override

                    public void onClick(View v) {
                        try {
                            DialogFragment dialog = (DialogFragment) fm.findFragmentByTag("circleDialog");
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if ("分享微信".equals(data.get(position))) {
                            listener.shareToFriend();
                        } else if ("分享朋友圈".equals(data.get(position))) {
                            listener.shareTOZone();
                        } else if ("分享QQ".equals(data.get(position))) {
                            listener.shareTOQQ();
                        } else if ("分享空间".equals(data.get(position))) {
                            listener.shareTOQQZone();
                        } else if ("分享微博".equals(data.get(position))) {
                            listener.shareTOWeibo();
                        }

                    }

                });

            }

            @Override

            public int getItemCount() {

                return data.size();

            }

            class ViewHolder extends RecyclerView.ViewHolder {

                private TextView tv_name;

                private ImageView iv_icon;

                public ViewHolder(View itemView) {

                    super(itemView);

                    tv_name = itemView.findViewById(R.id.tv_name);
                    iv_icon = itemView.findViewById(R.id.iv_icon);

                }

            }

        }

        RecyclerviewAdapterT adapter = new RecyclerviewAdapterT(context, rvEval);
        new CircleDialog.Builder()
                .setMaxHeight(0.7f)
                .setWidth(1)
                .configDialog(params -> {
                    params.backgroundColorPress = Color.CYAN;
                })
                .configItems(params -> {
                    params.textColor = Color.parseColor("#1480FA");
                })
                .configItems(params -> {
                    params.dividerHeight = 2;
                })
                .configNegative(params -> {
                    params.textColor = Color.parseColor("#1480FA");
                })
                .setItems(adapter, gridLayoutManager)
                .setNegative("取消", null)
                .show(fm);
    }

    /**
     * Callback shared by showShareTieMenu and showTgtMenu.
     */
    public interface OnClickShareTieListener {
        void shareToIM();

        void shareToTGT();

        void shareToFriend();

        void shareTOZone();

        void shareTOQQ();

        void shareTOQQZone();

        void shareTOWeibo();

        void collect();

        void del_collect();

        void report();

        void del_post();
    }

    /**
     * Two options in a two-column grid, so they sit side by side in a single row.
     */
    public static void showHowToPlayView(Context context, FragmentManager fm, OnClickShareHowToPlayListener listener) {
        final List<String> rvEval = new ArrayList<>();
        rvEval.add("分享微信");
        rvEval.add("分享朋友圈");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);

        class RecyclerviewAdapter extends RecyclerView.Adapter<RecyclerviewAdapter.ViewHolder> {

            private Context context;

            private List<String> data;

            public RecyclerviewAdapter(Context context, List<String> data) {

                this.context = context;

                this.data = data;

            }

            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

                View view = LayoutInflater.from(context).inflate(R.layout.share_item, parent, false);

                ViewHolder viewHolder = new ViewHolder(view);

                return viewHolder;

            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

                holder.tv_name.setText(data.get(position));

                if (data.get(position).equals("分享微信")) {
                    holder.iv_icon.setBackground(context.getResources().getDrawable(R.drawable.icon_chat_firend));
                } else if (data.get(position).equals("分享朋友圈")) {
                    holder.iv_icon.setBackground(context.getResources().getDrawable(R.drawable.icon_chat_firends));
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override

                    public void onClick(View v) {
                        try {
                            DialogFragment dialog = (DialogFragment) fm.findFragmentByTag("circleDialog");
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if ("分享微信".equals(data.get(position))) {
                            listener.shareToFriend();
                        } else if ("分享朋友圈".equals(data.get(position))) {
                            listener.shareTOZone();
                        }
                    }

                });

            }

            @Override

            public int getItemCount() {

                return data.size();

            }

            class ViewHolder extends RecyclerView.ViewHolder {

                private TextView tv_name;

                private ImageView iv_icon;

                public ViewHolder(View itemView) {

                    super(itemView);

                    tv_name = itemView.findViewById(R.id.tv_name);
                    iv_icon = itemView.findViewById(R.id.iv_icon);

                }

            }

        }

        RecyclerviewAdapter adapter = new RecyclerviewAdapter(context, rvEval);
        new CircleDialog.Builder()
                .setMaxHeight(0.7f)
                .setWidth(1)
                .configDialog(params -> {
                    params.backgroundColorPress = Color.CYAN;
                })
                .configItems(params -> {
                    params.textColor = Color.parseColor("#1480FA");
                })
                .configItems(params -> {
                    params.dividerHeight = 2;
                })
                .configNegative(params -> {
                    params.textColor = Color.parseColor("#1480FA");
                })
                .setItems(adapter, gridLayoutManager)
                .setNegative("取消", null)
                .show(fm);
    }

    public interface OnClickShareHowToPlayListener {
        void shareToFriend();

        void shareTOZone();
    }

    /**
     * Absolute http paths are returned as they are, others get the base image URL in front; empty
     * input gives an empty string.
     */
    public static String getImageUrl(String photo) {
        if (TextUtils.isEmpty(photo)) {
            return "";
        } else {
            if (photo.startsWith("http")) {
                return photo;
            } else {
                return NetConfig.getInstance().getBaseImageUrl() + photo;
            }
        }
    }

    /**
     * 投诉
     *
     * @param fm
     * @param listener
     */
    public static void showComplainDialog(FragmentManager fm, OnClickComplainListener listener) {
        // One-item list dialog whose only option calls complain.
        final List<String> rvEval = new ArrayList<>();
        rvEval.add("投诉");
        new CircleDialog.Builder()
                .setMaxHeight(0.7f)
                .configDialog(params -> {
                    params.backgroundColorPress = Color.CYAN;
                })
                .configItems(params -> {
                    params.textColor = Color.parseColor("#1480FA");
                })
                .configItems(params -> {
                    params.dividerHeight = 2;
                })
                .configNegative(params -> {
                    params.textColor = Color.parseColor("#1480FA");
                })
                .setItems(rvEval, new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if ("投诉".equals(rvEval.get(position))) {
                            listener.complain();
                        }
                        return true;
                    }
                })
                .setNegative("取消", null)
                .show(fm);
    }

    public interface OnClickComplainListener {
        void complain();
    }

    /**
     * Reuses OnClickComplainListener: tapping 上传封面图 calls complain, so the caller's complain
     * implementation is what runs for the upload option.
     */
    public static void showSelectFileDialog(Context context, FragmentManager fm, OnClickComplainListener listener) {
        final List<String> rvEval = new ArrayList<>();
        rvEval.add("上传封面图");
        new CircleDialog.Builder()
                .setMaxHeight(0.7f)
                .setWidth(ScreenUtils.getScreenWidth(context) - 40)
                .configDialog(params -> {
                    params.backgroundColorPress = Color.CYAN;
                })
                .configItems(params -> {
                    params.textColor = Color.parseColor("#1480FA");
                })
                .configItems(params -> {
                    params.dividerHeight = 2;
                })
                .configNegative(params -> {
                    params.textColor = Color.parseColor("#1480FA");
                })
                .setItems(rvEval, new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if ("上传封面图".equals(rvEval.get(position))) {
                            listener.complain();
                        }
                        return true;
                    }
                })
                .setNegative("取消", null)
                .show(fm);
    }

    /**
     * Compares the start of a 19-character timestamp with DateUtils' today and tomorrow strings:
     * matches become 今天 or 明天 plus HH:mm, others are cut to yyyy-MM-dd HH:mm. Null gives an empty
     * string and other lengths pass through.
     */
    public static String formatFuwuTime3(String time) {
        if (time == null) {
            return "";
        }

        if (time.length() != 19) {
            return time;
        }
        String todayStr = DateUtils.getToday10();
        String tomorrowStr = DateUtils.getTomorrow10();
        if (time.startsWith(todayStr)) {
            return "今天 " + time.substring(11, 16);
        } else if (time.startsWith(tomorrowStr)) {
            return "明天 " + time.substring(11, 16);
        } else {
            return time.substring(0, 16);
        }
    }

    /**
     * Shows the SelecterItem list full width with no corner radius or offset and passes only the
     * tapped position to listener1, so the caller looks the item up in its own list.
     */
    public static void showListSelectDialog(List<SelecterItem> list, FragmentManager fm, OnItemClickListener listener1) {
        new CircleDialog.Builder()
                .setMaxHeight(0.7f)
                .setWidth(1f)
                .setRadius(0)
                .setYoff(0)
                .configDialog(params -> {
                    params.backgroundColorPress = Color.parseColor("#eeeeee");
                })
                .configItems(params -> {
                    params.textColor = Color.parseColor("#666666");
                })
                .configNegative(params -> {
                    params.textColor = Color.parseColor("#999999");
                })
                .setItems(list, (parent, view, position, id) -> {
                    listener1.onItemClick(position);
                    return true;
                })
                .setNegative("取消", null)
                .show(fm);
    }

    public interface OnItemClickListener {
        void onItemClick(int p);
    }

    public static String getUUID() {
        // A random UUID without its four dashes, leaving 32 lowercase hex characters.
        String s = UUID.randomUUID().toString();
        //去掉“-”符号
        return s.replace("-", "").toLowerCase();
    }

    public static void gotoMain(Context context) {

        // certificationPhase picks the next screen: 0 opens SetUserInfoSexActivity, 1
        // SetUserInfoInterestActivity, 2 SetUserInfoSelfActivity, 3 SetUserInfoHeadActivity, and
        // any other value YYMainActivity. LoginSuccess is posted in every case after the activity
        // has been started.
        int flag = AppUserInfo.getInstance().userInfo.certificationPhase;

        if (flag == 0) {
            context.startActivity(new Intent(context, SetUserInfoSexActivity.class));
        } else if (flag == 1) {
            context.startActivity(new Intent(context, SetUserInfoInterestActivity.class));
        } else if (flag == 2) {
            context.startActivity(new Intent(context, SetUserInfoSelfActivity.class));
        } else if (flag == 3) {
            context.startActivity(new Intent(context, SetUserInfoHeadActivity.class));
        } else {
            context.startActivity(new Intent(context, YYMainActivity.class));
        }

        EventBus.getDefault().post(new LoginSuccess());

    }

    /**
     * Reads the duration metadata, which MediaMetadataRetriever reports in milliseconds, and
     * returns 0 when the file cannot be read or the value is missing, since parseInt of null
     * throws and is caught.
     */
    public static int getLocalVideoDuration(String filePath) {
        int duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return duration;
    }

    public static void startIM(Context context, String targetId) {
        // Opens a RongCloud private chat with targetId; this uses the io.rong Conversation type,
        // not the JPush Conversation imported at the top.
        RouteUtils.routeToConversationActivity(context, io.rong.imlib.model.Conversation.ConversationType.PRIVATE, targetId);

    }

    public static String getSDRootPath(){
        // The root of the shared storage, under which callers save into DCIM.
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * ClickableSpan that forwards a tap to the given click listener; as a non-static inner class
     * it can only be created through a HelpUtils instance.
     */
    public class IntentSpan extends ClickableSpan {
        private final View.OnClickListener listener;

        public IntentSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }
    }
}
