/*
 * Uploads a local file to a server, either whole in one request or in 1 MiB blocks that can resume
 * after a failure or cancel. In block mode upload() asks the server whether the stored temp file
 * still exists and creates one if not. It then sends each block with its byte offset, saves the
 * next offset to FileDbDao after every block, and finally asks the server to finish the file. The
 * returned path is saved, so later calls for the same path return it at once. The helpers report
 * failure only through the shared errorMsg field, which upload() passes to
 * UploadListener.UploadFailed. The caller must set the public isUpload flag to true before
 * upload(), and cancel() clears it so the block loop stops before its next block.
 */
package com.norrenia.upload.business;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.HttpParameters;
import com.norrenia.core.network.HttpUtil;
import com.norrenia.core.network.OkHttpUtil;
import com.norrenia.core.network.coreprogress.helper.ProgressHelper;
import com.norrenia.core.network.coreprogress.listener.ProgressRequestListener;
import com.norrenia.core.network.coreprogress.listener.impl.UIProgressRequestListener;
import com.norrenia.core.utils.JsonCreater;
import com.norrenia.upload.bean.UploadInfo;
import com.norrenia.upload.db.FileDbDao;
import com.norrenia.upload.listener.UploadListener;
import com.norrenia.upload.util.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadManager {
    /**
     * Block size in bytes (1024 * 1024 = 1048576); upload() derives both the block count and the
     * resume step from it.
     */
    private final int block_size = 1024 * 1024; //分块大小，默认一个m
    private final Handler handler;
    private FileDbDao fileDbDao;
    /**
     * Base URL that must already carry a query string, because every request appends "&type=..."
     * and further parameters to it.
     */
    private String mServerUrl;
    private final String token;
    private final OkHttpClient mOkHttpClient = OkHttpUtil.getInstance().getmOkHttpClient();
    /**
     * Volatile so that cancel() called from another thread is seen by the block loop. The flag is
     * checked before each block, so a block already being sent still completes; upload() never
     * sets it to true itself.
     */
    public volatile boolean isUpload = false;
    /**
     * Reason for the latest failure, written by the private helpers and passed to UploadFailed by
     * upload(); it is not cleared between calls.
     */
    public String errorMsg = "";

    public UploadManager(Context context,String url,String token) {
        fileDbDao = new FileDbDao(context);
        mServerUrl = url;
        this.token = token;
        handler = new Handler(Looper.getMainLooper());

    }

    /**
     * Leaves mServerUrl null, so setmServerUrl must be called before upload().
     */
    public UploadManager(Context context,String token) {
        fileDbDao = new FileDbDao(context);
        this.token = token;
        handler = new Handler(Looper.getMainLooper());
    }

    public FileDbDao getFileDbDao() {
        return fileDbDao;
    }

    public void setFileDbDao(FileDbDao fileDbDao) {
        this.fileDbDao = fileDbDao;
    }

    public String getmServerUrl() {
        return mServerUrl;
    }

    public void setmServerUrl(String mServerUrl) {
        this.mServerUrl = mServerUrl;
    }

    /**
     * Only clears the flag: in block mode the loop exits before its next block and upload()
     * returns null without calling the listener, while a single-request upload already under way
     * is not interrupted.
     */
    public void cancel() {
        isUpload = false;
    }

    public void deleteInfo(String path) {
        fileDbDao.deleteInfo(path);
    }

    public void deleteAll() {
        fileDbDao.deleteAll();
    }

    /**
     * Returns the server path of the file, or null on failure or cancel. The UploadInfo row for
     * path holds the resume state: server temp name, next byte offset and, once finished, the
     * final path. All network calls run synchronously on the calling thread.
     */
    public String upload(String path,boolean isBlock,UIProgressRequestListener progressListener, UploadListener listener) {
        UploadInfo info = fileDbDao.getSingleInfo(path);
        if (info == null) {
            Log.e("upload: ", "文件不存在，保存到数据库");
            info = new UploadInfo(path);
            fileDbDao.insertInfo(info);
        } else {
            Log.e("upload: ", "文件存在");
        }
        // A non-empty stored path means an earlier call finished, so success is reported even when
        // isUpload is false.
        if (!info.getFilePath().isEmpty()) {
            Log.e("upload: ", "文件已上传成功");
            listener.UploadSuccess(info.getFilePath());
            return info.getFilePath();
        } else {
            Log.e("upload: ", "文件未上传成功");
        }
        // Not started or cancelled: returns null without calling either listener method.
        if (!isUpload) {
            return null;
        }
        if (isBlock) { //按块上传
            // If the temp name is empty or the server no longer has that file, upload starts over
            // from offset 0 with a freshly created temp file.
            if (!isExistFile(info.getFileTempName())) {
                 Log.e("upload: ", "文件临时路径不存在");
                //文件的临时路径不存在，创建文件
                String tempFileName = createFile(info.getFileName());
                if (TextUtils.isEmpty(tempFileName)) {
                    listener.UploadFailed(errorMsg);
                    isUpload = false;
                    return null;
                }
                info.setFileTempName(tempFileName);
                info.setStartPos(0);
                fileDbDao.updateInfo(info);
            }
            final int fileSize = Utils.getFileBytes(info.getFileName());
            int startPos = info.getStartPos();
            // Ceiling division: a 2621440-byte file (2.5 MiB) gives 2 full blocks plus 1 partial,
            // so count = 3. An empty file gives count = 0, the loop is skipped and the server is
            // asked to finish at once.
            final int count = fileSize % block_size == 0 ? fileSize / block_size : fileSize / block_size + 1;
            // Resume point: a saved startPos of 2097152 gives step = 2, so the first two blocks
            // are not sent again.
            int step = startPos / block_size;
            File file = new File(info.getFileName());
            List<byte[]> list = new ArrayList<>();
            //不断的上传
            while (step < count && isUpload) {
                byte[] bytes = Utils.getBlock(startPos, file, block_size);
                // A null block stops the upload with the current offset kept, so a retry reads
                // this block again.
                if (bytes == null) {
                    errorMsg = "读取文件失败";
                    info.setStartPos(startPos);
                    fileDbDao.updateInfo(info);
                    listener.UploadFailed(errorMsg);
                    isUpload = false;
                    return null;
                }
                Log.e("upload", "step : "+step+" count : "+count+" startPos : "+startPos+"  bytes : "+bytes.length+" filesize :"+fileSize);
                final int finalStep = step;
                final int finalStartPos = startPos;
                //执行文件的上传
                if (!uploadBlockFile(info.getFileTempName(), startPos, bytes, new UIProgressRequestListener() {
                    @Override
                    public void onUIRequestProgress(long bytesWrite, long contentLength, boolean done) {
                        Log.e("onRequestProgress: ",bytesWrite+" step : "+finalStep+"   count : "+count);
                        // Turns per-block progress into whole-file progress: with finalStartPos
                        // 1048576 and 500 bytes written it reports 1049076 of fileSize, and done
                        // is true only when the last block finishes.
                        progressListener.onUIRequestProgress(finalStartPos+bytesWrite,fileSize,done&&(finalStep+1)==count);
                    }
                })) {
                    // The offset is saved unchanged so a retry sends this same block again.
                    info.setStartPos(startPos);
                    fileDbDao.updateInfo(info);
                    listener.UploadFailed(errorMsg);
                    isUpload = false;
                    return null;
                }
                // The offset advances by the actual block length and is saved after every block,
                // so a cancel or a later call resumes at the next block.
                startPos += bytes.length;
                step++;
                info.setStartPos(startPos);
                fileDbDao.updateInfo(info);
                list.add(bytes);
            }
            // True only when every block was sent; after a cancel step stays below count and the
            // method falls through to return null.
            if (step >= count) {
                //全部分块上传完成，通知服务器
               String resultPath =  fileCompleted(mServerUrl, info.getFileTempName());
                if (!TextUtils.isEmpty(resultPath)) {
                    info.setFilePath(resultPath);
                    fileDbDao.updateInfo(info);
                    listener.UploadSuccess(resultPath);
                    return resultPath;
                } else {
                    listener.UploadFailed(errorMsg);
                }
            }
        } else { //整个文件一次上传
            if (!isUpload) {
                return null;
            }
            try {
                // Sends the whole file in one synchronous request. The JSON reply's relativepath
                // and name are joined into the returned path, e.g. "up/" + "a.jpg" gives
                // "up/a.jpg".
                String result = HttpUtil.uploadFileSynchronized(mServerUrl, info.getFileName(), progressListener);
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String name = jsonObject.optString("name");
                        String filePath = jsonObject.optString("relativepath") + name;
                        info.setFilePath(filePath);
                        fileDbDao.updateInfo(info);
                        listener.UploadSuccess(filePath);
                        return filePath;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.UploadFailed("服务器错误,json数据转换失败");
                        return null;
                    }
                }
                listener.UploadFailed("服务器错误，获取文件地址失败");
            } catch (IOException e) {
                e.printStackTrace();
                listener.UploadFailed(e.getMessage());
            }
        }
        return null;
    }

    /**
     * 判断文件是否存在
     * @param tempFileName 服务器临时文件名
     * @return 存在true，不存在false
     */
    private boolean isExistFile(String tempFileName) {
        // Returns false without a request; upload() then creates a new temp file, and createFile
        // replaces this errorMsg only if creation also fails.
        if (TextUtils.isEmpty(tempFileName)) {
            errorMsg = "文件路径错误,无法获取正确的文件";
            return false;
        }
        // Sent as a GET with the token. Only isOK equal to 1 counts as existing; any other answer
        // leaves the server's errMessage in errorMsg.
        String param = "&type=fileexists&filename=" + tempFileName;
        try {
            String json = HttpUtil.executeGet((mServerUrl + param), new HttpParameters(),token);
            JSONObject jsonObject = JsonCreater.jsonParseString(json);
            if (jsonObject == null) {
                errorMsg  = "请检查是否有可用网络";
                return false;
            }
           int code = jsonObject.optInt("isOK");
            if (code == 1)  return true;
            errorMsg = jsonObject.optString("errMessage");
        } catch (ApiException e) {
            e.printStackTrace();
            errorMsg = e.getMessage();
        }
        return false;
    }

    /**
     * 创建文件
     *
     * @param path 本地文件路径
     * @return 远程文件路径
     */
    private String createFile(String path) {
        // Stays empty on every failure path; upload() checks for an empty result and then reports
        // errorMsg.
        String newPath = "";
        int size = Utils.getFileBytes(path);
        // The server is told at least 256 bytes, so an empty file still requests a non-zero size;
        // upload() still counts blocks from the real size.
        if (size == 0) {
            size += 256;
        }
        String ext = Utils.getExtensionName(path);
        String param = "&type=createfile&fileext=" + ext + "&filesize=" + (size + 0);
        String json = HttpUtil.exePost((mServerUrl + param), new HttpParameters(), token);
        Log.e("createFile: ", "创建文件");
        try {
            JSONObject jsonObject = JsonCreater.jsonParseString(json);
            if (jsonObject == null) {
                errorMsg = "请检查是否有可用网络";
                return newPath;
            }
            if (jsonObject.optInt("isOK") == 1) {
                newPath = jsonObject.optString("name");
            } else {
                errorMsg = jsonObject.optString("errMessage");
                if (errorMsg == null) {
                    errorMsg = JsonCreater.getErrorMsg(json) + "创建文件失败";
                }
            }
        } catch (ApiException e) {
            e.printStackTrace();
            errorMsg = JsonCreater.getErrorMsg(e.getMessage()) + "创建文件失败";
        } catch (Exception e) {
            errorMsg = (JsonCreater.getErrorMsg(e.getMessage()) + "创建文件失败");
        }
        return newPath;
    }

    /**
     * 上传一个
     * @param fileName 服务器临时文件路径
     * @param pos 文件分块上传点位置
     * @param content 每块文件内容的字节数组
     * @return 是否上传成功
     */
    private boolean uploadBlockFile(String fileName, int pos, byte[] content, ProgressRequestListener listener) {
        RequestBody fileBody;
        // Each block goes as a multipart part named onefile with the temp name as its file name.
        // The offset and block length travel in the query string, e.g. pos=1048576&size=1048576
        // for the second full block.
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), content); //data为字节数组
        multipartBodyBuilder.addFormDataPart("onefile",fileName,fileBody);
        Request.Builder builder = new Request.Builder();
        builder.url(mServerUrl + "&type=" + "writefile" +  "&filename=" + fileName +
                "&pos=" + pos +
                "&size=" + content.length);
        // With a listener, the body is wrapped so write progress is reported while the block is
        // sent.
        if (listener != null){
            builder.post(ProgressHelper.addProgressRequestListener(multipartBodyBuilder.build(),listener));
        } else {
            builder.post(multipartBodyBuilder.build());
        }

        try {
            // Blocking call, so upload() must not run on the Android main thread. Only the HTTP
            // status decides success; the body of a successful reply is not read.
            Response response = mOkHttpClient.newCall(builder.build()).execute();
            Log.e("uploadBlockFile: ",response.toString() );
            if (response.isSuccessful()) {
                return true;
            }
            // On an error status the body is parsed for errMessage; a body that does not parse to
            // a JSON object is reported as a network problem.
            JSONObject jsonObject = JsonCreater.jsonParseString(response.body().string());
            if (jsonObject != null) {
                errorMsg = jsonObject.optString("errMessage")+",上传文件失败";
            } else {
                errorMsg = "请检查是否有可用网络";
            }
        } catch (IOException e) {
            e.printStackTrace();
            errorMsg = (JsonCreater.getErrorMsg(e.getMessage()) + ",上传文件失败");
        } catch (ApiException e) {
            e.printStackTrace();
            errorMsg = "数据解析错误";
        }
        return false;
    }

    /**
     * 全部上传完成，让服务器完成后续的操作
     * @param mServerUrl 服务器路径
     * @param fileName  文件路径（外网地址除外）
     */
    private String fileCompleted(String mServerUrl, String fileName) {
        // The mServerUrl parameter shadows the field, and upload() passes the field. Success needs
        // isOK equal to 1, and the result joins relativepath and name like the whole-file path.
        String json = HttpUtil.execute(mServerUrl + "&type=" + "uploadover" + "&filename=" + fileName,new HttpParameters(),token);
        try {
            String path = "";
            JSONObject jsonObject = JsonCreater.jsonParseString(json);
            if (jsonObject != null) {
                Log.e("fileCompleted: ",jsonObject.toString());
                if (jsonObject.optInt("isOK")==1){
                    String pathStr = jsonObject.optString("relativepath");
                    String name = jsonObject.optString("name");
                    path = pathStr+name;
                    return path;
                }
                errorMsg = jsonObject.optString("errMessage")+",上传文件失败";
            } else {
                errorMsg = "请检查是否有可用网络";
            }
        } catch (ApiException e) {
            e.printStackTrace();
            errorMsg = JsonCreater.getErrorMsg(e.getMessage()+",上传文件失败");
        } catch (Exception e) {
            errorMsg = JsonCreater.getErrorMsg(e.getMessage()+",上传文件失败");
        }
        // An empty string signals failure to upload(), with the reason left in errorMsg.
        return "";
    }
}
