/*
 * Keeps the mall module's process-wide settings and host callbacks in one lazily created
 * singleton, and offers static entry points that log a user in and open mall screens. Chained
 * setters fill fields in memory. build writes the persistable ones to SessionData, and the
 * Context-taking getters fall back to those stored values whenever a field is empty. Login state
 * is the in-memory userId, which login fills and logout clears. Each screen opens by handing
 * IntentHelper.openClass an anonymous MallIntent whose createUri returns a string resource and
 * whose optional createIntent carries the extras.
 */
package com.ralvomex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.ralvomex.OpenApi.AIJKOnSelectReceiverIntercept;
import com.ralvomex.OpenApi.OnViewDeliveryIntercept;
import com.ralvomex.mall.R;
import com.ralvomex.mall.model.CategoryModel;
import com.ralvomex.mall.model.MallParmsModel;
import com.ralvomex.mall.model.WXPayModel;
import com.ralvomex.mall.net.HttpMall;
import com.ralvomex.xlibs.core.MallBaseActivity;
import com.ralvomex.xlibs.core.bridge.IntentHelper;
import com.ralvomex.xlibs.core.bridge.intents.MallIntent;
import com.ralvomex.xlibs.core.cache.ActivityManager;
import com.ralvomex.xlibs.core.cache.SessionData;
import com.ralvomex.xlibs.core.logger.LogLevel;
import com.ralvomex.xlibs.core.logger.Logger;
import com.ralvomex.xlibs.core.net.BaseOkHttp;
import com.ralvomex.xlibs.core.net.OkHttpCore;
import com.ralvomex.xlibs.core.net.OnRequestCallback;
import com.ralvomex.xlibs.model.NetResult;
import com.ralvomex.xlibs.utils.LogCat;
import com.ralvomex.xlibs.utils.StringUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Singleton: the constructor is private and only getInstance calls it. Fields set here last for
 * the life of the process, while build copies the persistable subset into SessionData.
 */
public class AIJKMallconfig {

    public static final String MALL_SEARCH_KEY = "MALL_SEARCH_KEY";
    /**
     * The private constructor is only called from getInstance, so this is the same object as this.
     * setImageDelegate and OnMallActivityChangedListener return it instead of this.
     */
    private static AIJKMallconfig ourInstance = null;
    /**
     * An empty value in these config fields means the matching Context getter reloads it from
     * SessionData and caches the result back here.
     */
    private String mH5serverUrl;
    private String mWXKey;
    private String mOepnId;
    /**
     * Consulted through getParmsModel on every login attempt. When it is null, loginMall reports
     * missing user info instead of calling the server.
     */
    private OnRegisterListener mOnRegisterListener;
    private PayDelegate mOnStartPayListener;
    /**
     * Static, although it is assigned through an instance method. addActivity and remove forward
     * to it only when it is non-null.
     */
    private static OnMallActivityChangedListener mActivityChangedListener;
    private String mOpenSecret;
    private String mOpenVersion;
    private boolean httpInterceptEnable = true;
    /**
     * OR-ed with the stored flag in isTest(Context). Once true here, that call returns true
     * whatever SessionData holds.
     */
    private boolean isTest = false;
    /**
     * Only read by build, which persists it. isApppay(Context) reads SessionData instead, so
     * setApppay changes nothing visible until build runs again.
     */
    private boolean isApppay = true;
    /**
     * Defaults to 131230 until setArea replaces it. build does not persist it.
     */
    private long area = 131230;
    private int paySource;
    /**
     * Login marker. isLogin checks only this field, not the stored "ID", so it starts empty in
     * every new process until a login reply sets it.
     */
    private String userId;
    private onBuyIntercept onBuyIntercept;
    private AIJKOnSelectReceiverIntercept onSelectReceiverIntercept;
    private OnViewDeliveryIntercept viewDeliveryIntercept;
    private OnAddCarIntercept OnAddCarIntercept;

    /**
     * Static, so one image loader is shared process-wide and readable through the static getter
     * without an instance.
     */
    private static OnImageLoadCallback mOnImageLoadCallback;

    private Class mMainActivity;
    /**
     * Set by setBackActivity or by the openGoodsDetail overload that receives a back class.
     * Nothing here clears it, so the last value stays until it is replaced.
     */
    private Class mBackActivity;

