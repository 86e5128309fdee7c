/*
 * Keeps one shared coin balance in an ObservableLong, loaded from the account API on first use and
 * then spent locally. The first spend or read while isGetNetData is false fetches the account,
 * sets coins and sets the flag. Later spends only subtract from the held value without a network
 * call, so the balance is reloaded from the server only when a caller forces it, as getCoins(true)
 * does. A spend checks the balance and deducts when it is enough; otherwise it shows a toast, and
 * the dialog variant also opens a recharge dialog.
 */
package com.norrenia.liveshop.business;

import android.content.Context;

import androidx.databinding.ObservableLong;

import com.norrenia.liveshop.api.ApiHelper;
import com.norrenia.liveshop.entity.general.AccountBean;
import com.norrenia.liveshop.ui.dialog.ReChargeDialog;
import com.ds.http.interceptor.Transformer;
import com.ds.http.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * 金币管理类，用于跟踪金币变化
 */
public class CoinsManager {

    /**
     * Shared balance handed to callers and observers; every fetch and every spend writes into this
     * same object, so anything bound to it sees the changes.
     */
    private ObservableLong coins = new ObservableLong();
    /**
     * Set on each successful account fetch and never reset here, so once true it stays true and
     * all later spends use the local value.
     */
    private boolean isGetNetData;

    private CoinsManager() {
    }

    /**
     * <p>
     * 设置coins
     * </p>
     *
     * @param coins coins
     */
    public void setCoins(ObservableLong coins) {
        // Replaces the held object; observers bound to the previous object no longer receive
        // updates from later fetches or spends.
        this.coins = coins;
    }

    /**
     * 消费金币
     */
    public Observable<Boolean> consumeCoins(int consume) {
        // The first call fetches the account before spending, so the check runs against the server
        // balance rather than the initial zero.
        if (!isGetNetData) {
            return ApiHelper.getGeneralApi().getAccount()
                    .flatMap((Function<AccountBean, ObservableSource<Boolean>>) accountBean -> {
                        isGetNetData = true;
                        coins.set(accountBean.getCoins());
                        // consume runs inside flatMap, so the deduction happens only when the
                        // returned Observable is subscribed, not when this method is called.
                        return Observable.just(consume(consume));
                    }).compose(Transformer.switchSchedulers());
        } else {
            // On this path consume runs right here at call time, even if the caller never
            // subscribes to the result.
            return Observable.just(consume(consume));
        }
    }

    /**
     * 消费金币，出现金币不足时的弹框
     *
     * @param consume 消费数额
     */
    public Observable<Boolean> consumeCoinsWithDialog(Context context, int consume) {
        if (!isGetNetData) {
            // Unlike consumeCoins, the scheduler transformer is applied before flatMap here, so
            // consumeWithDialog runs downstream of Transformer.switchSchedulers.
            return ApiHelper.getGeneralApi().getAccount()
                    .compose(Transformer.switchSchedulers())
                    .flatMap((Function<AccountBean, ObservableSource<Boolean>>) accountBean -> {
                        isGetNetData = true;
                        coins.set(accountBean.getCoins());
                        return Observable.just(consumeWithDialog(context, consume));
                    });
        } else {
            return Observable.just(consumeWithDialog(context, consume));
        }
    }

    private boolean consume(int consume) {
        // Example: with a balance of 50, consuming 30 leaves 20 and returns true; consuming 60
        // would give -10, so the balance stays 50, a toast is shown and false is returned.
        boolean isEnough = (coins.get() - consume) >= 0;
        if (isEnough) {
            coins.set(coins.get() - consume);
        } else {
            ToastUtils.showToast("金币不足，请充值！！！");
        }
        return isEnough;
    }

    /**
     * On failure it also opens a recharge dialog; any exception from creating or showing the
     * dialog is caught and printed, so false is still returned.
     */
    private boolean consumeWithDialog(Context context, int consume) {
        boolean isEnough = consume(consume);
        if (!isEnough) {
            try {
                new ReChargeDialog(context).show();// 弹框充值
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isEnough;
    }

    public void getCoins(boolean getInternet, Consumer<ObservableLong> observer) {
        // Fetches when forced or when nothing has been loaded yet; then the consumer gets coins
        // later, from getAccount. Otherwise it gets the held object right away.
        if (getInternet || !isGetNetData) {
            getAccount(observer);
        } else {
            try {
                observer.accept(coins);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public ObservableLong getCoins() {
        // Returns the shared object at once; on a first call the fetch finishes later and its
        // result arrives through set on that same object.
        return getCoins(false);
    }

    /**
     * 获取金币
     *
     * @param isGetNetData isGetNetData == true 重新获取数据
     */
    public ObservableLong getCoins(boolean isGetNetData) {
        // The parameter shadows the field; this.isGetNetData is the loaded flag. coins is returned
        // before any fetch completes, so callers should observe it rather than read its value
        // once.
        if (isGetNetData || !this.isGetNetData) {
            getAccount(null);
        }
        return coins;
    }

    /**
     * 获取账户信息
     *
     * @param observer observer
     */
    private void getAccount(Consumer<ObservableLong> observer) {
        // Nothing keeps the subscription; a failed request leaves coins and the flag unchanged and
        // never calls observer.
        ApiHelper.getGeneralApi().getAccount()
                .compose(Transformer.switchSchedulers()).subscribe(
                new Observer<AccountBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AccountBean bean) {
                        isGetNetData = true;
                        coins.set(bean.getCoins());
                        if (observer != null) {
                            try {
                                observer.accept(coins);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 静态内部类实现单例
     *
     * @return {@link CoinsManager}
     */
    public static CoinsManager getInstance() {
        // Holder is initialised on the first getInstance call, so the single instance is created
        // lazily, and class initialisation runs only once.
        return Holder.instance;
    }

    private static class Holder {
        private static CoinsManager instance = new CoinsManager();
    }
}
