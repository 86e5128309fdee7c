/*
 * Base view model for a live room: enterRoom calls the enter-room API with a show id and password,
 * then uses the returned RoomInfoBean to connect the shared MqttManager and publish output
 * streams. Incoming MQTT messages are turned into IHandleMessage objects on an io thread and
 * handled on the main thread, where they reach the empty per-message hooks that subclasses
 * override. A LoginEvent on the RxBus closes MQTT and re-enters the room with the last show id and
 * password, and onDestroy closes MQTT.
 */
package com.norrenia.liveshop.ui.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.norrenia.liveshop.api.ApiHelper;
import com.norrenia.liveshop.core.base.BaseViewModel;
import com.norrenia.liveshop.core.bus.RxBus;
import com.norrenia.liveshop.core.bus.RxSubscriptions;
import com.norrenia.liveshop.core.bus.event.SingleLiveEvent;
import com.norrenia.liveshop.entity.OutputStreamBean;
import com.norrenia.liveshop.entity.RoomInfoBean;
import com.norrenia.liveshop.entity.eshop.CommodityDetailsBean;
import com.norrenia.liveshop.entity.message.CommodityAddMessage;
import com.norrenia.liveshop.entity.message.CommodityDeleteMessage;
import com.norrenia.liveshop.entity.message.DisablePluginMessage;
import com.norrenia.liveshop.entity.message.EnablePluginMessage;
import com.norrenia.liveshop.entity.message.FansGroupMessage;
import com.norrenia.liveshop.entity.message.FollowMessage;
import com.norrenia.liveshop.entity.message.GiftMessage;
import com.norrenia.liveshop.entity.message.HideCommodityMessage;
import com.norrenia.liveshop.entity.message.LiveStartMessage;
import com.norrenia.liveshop.entity.message.LiveStopMessage;
import com.norrenia.liveshop.entity.message.LotteryDownMessage;
import com.norrenia.liveshop.entity.message.LotteryUpMessage;
import com.norrenia.liveshop.entity.message.NoticeMessage;
import com.norrenia.liveshop.entity.message.ShowCommodityMessage;
import com.norrenia.liveshop.entity.message.UserChatMessage;
import com.norrenia.liveshop.entity.message.UserEnterMessage;
import com.norrenia.liveshop.event.LoginEvent;
import com.norrenia.liveshop.mqtt.Connection;
import com.norrenia.liveshop.mqtt.IHandleMessage;
import com.norrenia.liveshop.mqtt.IHandleMessageFactory;
import com.norrenia.liveshop.mqtt.IMessageCallBack;
import com.norrenia.liveshop.mqtt.MQTTMessageReceiveListener;
import com.norrenia.liveshop.mqtt.MqttManager;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import io.reactivex.FlowableEmitter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.reactivestreams.Subscription;

public class BaseLiveRoomModel extends BaseViewModel implements MQTTMessageReceiveListener, IMessageCallBack {
    private final static String TAG = "BaseLiveRoomModel";

    /**
     * Set by a successful enterRoom; until then it is null, which getRoomId turns into an empty
     * string.
     */
    protected RoomInfoBean roomInfoBean;

    private Disposable mLoginSubscription;

    private FlowableEmitter<IHandleMessage> messageEmitter;

    private Subscription messageSubscription;

    public BaseLiveRoomModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Output streams from the last successful room entry, for bound views to observe.
     */
    public ObservableField<List<OutputStreamBean>> outputStreams = new ObservableField<>();

    public SingleLiveEvent<CommodityDetailsBean> showLoginView = new SingleLiveEvent();

    @Override
    public void registerRxBus() {
        // Each login re-enters the room; the disposable is kept so removeRxBus can drop it from
        // RxSubscriptions.
        mLoginSubscription = RxBus.getDefault().toObservable(LoginEvent.class).subscribe(loginEvent -> onLoginSucceed());
        RxSubscriptions.add(mLoginSubscription);
    }

    protected void onLoginSucceed() {
        // The current MQTT connection is closed first, so re-entering can open a new one with the
        // client and user ids returned for the logged-in user.
        MqttManager.getInstance().close();
        // Reuses the values saved by the last enterRoom; if none was made yet they are 0 and null.
        enterRoom(showId, password);
    }

    @Override
    public void removeRxBus() {
        RxSubscriptions.remove(mLoginSubscription);
    }

    public String getRoomId() {
        // Returns an empty string until a room has been entered.
        return roomInfoBean != null ? roomInfoBean.getRoomId() : "";
    }

