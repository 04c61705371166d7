/*
 * Loads the user's certification records and turns them into the six-entry privilege list the view
 * shows, along with the index of the entry to focus. getUserInfo and livingAuth both end by
 * storing the fetched user info in App and rebuilding that list through initPrivilegeListData, so
 * the list is rebuilt from fresh server data after either call succeeds. getDataAcquisition
 * fetches an explanatory text and apply submits the privilege application; both only forward the
 * result to the view. Each request's failure is passed to the view's requestFail.
 */
package com.fennoria.bianld.auth.presenter;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import com.fennoria.bianld.R;
import com.fennoria.bianld.auth.contract.MinePrivilegeContract;
import com.fennoria.bianld.base.App;
import com.fennoria.bianld.base.BasePresenterImpl;
import com.fennoria.bianld.entity.BaseResult;
import com.fennoria.bianld.entity.mine.AgreementResultBean;
import com.fennoria.bianld.entity.mine.PrivilegeDetailBean;
import com.fennoria.bianld.entity.mine.UserInfoBean;
import com.fennoria.bianld.http.ApiFactory;
import com.fennoria.bianld.http.MySubscribe;
import com.fennoria.bianld.http.RxHelper;
import com.fennoria.bianld.utils.RequestUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的特权界面的Presenter层实现
 *
 */
