/*
 * Lazily created singleton that reads and writes user, baby and cycle settings in one private
 * SharedPreferences file named by FILENAME. instance() builds the object once and opens the file
 * from App.context, so App.context must be set before the first call. Each getter returns a fixed
 * default when its key is absent. Each setter writes a single key with commit(), which blocks
 * until the value is stored. Public key constants let other code address the same entries
 * directly.
 */
package com.dallavan.huikangyunbao.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dallavan.huikangyunbao.App;

public class SharedPreferencesManager {

    /**
     * Private keys are reachable only through the accessors below, while the public ones can also
     * be used by other classes.
     */
    private static final String KEY_USER_AVATAR = "avatar";
    private static final String KEY_USER_ID = "id";
    private static final String KEY_USER_NICKNAME = "nickname";

    /**
     * These are key strings, not values, so renaming any of them orphans data already stored under
     * the old key.
     */
    public static final String HUI_KANG_USER_ID = "huikang_userid";
    public static final String YI_JIA_USER_ID = "yijia_userid";
    public static final String BABY_ID = "baby_id";
    public static final String BABY_NAME = "baby_name";
    public static final String IS_REAL_NAME_ = "IS_REAL_NAME";
    public static final String User_SEX = "user_sex";
    public static final String BABY_SEX = "baby_sex";
    public static final String sex = "sex";
    public static final String LastMenstruationStartTime = "LastMenstruationStartTime";
    public static final String MenstruationDays = "MenstruationDays";
    public static final String MenstruationCycle = "MenstruationCycle";

    public static final String BABY_BIRTH = "baby_birth";
    public static final String EXPECTED_DATE_OF_CONFINEMENT = "expectedDateOfConfinement";

    public static final String isCompleteInformation = "isCompleteInformation";
    public static final String token = "token";

    private SharedPreferences sp = null;

    /**
     * volatile lets the double-checked locking in instance() publish the object to other threads.
     */
    private volatile static SharedPreferencesManager instance = null;

    /**
     * Returns the shared manager, creating it and opening the preferences file only on the first
     * call.
     */
    public static SharedPreferencesManager instance() {
        if (instance == null) {
            synchronized (SharedPreferencesManager.class) {
                // This second null check inside the lock stops two threads that both saw null from
                // creating two instances.
                if (instance == null) {
                    instance = new SharedPreferencesManager();
                    instance.init();
                }
            }
        }
        return instance;
    }

    private void init() {
        // MODE_PRIVATE keeps the file private to this app. FILENAME is a compile-time constant, so
        // declaring it later in the class does not matter.
        sp = App.context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
    }

    public String getUserAvatar() {
        return sp.getString(KEY_USER_AVATAR, "");
    }

    public void setUserAvatar(String id) {
        // commit() writes synchronously on the calling thread, and its boolean result is not
        // passed back to the caller.
        sp.edit().putString(KEY_USER_AVATAR, id).commit();
    }

    public String getBabyID() {
        return sp.getString(BABY_ID, "");
    }

    public void setBabyID(String id) {
        sp.edit().putString(BABY_ID, id).commit();
    }

    public String getBabyName() {
        return sp.getString(BABY_NAME, "");
    }

    public void setBabyName(String id) {
        sp.edit().putString(BABY_NAME, id).commit();
    }

    /**
     * Returns a boxed Boolean from the stored primitive, defaulting to false when unset.
     */
    public Boolean getIsRealName() {
        return sp.getBoolean(IS_REAL_NAME_, false);
    }

    public void setIsRealName(Boolean isLogin) {
        sp.edit().putBoolean(IS_REAL_NAME_, isLogin).commit();
    }

    public String getUserSEX() {
        return sp.getString(User_SEX, "");
    }

    public void setUserSEX(String id) {
        sp.edit().putString(User_SEX, id).commit();
    }

    public String getYIJIAUid() {
        return sp.getString(YI_JIA_USER_ID, "");
    }

    public void setYIJIAUid(String id) {
        sp.edit().putString(YI_JIA_USER_ID, id).commit();
    }

    public String getBabySex() {
        // Unlike most string getters here, the default is a non-empty value, "男", so an unset baby
        // sex reads as that value.
        return sp.getString(BABY_SEX, "男");
    }

    public void setBabySex(String id) {
        sp.edit().putString(BABY_SEX, id).commit();
    }

