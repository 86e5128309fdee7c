// Stand-in for the WeChat and Alipay payment apps and their servers (no payment provider on this host).
// It takes the request the app hands to the provider (the WeChat SDK's PayReq, the Alipay order string) and
// answers as the provider would (a PayResp, a PayTask.payV2-style result map). An order counts as paid only when
// a test's own call answerPaid("wechat" or "alipay", true) has set it (no setting or start option does):
// then, as the provider's server does, it first notifies the backend (POST <DOMAIN_NAME>/public/pay/notify with
// order_sn). Otherwise the answer is unpaid (WeChat errCode -1, Alipay resultStatus 4000).
package com.norrenia.payinntegration.business;

import android.content.Context;

import com.norrenia.core.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class StandInPayApp {

    private static final java.util.Set<String> paidChannels = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** For tests only: the provider of the channel answers paid (true) or unpaid (false, the default). */
    public static void answerPaid(String channel, boolean paid) {
        if (paid) paidChannels.add(channel); else paidChannels.remove(channel);
    }

    static PayResp sendReq(Context context, PayReq req) {
        PayResp resp = new PayResp();
        resp.prepayId = req.prepayId;
        resp.extData = req.extData;
        resp.errCode = paid(context, "wechat", req.prepayId) ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_COMM;
        resp.errStr = resp.errCode == BaseResp.ErrCode.ERR_OK ? null : "未支付";
        return resp;
    }

    static Map<String, String> payV2(Context context, String orderSn, String orderInfo) {
        Map<String, String> result = new HashMap<>();
        boolean paid = paid(context, "alipay", orderSn);
        // Only 9000 or 4000 comes back here; the real Alipay client also answers 6001 on cancel
        // and 8000 while processing.
        result.put("resultStatus", paid ? "9000" : "4000");
        result.put("result", paid ? orderInfo : "");
        result.put("memo", paid ? "" : "未支付");
        return result;
    }

    private static boolean paid(Context context, String channel, String orderSn) {
        if (!paidChannels.contains(channel)) {
            return false;
        }
        Request request = new Request.Builder()
                .url(context.getString(R.string.DOMAIN_NAME) + "/public/pay/notify")
                .post(new FormBody.Builder().add("order_sn", orderSn).build())
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.isSuccessful();
        } catch (IOException e) {
            return false;
        }
    }
}