    private boolean needShowFitPeople = true;

    private AIJKMallconfig() {
    }

    /**
     * Creation is guarded by the class lock, so concurrent first calls build only one instance.
     * Reading outside the block works because ourInstance is never set back to null.
     */
    public static AIJKMallconfig getInstance() {
        synchronized (AIJKMallconfig.class) {
            if (ourInstance == null) {
                ourInstance = new AIJKMallconfig();
            }
        }
        return ourInstance;
    }

    public long getArea() {
        return area;
    }

    public AIJKMallconfig setArea(long area) {
        this.area = area;
        return this;
    }

    public int getPaySource() {
        return paySource;
    }

    public AIJKMallconfig setPaySource(int paySource) {
        this.paySource = paySource;
        return this;
    }

    /**
     * Asks the register listener afresh on every call, so the host can supply current user data
     * per login. Returns null when no listener is set, which loginMall treats as not enough user
     * information.
     */
    public MallParmsModel getParmsModel(Context context) {
        return AIJKMallconfig.getInstance().getOnRegisterListener() != null ? AIJKMallconfig.getInstance().getOnRegisterListener().onPrepareRegister(context) : null;
    }

    public Class getMainActivity() {
        return mMainActivity;
    }

    public Class getBackActivity() {
        return mBackActivity;
    }

    public void setBackActivity(Class mBackActivity) {
        this.mBackActivity = mBackActivity;
    }

    /**
     * Restricted to Activity subclasses, whereas setBackActivity accepts any Class.
     */
    public AIJKMallconfig setMainActivity(Class<? extends Activity> mMainActivity) {
        this.mMainActivity = mMainActivity;
        return this;
    }

    public AIJKMallconfig setWXKey(String mWXKey) {
        this.mWXKey = mWXKey;
        return this;
    }

    public AIJKMallconfig setH5serverUrl(String mH5serverUrl) {
        this.mH5serverUrl = mH5serverUrl;
        return this;
    }

    public AIJKMallconfig setApppay(boolean apppay) {
        isApppay = apppay;
        return this;
    }

    /**
     * Checks the open id and secret through StringUtils.isEmpty and throws a RuntimeException
     * before storing anything, so a rejected call leaves earlier values in place. api_version is
     * not checked; an empty one later resolves to "1.0" in build and getOpenVersion.
     */
    public AIJKMallconfig setConfig(String oepnId, String openSecret, String api_version) {
        if (StringUtils.isEmpty(oepnId, openSecret)) {
            throw new RuntimeException("请检查mServerUrl、mOepnId、mOpenSecret不为空");
        }
        this.mOepnId = oepnId;
        this.mOpenSecret = openSecret;
        this.mOpenVersion = api_version;
        return this;
    }

    /**
     * If the field is empty, it is replaced by the stored "key_open_wx_key" value, defaulting to
     * "". Once a non-empty value is cached, later SessionData changes are no longer seen.
     */
    public String getWXKey(Context mCtx) {
        if (TextUtils.isEmpty(mWXKey)) {
            mWXKey = (String) SessionData.getObject(mCtx, "key_open_wx_key", "");
        }
        return mWXKey;
    }

    /**
     * Same lazy fallback as getWXKey, using the "key_open_5_server_url" entry that build writes.
     */
    public String getH5ServerUrl(Context mCtx) {
        if (TextUtils.isEmpty(mH5serverUrl)) {
            mH5serverUrl = (String) SessionData.getObject(mCtx, "key_open_5_server_url", "");
        }
        return mH5serverUrl;
    }

    /**
     * Same lazy fallback, using "key_open_id". It stays empty when neither setConfig nor an
     * earlier build supplied an id.
     */
    public String getOepnId(Context mCtx) {
        if (TextUtils.isEmpty(mOepnId)) {
            mOepnId = (String) SessionData.getObject(mCtx, "key_open_id", "");
        }
        return mOepnId;
    }

    /**
     * A null context returns false even when the field is true. Otherwise the result is true if
     * either the field or the stored "key_open_is_test" flag is set. Example: a build that stored
     * true followed by setTest(false) still returns true.
     */
    public boolean isTest(Context mCtx) {
        if (mCtx == null) return false;
        return isTest || (Boolean) SessionData.getObject(mCtx, "key_open_is_test", false);
    }

