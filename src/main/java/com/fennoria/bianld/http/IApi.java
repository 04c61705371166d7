/*
 * Declares the server endpoints as Retrofit methods, and each one is a POST to a path relative to
 * BASE_API_URL. Each method returns a cold RxJava Observable: nothing is sent until it is
 * subscribed. On a 2xx reply it emits one bean parsed by Gson and then completes; any other status
 * fails the stream with an HttpException. When the bean type extends BaseResult,
 * RxHelper.handleResult can be applied to turn a non-success code into an ApiException.
 */
package com.fennoria.bianld.http;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import com.fennoria.bianld.entity.BaseResult;
import com.fennoria.bianld.entity.CheckUpdateResultBean;
import com.fennoria.bianld.entity.MutiUploadResultBean;
import com.fennoria.bianld.entity.UploadResultBean;
import com.fennoria.bianld.entity.auth.BindBankMobileCodeResultBean;
import com.fennoria.bianld.entity.auth.IdCardAuthResultBean;
import com.fennoria.bianld.entity.auth.ServiceAuthResultBean;
import com.fennoria.bianld.entity.auth.ServiceCodeAuthResultBean;
import com.fennoria.bianld.entity.auth.ServicePollingResultBean;
import com.fennoria.bianld.entity.auth.SupportBankBean;
import com.fennoria.bianld.entity.auth.TaskIdResultBean;
import com.fennoria.bianld.entity.found.FoundLabelListBean;
import com.fennoria.bianld.entity.found.PublishGoodsBean;
import com.fennoria.bianld.entity.found.PublishGoodsDetailBean;
import com.fennoria.bianld.entity.index.BannerBean;
import com.fennoria.bianld.entity.index.MarketDetailBean;
import com.fennoria.bianld.entity.index.MarketListBean;
import com.fennoria.bianld.entity.index.NoticeListBean;
import com.fennoria.bianld.entity.mine.AgreementResultBean;
import com.fennoria.bianld.entity.mine.BackRecordDetailBean;
import com.fennoria.bianld.entity.mine.BillsDetailBean;
import com.fennoria.bianld.entity.mine.ImageCodeBean;
import com.fennoria.bianld.entity.mine.LoginResult;
import com.fennoria.bianld.entity.mine.MyBillsRecordBean;
import com.fennoria.bianld.entity.mine.TransferRecordBean;
import com.fennoria.bianld.entity.mine.UnencryptedUserInfoBean;
import com.fennoria.bianld.entity.mine.UserInfoBean;
import com.fennoria.bianld.entity.store.ApplyTransferResultBean;
import com.fennoria.bianld.entity.store.ConfirmTransferResultBean;
import com.fennoria.bianld.entity.store.StoreDetailBean;
import com.fennoria.bianld.entity.store.StoreListBean;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface IApi {
    /*
   *******banner接口*******
   */

    /**
     * 根据平台号获取banner
     */
    @POST(value = "banner/queryBannerByPlatform")
    Observable<BannerBean> getBanner(@Body RequestBody body);

    /**
     * 获取全部公告
     */
    @POST(value = "announcementInfo/queryAnnouncementInfo")
    Observable<NoticeListBean> getNoticeList(@Body RequestBody body);

    /**
     * 查询信用盘超市列表
     */
    @POST(value = "loanSuperMarket/QueryLoanSuperMarketList")
    Observable<MarketListBean> getMarketList(@Body RequestBody body);

    /**
     * 查询信用盘超市详情
     */
    @POST(value = "loanSuperMarket/queryLoanSuperMarketDetail")
    Observable<MarketDetailBean> getMarketDetail(@Body RequestBody body);


    /*
       *******零钱包回购服务商接口*******
       */


    /**
     * 查询服务认证轮询的TaskId
     */
    @POST(value = "riskController/queryTaskId")
    Observable<TaskIdResultBean> getServicePollingTaskId(@Body RequestBody body);

    /**
     * 获取服务商详情
     */
    @POST(value = "supplierController/querySupplierById")
    Observable<StoreDetailBean> getStoreDetail(@Body RequestBody body);

    /**
     * 获取服务商列表
     */
    @POST(value = "supplierController/querySupplierList")
    Observable<StoreListBean> getStoreList(@Body RequestBody body);


    /**
     * 服务认证
     */
    @POST(value = "riskController/accreditAuthtication")
    Observable<ServiceAuthResultBean> serviceAuth(@Body RequestBody requestBody);

    /**
     * 验证服务密码
     */
    @POST(value = "riskController/operatorPasswordCheck")
    Observable<ServiceCodeAuthResultBean> checkServiceCode(@Body RequestBody requestBody);


    /**
     * 申请转接订单
     */
    @POST(value = "buyBackController/applyTransfer")
    Observable<ApplyTransferResultBean> applyTransfer(@Body RequestBody body);

    /**
     * 确认转接订单
     */
    @POST(value = "buyBackController/confirmTransfer")
    Observable<ConfirmTransferResultBean> confirmTransfer(@Body RequestBody body);

    /**
     * 提交转接订单的物流信息
     */
    @POST(value = "buyBackController/updateTransferDelivery")
    Observable<BaseResult> submitDeliveryMessage(@Body RequestBody body);

    /**
     * 查询转接记录列表
     */
    @POST(value = "buyBackController/queryBuyBackDTOList")
    Observable<TransferRecordBean> getTransferRecord(@Body RequestBody body);

    /**
     * 获取已经申请的零钱包回购订单详情
     */
    @POST(value = "buyBackController/queryBuyBackRecordDetails")
    Observable<BackRecordDetailBean> getBackRecordDetail(@Body RequestBody body);


    /*
      *******账单接口*******
      */

    /**
     * 卖家账单列表
     */
    @POST(value = "buyBackController/querySupplierBill")
    Observable<MyBillsRecordBean> getBillsRecord(@Body RequestBody body);

    /**
     * 获取卖家账单详情
     */
    @POST(value = "buyBackController/querySupplierBillDetail")
    Observable<BillsDetailBean> getBillsDetail(@Body RequestBody body);

    /*
   *******服务认证接口*******
   */

    /**
     * 地址簿认证
     */
    @POST(value = "riskController/contactAuthtication")
    Observable<BaseResult> addressAuth(@Body RequestBody body);

    /**
     * 再次发送绑定银行卡的验证码
     */
    @POST(value = "riskController/reSendBindCardVerifyCode")
    Observable<BindBankMobileCodeResultBean> againSendBindCardMobileCode(@Body RequestBody body);


    /**
     * 发送绑定银行卡的验证码
     */
    @POST(value = "riskController/sendBindCardVerifyCode")
    Observable<BindBankMobileCodeResultBean> sendBindCardMobileCode(@Body RequestBody body);

    /**
     * 活体认证
     */
    @POST(value = "riskController/livingAuthtication")
    Observable<BaseResult> livingAuth(@Body RequestBody body);

    /**
     * 查询支持银行卡
     */
    @POST(value = "bankController/queryBankList")
    Observable<SupportBankBean> getBankList(@Body RequestBody body);

    /**
     * 银行卡认证
     */
    @POST(value = "riskController/bindCardConfirm")
    Observable<BaseResult> bindBankCard(@Body RequestBody body);

    /**
     * 申请服务权限
     */
    @POST(value = "riskController/privilegeApply")
    Observable<BaseResult> applyPrivilege(@Body RequestBody body);

    /**
     * 提交身份证认证信息
     */
    @POST(value = "riskController/identityAuthtication")
    Observable<IdCardAuthResultBean> idCardAuth(@Body RequestBody body);

    /**
     * 身份信息确认
     */
    @POST(value = "riskController/identityInfoConfirm")
    Observable<BaseResult> confirmIdCardData(@Body RequestBody body);

    /**
     * 服务认证轮询
     */
    @POST(value = "riskController/crawlerStatus")
    Observable<ServicePollingResultBean> servicePolling(@Body RequestBody requestBody);

    /**
     * 获取电子协议
     */
    @POST(value = "accordController/getDataAcquisition")
    Observable<AgreementResultBean> getDataAcquisition(@Body RequestBody body);

    /*
  *******发单相关接口*******
  */

    /**
     * 查询信用盘列表
     */
    @POST(value = "publish/queryPublishInfoList")
    Observable<PublishGoodsBean> queryPublishGoodsList(@Body RequestBody body);

    /**
     * 查询我的信用盘列表
     */
    @POST(value = "publish/queryUserPublishList")
    Observable<PublishGoodsBean> queryMyPublishGoodsList(@Body RequestBody body);

    /**
     * 取消/删除信用盘
     */
    @POST(value = "publish/cancelPublish")
    Observable<BaseResult> cancelOrDeletePublish(@Body RequestBody body);

    /**
     * 查询信用盘详情
     */
    @POST(value = "publish/queryPublishDetail")
    Observable<PublishGoodsDetailBean> getPublishGoodsDetail(@Body RequestBody body);

    /**
     * 查询信用盘标签列表
     */
    @POST(value = "publish/queryLabelList")
    Observable<FoundLabelListBean> getLabelList(@Body RequestBody body);

    /**
     * 发布信用盘
     */
    @POST(value = "publish/addPublish")
    Observable<BaseResult> publish(@Body RequestBody body);

     /*
    *******图片相关接口*******
    */

    /**
     * 图片文件上传（一次上传多张图片）
     */
    @Multipart
    @POST(value = "fileupload/imagesFileUpload")
    Observable<MutiUploadResultBean> multiUpload(@PartMap() Map<String, RequestBody> requestBodyMap);


    /**
     * 图片文件上传（一次上传一张图片）
     */
    @Multipart
    @POST(value = "fileupload/imageFileUpload")
    Observable<UploadResultBean> upload(@Part MultipartBody.Part body);


    /*
    *******获取图形验证码*******
    */

    @POST(value = "imagescode/gettokennum")
    Observable<ImageCodeBean> getImageCode(@Body RequestBody requestBody);

    /*
    *******登录及用户相关接口*******
    */

    /**
     * 登录并注册
     */
    @POST(value = "accountController/registerOrLogin")
    Observable<LoginResult> login(@Body RequestBody body);

    /**
     * 退出
     */
    @POST(value = "accountController/logout")
    Observable<BaseResult> logout(@Body RequestBody body);

    /**
     * 获取用户信息
     */
    @POST(value = "accountController/queryCurrentUserInfo")
    Observable<UserInfoBean> getUserInfo(@Body RequestBody body);

    /**
     * 获取未加密的用户信息
     */
    @POST(value = "accountController/decodeUserInfo")
    Observable<UnencryptedUserInfoBean> getUnencryptedUserInfo(@Body RequestBody body);

    /**
     * 检查更新
     */
    @POST(value = "appVersion/getLatestVersion")
    Observable<CheckUpdateResultBean> checkUpdate(@Body RequestBody body);

    /**
     * 获取短信验证码
     */
    @POST(value = "smsController/sendVerifyCode")
    Observable<BaseResult> getMobileCode(@Body RequestBody body);
}
