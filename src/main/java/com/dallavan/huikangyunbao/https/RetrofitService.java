/*
 * Declares the health backend's calls as RxJava Observables for Retrofit. Most are POSTs to the
 * one relative path JSON_REQUEST, so only the header map tells the gateway which service method
 * runs, and Gson writes the @Body list as a JSON array of positional arguments. Several
 * declarations, such as the three getTextList ones, differ only in the bean the reply is parsed
 * into. The registration, password and authorization calls take a full @Url but keep the same
 * header and body scheme. The avatar upload posts a caller-built RequestBody to "upload", the SMS
 * call posts form fields and reads text, and the report lookup is a plain GET.
 */
package com.dallavan.huikangyunbao.https;

import com.dallavan.huikangyunbao.bean.AllSmallToolsBean;
import com.dallavan.huikangyunbao.bean.BabyBeanForNotLogin;
import com.dallavan.huikangyunbao.bean.CollectionVedioListBean;
import com.dallavan.huikangyunbao.bean.EditSmallToolsBean;
import com.dallavan.huikangyunbao.bean.FeedbackListBean;
import com.dallavan.huikangyunbao.bean.HomeNewsBean;
import com.dallavan.huikangyunbao.bean.HuiKangLoginBean;
import com.dallavan.huikangyunbao.bean.InforamtionListBean;
import com.dallavan.huikangyunbao.bean.InformationTitleBean;
import com.dallavan.huikangyunbao.bean.LiShuiUserBean;
import com.dallavan.huikangyunbao.bean.MenstrualPeriodBean;
import com.dallavan.huikangyunbao.bean.PregnancyBean;
import com.dallavan.huikangyunbao.bean.SendCodeByRegister;
import com.dallavan.huikangyunbao.bean.SmallToolsIDBean;
import com.dallavan.huikangyunbao.bean.SmallToolsMainBean;
import com.dallavan.huikangyunbao.bean.SuccessBean;
import com.dallavan.huikangyunbao.bean.UploadAvatarBean;
import com.dallavan.huikangyunbao.bean.VideoDetailsBean;
import com.dallavan.huikangyunbao.bean.VideoListBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 健康后台的接口。业务接口都 POST 到 *.jsonRequest：请求头是 HttpHeadUtils.getHead(服务名, 方法名)，
 * 请求体是参数的 JSON 数组。
 */
public interface RetrofitService {
    /**
     * Resolved against RetrofitFactory.BASE_URL, so every business POST goes to the same endpoint,
     * and X-Service-Id and X-Service-Method select the server method. The body is a raw List, so
     * its element order must match the server method's parameters, e.g. one element for login and
     * four for register. Any call made through RetrofitFactory's client whose reply has a code
     * other than 0 or 200 ends in a CommonalityException instead of a bean.
     */
    String JSON_REQUEST = "*.jsonRequest";

    //登录 cbs_mch.UserService/getLogin [phone]
    @POST(JSON_REQUEST)
    Observable<HuiKangLoginBean> loginHuiKang(@HeaderMap Map<String, String> head, @Body List body);

    //绑定月经周期 cbs_mch.YunQiService/savePrc004
    @POST(JSON_REQUEST)
    Observable<SuccessBean> bingMenstrualPeriod(@HeaderMap Map<String, String> head, @Body List body);

    //绑定预产期 cbs_mch.YunQiService/updateUserXin
    @POST(JSON_REQUEST)
    Observable<SuccessBean> bingPregnancy(@HeaderMap Map<String, String> head, @Body List body);

    //添加宝宝 cbs_mch.YunQiService/saveBabyInfo
    @POST(JSON_REQUEST)
    Observable<SuccessBean> addBaby(@HeaderMap Map<String, String> head, @Body List body);

    //首页备孕 cbs_mch.YunQiService/getUserXin
    @POST(JSON_REQUEST)
    Observable<MenstrualPeriodBean> getHomeMenstrualPeriodBean(@HeaderMap Map<String, String> head, @Body List body);

    //首页孕期 cbs_mch.YunQiService/getChange
    @POST(JSON_REQUEST)
    Observable<PregnancyBean> getHomePregnancyBean(@HeaderMap Map<String, String> head, @Body List body);

    //首页育儿 cbs_mch.YunQiService/getBabyDic
    @POST(JSON_REQUEST)
    Observable<BabyBeanForNotLogin> getBabyBeanForNotLogin(@HeaderMap Map<String, String> head, @Body List body);

    //首页资讯和视频 cbs_mch.NewsService/getTextList
    @POST(JSON_REQUEST)
    Observable<HomeNewsBean> getHomeNewsBean(@HeaderMap Map<String, String> head, @Body List body);