    public AIJKMallconfig setTest(boolean isTest) {
        this.isTest = isTest;
        return this;
    }

    /**
     * Same lazy fallback, using "key_open_secret".
     */
    public String getOpenSecret(Context mCtx) {
        if (TextUtils.isEmpty(mOpenSecret)) {
            mOpenSecret = (String) SessionData.getObject(mCtx, "key_open_secret", "");
        }
        return mOpenSecret;
    }

    /**
     * Falls back to the stored version, or "1.0" when nothing was stored, the same default build
     * writes for an empty version.
     */
    public String getOpenVersion(Context mCtx) {
        if (TextUtils.isEmpty(mOpenVersion)) {
            mOpenVersion = (String) SessionData.getObject(mCtx, "key_open_version", "1.0");
        }
        return mOpenVersion;
    }

    /**
     * Reads only the stored flag, defaulting to true when build has never run. The isApppay field
     * is not consulted.
     */
    public boolean isApppay(Context mCtx) {
        return (Boolean) SessionData.getObject(mCtx, "key_open_is_app_pay", true);
    }

    /**
     * Persists the configured values under the keys the getters fall back to. An empty version is
     * written as "1.0", and an empty WX key or H5 URL as "", matching the getters' defaults. Open
     * id and secret are written as they are. build is the one place in this class that initialises
     * OkHttpCore, after all writes.
     */
    public void build(Context mCtx) {
        SessionData.setObject(mCtx, "key_open_id", mOepnId);
        SessionData.setObject(mCtx, "key_open_is_test", isTest);
        SessionData.setObject(mCtx, "key_open_secret", mOpenSecret);
        SessionData.setObject(mCtx, "key_open_is_app_pay", isApppay);
        SessionData.setObject(mCtx, "key_open_version", TextUtils.isEmpty(mOpenVersion) ? "1.0" : mOpenVersion);
        SessionData.setObject(mCtx, "key_open_wx_key", TextUtils.isEmpty(mWXKey) ? "" : mWXKey);
        SessionData.setObject(mCtx, "key_open_5_server_url", TextUtils.isEmpty(mH5serverUrl) ? "" : mH5serverUrl);
        OkHttpCore.init(mCtx);
    }

    public static OnImageLoadCallback getOnImageLoadCallback() {
        return mOnImageLoadCallback;
    }

    /**
     * Stores into the static field, so the callback outlives any particular caller and
     * getOnImageLoadCallback can be used statically.
     */
    public AIJKMallconfig setImageDelegate(
            OnImageLoadCallback mOnImageLoadCallback) {
        AIJKMallconfig.mOnImageLoadCallback = mOnImageLoadCallback;
        return AIJKMallconfig.ourInstance;
    }

    /**
     * Forwards only when an activity listener is registered; otherwise the call does nothing.
     */
    public void addActivity(Activity act) {
        if (mActivityChangedListener != null)
            mActivityChangedListener.addActivity(act);
    }

    public void remove(Activity act) {
        if (mActivityChangedListener != null)
            mActivityChangedListener.removeActivity(act);
    }

    /**
     * Returns the ActivityManager singleton directly, independent of any registered activity
     * listener.
     */
    public ActivityManager getActivityManager() {
        return ActivityManager.getInstance();
    }

    /**
     * Named like the interface it takes. It registers the shared activity listener into the static
     * field and returns the singleton for chaining.
     */
    public AIJKMallconfig OnMallActivityChangedListener(
            OnMallActivityChangedListener mOnMallActivityChangedListener) {
        this.mActivityChangedListener = mOnMallActivityChangedListener;
        return ourInstance;
    }

    /**
     * Calls onSucsessX at once when userId is already set. Otherwise it asks the register listener
     * for user data and runs the model-based login, or calls onFailureX with a fixed message when
     * no data comes back. A null callback is accepted on every path.
     */
    public static void loginMall(final Context mContext, final OnRequestCallbackX mCallback) {
        if (AIJKMallconfig.isLogin(mContext)) {
            Logger.i("Has rigister openuid:" + SessionData.getObject(mContext, "ID", ""));
            if (mCallback != null)
                mCallback.onSucsessX();
        } else {
            MallParmsModel user = AIJKMallconfig.getInstance().getParmsModel(mContext);
            if (user != null)
                AIJKMallconfig.getInstance().excuteLoginMall(mContext, user, mCallback);
            else if (mCallback != null)
                mCallback.onFailureX("请提供足够的用户信息");
        }
    }

