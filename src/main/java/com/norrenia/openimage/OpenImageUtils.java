/*
 * Shows a list of image URLs in a full-screen Transferee viewer and lets the user save the current
 * image to external storage. The varargs and comma-separated-string overloads of openImage turn
 * their input into a list and then call the List overload. That overload builds the
 * TransferConfig, attaches a download view (or, for a single image, a title view), and restores
 * the Activity's status bar when the viewer is dismissed. Tapping the download button calls
 * downLoadImage. It checks storage permissions, then loads the bitmap on an AsyncTask and writes
 * it into a download folder on external storage.
 */
package com.norrenia.openimage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norrenia.core.PermissionsActivity;
import com.norrenia.core.PermissionsChecker;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.common_components.img.ImageUtil;
import com.hitomi.tilibrary.style.index.NumberIndexIndicator;
import com.hitomi.tilibrary.style.progress.ProgressPieIndicator;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.vansz.glideimageloader.GlideImageLoader;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class OpenImageUtils {
    /**
     * Storage permissions that downLoadImage uses twice: it checks for them, and it passes the
     * same array to PermissionsActivity when any are missing.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Varargs entry point. The urls array is wrapped as a fixed-size list backed by the array, and
     * the viewer opens at index with no title.
     */
    public static void openImage(Context context,int index,String... urls){

        if(urls == null||urls.length==0){
            return;
        }

        List<String> urlList = Arrays.asList(urls);
        openImage(context,urlList,index,"");

    }

    public static void openImage(Context context,String urls,int index){

        if(TextUtils.isEmpty(urls)){
            return;
        }

        // Splitting on commas turns "a.jpg,b.jpg" into two entries. Trailing empty pieces are
        // dropped by String.split, but an empty piece in the middle, as in "a,,b", stays as an
        // empty URL.
        List<String> urlList = Arrays.asList(urls.split(","));
        openImage(context,urlList,index,"");

    }

    public static void openImage(Context context,String urls,int index,String title){

        if(TextUtils.isEmpty(urls)){
            return;
        }

        List<String> urlList = Arrays.asList(urls.split(","));
        openImage(context,urlList,index,title);

    }

    /**
     * index becomes the starting page through setNowThumbnailIndex. An empty title selects the
     * plain number indicator; any other title selects NumberAndTitleIndexIndicator with that
     * title.
     */
    public static void openImage(Context context,List<String> urls,int index,String title){

        if(urls==null||urls.isEmpty()){
            return;
        }
        Transferee transferee = Transferee.getDefault(context);
      final  TransferConfig config = TransferConfig.build()
                .setSourceUrlList(urls)
                .setMissPlaceHolder(R.drawable.glide_default_image)
                .setErrorPlaceHolder(R.drawable.glide_default_image)
                .setProgressIndicator(new ProgressPieIndicator())
                .setIndexIndicator(TextUtils.isEmpty(title)? new NumberIndexIndicator() : new NumberAndTitleIndexIndicator(title))
                .setImageLoader(GlideImageLoader.with(context))
                .setBackgroundColor(Color.parseColor("#000000"))
                .setDuration(300)
                .setOffscreenPageLimit(2)
                .setNowThumbnailIndex(index)
                .create();
        View customView = getCustomView(context,config);
        config.setCustomView(customView);
        // With exactly one URL, setCustomView is called a second time with the title view, so the
        // config ends up holding the title view rather than the download view.
        if(urls.size()==1){
            View titleView = getTitleView(context,title);
            config.setCustomView(titleView);
        }

        transferee.setOnTransfereeStateChangeListener(new Transferee.OnTransfereeStateChangeListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
                // The status bar is reset to translucent light mode only when the context is an
                // Activity; other contexts are left unchanged.
                if (context instanceof Activity) {
                    QMUIStatusBarHelper.translucent((Activity) context);
                    QMUIStatusBarHelper.setStatusBarLightMode((Activity) context);
                }
            }
        });

        transferee.apply(config).show();

    }

    private static View getCustomView(Context context, TransferConfig config){

        View customView = LayoutInflater.from(context).inflate(R.layout.layout_down_image,null);

        // On tap, this reads the config's source URL list at its now-thumbnail index, so the saved
        // URL is whichever one that index points to at the moment of the tap.
        customView.findViewById(R.id.download_img).setOnClickListener(v -> {
            if (config != null) {
                String path = config.getSourceUrlList().get(config.getNowThumbnailIndex());
                downLoadImage(context,path);
            }
        });
        return customView;
    }

    private static View getTitleView(Context context,String title){

        View customView = LayoutInflater.from(context).inflate(R.layout.layout_single_image_title,null);

        TextView imageTitle = customView.findViewById(R.id.image_title);
        // The single-image title always shows the counter as "1/1" followed by the title; with an
        // empty title only "1/1 " remains.
        imageTitle.setText("1/1 "+title);

        return customView;
    }
    private static void downLoadImage(final Context context, final String saveImageUrl){

        // Only an Activity context is sent to the permission screen; otherwise nothing happens.
        // Returning here means the tap must be repeated after permission is granted.
        if(context == null || new PermissionsChecker(context).lacksPermissions(PERMISSIONS)){
            if (context instanceof Activity) {
                // Request code 2 identifies this permission request to the calling Activity's
                // result handling.
                PermissionsActivity.startActivityForResult((Activity) context, 2, PERMISSIONS);
            }
            return;
        }

        if(!TextUtils.isEmpty(saveImageUrl)){
            // Worked example: for "a/b/pic.jpg?w=1", endIndex is the position of '?'. The last '/'
            // before it gives the start, so fileName is "pic.jpg". Without a '?', endIndex is the
            // string length. Without any '/', lastIndexOf returns -1, so the name starts at 0.
            int endIndex = saveImageUrl.lastIndexOf("?");
            endIndex = endIndex==-1 ? saveImageUrl.length() : endIndex;
            final String fileName = saveImageUrl.substring(saveImageUrl.lastIndexOf("/", endIndex) + 1, endIndex);
            final String saveDir = Environment.getExternalStorageDirectory().getPath() + "/";

            File dir = new File(saveDir + "download/");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Files are saved under "download/" inside the storage root, which is created
            // above.
            final String saveFilePath = saveDir + "download/"+ fileName;
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected Boolean doInBackground(Void[] params) {
                    try {
                        // Runs on the background thread: the bitmap is fetched through the shared
                        // ImageManager loader, then written to saveFilePath, and any exception is
                        // caught below.
                        Bitmap bitmap = ImageManager.getImageLoader().getResourceType(context, Bitmap.class, saveImageUrl);
                        ImageUtil.saveBitmapToFile(bitmap, saveFilePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On failure the result is false, so onPostExecute shows no
                        // saved-to message and starts no media scan.
                        return false;
                    }
                    return true;
                }

                @Override
                protected void onPostExecute(Boolean aBoolean) {
                    // Runs on the main thread after the background work. On success it shows a
                    // toast with the saved path.
                    if(context!=null && Boolean.TRUE.equals(aBoolean)) {
                        Toast.makeText(context, "图片保存到 " + saveFilePath, Toast.LENGTH_SHORT).show();
                        // The media scanner broadcast asks the system to index the new file so it
                        // can show up in media apps.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(new File(saveFilePath)));
                        context.sendBroadcast(intent);
                    }
                }
            }.execute();
        }



    }



}
