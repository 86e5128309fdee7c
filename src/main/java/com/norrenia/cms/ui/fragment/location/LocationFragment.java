/*
 * Shows the content of one district column, chosen among the child columns of the given father
 * codes. A header holds the column's name and icon, and the column's own fragment is placed in a
 * content frame. The column is picked by matching the current address against column names, first
 * when the view is created and again after each successful location fix, falling back to the first
 * sorted column. A full-screen popup grid lets the user pick a column by hand; this replaces the
 * content and informs a parent fragment that implements LocationFragmentChangeListener.
 */
package com.norrenia.cms.ui.fragment.location;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.cms.R;
import com.norrenia.cms.business.column.ColumnFragmentManager;
import com.norrenia.core.CoreApp;
import com.norrenia.core.base.fragment.BaseFragment;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.common_components.location.LocationManager;
import com.norrenia.core.common_components.location.OnLocationListener;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.utils.Util;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ScrollItem;
import com.norrenia.modulecommon.usercenter.model.AddressModel;
import com.gun0912.tedpermission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

public class LocationFragment extends BaseFragment implements OnLocationListener {
    private static final String M_FATHER_CODES = "M_FATHER_CODES";
    private ImageView location_column_bg;
    private TextView tv_location_now;
    private TextView tv_location_all;
    private FrameLayout fl_location_content;
    private String mFatherCodes;
    private PopupWindow popupWindow;
    /**
     * Column currently shown; it stays null until initAction or a popup choice sets it, and it
     * guards header and content updates.
     */
    private ColumnCmsEntry locationColumn;
    private TextView item_tv_location_now;//选择区县弹窗中 选中栏目。

    public static LocationFragment newInstance(String fatherCodes) {
        LocationFragment fragment = new LocationFragment();
        Bundle bundle = new Bundle();
        bundle.putString(M_FATHER_CODES, fatherCodes);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_lacation, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        location_column_bg = (ImageView) view.findViewById(R.id.location_column_bg);
        fl_location_content = (FrameLayout) view.findViewById(R.id.fl_location_content);
        tv_location_now = (TextView) view.findViewById(R.id.tv_location_now);
        tv_location_all = (TextView) view.findViewById(R.id.tv_location_all);
        // The button toggles the picker popup: it opens it, or closes it if it is already showing.
        tv_location_all.setOnClickListener(view1 -> showLocationChosePop());
        if (getArguments() != null)
            mFatherCodes = getArguments().getString(M_FATHER_CODES);
        // Runs a first selection with whatever address is already known, before any location fix
        // arrives.
        initAction();
    }