    public String getLastMenstruationStartTime() {
        return sp.getString(LastMenstruationStartTime, "");
    }

    public void setLastMenstruationStartTime(String id) {
        sp.edit().putString(LastMenstruationStartTime, id).commit();
    }

    public String getMenstruationDays() {
        // Stored as a string that defaults to "5" when unset, so callers must parse it to a
        // number.
        return sp.getString(MenstruationDays, "5");
    }

    public void setMenstruationDays(String id) {
        sp.edit().putString(MenstruationDays, id).commit();
    }

    public String getMenstruationCycle() {
        // Also stored as a string, with "27" as its default.
        return sp.getString(MenstruationCycle, "27");
    }

    public void setMenstruationCycle(String id) {
        sp.edit().putString(MenstruationCycle, id).commit();
    }

    public String getBabyBirth() {
        return sp.getString(BABY_BIRTH, "");
    }

    public void setBabyBirth(String id) {
        sp.edit().putString(BABY_BIRTH, id).commit();
    }

    public String getExpectedDateOfConfinement() {
        return sp.getString(EXPECTED_DATE_OF_CONFINEMENT, "");
    }

    public void setExpectedDateOfConfinement(String date) {
        sp.edit().putString(EXPECTED_DATE_OF_CONFINEMENT, date).commit();
    }

    public String getHUIKANGUid() {
        return sp.getString(HUI_KANG_USER_ID, "");
    }

    public void setHUIKANGUid(String id) {
        sp.edit().putString(HUI_KANG_USER_ID, id).commit();
    }

    public String getNickName() {
        return sp.getString(KEY_USER_NICKNAME, "");
    }

    public void setNickName(String nickName) {
        sp.edit().putString(KEY_USER_NICKNAME, nickName).commit();
    }

    private static final String nowState = "nowState";

    public int getNowState() {
        // Stored as an int, defaulting to 0 when the state was never set.
        return sp.getInt(nowState, 0);
    }

    public void setNowState(int type) {
        sp.edit().putInt(nowState, type).commit();
    }

    private static final String city = "city";

    public String getCity() {
        return sp.getString(city, "");
    }

    public void setCity(String cityName) {
        sp.edit().putString(city, cityName).commit();
    }

    private static final String IS_LOGIN = "is_login";

    public Boolean getIsLogin() {
        return sp.getBoolean(IS_LOGIN, false);
    }

    public void setIsLogin(Boolean isLogin) {
        sp.edit().putBoolean(IS_LOGIN, isLogin).commit();
    }

    /**
     * The first-open accessors store under this is_first_login key, which reads false until
     * setIsFirstOpen has been called.
     */
    public static final String IS_FIRST_LOGIN = "is_first_login";

    public void setIsFirstOpen(Boolean isFirstLogin) {
        sp.edit().putBoolean(IS_FIRST_LOGIN, isFirstLogin).commit();
    }

    public Boolean getIsFirstOpen() {
        return sp.getBoolean(IS_FIRST_LOGIN, false);
    }

    public static final String USER_NAME = "USER_NAME";

    public String getUserName() {
        return sp.getString(USER_NAME, "");
    }

    public void setUserName(String userName) {
        sp.edit().putString(USER_NAME, userName).commit();
    }

    public static final String ID_NUMBER = "ID_NUMBER";

    public String getIdNumber() {
        return sp.getString(ID_NUMBER, "");
    }

    public void setIdNumber(String id) {
        sp.edit().putString(ID_NUMBER, id).commit();
    }

    public static final String USER_PHONE = "USER_PHONE";

    public String getUserPhone() {
        return sp.getString(USER_PHONE, "");
    }

    public void setUserPhone(String userPhone) {
        sp.edit().putString(USER_PHONE, userPhone).commit();
    }

    public static final String BORN_BIRTHDAY = "BORN_BIRTHDAY";

    public String getBornBirthday() {
        return sp.getString(BORN_BIRTHDAY, "");
    }

    public void setBornBirthday(String bornBirthday) {
        sp.edit().putString(BORN_BIRTHDAY, bornBirthday).commit();
    }

    /**
     * Names the preferences file, so changing it points the manager at a new, empty file.
     */
    private static final String FILENAME = "com.dallavan.huikangyunbao";
}
