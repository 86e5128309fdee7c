/*
 * Shows a grid of five emergency help items and, on each tap, picks an action by the item's name:
 * audio playback, the camera torch, a phone dial intent, a night-SOS screen or an SOS flash
 * pattern. Each HelpItem's isUseing flag is the on/off state that the click handler, permission
 * callbacks and player listener all update, and the adapter draws it as a check mark. Both the
 * torch and SOS reach the flash through switchLight, which asks for camera permission and then
 * calls controlCameraLight. isNightRequestOpen stops SOS callbacks from touching the light while
 * the torch item has asked for it.
 */
package com.norrenia.cms.ui.fragment.emergency;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norrenia.cms.R;
import com.norrenia.cms.business.emergency.SOSMessageHelper;
import com.norrenia.core.base.activity.DzTopBarActivity;
import com.norrenia.core.base.adapter.BaseListViewAdapter;
import com.norrenia.core.base.adapter.BaseViewHodler;
import com.norrenia.core.utils.RadioPlayManager;
import com.norrenia.core.utils.ToastTools;
import com.norrenia.core.widget.MyGridView;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class ResueFunctionFragment extends Fragment {

    private MyGridView gridview;

    private MyCustomAdapter mMyGridAdapter;
    private Camera m_Camera = null;
    private CameraManager cameraManager;
    /**
     * Each boolean the helper emits is passed to switchLight, so the helper's on/off pattern
     * drives the flash. Emissions are dropped while isNightRequestOpen is true, so the torch
     * item's steady light wins over SOS.
     */
    private SOSMessageHelper sosMessageHelper = new SOSMessageHelper(new Consumer<Boolean>() {
        @Override
        public void accept(Boolean aBoolean) {
            if(!isNightRequestOpen){
                switchLight(aBoolean,null);
            }
        }
    });

    /**
     * The serial is stored in the arguments bundle under the key "machine".
     */
    public static ResueFunctionFragment newInstance(String machineSN) {
        ResueFunctionFragment fragment = new ResueFunctionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("machine", machineSN);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_resuefunction_view, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        gridview = view.findViewById(R.id.gridview);
        mMyGridAdapter = new MyCustomAdapter(getActivity());
        gridview.setAdapter(mMyGridAdapter);
        // Runs after setAdapter because initData hands its list to mMyGridAdapter.update.
        initData();
        //添加点击转换事件并作筛选
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Skips positions outside the adapter's data, so a stale click cannot index
                    // past the list.
                    if (position >= 0 && position < mMyGridAdapter.getCount()) {
                        HelpItem helpItem = mMyGridAdapter.getData().get(position);
                        if (TextUtils.equals(helpItem.name,"高音频")){
                            // The flag flips before playback starts. The player listener in
                            // startAudio later sets it from the real player state.
                            helpItem.isUseing = !helpItem.isUseing;
                            if(helpItem.isUseing){
                                startAudio();
                            }else {
                                stopAudio();
                            }
                        }else if(TextUtils.equals(helpItem.name,"手电筒")){
                            // The flag is not flipped here. BaseAction flips it only when the
                            // light call reports success, so a denied or failed switch leaves the
                            // check mark unchanged.
                            boolean open = !helpItem.isUseing;
                            // Set before switchLight so SOS emissions stop reaching the light
                            // while this request is in flight.
                            isNightRequestOpen = open;
                            if(open){
                              // Turning the torch on first stops a running SOS, so the helper's
                              // pattern cannot switch the torch back off.
                              HelpItem sosItem = getSOSItem();
                              if(sosItem != null && sosItem.isUseing){
                                  sosItem.isUseing = false;
                                  stopSOS();
                              }
                            }
                            switchLight(open, new BaseAction<HelpItem>(helpItem) {
                                @Override
                                public void call(HelpItem helpItem,Boolean result) {
                                    if(result){
                                        helpItem.isUseing = !helpItem.isUseing;
                                        mMyGridAdapter.notifyDataSetChanged();
                                    }

                                }
                            });

                        }else if(TextUtils.equals(helpItem.name,"110")){
                            call110();
                        }else if(TextUtils.equals(helpItem.name,"夜间求救")){
                            Intent intent = new Intent();
                            intent.putExtras(DzTopBarActivity.getTitleBundle(0, "夜间求救"));
                            DzTopBarActivity.start(getContext(), NightSOSFragment.class.getName(), intent);
                        }else if(TextUtils.equals(helpItem.name,"SOS求救")){
                            // Clears the torch flag and isNightRequestOpen so the SOS helper's
                            // emissions reach switchLight again. The light itself is not switched
                            // here.
                            if(getLightItem() != null){
                               getLightItem().isUseing = false;
                               isNightRequestOpen = false;
                            }
                            helpItem.isUseing = !helpItem.isUseing;
                            if(helpItem.isUseing){
                                startSOS(helpItem);
                            }else {
                                stopSOS();
                            }
                        }
                        // Redraws after every branch. The torch branch redraws again inside its
                        // callback, because the permission result can arrive after this line.
                        mMyGridAdapter.notifyDataSetChanged();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });

    }

    /**
     * The helper starts only once camera permission is granted. On denial, the toggle made by the
     * click handler is undone so the check mark clears. With no context attached, nothing is
     * requested.
     */
    public void startSOS(HelpItem helpItem) {
        if(getContext() != null){
            TedPermission.with(getContext())
                    .setPermissions(Manifest.permission.CAMERA)
                    .setPermissionListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            sosMessageHelper.start();
                        }

                        @Override
                        public void onPermissionDenied(ArrayList<String> arrayList) {
                            ToastTools.showLong("没有相机权限!,请手电打开相机权限");
                            helpItem.isUseing = !helpItem.isUseing;
                            mMyGridAdapter.notifyDataSetChanged();
                        }
                    }).check();
        }
    }

    /**
     * Exceptions from the helper are caught here, so callers such as onDestroyView continue past a
     * failed stop.
     */
    public void stopSOS() {
        try {
            sosMessageHelper.stop();
        }catch (Exception exception){
            exception.printStackTrace();
        }

    }

    /**
     * Permission callback for one light request: it remembers the wanted state and passes the
     * outcome on to the consumer. On grant the outcome is controlCameraLight's result, and on
     * denial it is false, so the caller hears back either way.
     */
    class LightPermissionCheckResult implements PermissionListener{
        private boolean isOpen;
        private Consumer<Boolean> requestAction;
        public LightPermissionCheckResult(boolean isOpen, Consumer<Boolean> action) {
           this.isOpen = isOpen;
           this.requestAction = action;
        }

        @Override
        public void onPermissionGranted() {
            boolean result = controlCameraLight(isOpen);
            if(requestAction != null){
                try {
                    requestAction.accept(result);
                }catch (Exception exception){
                    exception.printStackTrace();
                }

            }
        }

        @Override
        public void onPermissionDenied(ArrayList<String> arrayList) {
            ToastTools.showLong("没有相机权限!,请手电打开相机权限");
            try {
                requestAction.accept(false);
            }catch (Exception exception){
                exception.printStackTrace();
            }
        }

    }


    //初始化数据

    private boolean isNightRequestOpen;
    /**
     * Builds the five items in fixed grid order, all starting unchecked, and resets
     * isNightRequestOpen so a rebuilt view starts with SOS free to drive the light.
     */
    private void initData() {
        ArrayList<HelpItem> data = new ArrayList<>();
        data.add(new HelpItem("高音频", R.drawable.icon_help_audio));
        HelpItem light = new HelpItem("手电筒", R.drawable.icon_help_light);
        isNightRequestOpen = false;
        data.add(light);
        data.add(new HelpItem("110", R.drawable.icon_help_110));
        data.add(new HelpItem("夜间求救", R.drawable.icon_help_night));
        data.add(new HelpItem("SOS求救", R.drawable.icon_help_sos));
        mMyGridAdapter.update(data, false);
    }

    /**
     * The toast appears only when callPhone returns false, which happens only if building or
     * launching the permission request threw. A denied permission is reported separately inside
     * callPhone.
     */
    public void call110() {
        boolean result =  callPhone("110");
       if(!result){
           ToastTools.showLong("启动电话失败");
       }
    }

    private HelpItem getAudioItem(){
        return getHelpItemByName("高音频");
    }

    private HelpItem getSOSItem(){
        return getHelpItemByName("SOS求救");
    }

    private HelpItem getLightItem(){
        return getHelpItemByName("手电筒");
    }

    /**
     * Linear scan of the adapter data that returns the first item whose name matches exactly. It
     * returns null when there is no match or when reading the data throws.
     */
    private HelpItem getHelpItemByName(String name){
        try {
            for (HelpItem helpItem : mMyGridAdapter.getData()) {
                if (TextUtils.equals(helpItem.name, name)) {
                    return helpItem;
                }
            }
        }catch (Exception exception){
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Returns true as soon as the permission check is launched, before the user answers. On grant,
     * ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
     * Example: "110" becomes the URI tel:110.
     */
    public boolean callPhone(String phoneNumber) {
        try {
            TedPermission.with(getContext())
                    .setPermissions(Manifest.permission.CALL_PHONE)
                    .setPermissionListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + phoneNumber);
                            intent.setData(data);
                            getActivity().startActivity(intent);
                            Log.e("TAG","phone call-----------");

                        }

                        @Override
                        public void onPermissionDenied(ArrayList<String> arrayList) {
                            ToastTools.showLong("没有打电话权限");
                        }
                    }).check();
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Opens the bundled asset as a file descriptor and hands it to the shared RadioPlayManager.
     * Any failure, such as a missing asset, is printed and leaves the item's flag as the click set
     * it.
     */
    private void startAudio() {
        try {
            AssetFileDescriptor fileDescriptor = getActivity().getAssets().openFd("media/hf.mp3");
            RadioPlayManager.getInstance().playAssetFile(fileDescriptor, true);
            // Every state change rewrites the audio item's flag, so the check mark follows the
            // player rather than the last tap.
            RadioPlayManager.getInstance().setOnMediaPlayStateChangeListener(new RadioPlayManager.OnMediaPlayStateChangeListener() {
                @Override
                public void onStateChange(int state) {
                   // 状态 2 表示正在播放
                   boolean isPlaying = state == 2;
                    Log.e("TAG","audio playing ----- "+ isPlaying);
                    HelpItem audioItem = getAudioItem();
                    if(audioItem != null){
                        audioItem.isUseing = isPlaying;
                        mMyGridAdapter.notifyDataSetChanged();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only stops playback; the player is released in onDestroyView.
     */
    public void stopAudio(){
        RadioPlayManager.getInstance().stop();
    }

    /**
     * The returned true only means the permission check was started. The real on/off outcome
     * reaches the action, which may be null, as it is for SOS emissions and onDestroyView.
     */
    public boolean switchLight(boolean isOpen, Consumer<Boolean> action) {

        if(action != null){
            Log.e("TAG","action != null --- true");
        }
        TedPermission.with(getContext())
                .setPermissions(Manifest.permission.CAMERA)
                .setPermissionListener(new LightPermissionCheckResult(isOpen,action))
                .check();
        return true;

    }

    /**
     * Returns true only when the requested state was applied: torch on or off through
     * CameraManager on API 23 and up, or through the legacy Camera with torch flash mode below
     * that.
     */
    private boolean controlCameraLight(boolean isOpen) {
        // CameraManager is fetched lazily on the first call and kept; onDestroyView uses its
        // presence to decide whether to switch the light off.
        if (cameraManager == null) {
            cameraManager = (CameraManager) getContext().getSystemService(Context.CAMERA_SERVICE);
        }
        Log.e("TAG","controlCameraLight ------- open == "+ isOpen);
        if (cameraManager != null) {
            if (isOpen) {
                // Below API 23 the device feature list is searched for FEATURE_CAMERA_FLASH.
                // Without that feature the method returns false and never opens the camera.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    FeatureInfo[] features = getActivity().getPackageManager().getSystemAvailableFeatures();
                    for (FeatureInfo f : features) {
                        if (PackageManager.FEATURE_CAMERA_FLASH.equals(f.name)) {
                            // A camera already opened by an earlier call is reused. Camera.open
                            // throwing, for example when another app holds the camera, yields
                            // false.
                            if (m_Camera == null) {
                                try {
                                    m_Camera = Camera.open();
                                } catch (RuntimeException e) {
                                    e.printStackTrace();
                                    return false;
                                }
                            }
                            final Camera.Parameters parameters = m_Camera.getParameters();
                            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                            m_Camera.setParameters(parameters);
                            m_Camera.startPreview();
                            return true;
                        }
                    }
                    return false;
                } else {
                    //Android6.0 采用这种方式
                    try {
                        // Targets the camera whose id is "0". Any exception from setTorchMode
                        // turns into a false result.
                        cameraManager.setTorchMode("0", true);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //Android6.0 采用这种方式
                    try {
                        cameraManager.setTorchMode("0", false);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                } else {
                    // Below API 23, switching off with no camera opened yet reports false, since
                    // there is no torch to turn off.
                    if (m_Camera == null)
                        return false;
                    m_Camera.stopPreview();
                    final Camera.Parameters parameters = m_Camera.getParameters();
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    m_Camera.setParameters(parameters);
                }
                return true;
            }

        }
        return false;
    }


    /**
     * One grid entry. The name doubles as the key that the click handler and getHelpItemByName
     * match on, so renaming an item changes which action it triggers.
     */
    class HelpItem {
        public String name;
        public int iconRes;
        public boolean isUseing;

        public HelpItem(String name, int iconRes) {
            this.name = name;
            this.iconRes = iconRes;
            this.isUseing = false;
        }
    }

    /**
     * Binds each HelpItem to my_grid_item: icon, label, and a CheckedTextView that shows isUseing.
     */
    class MyCustomAdapter extends BaseListViewAdapter<HelpItem> {
        public MyCustomAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.my_grid_item;
        }

        @Override
        public void setItemViewData(BaseViewHodler holder, int position) {
            ImageView iv_item = (ImageView) holder.getView(R.id.iv_item);
            TextView tv_item = (TextView) holder.getView(R.id.tv_item);
            CheckedTextView use_checked = (CheckedTextView) holder.getView(R.id.use_checked);
            try {
                // Reading by position inside the try means a bad index only prints a trace and
                // leaves the recycled row showing its old content.
                HelpItem helpItem = list.get(position);
                iv_item.setImageResource(helpItem.iconRes);
                tv_item.setText(helpItem.name);
                use_checked.setChecked(helpItem.isUseing);
            } catch (Exception ex) {
                ex.printStackTrace();
            }


        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Tears down everything that can outlive the view: the SOS pattern, the torch, the legacy
     * camera and the shared audio player.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopSOS();
        // Only switches off when controlCameraLight has run before, since cameraManager is created
        // only there.
        if(cameraManager != null){
            switchLight(false,null);
        }
        // Releases the legacy camera opened below API 23 and nulls it, so a later open starts
        // fresh.
        if (m_Camera != null) {
            m_Camera.stopPreview();
            m_Camera.release();
            m_Camera = null;
        }
        RadioPlayManager.getInstance().stop();
        RadioPlayManager.getInstance().release();
    }

    /**
     * Consumer that carries one value of type D, so the callback can act on the item it was
     * created for.
     */
    abstract class BaseAction<D> implements Consumer<Boolean> {
        private D data;

        public BaseAction(D data) {
            this.data = data;
        }

        @Override
        public final void accept(Boolean aBoolean) {
            call(data,aBoolean);
        }

        public abstract void call(D data, Boolean isOpen);
    }

}
