/*
 * Static helpers for the media layer. They check whether external storage is mounted, format file
 * sizes and playback times as text, pick a MIME category from a file extension, pack a dotted IPv4
 * string into an int and read free space under a path. The methods hold no state and do not depend
 * on one another.
 */
package com.jalravel.module.webview.manager.media;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.Formatter;

/**
* 文件操作帮助类
*/
public class MediaUtils {

	/**
	 * True only for Environment.MEDIA_MOUNTED; a read-only mount reports a different state and
	 * yields false.
	 */
	public static boolean checkSDCard() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			return true;
		}
		return false;
	}

	/**
	 * Returns an empty string when f is not a regular file. Units step by 1024, and the value is
	 * cut, not rounded, to two decimals by padding with zeros: 1536 bytes gives "1.5", then
	 * "1.5000", then "1.50KB".
	 */
	public static String fileSizeMsg(File f) {
		String ft = "";
		if (f.isFile()) {
			long fl = f.length();
			if (fl >= 1048576 * 1024) {// GB
				float f1 = (float) fl / (1048576 * 1024);
				String size = String.valueOf(f1);
				int index = size.indexOf(".");
				ft = (size + "000").substring(0, index + 3) + "GB";
			} else if (fl >= 1048576) {// MB
				float f1 = ((float) fl) / 1048576;
				String size = String.valueOf(f1);
				int index = size.indexOf(".");
				ft = (size + "000").substring(0, index + 3) + "MB";
			} else if (fl >= 1024) {// KB
				float f1 = ((float) fl) / 1024;// KB
				String size = String.valueOf(f1);
				int index = size.indexOf(".");
				ft = (size + "000").substring(0, index + 3) + "KB";
			} else if (fl < 1024)
				ft = String.valueOf(fl) + "B";
		}
		return ft;
	}

	/**
	 * 根据文件扩展名判断文件类别
	 */
	public static String getMIMEType(File f, boolean ff) {
		String type = "";
		String fName = f.getName();
		// A name without a dot has lastIndexOf -1, so the whole lowercased name is compared.
		String end = fName.substring(fName.lastIndexOf(".") + 1,
				fName.length()).toLowerCase();
		// .m4a .mp3 .mid .xmf .ogg .wav audio/*
		// .3gp .mp4 video/*
		// .jpg .gif .png .jpeg .bmp image/*
		if (ff) {
			if (end.equals("m4a") || end.equals("mp3") || end.equals("mid")
					|| end.equals("xmf") || end.equals("ogg")
					|| end.equals("wav")) {
				type = "audio";
			} else if (end.equals("3gp") || end.equals("mp4")) {
				type = "video";
			} else if (end.equals("jpg") || end.equals("gif")
					|| end.equals("png") || end.equals("jpeg")
					|| end.equals("bmp")) {
				type = "image";
			} else {
				type = "*";
			}
			type += "/*";
		} else {
			if (end.equals("m4a") || end.equals("mp3") || end.equals("mid")
					|| end.equals("xmf") || end.equals("ogg")
					|| end.equals("wav")) {
				type = "audio";
			} else if (end.equals("3gp") || end.equals("mp4")) {
				type = "video";
			} else if (end.equals("jpg") || end.equals("gif")
					|| end.equals("png") || end.equals("jpeg")
					|| end.equals("bmp")) {
				type = "image";
			} else if (end.equals("apk")) {
				type = "apk";
			}
		}
		return type;
	}

	public static int lookupHost(String hostname) {
		if (hostname == null)
			return -1;
		String[] host = hostname.split("\\.");
		if (host.length != 4)
			return -1;
		int[] h = new int[host.length];
		try {
			for (int i = 0; i < host.length; i++) {
				h[i] = Integer.parseInt(host[i]);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return -1;
		}
		int addr = (h[3] & 0xFF) << 24;
		addr |= (h[2] & 0xFF) << 16;
		addr |= (h[1] & 0xFF) << 8;
		addr |= h[0] & 0xFF;
		return addr;
	}

	/**
	 * Free bytes are available blocks times block size, computed in long. Returns 0 for a null
	 * path or when StatFs throws.
	 */
	public static long getFreeSpace(String path) {
		if (null == path) {
			return 0;
		}
		long size = 0;
		try {
			StatFs fFS = new StatFs(path);
			long fBlockSize = fFS.getBlockSize();
			long nAvailaBlock = fFS.getAvailableBlocks();
			size = nAvailaBlock * fBlockSize;
		} catch (Exception e) {
		}
		return size;
	}

	/**
	 * 3725000 ms splits into 1 h, 2 min and 5 s and gives "1:02:05". Under an hour only minutes
	 * and seconds show, so 65000 ms gives "01:05". Hours do not wrap at 24, and a new Formatter
	 * per call keeps results from piling up.
	 */
	public static String stringForTime(long timeMs) {
		StringBuilder mFormatBuilder;
		Formatter mFormatter;
		mFormatBuilder = new StringBuilder();
		mFormatter = new Formatter();

		long totalSeconds = timeMs / 1000;

		long seconds = totalSeconds % 60;
		long minutes = (totalSeconds / 60) % 60;
		long hours = totalSeconds / 3600;

		mFormatBuilder.setLength(0);
		if (hours > 0) {
			return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds)
					.toString();
		} else {
			return mFormatter.format("%02d:%02d", minutes, seconds).toString();
		}
	}

	/**
	 * Uses the same split as stringForTime with Chinese unit labels, so 65000 ms gives "01分05秒".
	 */
	public static String stringForTime2(long timeMs) {
		StringBuilder mFormatBuilder;
		Formatter mFormatter;
		mFormatBuilder = new StringBuilder();
		mFormatter = new Formatter();

		long totalSeconds = timeMs / 1000;

		long seconds = totalSeconds % 60;
		long minutes = (totalSeconds / 60) % 60;
		long hours = totalSeconds / 3600;

		mFormatBuilder.setLength(0);
		if (hours > 0) {
			return mFormatter
					.format("%d小时%02d分%02d秒", hours, minutes, seconds).toString();
		} else {
			return mFormatter.format("%02d分%02d秒", minutes, seconds).toString();
		}
	}
}
