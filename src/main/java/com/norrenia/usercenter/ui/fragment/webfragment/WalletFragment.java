/*
 * Runs a coin recharge screen that shows the balance, a two-column grid of charge items and the
 * pay buttons the server lists, then drives a payment. Requests go out through WalletManager,
 * which answers through the IWalletView callbacks here, and the payment outcome returns through
 * the OnPayListener callbacks. A new charge runs getChargeOrder, then getOrderSnSucceed, then
 * getOrderPay, then getPayInfoSucceed, which hands the server's pay info to the AbsPay that
 * PayFactory built. The WeChat button first asks for unpaid orders and may pay one of those
 * instead, while the Alipay button starts a new order at once.
 */
package com.norrenia.usercenter.ui.fragment.webfragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.recyclerview.DividerItemDecoration;
import com.norrenia.modulecommon.usercenter.model.WalletAccountModel;
import com.norrenia.payinntegration.business.AbsPay;
import com.norrenia.payinntegration.business.PayFactory;
import com.norrenia.usercenter.R;
import com.norrenia.usercenter.api.coins.WalletManager;
import com.norrenia.usercenter.entity.coins.WalletChargeModel;
import com.norrenia.usercenter.entity.coins.WalletPayTypesModel;
import com.norrenia.usercenter.entity.usercontent.HasNoPayOrderBean;
import com.norrenia.usercenter.ui.adapter.WalletChargeAdapter;
import com.norrenia.usercenter.widget.ShowNoPayWindow;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class WalletFragment extends Fragment implements View.OnClickListener, WalletManager.IWalletView, AbsPay.OnPayListener {

    private RecyclerView recyclerCharge;

    private WalletChargeAdapter chargeAdapter;

    private ImageView imageBack;
    private RelativeLayout relativePayRecord;
    private RelativeLayout relativeTradeRecord;
    private Button btnWXPay;
    private Button btnAliPay;
    private TextView textCoins;
    private WalletManager walletManager;
    /**
     * Pay type stored by getChargeOrder and read back in getOrderSnSucceed, so the order is paid
     * with the type that was current when it was requested.
     */
    private int type;
    /**
     * Set by the pay buttons (1001 by the WeChat button, 1002 by the Alipay button), then passed
     * to getChargeOrder or, for an unpaid order, straight to getOrderPay.
     */
    private int payType;
    /**
     * Built in getOrderPay before pay info is requested; getPayInfoSucceed calls pay on it, so
     * that order must hold.
     */
    private AbsPay absPay;
    /**
     * Taken from the "come" argument and 0 when absent; when it is 1, any pay success or failure
     * finishes the activity.
     */
    private long come = 0;

    private LinearLayout fragment_wallet_main;

    private ShowNoPayWindow noPayWindow;
    private LinearLayout linearBtnContainer;
    /**
     * Last unpaid-order answer, kept so the popup's choices can reach its order number.
     */
    private HasNoPayOrderBean noPayOrderBean;
    private boolean isNoPayOrder = false;
    private Disposable coinsChangedDisposable;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chargeAdapter = new WalletChargeAdapter(getActivity());
        // WalletManager gets this fragment as its view, so every result comes back through the
        // IWalletView methods below.
        walletManager = new WalletManager(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            come = bundle.getLong("come", 0);
        }
        // Views must be bound before initActions attaches listeners to them and before any request
        // can answer into them.
        initView(view);
        initActions();
        getData();
        initRegister();


    }

    private void initRegister() {
        // Reloads the balance whenever a coins-changed intent is posted. The subscription is
        // disposed in onDestroyView.
        coinsChangedDisposable = RxBus.getInstance().toObserverable(Intent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Intent>() {
            @Override
            public void accept(Intent intent) {
                // Other intents on the bus are ignored; onPaySucceed posts this action, so a
                // finished payment also reloads the balance here.
                if(TextUtils.equals(intent.getAction(), "com.norrenia.core.Util.coins.changed")) {
                    walletManager.getAccount();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops bus events from reaching walletManager and the view fields after
        // the view is gone.
        if (coinsChangedDisposable != null) {
            coinsChangedDisposable.dispose();
            coinsChangedDisposable = null;
        }
        super.onDestroyView();
    }

    /**
     * The three requests are independent, and each one answers through its own callback in any
     * order.
     */
    private void getData() {
        walletManager.getAccount();
        walletManager.getPayItems();
        walletManager.getPayTypes();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads the balance each time the screen returns, for example after the record pages; on
        // the first resume this repeats the request made by getData.
        walletManager.getAccount();
    }

    private void initActions() {
        imageBack.setOnClickListener(this);
        relativeTradeRecord.setOnClickListener(this);
        relativePayRecord.setOnClickListener(this);
        btnWXPay.setOnClickListener(this);
        btnAliPay.setOnClickListener(this);
        // Span count 2 with 12 dp white gaps, matching the two-column grid set on the next line.
        recyclerCharge.addItemDecoration(new DividerItemDecoration(getActivity(), 2,
                Util.dp2px(getActivity(), 12), Color.WHITE));
        recyclerCharge.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        recyclerCharge.setAdapter(chargeAdapter);

        chargeAdapter.setItemClickListener(new WalletChargeAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int position) {
               // A click only marks the selection; getChargeOrder reads it later and refuses to
               // charge without one.
               chargeAdapter.setItemSelected(position);
            }
        });


        // Anchored to the root layout, so initView must already have found fragment_wallet_main.
        noPayWindow = new ShowNoPayWindow(getActivity(),fragment_wallet_main);
        noPayWindow.setOnNoPayPopClickListenter(new ShowNoPayWindow.OnNoPayPopClickListenter() {
            @Override
            public void noPayClick(int index) {
                // Choice 0 pays the stored unpaid order, choice 1 asks to cancel it and choice 2
                // ignores it and starts a new charge order.
                if (index == 0) {
                    isNoPayOrder = true;
                    btnWXPay.setEnabled(false);
                    btnWXPay.setBackgroundColor(Color.parseColor("#5b5b5b"));
                    btnWXPay.setText("充值中...");
                    // Goes straight to getOrderPay with the stored order number and the current
                    // payType, bypassing getChargeOrder and its item check.
                    getOrderPay(noPayOrderBean.getOrder_sn(), payType);
                } else if (index == 1) {
                    // 取消订单
                    walletManager.cancelChargeOrders(noPayOrderBean.getOrder_sn(), "取消订单");
                } else if (index == 2) {
                    getChargeOrder(payType);
                }
            }
        });

    }

    private void initView(View view) {
        recyclerCharge = view.findViewById(R.id.recycle_charge);
        imageBack = view.findViewById(R.id.image_back);
        relativePayRecord = view.findViewById(R.id.relative_pay_record);
        relativeTradeRecord = view.findViewById(R.id.relative_trade_record);
        btnWXPay = view.findViewById(R.id.btn_weixin_pay);
        btnAliPay = view.findViewById(R.id.btn_alipay);
        textCoins = view.findViewById(R.id.text_coins);
        linearBtnContainer = view.findViewById(R.id.linear_btn_container);
        fragment_wallet_main = view.findViewById(R.id.fragment_wallet_main);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.image_back) {
            getActivity().finish();
        } else if (id == R.id.relative_pay_record) {
            WhiteTopBarActRouter.routeAct(getActivity(), WebPayRecordFragment.class.getName(), "充值记录");
        } else if (id == R.id.relative_trade_record) {
            WhiteTopBarActRouter.routeAct(getActivity(), WebTradeRecordFragment.class.getName(), "交易记录");
        } else if (id == R.id.btn_weixin_pay) {
            // The unpaid-order check happens first; getNoPayOrder then either opens the popup or
            // calls getChargeOrder.
            payType = 1001;
            walletManager.getNoPayOrders();
        } else if (id == R.id.btn_alipay) {
            payType = 1002;
            getChargeOrder(payType);
        }
    }

    /**
     * With a selected item, it stores the pay type, requests an order for that item's id and shows
     * the WeChat button as busy; without one it toasts and re-enables the container.
     */
    private void getChargeOrder(int type) {
        // Disabled before the check so the else branch can restore it; the pay callbacks re-enable
        // it after a payment.
        linearBtnContainer.setEnabled(false);
        if(chargeAdapter.getItemSelected() != null) {
            this.type = type;
            walletManager.getChargeOrders(chargeAdapter.getItemSelected().getId());
            btnWXPay.setEnabled(false);
            btnWXPay.setBackgroundColor(Color.parseColor("#5b5b5b"));
            btnWXPay.setText("充值中...");
        } else {
            ToastUtils.toastMsgFunction(getActivity(),"请选择充值数量");
            linearBtnContainer.setEnabled(true);
        }
    }

    @Override
    public void getNoPayOrder(HasNoPayOrderBean hasNoPayOrderBean) {
        noPayOrderBean = hasNoPayOrderBean;
        if (hasNoPayOrderBean.isHas_not_pay_order()) {
            noPayWindow.setData(hasNoPayOrderBean, 0);
            noPayWindow.show();
        } else {
            isNoPayOrder = false;
            getChargeOrder(payType);
        }
    }

    @Override
    public void getPayItemsSucceed(ArrayList<WalletChargeModel> list) {
        chargeAdapter.update(list, false);
    }

    @Override
    public void getAccountSucceed(WalletAccountModel model) {
        // A null model leaves the text unchanged; the int cast drops any fraction, so a fractional
        // 12.9 would show as 12.
        if (model != null)
            textCoins.setText(String.valueOf((int) model.getCoins()));
    }

    @Override
    public void getPayTypesSucceed(ArrayList<WalletPayTypesModel> list) {
        // An unknown key hides both buttons unless a known key has already shown one.
        boolean knownShown = false;
        // For keys ["x", "wechat-app"], x hides both and then WeChat shows; for ["wechat-app",
        // "x"] only WeChat shows. A button not in the list keeps its layout visibility.
        for (WalletPayTypesModel m : list) {
            switch (m.getKey()) {
                case "wechat-app":
                    btnWXPay.setVisibility(View.VISIBLE);
                    knownShown = true;
                    break;
                case "alipay-app":
                    btnAliPay.setVisibility(View.VISIBLE);
                    knownShown = true;
                    break;
                default:
                    if (!knownShown) {
                        btnWXPay.setVisibility(View.GONE);
                        btnAliPay.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    @Override
    public void getOrderSnSucceed(String orderSn) {
        // Uses type stored by getChargeOrder rather than the current payType, which a later click
        // may have changed.
        getOrderPay(orderSn, type);
    }

    /**
     * Creates the payment object with this fragment as its listener, then asks the server for pay
     * info for the same type and order number.
     */
    public void getOrderPay(String orderSn, int payType) {
        absPay = PayFactory.createPay(getActivity(), payType, orderSn, this);
        walletManager.getPayInfo(payType, orderSn);
    }

    @Override
    public void getPayInfoSucceed(String thirdInfo) {
        // Starts the external payment, then returns the WeChat button to its idle colour, label
        // and enabled state.
        absPay.pay(thirdInfo);
        btnWXPay.setEnabled(true);
        btnWXPay.setBackgroundColor(Color.parseColor("#f34740"));
        btnWXPay.setText("微信充值");
    }

    @Override
    public void cancleOrderSuccess(String message) {
        // Only informs the user; a new order begins only when a pay button is pressed again.
        Toast.makeText(getActivity(),"取消成功，您可以发起新订单",Toast.LENGTH_SHORT).show();;
    }

    @Override
    public void httpFailed(ApiException ex) {
        // Any failed request returns the WeChat button to its idle state so the user can try
        // again.
        ToastUtils.toastApiexceFunction(getActivity(),ex);
        btnWXPay.setEnabled(true);
        btnWXPay.setBackgroundColor(Color.parseColor("#f34740"));
        btnWXPay.setText("微信充值");
    }

    @Override
    public void onPaySucceed(String s) {
        linearBtnContainer.setEnabled(true);
        // Posting this action makes the subscription from initRegister reload the balance.
        RxBus.getInstance().post(new Intent().setAction("com.norrenia.core.Util.coins.changed"));
        // With come equal to 1, the activity closes before any success dialog is shown.
        if (come == 1) {
            getActivity().finish();
            return;
        }
        showSucceedDialog();

    }

    @Override
    public void onPayFailed(int i, String s, String s1) {
        linearBtnContainer.setEnabled(true);
        // Code -2 is shown as a cancel; any other code shows the third argument as the failure
        // text.
        if(i == -2) {
            ToastUtils.toastMsgFunction(getActivity(),"取消支付");
        }else {
            ToastUtils.toastMsgFunction(getActivity(), "支付失败:" + s1);
        }
        // Same closing rule as on success; otherwise the screen stays open for another try.
        if (come == 1) {
            getActivity().finish();
            return;
        }
    }

    private void showSucceedDialog() {
        // A new dialog is built from the layout on each success, and nothing keeps a reference to
        // it.
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_pay_succeed);
        dialog.show();
    }
}
