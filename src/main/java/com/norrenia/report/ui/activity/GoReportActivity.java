/*
 * Screen where the user picks one report reason or types their own, optionally enters a phone
 * number, and submits the report. start packs the type, source id and title into the intent;
 * onCreate reads them, then initData builds the reason list and asks the presenter for the rules
 * of the category derived from the type. The presenter answers through getReportRules,
 * publishReports or onError. A picked reason and typed text exclude each other, and checkPosition
 * records which reason, if any, is chosen.
 */
package com.norrenia.report.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.core.base.mvp.activity.BaseMvpActivity;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.utils.Util;
import com.norrenia.modulecommon.report.model.ReportType;
import com.norrenia.report.R;
import com.norrenia.report.R2;
import com.norrenia.report.business.ReportManager;
import com.norrenia.report.entity.ReportRulesBean;
import com.norrenia.report.ui.contract.ReportContract;
import com.norrenia.report.ui.presenter.ReportPresenter;
import com.ds.http.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class GoReportActivity extends BaseMvpActivity<ReportPresenter> implements View.OnClickListener, ReportContract.View {

    /**
     * Bundle keys shared by start and handleBundle.
     */
    private static final String BUNDLE_TYPE = "bundle_type";
    private static final String BUNDLE_ID = "bundle_id";
    private static final String BUNDLE_TITLE = "bundle_title";
    @BindView(R2.id.close_act_img)
    ImageView closeActImg;
    @BindView(R2.id.title_text)
    TextView titleText;
    @BindView(R2.id.top_center_view)
    LinearLayout topCenterView;
    @BindView(R2.id.top_right_text_view)
    TextView topRightTextView;
    @BindView(R2.id.report_reason_recycle)
    RecyclerView reportReasonRecycle;
    @BindView(R2.id.edit_other_text)
    EditText editOtherText;
    @BindView(R2.id.edit_phone)
    EditText editPhone;
    @BindView(R2.id.btn_report)
    Button btnReport;
    private ReportType reportType;
    private long sourceId;
    private String title;
    private BaseQuickAdapter<ReportRulesBean, BaseViewHolder> reportReasonAdapter;
    /**
     * Index into list of the chosen reason, or -1 when none is chosen.
     */
    private int checkPosition = -1;
    /**
     * Report text set by isLeagle just before a submit.
     */
    private String content;

    /**
     * The adapter shares this list, so edits here appear after notifyDataSetChanged.
     */
    private List<ReportRulesBean> list = new ArrayList<>();
    private ReportManager reportManager;

    public static void start(Context context, ReportType reportType, long sourceId, String title) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_TYPE, reportType);
        bundle.putLong(BUNDLE_ID, sourceId);
        bundle.putString(BUNDLE_TITLE, title);

        Intent intent = new Intent(context, GoReportActivity.class);
        intent.putExtras(bundle);
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context
        // such as an Application or Service.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_go_report;
    }

    @Override
    protected ReportPresenter getPresenter() {
        return new ReportPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Util.applyKitKatTranslucency(this, getResources().getColor(R.color.transparent));

        // Created before handleBundle, which uses it; handleBundle in turn runs before initData,
        // which needs reportType.
        reportManager = new ReportManager();
        handleBundle();
        initData();
    }


    private void handleBundle() {
        Bundle bundle = getIntent().getExtras();
        // A missing type leaves reportType null, which makes getItemsType throw in initData.
        reportType = (ReportType) bundle.getSerializable(BUNDLE_TYPE);
        sourceId = bundle.getLong(BUNDLE_ID, 0);
        title = bundle.getString(BUNDLE_TITLE, "");
        // Rows from this request go to ReportManager's ItemsListener; the list shown here is
        // filled by the presenter request in initData.
        reportManager.getReportItems(reportType);
    }

    @Override
    protected void initView() {
        super.initView();
        editOtherText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only non-empty text clears the selection, so the setText("") done when a reason
                // is picked does not undo that pick.
                if (!TextUtils.isEmpty(charSequence.toString())) {
                    checkPosition = -1;
                    for (int j = 0; j < list.size(); j++) {
                        list.get(j).setCheck(false);
                    }

                    reportReasonAdapter.notifyDataSetChanged();
                }
            }

            public void afterTextChanged(Editable editable) {

            }
        });
        closeActImg.setOnClickListener(this);
        btnReport.setOnClickListener(this);
    }

    public void initData() {
        reportReasonRecycle.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the rule title and a checkbox that mirrors the bean's check flag; the box
        // is set in both branches because rows are reused.
        reportReasonAdapter = new BaseQuickAdapter<ReportRulesBean, BaseViewHolder>(R.layout.item_report, list) {
            @Override
            protected void convert(BaseViewHolder helper, ReportRulesBean item) {
                helper.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                helper.setText(R.id.item_report_title, item.getTitle());

                CheckBox checkBox = helper.getView(R.id.item_report_check);

                if (item.isCheck()) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }
        };
        reportReasonRecycle.setAdapter(reportReasonAdapter);
        reportReasonRecycle.setNestedScrollingEnabled(false);
        reportReasonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the checked row unchecks it; tapping another row checks only that one
                // and clears the typed text. For example, with row 2 checked, tapping row 0 leaves
                // only row 0 checked and sets checkPosition to 0.
                if (list.get(position).isCheck()) {
                    list.get(position).setCheck(false);
                    checkPosition = -1;
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setCheck(false);
                    }
                    list.get(position).setCheck(true);
                    checkPosition = position;
                    editOtherText.setText("");
                }
                reportReasonAdapter.notifyDataSetChanged();

            }
        });
        presenter.getReportRules(reportManager.getItemsType(reportType));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.close_act_img) {
            finish();
        } else if (view.getId() == R.id.btn_report) {
            // isLeagle also sets content and may rewrite title before the map reads them.
            if (isLeagle()) {
                HashMap<String, Object> map = new HashMap<>();
                // Holds the same keys and values that ReportManager.getParameters puts in its JSON
                // body; the phone may be empty.
                map.put("source", reportManager.getSourceAndType(reportType).get("source"));
                map.put("type", reportManager.getSourceAndType(reportType).get("type"));
                map.put("source_id", sourceId);
                map.put("title", title);
                map.put("content", content);
                map.put("phone_number", editPhone.getText().toString());
                presenter.publishReports(map);
            }

        }
    }

    /**
     * Returns false after a toast when no reason is chosen and no text is typed, or when a
     * non-empty phone fails REGEX_MOBILE_EXACT after trimming. It also normalises title first: an
     * empty title becomes a placeholder string, and a title over 100 characters is cut to its
     * first 99, so a 150-character title is sent with 99.
     */
    private boolean isLeagle() {
        if (TextUtils.isEmpty(title)) {
            title = "暂无标题内容";
        } else if (title.length() > 100) {
            title = title.substring(0, 99);
        }
        if (checkPosition == -1 && TextUtils.isEmpty(editOtherText.getText().toString())) {
            ToastUtils.toastMsgFunction(this, "请选择举报原因");
            return false;
        }
        if (!TextUtils.isEmpty(editPhone.getText()) && !isMobileExact(editPhone.getText().toString().trim())) {
            ToastUtils.toastMsgFunction(this, "请输入正确的手机号");
            return false;
        }
        // With no selection the typed text becomes the content; otherwise the chosen rule's title
        // does.
        if (checkPosition == -1) {
            content = editOtherText.getText().toString();
        } else {
            content = list.get(checkPosition).getTitle();
        }
        return true;
    }

    /**
     * Matches one listed three-digit prefix, such as 138, followed by exactly eight digits, eleven
     * digits in all.
     */
    public static final String REGEX_MOBILE_EXACT = "^((13[0-9])|(14[5,7])|(15[0-3,5-9])|" +
            "(17[0,3,5-8])|(18[0-9])|166|198|199|(147))\\d{8}$";//正则表达式

    /**
     * 验证手机格式
     */
    public static boolean isMobileExact(CharSequence input) {
        return isMatch(REGEX_MOBILE_EXACT, input);
    }

    private static boolean isMatch(String regex, CharSequence input) {
        // Null or empty input is rejected before Pattern.matches, which requires the whole input
        // to match.
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }

    @Override
    public void getReportRules(ArrayList<String> reportRules) {
        // A null list keeps the current rows; otherwise the rows are replaced by unchecked beans
        // in server order.
        if (reportRules != null) {
            list.clear();
            for (int i = 0; i < reportRules.size(); i++) {
                ReportRulesBean reportRulesBean = new ReportRulesBean();
                reportRulesBean.setTitle(reportRules.get(i));
                reportRulesBean.setCheck(false);
                list.add(reportRulesBean);
            }
            reportReasonAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void publishReports(String s) {
        // A successful submit shows a toast and closes the screen; the response body is not read.
        ToastUtils.toastMsgFunction(this, "举报成功");
        finish();
    }

    @Override
    public void onError(ApiException exception) {
        // Failures only show the exception message, and the screen stays open for another try.
        ToastUtils.toastMsgFunction(this, exception.getMessage());
    }
}