public class MinePrivilegePresenterImpl
        extends BasePresenterImpl<MinePrivilegeContract.IMinePrivilegeView>
        implements MinePrivilegeContract.IMinePrivilegePresenter{
    public MinePrivilegePresenterImpl(MinePrivilegeContract.IMinePrivilegeView view){super(view);}

    /**
     * 获取用户消息Presenter层实现
     */
    @Override
    public void getUserInfo() {
        // Each successful call stores the user info in App before the list is rebuilt from that
        // same object.
        ApiFactory.getInstance().getUserInfo(RequestUtils.defaultBody())
                .compose(RxHelper.<UserInfoBean>handleResult())
                .subscribe(new MySubscribe<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        add(d);
                    }

                    @Override
                    protected void onSuccess(UserInfoBean userInfoBean) {
                        //用户信息落盘
                        App.setUserInfo(userInfoBean);
                        //初始化特权数据
                        initPrivilegeListData(userInfoBean);
                    }

                    @Override
                    protected void onFailed(String msg) {
                        getView().requestFail(msg);
                    }
                });
    }

    /**
     * 初始化特权数据列表
     * @param userInfoBean 用户信息
     */
    public void initPrivilegeListData(UserInfoBean userInfoBean){
        //特权名称
        String[] typeNameArray = getView().provideContext().getResources().getStringArray(R.array.all_auth);
        List<PrivilegeDetailBean> authDetails=new ArrayList<>();
        //通讯录认证
        PrivilegeDetailBean contactsAuth =userInfoBean.getAccount().getCertificationMap().getContacts();
        // A record from the server keeps its own type and status and only gets a display name and
        // number; a missing one is replaced by a placeholder with type 1 and status 0, so each of
        // the six categories still appears in the list.
        if (contactsAuth!=null){
            // typeNameArray must hold at least five names, indexed 0 to 4 in the order contacts,
            // identity, living, bank card, operator; a shorter array throws
            // ArrayIndexOutOfBoundsException.
            contactsAuth.setTypeName(typeNameArray[0]);
            contactsAuth.setNo("01");
        }else {
            contactsAuth=new PrivilegeDetailBean();
            contactsAuth.setType(1);
            contactsAuth.setStatus(0);
            contactsAuth.setTypeName(typeNameArray[0]);
            contactsAuth.setNo("01");
        }
        // The icon is set after the branch so the server record and the placeholder both get it.
        contactsAuth.setBackgroundImage(R.drawable.icon_contacts_auth);
        //身份认证
        PrivilegeDetailBean idCardAuth =userInfoBean.getAccount().getCertificationMap().getIdentity();
        if (idCardAuth!=null){
            idCardAuth.setTypeName(typeNameArray[1]);
            idCardAuth.setNo("02");
        }else {
            idCardAuth=new PrivilegeDetailBean();
            idCardAuth.setType(2);
            idCardAuth.setStatus(0);
            idCardAuth.setTypeName(typeNameArray[1]);
            idCardAuth.setNo("02");
        }
        idCardAuth.setBackgroundImage(R.drawable.icon_identity_auth);
        //活体认证
        PrivilegeDetailBean livingAuth =userInfoBean.getAccount().getCertificationMap().getLiving();
        if (livingAuth!=null){
            livingAuth.setTypeName(typeNameArray[2]);
            livingAuth.setNo("03");
        }else {
            livingAuth=new PrivilegeDetailBean();
            livingAuth.setType(3);
            livingAuth.setStatus(0);
            livingAuth.setTypeName(typeNameArray[2]);
            livingAuth.setNo("03");
        }
        livingAuth.setBackgroundImage(R.drawable.icon_living_auth);
        //银行卡认证
        PrivilegeDetailBean bankCardAuth =userInfoBean.getAccount().getCertificationMap().getBankCard();
        if (bankCardAuth!=null){
            bankCardAuth.setTypeName(typeNameArray[3]);
            bankCardAuth.setNo("04");
        }else {
            bankCardAuth=new PrivilegeDetailBean();
            bankCardAuth.setType(4);
            bankCardAuth.setStatus(0);
            bankCardAuth.setTypeName(typeNameArray[3]);
            bankCardAuth.setNo("04");
        }
        bankCardAuth.setBackgroundImage(R.drawable.icon_bank_card_auth);
        //运营商认证
        PrivilegeDetailBean operatorAuth =userInfoBean.getAccount().getCertificationMap().getOperator();
        if (operatorAuth!=null){
            operatorAuth.setTypeName(typeNameArray[4]);
            operatorAuth.setNo("05");
        }else {
            operatorAuth=new PrivilegeDetailBean();
            operatorAuth.setType(5);
            operatorAuth.setStatus(0);
            operatorAuth.setTypeName(typeNameArray[4]);
            operatorAuth.setNo("05");
        }
        operatorAuth.setBackgroundImage(R.drawable.icon_operator_auth);
        //特权认证
        PrivilegeDetailBean privilegeAuth =userInfoBean.getAccount().getCertificationMap().getPrivilege();
        // The privilege entry takes its display name from a literal rather than from
        // typeNameArray.
        if (privilegeAuth!=null){
            privilegeAuth.setTypeName("特权");
            privilegeAuth.setNo("06");
        }else {
            privilegeAuth=new PrivilegeDetailBean();
            privilegeAuth.setType(6);
            privilegeAuth.setStatus(0);
            privilegeAuth.setTypeName("特权");
            privilegeAuth.setNo("06");
        }
        // List order differs from the No values: identity (02), living (03), bank card (04),
        // contacts (01), operator (05), privilege (06); the positions here are what
        // currentAuthPosition indexes.
        authDetails.add(idCardAuth);
        authDetails.add(livingAuth);
        authDetails.add(bankCardAuth);
        authDetails.add(contactsAuth);
        authDetails.add(operatorAuth);
        authDetails.add(privilegeAuth);
        getView().initDataSucc(authDetails);
        //自动定位认证位置
        int locationId=0;
        int currentLocation=0;
        for (int i = 0; i < authDetails.size() - 1; i++) {
            if(authDetails.get(i).getStatus() == 2 || authDetails.get(i).getStatus() ==1 ){
                currentLocation++;
                // When all five checked entries have status 1 or 2, currentLocation reaches 5 at i
                // = 4 and locationId becomes 5, the privilege entry. Example: statuses 2, 1, 0 for
                // the first three stop the loop at i = 2, giving locationId 2.
                if (currentLocation==authDetails.size()-1){
                    locationId=authDetails.size()-1;
                    break;
                }
            }else {
                // Any other status, including the placeholder 0, selects this index; status 0 at i
                // = 0 gives 0, the same value locationId starts with.
                locationId=i;
                break;
            }
        }
        // initDataSucc is called before this, so the view has the list when it receives the index.
        getView().currentAuthPosition(locationId);
    }

    /**
     * 获取板块关于数据采集的说明
     */
    @Override
    public void getDataAcquisition() {
        // The fetched AgreementResultBean goes to the view unchanged.
        ApiFactory.getInstance().getDataAcquisition(RequestUtils.defaultBody())
                .compose(RxHelper.<AgreementResultBean>handleResult())
                .subscribe(new MySubscribe<AgreementResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        add(d);
                    }

                    @Override
                    protected void onSuccess(AgreementResultBean agreementResultBean) {
                        getView().getDataAcquisitionSucc(agreementResultBean);
                    }

                    @Override
                    protected void onFailed(String msg) {
                        getView().requestFail(msg);
                    }
                });
    }

    /**
     * 活体认证Presenter层实现
     */
    @Override
    public void livingAuth() {
        // livenessId is taken from the view as given; no empty check is made before the request.
        Map<String ,Object> map =new HashMap<>();
        //活体文件ID
        map.put("livenessId",getView().getLivingFileId());
        ApiFactory.getInstance().livingAuth(RequestUtils.toBody(map))
                .compose(RxHelper.<BaseResult>handleResult())
                .flatMap(new Function<BaseResult, ObservableSource<UserInfoBean>>() {
                    @Override
                    public ObservableSource<UserInfoBean> apply(BaseResult baseResult) throws Exception {
                        // The livingAuth result body is ignored; it only gates the user-info
                        // refresh, which runs after that call succeeds.
                        return ApiFactory.getInstance().getUserInfo(RequestUtils.defaultBody())
                                .compose(RxHelper.<UserInfoBean>handleResult());
                    }
                })
                .subscribe(new MySubscribe<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        add(d);
                    }

                    @Override
                    protected void onSuccess(UserInfoBean userInfoBean) {
                        //用户信息落盘
                        App.setUserInfo(userInfoBean);
                        //活体认证后重新初始化特权数据
                        initPrivilegeListData(userInfoBean);
                    }

                    @Override
                    protected void onFailed(String msg) {
                        getView().requestFail(msg);
                    }
                });
    }

    /**
     * 提交申请特权
     */
    @Override
    public void apply() {
        // No list refresh follows a successful application; the view is only told through
        // applySucc.
        ApiFactory.getInstance().applyPrivilege(RequestUtils.defaultBody())
                .compose(RxHelper.<BaseResult>handleResult())
                .subscribe(new MySubscribe<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        add(d);
                    }

                    @Override
                    protected void onSuccess(BaseResult baseResult) {
                        getView().applySucc();
                    }

                    @Override
                    protected void onFailed(String msg) {
                        getView().requestFail(msg);
                    }
                });

    }

}
