/*
 * Loads the invitation ranking for one live room and exposes it to data binding: the first three
 * entries fill dedicated podium fields, later entries become BoosterItemViewModel rows, and the
 * signed-in user's own entry and rank are picked out along the way. A second, independent request
 * fills the invitation statistics. Callers run getData, and the two responses may arrive in either
 * order, each writing only its own fields.
 */
package com.norrenia.liveshop.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;

import com.norrenia.liveshop.BR;
import com.norrenia.liveshop.R;
import com.norrenia.liveshop.api.ApiHelper;
import com.norrenia.liveshop.api.BaseResponseDfsx;
import com.norrenia.liveshop.app.LiveShopHelper;
import com.norrenia.liveshop.core.base.BaseViewModel;
import com.norrenia.liveshop.core.utils.CollectionUtil;
import com.norrenia.liveshop.entity.InvitationBean;
import com.norrenia.liveshop.entity.InvitationStatBean;
import com.norrenia.liveshop.entity.OuterUserInfo;
import com.ds.cache.CacheTransformer;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class BoosterDialogViewModel extends BaseViewModel {

    /**
     * Rank label for the current user, built 1-based from the list index, e.g. index 4 gives 第5名;
     * it is left untouched when the user is not in the fetched page.
     */
    public ObservableField<String> mimeRank = new ObservableField<>();
    public ObservableField<Boolean> isHavaMe = new ObservableField<>();
    public ObservableField<InvitationBean> mineInvitation = new ObservableField<>();
    public ObservableField<InvitationStatBean> entity = new ObservableField<>();
    public ObservableField<OuterUserInfo> userInfo = new ObservableField<>();
    public ObservableField<InvitationBean> rankOne = new ObservableField<>();
    public ObservableField<InvitationBean> rankTwo = new ObservableField<>();
    public ObservableField<InvitationBean> rankThree = new ObservableField<>();


    public ObservableList<BoosterItemViewModel> itemViewModels = new ObservableArrayList<>();
    /**
     * Each row binds its BoosterItemViewModel to the layout's viewModel variable.
     */
    public ItemBinding<BoosterItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.item_bosster_list);

    public ObservableInt count = new ObservableInt();


    public BoosterDialogViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Only page 1 with 30 entries is requested, so ranks beyond 30 never reach this model; cha and
     * liveId go to both requests.
     */
    public void getData(long liveId, String cha) {

        // The user is refreshed only when the helper has one, so an earlier value stays otherwise;
        // without a user no entry can be matched as mine.
        if (LiveShopHelper.getInstance().getUserInfo() != null){
            userInfo.set(LiveShopHelper.getInstance().getUserInfo());
        }


        HashMap<String, Object> map = new HashMap<>();
        map.put("page", "1");
        map.put("size", "30");

        // The cache key string joins cha, the query map's text and liveId, so different rooms or
        // pages get different keys.
        ApiHelper.getLiveShopApi().getInvitation(cha, liveId, map)
                .compose(CacheTransformer.<BaseResponseDfsx<List<InvitationBean>>>transformerAddParam(cha + map.toString() + liveId, new TypeToken<List<InvitationBean>>() {}.getType()))
                .compose(Transformer.<BaseResponseDfsx<List<InvitationBean>>>switchSchedulers())
                .subscribe(new CommonObserver<BaseResponseDfsx<List<InvitationBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponseDfsx<List<InvitationBean>> baseResponseDfsxList) {
                        // A null or empty page leaves every field and the row list as they were;
                        // only a non-empty page clears the rows before rebuilding.
                        if (baseResponseDfsxList != null && !CollectionUtil.isEmpty(baseResponseDfsxList.getData())){
                            List<InvitationBean> invitationBeanList = baseResponseDfsxList.getData();
                            itemViewModels.clear();

                            for (int i = 0;i<invitationBeanList.size();i++){
                                InvitationBean invitationBean = invitationBeanList.get(i);
                                // Matching runs for every index, including the podium ones, so a
                                // user in first place still gets mineInvitation and 第1名.
                                if (userInfo.get() != null && userInfo.get().getId() == invitationBean.getUser_id()){
                                    mineInvitation.set(invitationBean);
                                    isHavaMe.set(true);
                                    mimeRank.set("第"+(i+1)+"名");
                                }

                                // Indexes 0 to 2 go to the podium fields and stay out of the row
                                // list; for example, a 5-entry page yields two rows, for indexes 3
                                // and 4.
                                if (i == 0){
                                    rankOne.set(invitationBean);
                                }else if (i == 1){
                                    rankTwo.set(invitationBean);
                                }else if (i == 2){
                                    rankThree.set(invitationBean);
                                }else {
                                    if (invitationBean != null) {
                                        // The zero-based index becomes the row's position, so row
                                        // positions start at 3.
                                        BoosterItemViewModel billItemViewModel = new BoosterItemViewModel(BoosterDialogViewModel.this,invitationBean, i);
                                        itemViewModels.add(billItemViewModel);
                                    }
                                }
                            }
                        }

                    }

                });


        ApiHelper.getLiveShopApi().getInvitationStat(cha,liveId)
                .compose(CacheTransformer.<InvitationStatBean>transformerAddParam(cha + liveId, InvitationStatBean.class))
                .compose(Transformer.<InvitationStatBean>switchSchedulers())
                .subscribe(new CommonObserver<InvitationStatBean>() {
                    @Override
                    protected void onSuccess(InvitationStatBean invitationStatBean) {
                        // Each successful response replaces the bound statistics wholesale.
                        entity.set(invitationStatBean);
                    }

                });

    }
}