    @Override
    protected void lazyInit() {
        super.lazyInit();
        // Only when coarse location is not yet granted does it ask for permission and, once
        // granted, start locating with this fragment as listener; a denial does nothing.
        if (getActivity() != null && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            LocationManager.getInstance().openLocal(CoreApp.getAppInstance().getApplicationContext(), new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    LocationManager.getInstance().locate(LocationFragment.this);
                }

                @Override
                public void onPermissionDenied(ArrayList<String> arrayList) {

                }
            });
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Any exception while unregistering the listener is printed and ignored, so
            // super.onDestroy still runs.
            LocationManager.getInstance().unlocate(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onLocateSuccess(BDLocation bdLocation) {
        String addr = bdLocation.getAddrStr();
        double latitude = bdLocation.getLatitude();
        double longitude = bdLocation.getLongitude();
        // Stores the fix in the app-wide address model, creating the model on first use, then
        // reruns the column selection.
        if (CoreApp.getInstance().addressModel == null)
            CoreApp.getInstance().addressModel = new AddressModel();
        CoreApp.getInstance().addressModel.setAddress(addr);
        CoreApp.getInstance().addressModel.setLatitude(latitude);
        CoreApp.getInstance().addressModel.setLongitude(longitude);
        initAction();
    }

    @Override
    public void onLocateFail(int errorCode) {

    }

    private void initAction() {
        // If the codes have no child columns, nothing is shown and the current column stays as it
        // is.
        List<ColumnCmsEntry> emList = ColumnBasicListManager.getInstance().findColumnListByCodes(mFatherCodes);
        if (emList == null || emList.size() < 1) return;
        ColumnBasicListManager.getInstance().sort(emList);
        ColumnCmsEntry columnById = null;
        if (AppApiManager.getInstance().getAddressInfo() != null) {
            String address = AppApiManager.getInstance().getAddressInfo().getAddress();
            for (ColumnCmsEntry entry : emList) {//按当前地址匹配栏目名称
                // Matches either way round: a column named Hill matches the address Hill Road 5,
                // and a column named Hill Road 5 North matches the address Hill Road. The first
                // match in sorted order wins.
                if (entry.getName().contains(address) || address.contains(entry.getName())) {
                    columnById = entry;
                    break;
                }
            }
        }
        // Keeps the current content when a column is already shown and the address matched that
        // same column or none. Only the header is refreshed, so the child fragment is not rebuilt.
        if (locationColumn
                != null && (locationColumn == columnById || columnById == null)) {
            setHeaderData();
            return;
        }
        if (columnById != null) {
            locationColumn = columnById;
        }
        // With no earlier choice and no match, the first column after sorting is used.
        if (locationColumn == null) {
            locationColumn = emList.get(0);
        }
        replyLocationFragment(locationColumn);
    }

    private void replyLocationFragment(ColumnCmsEntry entry) {
        if (locationColumn == null) return;
        setHeaderData();
        // The scroll item built for the column supplies the fragment, which replaces whatever the
        // content frame held in the child fragment manager.
        ScrollItem scrollItem = ColumnFragmentManager.getInstance().getScrollItemByCategory(entry, 0);
        getChildFragmentManager().beginTransaction().replace(R.id.fl_location_content, scrollItem.getFragment()).commit();
    }

    private void setHeaderData() {
        if (locationColumn == null) return;
        tv_location_now.setText(locationColumn.getName());
        Util.LoadImageErrorUrl(location_column_bg, locationColumn.getIcon_url(), null, R.drawable.glide_default_image);
    }

    /**
     * 展示选择区县视图
     */
    public void showLocationChosePop() {
        // The list is read on every call, but the grid adapter keeps the list from the call that
        // first built the popup.
        List<ColumnCmsEntry> list = ColumnBasicListManager.getInstance().findColumnListByCodes(mFatherCodes);
        if (list == null || list.size() < 1) {
            ToastUtils.toastMsgFunction(getContext(), "未获取到区县数据");
            return;
        }
        // The popup and its grid are built once and reused; a second call while the popup is
        // showing dismisses it instead.
        if (popupWindow == null) {
            View inflate_view = LayoutInflater.from(getContext()).inflate(R.layout.pop_location_change, null);
            ImageView image_finish = (ImageView) inflate_view.findViewById(R.id.image_finish);
            item_tv_location_now = (TextView) inflate_view.findViewById(R.id.tv_location_now);
            RecyclerView recycler_location = (RecyclerView) inflate_view.findViewById(R.id.recycler_location_all);
            popupWindow = new PopupWindow(inflate_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            // A background drawable is set together with outside-touchable so that touches outside
            // the content dismiss the popup.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
            // Turning clipping off lets the window extend past the screen edges.
            popupWindow.setClippingEnabled(false);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            image_finish.setOnClickListener(view -> popupWindow.dismiss());
            recycler_location.setLayoutManager(new GridLayoutManager(getContext(), 4));
            BaseQuickAdapter<ColumnCmsEntry, BaseViewHolder> adapter = new BaseQuickAdapter<ColumnCmsEntry, BaseViewHolder>(R.layout.item_location_all, list) {
                @Override
                protected void convert(BaseViewHolder helper, ColumnCmsEntry item) {
                    helper.setText(R.id.tv_location_item, item.getName());
                }
            };
            recycler_location.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                // A pick updates the shown column, swaps the content fragment, tells a listening
                // parent fragment, then closes the popup.
                locationColumn = adapter.getData().get(position);
                replyLocationFragment(locationColumn);
                if (getParentFragment() instanceof LocationFragmentChangeListener) {
                    ((LocationFragmentChangeListener) getParentFragment()).onLocationContentChange(locationColumn);
                }
                popupWindow.dismiss();
            });
        } else {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                return;
            }
        }

        // Marks the currently shown column in the popup header before each display.
        if (locationColumn != null && item_tv_location_now != null) {
            item_tv_location_now.setText(locationColumn.getName());
        }
        // Centred on screen and shifted down by the navigation bar height.
        popupWindow.showAtLocation(tv_location_all, Gravity.CENTER, 0, Util.getNavigationBarHeight(getContext()));
    }


    public interface LocationFragmentChangeListener {
        void onLocationContentChange(ColumnCmsEntry entry);
    }
}