    private long showId;

    private String password;

    public void enterRoom(long showId, String password) {
        // Saved so a later login can repeat the same entry.
        this.showId = showId;
        this.password = password;
        final HashMap<String, Object> map = new HashMap<>();
        // A null password is sent as an empty string, so the request always carries the password
        // key.
        map.put("password", password == null ? "" : password);
        ApiHelper.getLiveShopApi().enterRoom(showId, map)
                .compose(Transformer.switchSchedulers(this))
                .subscribe(new CommonObserver<RoomInfoBean>() {
                    @Override
                    protected void onSuccess(RoomInfoBean roomInfoBean) {

                        // The connection takes its server URI, client id, room id and user id from
                        // the room response; the numeric user id is converted to a string.
                        Connection connection = new Connection();
                        connection.setServerUri(roomInfoBean.getTcpAddress());
                        connection.setClientId(roomInfoBean.getClientId());
                        connection.setRoomId(roomInfoBean.getRoomId());
                        connection.setUserId(String.valueOf(roomInfoBean.getUserId()));
                        connectMQTT(connection);

                        // Both are set before onEnterRoomSuccess runs, so subclasses can read them
                        // there.
                        outputStreams.set(roomInfoBean.getOutputStreams());
                        BaseLiveRoomModel.this.roomInfoBean = roomInfoBean;

                        onEnterRoomSuccess();
                    }
                });
    }

    private void connectMQTT(Connection connection) {
        // On success this view model becomes the message listener; on failure the error is logged
        // and no listener is set.
        MqttManager.getInstance().connect(connection, e -> {
            if (e != null) {
                Log.d(TAG, "connectMQTT: 连接失败");
                e.printStackTrace();
            } else {
                Log.d(TAG, "connectMQTT: 连接成功");
                MqttManager.getInstance().setMessageListener(BaseLiveRoomModel.this);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the shared MQTT connection when the view model is destroyed.
        MqttManager.getInstance().close();
    }

    @Override
    public void onProcessMessage(String s, MqttMessage message) {
        //用一切手段确保消息的处理在同一线程进行串行化
        Observable.just(message.toString())
                .map(new Function<String, IHandleMessage>() {
                    @Override
                    public IHandleMessage apply(String s) throws Exception {
                        Log.e("IHandleMessage", Thread.currentThread().getName());
                        // The factory turns the raw payload text into a message object, whose
                        // handleMessage then receives this view model.
                        return IHandleMessageFactory.create(s);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IHandleMessage>() {
                    @Override
                    public void accept(IHandleMessage iHandleMessage) throws Exception {
                        Log.e("IHandleMessage", "subscribe" + Thread.currentThread().getName());
                        iHandleMessage.handleMessage(BaseLiveRoomModel.this);
                    }
                });
    }

    /**
     * Hook run after a successful entry, once roomInfoBean and outputStreams are set; empty here.
     */
    protected void onEnterRoomSuccess() {

    }

    /**
     * 处理消息，子类重写
     */
    @Override
    public void accept(Object o) throws Exception {

    }

    /**
     * This and the callbacks below are empty defaults; subclasses override the ones they need.
     */
    @Override
    public void onUserEnter(UserEnterMessage message) {

    }

    @Override
    public void onLiveStarted(LiveStartMessage message) {

    }

    @Override
    public void onLiveStop(LiveStopMessage liveStopMessage) {

    }

    @Override
    public void onUserChat(UserChatMessage message) {

    }

    @Override
    public void onGift(GiftMessage message) {

    }

    @Override
    public void onFollow(FollowMessage message) {

    }

    @Override
    public void onFansGroup(FansGroupMessage message) {

    }

    @Override
    public void onEnablePlugin(EnablePluginMessage message) {

    }

    @Override
    public void onDisablePlugin(DisablePluginMessage message) {

    }

    @Override
    public void onAddCommodity(CommodityAddMessage message) {

    }

    @Override
    public void onDeleteCommodity(CommodityDeleteMessage message) {

    }

    @Override
    public void onLotteryDown(LotteryDownMessage message) {

    }

    @Override
    public void onLotteryUp(LotteryUpMessage message) {

    }

    @Override
    public void onShowCommodity(ShowCommodityMessage message) {

    }

    @Override
    public void onHideCommodity(HideCommodityMessage message) {

    }

    @Override
    public void onNotice(NoticeMessage message) {

    }
}