    /**
     * Field-by-field variant. It has the same already-logged-in shortcut and the same reply
     * handling as the model overload, but forwards each argument to HttpMall.HttpAutoLogin in the
     * order listed.
     */
    public void excuteLoginMall(final Context mCtx, String birthday,
                                int channel,
                                String extUid, int gender,
                                String idcard,
                                int idcardType,
                                String mobile,
                                int mode,
                                String realname,
                                int realnameAuth,
                                String username,
                                final OnRequestCallbackX mCallbacK) {

        if (AIJKMallconfig.isLogin(mCtx)) {
            Logger.i("Has rigister openuid:" + SessionData.getObject(mCtx, "ID", ""));
            if (mCallbacK != null)
                mCallbacK.onSucsessX();
        } else {

            // Failure only logs and forwards msg. No session state changes, so isLogin stays
            // false.
            HttpMall httpMall = new HttpMall(mCtx, new OnRequestCallback() {
                @Override
                public void onFailure(Call call, int tag, String msg) {
                    Logger.i("" + msg);
                    if (mCallbacK != null)
                        mCallbacK.onFailureX(msg);
                }

                @Override
                public void onSucsess(Call call, int tag, int code, String msg, NetResult mResult) {
                    // getData carries the open uid and getResultData the token. A reply without
                    // result data is reported as failure and stores nothing.
                    String openuid = mResult.getData();
                    if (mResult.getResultData() != null) {
                        String token = mResult.getResultData().toString();
                        // The field is set before the session copies. isLogin reads only the
                        // field, so it turns true from this point.
                        AIJKMallconfig.getInstance().userId = openuid;
                        SessionData.setObject(mCtx, "ID", openuid);
                        SessionData.setObject(mCtx, "key_token", token);
                        if (mCallbacK != null)
                            mCallbacK.onSucsessX();
                    } else {
                        if (mCallbacK != null)
                            mCallbacK.onFailureX(msg);
                    }
                }
            });
            httpMall.HttpAutoLogin(birthday, channel, extUid, gender, idcard, idcardType, mobile, mode, realname, realnameAuth, username);
        }

    }

    /**
     * When not logged in, model must be non-null because its fields are read directly. It sends
     * extUid, the fixed channel "other", mobile, realname, avatar and email, and handles the reply
     * exactly like the other overload.
     */
    public void excuteLoginMall(final Context mCtx, final MallParmsModel model, final OnRequestCallbackX mCallbacK) {

        if (AIJKMallconfig.isLogin(mCtx)) {
            Logger.i("Has rigister openuid:" + SessionData.getObject(mCtx, "ID", ""));
            if (mCallbacK != null)
                mCallbacK.onSucsessX();
        } else {

            HttpMall httpMall = new HttpMall(mCtx, new OnRequestCallback() {
                @Override
                public void onFailure(Call call, int tag, String msg) {
                    Logger.i("" + msg);
                    if (mCallbacK != null)
                        mCallbacK.onFailureX(msg);
                }

                @Override
                public void onSucsess(Call call, int tag, int code, String msg, NetResult mResult) {
                    String openuid = mResult.getData();
                    if (mResult.getResultData() != null) {
                        String token = mResult.getResultData().toString();
                        AIJKMallconfig.getInstance().userId = openuid;
                        SessionData.setObject(mCtx, "ID", openuid);
                        SessionData.setObject(mCtx, "key_token", token);
                        if (mCallbacK != null)
                            mCallbacK.onSucsessX();
                    } else {
                        if (mCallbacK != null)
                            mCallbacK.onFailureX(msg);
                    }
                }
            });
            httpMall.HttpAutoLogin(model.extUid, "other", model.mobile, model.realname, model.avatar, model.email);
        }

    }

    /**
     * Clears the field isLogin checks and blanks the stored id and token. Other settings and
     * registered callbacks are left untouched.
     */
    public static void logout(Context mCtx) {
        AIJKMallconfig.getInstance().userId = null;
        SessionData.setObject(mCtx, "ID", "");
        SessionData.setObject(mCtx, "key_token", "");
    }

