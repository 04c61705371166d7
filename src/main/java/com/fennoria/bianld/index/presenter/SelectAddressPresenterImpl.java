/*
 * Loads provinces and their cities from area.json through GetJsonDataUtil and the view's context,
 * and caches them in two fields for city searches. getAddress parses the JSON, stores the
 * provinces in mAreas and a flat list of every city in mCity, then hands the provinces to the
 * view. searchAddress filters mCity by name, and searchProvinceByCity scans mAreas for an exact
 * city name. Both searches therefore depend on getAddress having completed first.
 */
package com.fennoria.bianld.index.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import com.google.gson.Gson;
import com.fennoria.bianld.base.BasePresenterImpl;
import com.fennoria.bianld.entity.mine.Area;
import com.fennoria.bianld.http.MySubscribe;
import com.fennoria.bianld.index.contract.ISelectAddressContract;
import com.fennoria.bianld.utils.GetJsonDataUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressPresenterImpl extends BasePresenterImpl<ISelectAddressContract.ISelectAddressView> implements ISelectAddressContract.ISelectAddressPresenter {

    public SelectAddressPresenterImpl(ISelectAddressContract.ISelectAddressView iView) {
        super(iView);
    }

    /**
     * Flat list of the cities of all provinces, built by getAddress and searched by searchAddress;
     * it stays null until getAddress's chain has run.
     */
    private List<Area.SubBeanX> mCity;

    /**
     * The parsed province list, set by getAddress and scanned by searchProvinceByCity.
     */
    private List<Area> mAreas;

    @Override
    public void getAddress() {
        // Observable.just takes an already computed value, so the JSON file is read on the calling
        // thread when getAddress runs; subscribeOn only affects the later steps.
        Observable.just(GetJsonDataUtil.getJson(getView().provideContext(), "area.json"))//获取JSON数据
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<String, List<Area>>() {
                    @Override
                    public List<Area> apply(String s) throws Exception {
                        // The TypeToken carries the generic type, so Gson builds a List of Area
                        // rather than raw maps.
                        return new Gson().fromJson(s, new com.google.gson.reflect.TypeToken<List<Area>>() {
                        }.getType());
                    }
                })
                .observeOn(Schedulers.computation())
                .map(new Function<List<Area>, List<Area>>() {
                    @Override
                    public List<Area> apply(List<Area> areas) throws Exception {
                        mAreas = areas;
                        //解析並处理数据
                        mCity = new ArrayList<>();
                        // Each province's sub list is appended in order. Two provinces with 3 and
                        // 2 cities give an mCity of 5 entries, with the first province's cities
                        // first.
                        for (int i = 0; i < areas.size(); i++) {
                            for (int j = 0; j < areas.get(i).getSub().size(); j++) {
                                mCity.add(areas.get(i).getSub().get(j));
                            }
                        }
                        return areas;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<List<Area>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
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
        Observable.fromIterable(mCity)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .filter(new Predicate<Area.SubBeanX>() {
                    @Override
                    public boolean test(Area.SubBeanX subBean) throws Exception {
                        // The match is a case-sensitive substring test, so an empty search string
                        // matches every city; the results keep mCity's order.
                        return subBean.getName().contains(searchContent);
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<Area.SubBeanX>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        add(d);
                    }

                    @Override
                    public void onSuccess(List<Area.SubBeanX> subBeans) {
                        getView().searchSucc(subBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed search only prints the stack trace; the view gets no callback.
                        e.printStackTrace();
                    }
                });
    }

    @Override
    public void searchProvinceByCity(final String city) {
        Observable.just(city)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<String, String>() {
                    // The observeOn above places this scan, and the view callback inside it, on
                    // the main thread.
                    @Override
                    public String apply(String s) throws Exception {
                        for (int i = 0; i < mAreas.size(); i++) {
                            for (int j = 0; j < mAreas.get(i).getSub().size(); j++) {
                                // The match is exact and case-sensitive. The first province in
                                // list order that holds the city wins, and when nothing matches
                                // the view is never called.
                                if (city.equals(mAreas.get(i).getSub().get(j).getName())) {
                                    getView().searchProvinceByCitySucc(mAreas.get(i).getName(), mAreas.get(i).getSub().get(j).getName());
                                    return city;
                                }

                            }
                        }
                        // The emitted value is unused, since onSuccess below is empty; the result
                        // reaches the view only through the call inside the scan.
                        return city;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscribe<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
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
