/*
 * Tests the shared networking layer against the stub server: presenter requests made with a
 * signed-in session, the column list's fallback to its cached last success, and RxBus's filtering
 * by event type. Requests are fired first and AppLauncher.settle() lets the answers come back
 * before the assertions. The @After hook clears the account after each test, so a sign-in does not
 * carry over to the next one.
 */
package com.norrenia.core.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.ds.http.exception.ApiException;
import com.norrenia.core.common_components.cms.ColumnHelperManager;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.model.PublicSettingsModel;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.rx.RxBus;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.usercenter.model.Account;
import com.norrenia.stubserver.AppLauncher;
import com.norrenia.stubserver.StubServer;
import com.norrenia.thirdloginandshare.ShareCallBackEvent;
import com.norrenia.usercenter.MineTabSupport;
import com.norrenia.usercenter.api.requestbody.BindPhoneRequest;
import com.norrenia.usercenter.ui.fragment.mine.MinePresenter;
import com.norrenia.usercenter.ui.fragment.myinfo.addphone.AddPhoneContract;
import com.norrenia.usercenter.ui.fragment.myinfo.addphone.AddPhonePresenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;

/**
 * The network rules every job rests on: RxHttpUtils requests, CommonObserver errors,
 * DataRequest's file cache and RxBus delivery.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkRulesTest {

    @After
    public void signOut() {
        // The account is held by the getInstance() manager, so it is reset here after every test.
        AppUserManager.getInstance().setCurrentAccount(null);
    }

    /** Through the presenters' Retrofit API: the token finds the user, its JSON is the model; an error body is the ApiException. */
    @Test
    public void aRequestCarriesTheTokenAndAnErrorBodyBecomesTheApiException() throws Exception {
        // Signs in with the session whose token the server maps to its user 201.
        MineTabSupport.signIn();
        AtomicReference<Account.UserBean> user = new AtomicReference<>();
        MinePresenter mine = new MinePresenter();
        // MinePresenter's view takes a single method here, which receives the loaded UserBean.
        mine.attachView(user::set);
        AtomicReference<ApiException> error = new AtomicReference<>();
        AddPhonePresenter addPhone = new AddPhonePresenter();
        // Only the error callback records anything; the success callbacks are left empty because
        // the request under test is expected to fail.
        addPhone.attachView(new AddPhoneContract.View() {
            @Override
            public void addTelephoneErroe(ApiException e) {
                error.set(e);
            }

            @Override
            public void addTelephoneSuccess(String result) {
            }

            @Override
            public void sendPhoneCodeSuccess(String result) {
            }

            @Override
            public void mergePhoneSuccess(String result) {
            }
        });

        mine.getUserInfo();
        // The server rejects code 000000 with HTTP 400 and a JSON body, which CommonObserver turns
        // into the ApiException.
        addPhone.addTelephone(new BindPhoneRequest("13900000009", "000000"));
        // One settle covers both requests, since both are already in flight.
        AppLauncher.settle();

        // the signature is only on the server's user 201, found by the session token
        assertEquals(201, user.get().getId());
        assertEquals("你好，泸州", user.get().getSignature());
        // HTTP 400 {"code":40002,"message":"验证码错误"}
        assertEquals(40002, error.get().getCode());
        assertEquals("验证码错误", error.get().getMessage());
    }

    /** The column list (DataFileCacheManager): a failed request answers from the last success; with none, onFail. */
    @Test
    public void aFailedRequestAnswersFromTheLastSuccess() throws Exception {
        // The settings arrive from a request made at app start, so they may still be null; the
        // loop allows up to five settles for them to appear.
        PublicSettingsModel settings = AppApiManager.getInstance().getmSession().getSettingsModel();
        for (int i = 0; settings == null && i < 5; i++) {
            AppLauncher.settle();
            settings = AppApiManager.getInstance().getmSession().getSettingsModel();
        }
        assertNotNull(settings);
        // Saved so the finally block can put the real API address back for later tests.
        String api = settings.getApiAddress();
        List<String> answers = new ArrayList<>();
        ColumnHelperManager columns = new ColumnHelperManager(RuntimeEnvironment.getApplication());
        columns.setCallback(new DataRequest.DataCallback<ArrayList<ColumnCmsEntry>>() {
            @Override
            public void onSuccess(boolean fromCache, ArrayList<ColumnCmsEntry> data) {
                answers.add(fromCache + " " + data.size());
            }

            @Override
            public void onFail(com.norrenia.core.exception.ApiException e) {
                answers.add(e.getMessage());
            }
        });

        try {
            // Three rounds. First, the address is unreachable and nothing is cached yet, so onFail
            // gets the network message. Second, the real server answers, giving "false n" and
            // writing the cache. Third, the address is unreachable again, and the cache answers
            // with "true n".
            for (String address : new String[]{"http://localhost:9", api, "http://localhost:9"}) {
                settings.setApiAddress(address);
                columns.getAllColumns();
                AppLauncher.settle();
            }
        } finally {
            settings.setApiAddress(api);
        }

        // The column list holds the top-level columns, those with parent_id 0, so the same count
        // is expected from the server and from the cache.
        int top = StubServer.start().store.where("cms_columns", "parent_id", 0).size();
        assertEquals(List.of("网络连接失败，请检查网络", "false " + top, "true " + top), answers);
    }

    /** RxBus hands an event to the subscribers of its type only. */
    @Test
    public void theBusDeliversAnEventToItsTypeOnly() {
        List<Object> intents = new ArrayList<>();
        List<Object> shares = new ArrayList<>();
        // Each subscription filters the bus to one event class.
        Disposable a = RxBus.getInstance().toObserverable(Intent.class).subscribe(intents::add);
        Disposable b = RxBus.getInstance().toObserverable(ShareCallBackEvent.class).subscribe(shares::add);
        Intent intent = new Intent("foundtests");
        ShareCallBackEvent shared = new ShareCallBackEvent(true);

        // The asserts run straight after post and dispose with no settle, so the test expects each
        // event to be delivered during post itself.
        RxBus.getInstance().post(intent);
        RxBus.getInstance().post(shared);
        a.dispose();
        b.dispose();

        assertEquals(List.of(intent), intents);
        assertEquals(List.of(shared), shares);
    }
}