    /**
     * The context argument is unused. Login state is only the in-memory userId.
     */
    public static boolean isLogin(Context mCtx) {
        return !TextUtils.isEmpty(getInstance().userId);
    }

    public OnRegisterListener getOnRegisterListener() {
        return mOnRegisterListener;
    }

    public AIJKMallconfig setOnRegisterListener(OnRegisterListener onRegisterListener) {
        this.mOnRegisterListener = onRegisterListener;
        return this;
    }

    public PayDelegate getPayDelegate() {
        return mOnStartPayListener;
    }

    public AIJKMallconfig setPayDelegate(PayDelegate onStartPayListener) {
        this.mOnStartPayListener = onStartPayListener;
        return this;
    }

    public OnAddCarIntercept getOnAddCarIntercept() {
        return OnAddCarIntercept;
    }

    public AIJKMallconfig setOnAddCarIntercept(OnAddCarIntercept onAddCarIntercept) {
        OnAddCarIntercept = onAddCarIntercept;
        return this;
    }

    public onBuyIntercept getOnBuyIntercept() {
        return onBuyIntercept;
    }

    public AIJKMallconfig setOnBuyIntercept(AIJKMallconfig.onBuyIntercept onBuyIntercept) {
        this.onBuyIntercept = onBuyIntercept;
        return this;
    }

    /**
     * One switch drives three places: the Logger level (FULL or NONE), LogCat's debug flag and
     * BaseOkHttp.DEBUG.
     */
    public static void setDebug(boolean openDebug) {
        Boolean logerOpen = openDebug;
        Logger.init().logLevel(logerOpen ? LogLevel.FULL : LogLevel.NONE);
        LogCat.setDebug(logerOpen);
        BaseOkHttp.DEBUG = logerOpen;
    }