    //精选课堂 cbs_mch.NewsService/getTextList
    @POST(JSON_REQUEST)
    Observable<VideoListBean> getVideoListBean(@HeaderMap Map<String, String> head, @Body List body);

    //资讯列表 cbs_mch.NewsService/getTextList
    @POST(JSON_REQUEST)
    Observable<InforamtionListBean> getInforamtionListBean(@HeaderMap Map<String, String> head, @Body List body);

    //资讯分类 cbs_mch.NewsService/getTitleList
    @POST(JSON_REQUEST)
    Observable<InformationTitleBean> getInformationTitleBean(@HeaderMap Map<String, String> head, @Body List body);

    //视频详情 cbs_mch.NewsService/getNewsInfo
    @POST(JSON_REQUEST)
    Observable<VideoDetailsBean> getVideoDetailsBean(@HeaderMap Map<String, String> head, @Body List body);

    //收藏/取消收藏 cbs_mch.NewsService/saveFav
    @POST(JSON_REQUEST)
    Observable<SuccessBean> collectVedioOrNews(@HeaderMap Map<String, String> head, @Body List body);

    //收藏列表 cbs_mch.NewsService/findFavList
    @POST(JSON_REQUEST)
    Observable<CollectionVedioListBean> getCollectionVideoListBean(@HeaderMap Map<String, String> head, @Body List body);

    //意见反馈 cbs_mch.NewsService/saveFeed
    @POST(JSON_REQUEST)
    Observable<SuccessBean> commitFeedback(@HeaderMap Map<String, String> head, @Body List body);

    //我的反馈 cbs_mch.NewsService/getFeedList
    @POST(JSON_REQUEST)
    Observable<FeedbackListBean> getFeedbackListBean(@HeaderMap Map<String, String> head, @Body List body);

    //修改个人信息 cbs_mch.UserService/saveUserInfo
    @POST(JSON_REQUEST)
    Observable<SuccessBean> saveUserInformation(@HeaderMap Map<String, String> head, @Body List body);

    //上传头像 multipart: id, file
    @POST("upload")
    Observable<UploadAvatarBean> uploadAvatar(@Body RequestBody body);

    //首页工具 cbs_mch.UserToolsinfoService/getUsertoolsarr
    @POST(JSON_REQUEST)
    Observable<SmallToolsMainBean> getSmallToolsMainBean(@HeaderMap Map<String, String> head, @Body List body);

    //全部工具 cbs_mch.HealthToolsService/findHealthTools
    @POST(JSON_REQUEST)
    Observable<AllSmallToolsBean> getAllSmallToolsBean(@HeaderMap Map<String, String> head, @Body List body);

    //用户工具记录 id cbs_mch.UserToolsinfoService/getToolsid
    @POST(JSON_REQUEST)
    Observable<SmallToolsIDBean> getSmallToolsIDBean(@HeaderMap Map<String, String> head, @Body List body);

    //保存首页工具 cbs_mch.UserToolsinfoService/saveUsertools
    @POST(JSON_REQUEST)
    Observable<EditSmallToolsBean> editSmallToolsBean(@HeaderMap Map<String, String> head, @Body List body);

    //注册/授权验证码 cas.registerService/registerSmsCode, cas.smsService/getIdentifyingCodeByRegister
    @POST
    Observable<SendCodeByRegister> sendCodeByRegister(@Url String url, @HeaderMap Map<String, String> head, @Body List body);

    //找回密码验证码 cas.smsService/getIdentifyingCodeNoValidate
    @POST
    Observable<SendCodeByRegister> sendCodeByFindPsw(@Url String url, @HeaderMap Map<String, String> head, @Body List body);

    //校验验证码 cas.smsService/validateCode
    @POST
    Observable<SendCodeByRegister> verifyCodeByFindPsw(@Url String url, @HeaderMap Map<String, String> head, @Body List body);

    //确认授权 cas.registerService/exportProduceRole
    @POST
    Observable<SendCodeByRegister> affirmAuthorization(@Url String url, @HeaderMap Map<String, String> head, @Body List body);

    //发送短信（ParamsHelper 的表单参数），回复按文本读
    @FormUrlEncoded
    @POST
    Observable<String> sendMessageCode(@Url String url, @FieldMap Map<String, Object> params);

    //报告查询用户
    @GET
    Observable<LiShuiUserBean> getLiShuiUserBean(@Url String url);

    //注册 cas.registerService/registerUser [来源, 手机号, 验证码, 密码]
    @POST
    Observable<SendCodeByRegister> register(@Url String url, @HeaderMap Map<String, String> head, @Body List body);

    //重置密码 cas.registerService/resetPassword [来源, 手机号, 验证码, 新密码]
    @POST
    Observable<SendCodeByRegister> resetPasswords(@Url String url, @HeaderMap Map<String, String> head, @Body List body);
}
