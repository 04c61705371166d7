package com.fennoria.bianld.index.presenter;

import a.a.a.b.a_2;
import a.a.ab;
import a.a.an;
import a.a.c.c_2;
import a.a.f.h;
import a.a.f.r;
import a.a.m.b_2;

import com.a.b.f;
import com.fennoria.bianld.base.BasePresenterImpl;
import com.fennoria.bianld.entity.mine.Area;
import com.fennoria.bianld.http.MySubscribe;
import com.fennoria.bianld.index.contract.ISelectAddressContract;
import com.fennoria.bianld.utils.GetJsonDataUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for choosing an address. It loads province and city data from the bundled area.json
 * and searches it.
 */
public class SelectAddressPresenterImpl extends BasePresenterImpl<ISelectAddressContract.ISelectAddressView> implements ISelectAddressContract.ISelectAddressPresenter {

    public SelectAddressPresenterImpl(ISelectAddressContract.ISelectAddressView iView) {
        super(iView);
    }

    /**
     * A flat list of every city across all provinces. It is filled by getAddress and used by
     * searchAddress.
     */
    private List<Area.SubBeanX> mCity;

    /**
     * The provinces as parsed. They are filled by getAddress and used by searchProvinceByCity.
     */
    private List<Area> mAreas;

    @Override
    public void getAddress() {
        ab.a(GetJsonDataUtil.getJson(getView().provideContext(), "area.json"))//获取JSON数据
                .c(b_2.b())
                .a(b_2.b())
                .u(new h<String, List<Area>>() {
                    @Override
                    public List<Area> apply(String s) throws Exception {
                        return new f().a(s, new com.a.b.c.a_2<List<Area>>() {
                        }.getType());
                    }
                })
                .a(b_2.a())
                .u(new h<List<Area>, List<Area>>() {
                    @Override
                    public List<Area> apply(List<Area> areas) throws Exception {
                        // Both fields are filled inside the chain. searchAddress and
                        // searchProvinceByCity work only after this step has run. Before that they
                        // read null.
                        mAreas = areas;
                        //解析並处理数据
                        mCity = new ArrayList<>();
                        // This flattens the provinces into one list of cities. For example, 2
                        // provinces with 3 and 4 cities give mCity 7 entries, in province order.
                        for (int i = 0; i < areas.size(); i++) {
                            for (int j = 0; j < areas.get(i).getSub().size(); j++) {
                                mCity.add(areas.get(i).getSub().get(j));
                            }
                        }
                        return areas;
                    }
                })
                .a(a_2.a())
                .f(new MySubscribe<List<Area>>() {
                    @Override
                    public void onSubscribe(c_2 d) {
                        add(d);
                    }

                    @Override
                    protected void onSuccess(List<Area> areas) {
                        getView().getAddressSucc(areas);
                    }

                    @Override
                    protected void onFailed(String msg) {
                        getView().requestFail(msg);
                    }
                });
    }


    @Override
    public void searchAddress(final String searchContent) {
        ab.e(mCity)
                .c(b_2.b())
                .a(b_2.b())
                .c(new r<Area.SubBeanX>() {
                    @Override
                    public boolean test(Area.SubBeanX subBean) throws Exception {
                        return subBean.getName().contains(searchContent);
                    }
                })
                .O()
                .a(a_2.a())
                .a(new an<List<Area.SubBeanX>>() {
                    @Override
                    public void onSubscribe(c_2 d) {
                        add(d);
                    }

                    @Override
                    public void onSuccess(List<Area.SubBeanX> subBeans) {
                        getView().searchSucc(subBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed, and the view is not notified.
                        e.printStackTrace();
                    }
                });
    }

    @Override
    public void searchProvinceByCity(final String city) {
        ab.a(city)
                .c(b_2.b())
                .a(b_2.a())
                .u(new h<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        for (int i = 0; i < mAreas.size(); i++) {
                            for (int j = 0; j < mAreas.get(i).getSub().size(); j++) {
                                if (city.equals(mAreas.get(i).getSub().get(j).getName())) {
                                    getView().searchProvinceByCitySucc(mAreas.get(i).getName(), mAreas.get(i).getSub().get(j).getName());
                                    return city;
                                }

                            }
                        }
                        return city;
                    }
                })
                .a(a_2.a())
                .f(new MySubscribe<String>() {
                    @Override
                    public void onSubscribe(c_2 d) {
                        add(d);
                    }

                    @Override
                    protected void onFailed(String msg) {
                        getView().requestFail(msg);
                    }

                    @Override
                    protected void onSuccess(String s) {

                    }
                });
    }


}