    //跳转到订单列表
    public static void openMallOrder(final Context mContext) {
        // Logs in first when needed. A failed login shows msg as a long Toast; success opens the
        // order screen with the same MallIntent the logged-in branch builds.
        if (!isLogin(mContext)) {
            loginMall(mContext, new OnRequestCallbackX() {
                @Override
                public void onFailureX(String msg) {
                    Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onSucsessX() {
                    MallIntent mallIntent = new MallIntent() {
                        @Override
                        public String createUri(Context mCtx) {
                            return mCtx.getResources().getString(R.string.action_mall_order);
                        }
                    };
                    IntentHelper.openClass(mContext, mallIntent);
                }
            });
        } else {
            MallIntent mallIntent = new MallIntent() {
                @Override
                public String createUri(Context mCtx) {
                    return mCtx.getResources().getString(R.string.action_mall_order);
                }
            };
            IntentHelper.openClass(mContext, mallIntent);
        }

    }

    //跳转到地址列表
    public static void openMallReceive(final Context mContext) {
        // Same pattern as openMallOrder, but a failed login is dropped silently. openClass
        // receives the extra argument 900 on both paths, so both behave alike.
        if (!isLogin(mContext)) {
            loginMall(mContext, new OnRequestCallbackX() {
                @Override
                public void onFailureX(String msg) {
                }

                @Override
                public void onSucsessX() {
                    MallIntent mallIntent = new MallIntent() {
                        @Override
                        public String createUri(Context mCtx) {
                            return mCtx.getResources().getString(R.string.action_mall_receive_manager_address);
                        }
                    };
                    IntentHelper.openClass(mContext, mallIntent, 900);
                }
            });
        } else {
            MallIntent mallIntent = new MallIntent() {
                @Override
                public String createUri(Context mCtx) {
                    return mCtx.getResources().getString(R.string.action_mall_receive_manager_address);
                }
            };
            IntentHelper.openClass(mContext, mallIntent, 900);
        }
    }

    //跳转到购物车
    public static void openMallCar(final Context mContext) {
        // Login-first like the order screen, but a failed login is ignored without any message.
        if (!isLogin(mContext)) {
            loginMall(mContext, new OnRequestCallbackX() {
                @Override
                public void onFailureX(String msg) {
                }

                @Override
                public void onSucsessX() {
                    MallIntent mallIntent = new MallIntent() {
                        @Override
                        public String createUri(Context mCtx) {
                            return mCtx.getResources().getString(R.string.action_mall_shopping_car);
                        }
                    };
                    IntentHelper.openClass(mContext, mallIntent);
                }
            });
        } else {
            MallIntent mallIntent = new MallIntent() {
                @Override
                public String createUri(Context mCtx) {
                    return mCtx.getResources().getString(R.string.action_mall_shopping_car);
                }
            };
            IntentHelper.openClass(mContext, mallIntent);
        }
    }

    //传入商品集合id
    public static void openGoodsDetail(Context mContext, long goodsCommonid) {
        // Only "Key1" is filled. FROM_KEY is left out, unlike the overloads that also pass the
        // seller.
        Bundle bundle = new Bundle();
        bundle.putLong("Key1", goodsCommonid);
        openGoodsDetail(mContext, bundle);
    }

    /**
     * Same string as the SessionData key under which login stores the open uid.
     */
    public static final String USER_ID = "ID";
    public static final String FROM_KEY = "activity_from";

    /**
     * Adds the seller uid and name under "Key2" and "Key3", and always tags FROM_KEY with 4.
     */
    public static void openGoodsDetail(Context mContext, long goodsCommonid, long openUid, String openName) {
        Bundle bundle = new Bundle();
        bundle.putLong("Key1", goodsCommonid);
        bundle.putLong("Key2", openUid);
        bundle.putString("Key3", openName);
        bundle.putInt(FROM_KEY, 4);
        openGoodsDetail(mContext, bundle);
    }

    /**
     * With a back class, FROM_KEY is 3 and the class is saved in the singleton before the screen
     * opens, so getBackActivity returns it afterwards. With null it tags 4, like the overload
     * without backParams.
     */
    public static void openGoodsDetail(Context mContext, long goodsCommonid, long openUid, String openName, Class backParams) {
        Bundle bundle = new Bundle();
        bundle.putLong("Key1", goodsCommonid);
        bundle.putLong("Key2", openUid);
        bundle.putString("Key3", openName);
        if (backParams != null) {
            bundle.putInt(FROM_KEY, 3);
            AIJKMallconfig.getInstance().setBackActivity(backParams);
        } else {
            bundle.putInt(FROM_KEY, 4);
        }
        openGoodsDetail(mContext, bundle);
    }


    /**
     * bundle may be null, in which case createIntent returns an Intent with no extras. The bundle
     * is captured and only read when openClass asks for the intent.
     */
    public static void openGoodsDetail(final Context mContext, final Bundle bundle) {
        MallIntent mallIntent = new MallIntent() {
            @Override
            public String createUri(Context mCtx) {
                return mCtx.getResources().getString(R.string.action_mall_detail);
            }

            @Override
            public Intent createIntent() {
                Intent intent = new Intent();
                if (bundle != null)
                    intent.putExtras(bundle);
                return intent;
            }

        };
        IntentHelper.openClass(mContext, mallIntent);
    }

    /**
     * ids is cast to Serializable for putExtra, so the list must be a serializable implementation
     * such as ArrayList; otherwise the cast throws ClassCastException.
     */
    public static void openSellerRecmmendList(final Context mContext, final List<Long> ids, final long openUid, final String openName) {
        MallIntent mallIntent = new MallIntent() {
            @Override
            public String createUri(Context mCtx) {
                return mCtx.getResources().getString(R.string.action_mall_seller_recmmend_list);
            }

            @Override
            public Intent createIntent() {
                return new Intent().putExtra("goodsIds", (Serializable) ids).putExtra("sallerUid", openUid).putExtra("sallerName", openName);
            }
        };
        IntentHelper.openClass(mContext, mallIntent);
    }

    /**
     * Here "Key1" and "Key2" hold the seller uid and name, not a goods id as in openGoodsDetail.
     */
    public static void openSellerMall(final Context mContext, final long openUid, final String openName) {
        MallIntent mallIntent = new MallIntent() {
            @Override
            public String createUri(Context mCtx) {
                return mCtx.getResources().getString(R.string.action_mall_seller_recmmend_main);
            }

            @Override
            public Intent createIntent() {
                return new Intent().putExtra("Key1", openUid).putExtra("Key2", openName);
            }
        };
        IntentHelper.openClass(mContext, mallIntent);
    }

    /**
     * The category is optional. The one-argument overload passes null and opens the main screen
     * without a preselected category.
     */
    public static void openMallMain(final Context mContext, final CategoryModel CategoryModel) {
        MallIntent mallIntent = new MallIntent() {
            @Override
            public String createUri(Context mCtx) {
                return mCtx.getResources().getString(R.string.action_mall_main);
            }

            @Override
            public Intent createIntent() {
                return new Intent().putExtra("category", CategoryModel);
            }
        };
        IntentHelper.openClass(mContext, mallIntent);
    }

    public static void openMallMain(Context mContext) {
        openMallMain(mContext, null);
    }

    /**
     * The search text goes out under "Key1" unchanged, whether it is empty or null.
     */
    public static void openSearchResult(final Context mContext, final String key) {
        MallIntent mallIntent = new MallIntent() {
            @Override
            public String createUri(Context mCtx) {
                return mCtx.getResources().getString(R.string.action_mall_search_result);
            }

            @Override
            public Intent createIntent() {
                return new Intent().putExtra("Key1", key);
            }
        };
        IntentHelper.openClass(mContext, mallIntent);
    }

    public static void openMallRank(final Context mContext) {
        MallIntent mallIntent = new MallIntent() {
            @Override
            public String createUri(Context mCtx) {
                return mCtx.getResources().getString(R.string.action_mall_rank);
            }
        };
        IntentHelper.openClass(mContext, mallIntent);
    }

    /**
     * uri must be non-null because startsWith is called on it. Query parameters are parsed once
     * before the prefix checks and shared by every branch. Returns true for any of the three
     * recognised prefixes, even when the parameters lead to nothing being opened.
     */
    public static boolean parseAIJKURL(Context mContext, String uri) {
        Map<String, String> maps = StringUtils.parseUrlParams(uri);
        // An id that is absent, non-numeric or not positive opens nothing, and parse errors are
        // swallowed. Example: goodsDetail?id=42 opens goods 42, while id=0 still returns true
        // without opening anything.
        if (uri.startsWith("aijk://zhongshan/goods/goodsDetail")) {
            try {
                if (maps.containsKey("id")) {
                    long goodsId = Long.parseLong(maps.get("id"));
                    if (goodsId > 0) {
                        openGoodsDetail(mContext, goodsId);
                    }
                }
            } catch (Exception e) {

            }
            return true;
        } else if (uri.startsWith("aijk://zhongshan/business/list")
                ) {
            // parseUrlParams has already URL-decoded the title.
            String title = maps.get("title");
            // tagCode wins when both tagCode and gcId are present. With neither present, nothing
            // opens. Example: list?gcId=7&title=Shoes builds CategoryModel(7L, "Shoes"), while
            // gcId=abc fails to parse and is ignored.
            if (maps.containsKey("tagCode")) {
                String tagCode = maps.get("tagCode");
                openMallMain(mContext, new CategoryModel(tagCode, title));
            } else if (maps.containsKey("gcId")) {
                String gcId = maps.get("gcId");
                try {
                    long gcId32 = Long.parseLong(gcId);
                    openMallMain(mContext, new CategoryModel(gcId32, title));
                } catch (Exception e) {

                }
            }

            return true;
        } else if (uri.startsWith("aijk://zhongshan/business/index")
                ) {
            // Index links are claimed as handled but open nothing.
            return true;
        }

        // Tells the caller the link matched none of the aijk prefixes above.
        return false;
    }


    /**
     * Passes an empty referer, which the four-argument overload then omits from the intent.
     */
    public static void openMallWeb(final Context mContext, final String url, final String title) {
        openMallWeb(mContext, url, title, "");
    }

    /**
     * Each extra is added only when non-empty, so the web screen finds a missing key rather than
     * an empty string.
     */
    public static void openMallWeb(final Context mContext, final String url, final String title, final String referer) {
        MallIntent mallIntent = new MallIntent() {
            @Override
            public String createUri(Context mCtx) {
                return mCtx.getResources().getString(R.string.action_mall_web);
            }

            @Override
            public Intent createIntent() {
                Intent intent = new Intent();
                if (!TextUtils.isEmpty(url))
                    intent.putExtra("url", url);
                if (!TextUtils.isEmpty(title))
                    intent.putExtra("title", title);
                if (!TextUtils.isEmpty(referer))
                    intent.putExtra("referer", referer);
                return intent;
            }
        };
        IntentHelper.openClass(mContext, mallIntent);
    }

    public static void openMallCollections(final Context mContext) {
        // Login-first like the other account screens. A failed login is ignored without feedback.
        if (!isLogin(mContext)) {
            loginMall(mContext, new OnRequestCallbackX() {
                @Override
                public void onFailureX(String msg) {
                }

                @Override
                public void onSucsessX() {
                    MallIntent mallIntent = new MallIntent() {
                        @Override
                        public String createUri(Context mCtx) {
                            return mCtx.getResources().getString(R.string.action_mall_collections);
                        }
                    };
                    IntentHelper.openClass(mContext, mallIntent);
                }
            });
        } else {
            MallIntent mallIntent = new MallIntent() {
                @Override
                public String createUri(Context mCtx) {
                    return mCtx.getResources().getString(R.string.action_mall_collections);
                }
            };
            IntentHelper.openClass(mContext, mallIntent);
        }
    }

    public OnViewDeliveryIntercept getOnViewDeliveryIntercept() {
        return viewDeliveryIntercept;
    }

    public AIJKMallconfig setOnViewDeliveryIntercept(OnViewDeliveryIntercept viewDeliveryIntercept) {
        this.viewDeliveryIntercept = viewDeliveryIntercept;
        return this;
    }

    public AIJKOnSelectReceiverIntercept getOnSelectReceiverIntercept() {
        return onSelectReceiverIntercept;
    }

    public AIJKMallconfig setOnSelectReceiverIntercept(AIJKOnSelectReceiverIntercept onSelectReceiverIntercept) {
        this.onSelectReceiverIntercept = onSelectReceiverIntercept;
        return this;
    }

    /**
     * Defaults to true. Chainable like the other setters, and kept in memory only, since build
     * does not persist it.
     */
    public AIJKMallconfig setNeedShowFitPeople(boolean needShowFitPeople) {
        this.needShowFitPeople = needShowFitPeople;
        return this;
    }

    public boolean isNeedShowFitPeople() {
        return needShowFitPeople;
    }


    /**
     * Image loading is delegated to the host through these methods. The single implementation is
     * stored statically by setImageDelegate.
     */
    public static interface OnImageLoadCallback {
        void loadWithCircle(ImageView iv, String url,
                            int roundingCornerRadius);

        void loadWithRounded(ImageView iv, String url,
                             int roundingCornerRadius, int defaultDrawableID);

        void load(ImageView iv, String url, int defaultDrawableID);
    }

    /**
     * Result callback for the login helpers. onFailureX receives either the server's message or a
     * local message when no user data was supplied.
     */
    public static interface OnRequestCallbackX {
        void onSucsessX();

        void onFailureX(String msg);
    }

    /**
     * Host hook that builds the user data for login. Returning null makes loginMall report failure
     * without any network call.
     */
    public static interface OnRegisterListener {
        MallParmsModel onPrepareRegister(Context context);
    }

    /**
     * Receives the activities passed to addActivity and remove while a listener is registered.
     */
    public static interface OnMallActivityChangedListener {
        void addActivity(Activity act);

        void removeActivity(Activity act);

    }

    /**
     * The host performs the actual WeChat or Alipay call. It receives the mall activity and either
     * the WeChat pay model or the Alipay order string.
     */
    public static interface PayDelegate {

        void onStartWeChatPay(MallBaseActivity mContext, WXPayModel payModel);

        void onStartAliPay(MallBaseActivity mContext, String orderInfo);

    }

    /**
     * Host hook called with a goods id and returning a boolean verdict. It is stored through
     * setOnBuyIntercept.
     */
    public static interface onBuyIntercept {

        boolean onBuyIntercept(Context mContext, String goodsId);

    }

    /**
     * Host hook for adding to the cart, with the same shape as onBuyIntercept. It is stored
     * through setOnAddCarIntercept.
     */
    public static interface OnAddCarIntercept {

        boolean onAddCarIntercept(Context mContext, String goodsId);

    }


}
