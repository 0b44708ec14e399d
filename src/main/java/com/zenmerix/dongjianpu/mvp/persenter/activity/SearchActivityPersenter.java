/*
 * Drives the search screen and keeps a local history of the last three search terms. Searches
 * either go to a picture search or to a dynamic graph search; ranking lists, member prices and
 * member state are also fetched. Each request's subscriber goes through addSubscribe. Search text
 * is trimmed and has filter words from an asset file removed before it is sent. Load results reach
 * the view tagged SEARCH or PAIHANG, and both search kinds pass updateSearchData a content list
 * and a total page count.
 */
package com.zenmerix.dongjianpu.mvp.persenter.activity;

import android.content.Context;
import android.text.TextUtils;

import com.zenmerix.dongjianpu.bean.ContentListBean;
import com.zenmerix.dongjianpu.bean.DynamicGraphBean;
import com.zenmerix.dongjianpu.bean.MemberState;
import com.zenmerix.dongjianpu.bean.PaiHangBean;
import com.zenmerix.dongjianpu.bean.PriceNewBean;
import com.zenmerix.dongjianpu.constant.Constant;
import com.zenmerix.dongjianpu.mvp.moudel.activity.SearchActivityModel;
import com.zenmerix.dongjianpu.mvp.persenter.BasePresenter;
import com.zenmerix.dongjianpu.mvp.views.activity.SearchActivityViews;
import com.zenmerix.dongjianpu.network.CommonSubscriber;
import com.zenmerix.dongjianpu.network.NetWorks;
import com.zenmerix.dongjianpu.utils.AssetUtil;
import com.zenmerix.dongjianpu.utils.SharedPreferencesUtils;
import com.zenmerix.dongjianpu.utils.SystemUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SearchActivityPersenter extends BasePresenter<SearchActivityViews> {


    private SearchActivityViews views;

    private SearchActivityModel model;

    private Context mContext;

    /**
     * These tags go to onLoadSuccess and onLoadFailed so the view can tell which request finished.
     */
    public static int SEARCH =1;
    public static int USERINFO = 2;
    public static int PAIHANG = 0;

    public SearchActivityPersenter(SearchActivityViews views,Context mContext){
        this.views = views;
        this.mContext = mContext;
        this.model = new SearchActivityModel();
    }


    // keeps the three most recent search terms, comma separated
    public void historyDataDealWith(Context mContext, String txt){

        // History is one comma-separated string with the oldest term first; the empty default
        // means no history.
        String txtList = SharedPreferencesUtils.getStringData(mContext, Constant.HISTORYLIST,"");

        // A term already stored is not added again.
        if(Arrays.asList(txtList.split(",")).contains(txt)){
            return;
        }
        System.out.println("############txtList:"+txtList);
        String[] ss = txtList.split(",");


        System.out.println("############length:"+ss.length);

        // With "a,b" and "c" the result is "a,b,c". With "a,b,c" and "d", the terms shift left to
        // give "b,c,d", dropping the oldest. An empty store splits to one element, so txt is
        // stored alone.
        if(ss.length < 3){
            if(!TextUtils.isEmpty(txtList)){
                txtList = txtList+ ","+txt ;
            }else{
                txtList = txt;
            }
            SharedPreferencesUtils.saveStringData(mContext, Constant.HISTORYLIST, txtList);
        }else{
            ss[0] = ss[1];
            ss[1] = ss[2];
            ss[2] = txt;
            String txt1  = ss[0] +"," + ss[1] +"," + ss[2];
            SharedPreferencesUtils.saveStringData(mContext, Constant.HISTORYLIST, txt1);
        }
        System.out.println("#############txtList11111111:"+SharedPreferencesUtils.getStringData(mContext, Constant.HISTORYLIST,""));

    }

    public List<String> getHistoryList(Context mContext){
        List<String> list = new ArrayList<>();
        String txtList = SharedPreferencesUtils.getStringData(mContext, Constant.HISTORYLIST,"");
        System.out.println("#############:txtList1111111"+txtList);
        // Returns the newest term first, so "a,b,c" becomes [c, b, a]. An empty store gives an
        // empty list, because the split's single empty element is skipped by the isEmpty check.
        String[] ss = txtList.split(",");
        if(!TextUtils.isEmpty(txtList)){
            for(int i = 0 ;i< ss.length; i++){
                list.add(ss[ss.length-i-1]);
            }
        }
        return list;
    }


    public void getMemberPrice(){
        HashMap<String,String> params = new HashMap();
        // The member price request always asks for level 9.
        params.put("level_id","9");
        addSubscribe(NetWorks.getMemberPrice(new CommonSubscriber<PriceNewBean>() {

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(PriceNewBean priceBean) {
                // Only code 0 updates the view; errors and other codes are ignored.
                if(priceBean != null && priceBean.getCode() == 0){
                    views.updateMemberPrice(priceBean);
                }
            }
        },params));
    }



    public void updateMemberState(){
        addSubscribe(NetWorks.updateMemberState(new CommonSubscriber<MemberState>() {
            @Override
            public void onNext(MemberState memberState) {
                super.onNext(memberState);
                // Code 401 clears the token both in Constant and in the stored "token" preference.
                if (memberState.getCode() == 0) {
                    views.updateMemberState(memberState.getData());
                }else if(memberState.getCode() ==401){
                    Constant.token = "";
                    SharedPreferencesUtils.saveStringData(views.getViewContext(), "token", "");
                }
            }
            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        }));
    }




    public void creatPaiHangData(String page){

        addSubscribe(NetWorks.getpaiHangList(new CommonSubscriber<PaiHangBean>() {
            @Override
            public void onComplete() {
                views.onLoadSuccess(PAIHANG);
            }

            @Override
            public void onError(Throwable e) {
                views.onLoadFailed(PAIHANG);
            }

            @Override
            public void onNext(PaiHangBean bean) {
                // The ranking code is a string and "1" means success. A missing or empty contents
                // list also counts as failure.
                if(bean == null || !bean.getCode().equalsIgnoreCase("1") ||
                        bean.getContents() == null || bean.getContents().size() <= 0)
                {
                    views.onLoadFailed(PAIHANG);
                    return;
                }
                views.updatePaiHangData(bean.getContents(),bean.getPagenav());
            }
        },page));


    }

    public void creatSearchData(String page,String txt,int type){

        // type 1 selects the picture search; any other value selects the dynamic graph search.
        if(type ==1){
            creatPictureSearchData(page, txt);
        }else{
            creatDynamicSearchData(page, txt);
        }
    }

    private void creatPictureSearchData(final String page,String txt){
        HashMap<String,String> params = new HashMap<>();
        String keyword = dealWithSearchTxt(txt.trim());
        SystemUtil.print("#############kw:"+keyword);
        params.clear();
        params.put("page",page);
        params.put("kw",keyword);
        // column is fixed at "19", and the sort fields are sent empty.
        params.put("column","19");
        params.put("orderby","");
        params.put("ascdesc","");
        addSubscribe(NetWorks.getSearchList(new CommonSubscriber<ContentListBean>() {
            @Override
            public void onComplete() {
                views.onLoadSuccess(SEARCH);
            }

            @Override
            public void onError(Throwable e) {
                views.onLoadFailed(SEARCH);
            }

            @Override
            public void onNext(ContentListBean bean) {
                // Asking for a page past pagenav counts as failure, which stops paging.
                if(bean == null || !bean.getCode().equalsIgnoreCase("1") || bean.getContents() == null || bean.getContents().size() <= 0 ||
                        !TextUtils.isEmpty(bean.getPagenav()) && Integer.parseInt(page) > Integer.parseInt(bean.getPagenav()))
                {
                    views.onLoadFailed(SEARCH);
                    return;
                }
                // The total page count comes from pagenav and is 0 when that is empty. For
                // example, pagenav "5" with page "5" calls updateSearchData(contents, 5). This
                // local variable hides the page parameter.
                int page = 0;
                if(!TextUtils.isEmpty(bean.getPagenav())){
                    page = Integer.parseInt(bean.getPagenav());
                }
                views.updateSearchData(bean.getContents(),page);
            }
        },params));
    }




    private void creatDynamicSearchData(final String page,String txt){
        HashMap<String,String> params = new HashMap<>();
        String keyword = dealWithSearchTxt(txt.trim());
        params.put("page",page);
        params.put("limit",""+ Constant.page_count);
        params.put("key",keyword);
        params.put("deerjs","3,4");
        addSubscribe(NetWorks.getSearchDynamicGraphList(new CommonSubscriber<DynamicGraphBean>() {
            @Override
            public void onComplete() {
                views.onLoadSuccess(SEARCH);
            }
            @Override
            public void onError(Throwable e) {
                views.onLoadFailed(SEARCH);
            }

            @Override
            public void onNext(DynamicGraphBean bean) {

                try {
                    int total = bean.getData().getTotal();
                    // The page count is the total divided by page_count, rounded up. If page_count
                    // were 20, a total of 45 gives 2 and then 3 because of the remainder of 5.
                    int totalPage = total/ Constant.page_count;
                    if(total % Constant.page_count >0){
                        totalPage++;
                    }
                    // Each second-data entry is wrapped in a Content marked type 2, so both search
                    // kinds hand the view the same list type.
                    List<ContentListBean.Content> contentList = new ArrayList<>();
                    for(int i=0; i < bean.getData().getSecondData().size();i++){
                        ContentListBean.Content model = new ContentListBean.Content();
                        model.setType(2);
                        model.setSecondData(bean.getData().getSecondData().get(i));
                        contentList.add(model);
                    }
                    views.updateSearchData(contentList,totalPage);
                }catch (Exception e){
                    e.printStackTrace();
                    views.onLoadFailed(SEARCH);
                }


            }
        },params));
    }


    // strips every filter word listed in the asset file from the search text
    private String dealWithSearchTxt(String txt){
        String string = txt;
        // Filter words are read from the asset file again on every search.
        List<String> filterWords = AssetUtil.getSearchFilterBean("searchFliter.txt",mContext);
        for(int i =0; i<filterWords.size(); i++){
            if(!TextUtils.isEmpty(filterWords.get(i))){
                SystemUtil.print("###################fileterBean："+filterWords.get(i));
                // replaceAll treats each filter word as a regular expression. The text was trimmed
                // before filtering, so removing "world" from "hello world" leaves "hello " with a
                // trailing space.
                string = string.replaceAll(filterWords.get(i),"");
            }
        }

        return string;
    }


    public void getUserInfo(String account_id){
    }


}
