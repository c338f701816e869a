/*
 * Image helpers for picked or captured photos. compressImage and compressMediaUri copy files of
 * 150 KB or less unchanged. Larger files are decoded down-sampled with calculateInSampleSize,
 * rotated by their orientation and written through saveJpeg, which may re-encode at lower quality.
 * Both name outputs "timestamp-now.ext" in the compress directory, and addWatermark reads that
 * leading timestamp back as the stamp's date. addWatermark draws an assets logo and a date label
 * in the bottom-right corner and overwrites the source file.
 */
package com.framework.lib.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;

import app.storage.StoragePaths;

import com.framework.initializer.AppInitializer;
import com.framework.lib.util.file.FileInfo;
import com.framework.lib.util.file.media.MediaQueryBuilder;
import com.framework.lib.util.file.media.MediaStoreUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageUtils {

	/**
	 * 调用系统程序进行截图
	 */
	public static void cropImage(Activity activity, Uri uri, int requestCode, int cropImageW, int cropImageH) throws ActivityNotFoundException{
		// Asks the system crop activity for a square (1:1) crop scaled to the given output size.
		// "return-data" requests the cropped bitmap in the result extras rather than a file. If no
		// activity handles the action, startActivityForResult throws ActivityNotFoundException.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", cropImageW);
		intent.putExtra("outputY", cropImageH);
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 将bitmap转化为PNG格式的图片
	 */
	public static String saveBitmapAsPng(String imagePath, Bitmap bitmap){
		// An empty path or a null bitmap returns "" without touching the disk.
		if(TextUtils.isEmpty(imagePath)) return "";
		if(bitmap == null) return "";

		FileOutputStream fileOutputStream = null;
		File file = new File(imagePath);

		//如果目标文件已经存在，则先删除旧文件
		if (file.exists()) file.delete();

		try {
			fileOutputStream = new FileOutputStream(file);
			// PNG is lossless, so the quality value of 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
			fileOutputStream.flush();
			fileOutputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}finally {
			if ( fileOutputStream != null) {
				try {
					fileOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Returns imagePath once the PNG is written; a file that cannot be opened or written gives "".
		return imagePath;
	}


	/**
	 * 获取图片Exif信息，旋转角度
	 */
	public static int readExifRotation(String path) {
		// Only the three pure rotation tags map to a non-zero angle. Normal, flipped, unknown or
		// unreadable EXIF data all give 0.
		int degree = 0;
		try {
			ExifInterface exif = new ExifInterface(path);
			// 读取图片中相机方向信息
			int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (ori) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degree = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degree = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degree = 270;
					break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * 根据指定角度旋转bitmap
	 */
	public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
		if (bitmap != null) {
			Matrix matrix = new Matrix();
			matrix.postRotate(degree);
			// createBitmap with a rotation matrix allocates a new bitmap with width and height
			// swapped for 90 or 270 degrees. The input bitmap is not recycled here.
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			return bitmap;
		}
		return null;
	}

	/**
	 * 图片压缩，返回压缩后的路径
	 * @param originalPath 原始图片路径
	 */
	public static String compressImage(String originalPath) {
		if(TextUtils.isEmpty(originalPath)) return "";
		File originalFile = new File(originalPath);
		if (!originalFile.exists()) {
			return "";
		} else if (!originalFile.isFile()) {
			return "";
		}

		//原文件扩展名
		String extName;
		// The extension keeps its dot, so "/a/photo.jpg" gives ".jpg". A path with no dot gets
		// ".png".
		int indexOf = originalPath.lastIndexOf(".");
		if(-1 != indexOf){
			extName = originalPath.substring(indexOf, originalPath.length());
		}else{
			extName = ".png";
		}

		//新文件名称：「修改日期」-「当前时间」.扩展名
		String newFileName = originalFile.lastModified() + "-" + System.currentTimeMillis() + extName;
		// The name starts with the source's last-modified milliseconds. addWatermark later parses
		// that part back as the photo date.
		String compressedFilePath = StoragePaths.getImageCompressDir()+ File.separator+ newFileName;

		try{
			// Integer division in KB: a 153,000-byte file gives 149 and is copied as is, keeping
			// its original format.
			long fileSizeKb = originalFile.length() / 1024;
			// 如果小于 150kb，不压缩，直接复制
			if ( fileSizeKb <= 150){
				if (!compressedFilePath.equals(originalPath)) {
					FileUtils.copyFile(originalFile, new File(compressedFilePath));
				}
				return compressedFilePath;
			}

			//图片旋转角度
			int degree = readExifRotation(originalPath);

			BitmapFactory.Options options = new BitmapFactory.Options();
			// Two-pass decode: the first pass fills only outWidth and outHeight. The sample size
			// is derived from those before the real decode allocates pixels.
			options.inJustDecodeBounds=true;
			BitmapFactory.decodeFile(originalPath, options);
			options.inSampleSize = calculateInSampleSize(options, 720, 1280);
			options.inJustDecodeBounds = false;
			options.inPurgeable = true;
			options.inInputShareable=true;
			Bitmap bitmap = BitmapFactory.decodeFile(originalPath, options);

			//删除源文件
			if (compressedFilePath.equals(originalPath)) {
				originalFile.delete();
			}

			//如果有旋转角度
			if (0 != degree){
				Bitmap rotateBitmap = rotateBitmap(bitmap, degree);
				if(null != rotateBitmap) bitmap = rotateBitmap;
			}

			//保存JPG图片
			saveJpeg(compressedFilePath, bitmap);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return "";
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}

		return compressedFilePath;
	}

	/**
	 * 从assets读取图片
	 */
	public static Bitmap loadAssetBitmap(String filePath) {
		//以什么方式转移？   用二进制流的方式。
		//得到图片的管理器。
		AssetManager assetManager = AppInitializer.getContext().getAssets();
		Bitmap bitmap = null;
		 try {
			InputStream is = assetManager.open(filePath);
			bitmap = BitmapFactory.decodeStream(is);
			//让程序变得更安全。
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 压缩给定的Uri的图片，返回压缩后的文件路径
	 */
	public static String compressMediaUri(Context mContext, Uri originalUri) {
		//路径为空
		if(null == originalUri) return null;

		// Looks up the single MediaStore image row whose id is the last path segment of the Uri,
		// requesting the extra columns that FileInfo needs.
		MediaQueryBuilder queryBuilder = MediaQueryBuilder.images();
		queryBuilder.byId(ContentUris.parseId(originalUri));
		queryBuilder.withLocationFlag();
		queryBuilder.withOrientationFlag();
		queryBuilder.withThumbnailFlag();
		queryBuilder.withDateFlag();
		queryBuilder.withMetadataFlag();

		FileInfo fileInfo = queryBuilder.queryOne(mContext);
		// No matching row gives null, as do an inaccessible Uri and any IO failure below.
		if(null == fileInfo) return null;
		//原文件扩展名
		String extName = null;
		if(!TextUtils.isEmpty(fileInfo.name)){
			extName = FileUtils.getFileExtension(fileInfo.name);
		}
		if(TextUtils.isEmpty(extName)){
			extName = ".png";
		}

		if(MediaStoreUtils.isAccessible(mContext, originalUri)){
			//新文件名称：「修改日期」-「当前时间」.原文件扩展名
			long lastDate = (0 == fileInfo.dateModified)? fileInfo.dateAdded : fileInfo.dateModified;
			if(String.valueOf(lastDate).length() == 10){
				lastDate *= 1000;
			}
			String newFileName = lastDate + "-" + System.currentTimeMillis() + extName;
			String compressedFilePath = StoragePaths.getImageCompressDir()+ File.separator+ newFileName;

			try {
				File compressImg = new File(compressedFilePath);
				if(compressImg.exists()) compressImg.delete();

				// Small files are streamed byte-for-byte through a read-only descriptor without
				// decoding.
				if(fileInfo.size / 1024 <= 150){
					MediaStoreUtils.copyToFile(MediaStoreUtils.openFileDescriptor(mContext, originalUri, "r"), compressImg);
					return compressedFilePath;
				}

				// The rotation comes from the MediaStore orientation column, not from EXIF. The
				// cast assumes the image query filled desc with an ImageDesc.
				int degree = ((FileInfo.ImageDesc)fileInfo.desc).orientation;//旋转角度

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;

				FileInputStream fis = MediaStoreUtils.openInputStream(mContext, originalUri);
				if(null == fis){
					return null;
				}
				// Both decode passes read through the same descriptor, first for bounds only and
				// then for pixels.
				BitmapFactory.decodeFileDescriptor(fis.getFD(), null, options);

				options.inSampleSize = calculateInSampleSize(options, 720, 1280);
				options.inJustDecodeBounds = false;
				options.inPurgeable = true;
				options.inInputShareable=true;

				Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fis.getFD(), null, options);
				fis.close();
				if (0 != degree){
					Bitmap rotateBitmap = rotateBitmap(bitmap, degree);
					if(null != rotateBitmap){
						bitmap = rotateBitmap;
					}
				}

				//保存JPG图片
				saveJpeg(compressedFilePath, bitmap);
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}

			return compressedFilePath;
		}
		return null;
	}

	private static void saveJpeg(String compressedFilePath, Bitmap bitmap) throws IOException {
		// Opening the stream truncates or creates the file first, so a null bitmap leaves an empty
		// file behind.
		FileOutputStream out = new FileOutputStream(compressedFilePath);
		if (null == bitmap) out.close();
		if ( null != bitmap) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			//先写入原始图
			out.flush();
			out.close();

			int quality;
			// The size after the quality-100 write picks the second pass. For example, 400 KB
			// gives quality 20000/400 = 50, which aims near 200 KB. 180 KB gives 90. At 150 KB or
			// less the first write is kept. Only the second pass recycles the bitmap, so callers
			// must not reuse it afterwards.
			long newFileSize = new File(compressedFilePath).length() / 1024;
			if (newFileSize > 200) {
				quality =(int) (20000 /newFileSize);
			} else if (newFileSize > 150) {
				quality = 90;

			}else{
				quality = 100;
			}
			//如果比原始图小，则写入压缩过的图
			if( 100 != quality){
				FileOutputStream secondOut = new FileOutputStream(compressedFilePath);
				bitmap.compress(Bitmap.CompressFormat.JPEG, quality, secondOut);
				bitmap.recycle();
				secondOut.flush();
				secondOut.close();
			}
		}
	}

	public static int calculateInSampleSize(BitmapFactory.Options options,
											int reqWidth, int reqHeight) {
		// 源图片的高度和宽度
		int height = options.outHeight;
		int width = options.outWidth;

		//转换为竖向比较
		if(width > height){
			int tmp = height;
			height = width;
			width = tmp;
		}
		int inSampleSize = 1;
		// Doubles while both sides still exceed the target. For 3000x4000: at 2, the sides are
		// 1500 and 2000, both still too big. At 4 they are 750 and 1000, and 1000 is not above
		// 1280, so the result is 4.
		if (width > reqWidth || height > reqHeight) {
			// 计算出实际宽高和目标宽高的比率
			while ((height / inSampleSize) > reqHeight && (width / inSampleSize) > reqWidth) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}

	/**
	 * Draws the logo, then a filled rectangle with the date text, in the bottom-right corner, and
	 * saves the result over imagePath. Empty arguments, an undecodable photo or a missing asset
	 * make it return without changes.
	 */
	@SuppressLint("SimpleDateFormat")
	public static void addWatermark(String imagePath, String logoPathInAssets, int textSize, int textColor, int bgColor) {
		if(TextUtils.isEmpty(imagePath)) return;
		if(TextUtils.isEmpty(logoPathInAssets)) return;

		//准备两个bitmap
		Bitmap photo = BitmapFactory.decodeFile(imagePath);
		if(null == photo) return;
		Bitmap logo = loadAssetBitmap(logoPathInAssets);
		if(null == logo) return;

		//logo文字绘制属性
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		//背景矩形的属性
		Paint rectPaint = new Paint();
		rectPaint.setColor(bgColor);

		SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		// Names produced by the compress methods start with a millisecond timestamp before the
		// first "-", which becomes the label's date.
		String photoName = FileUtils.getFileName(imagePath);
		String str = null;
		if (photoName.contains("-")) {
			String[] temp = photoName.split("-");
			if (temp.length > 0) {
				try {
					long photoDate = NumberUtils.parseLong(temp[0]);
					str = sdf.format(new Date(photoDate));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
		// When the name has no dash-separated prefix, the current time is used instead.
		if(TextUtils.isEmpty(str)){
			str = sdf.format(new Date());
		}
		//测量Logo文字的高度、左偏移、底边偏移
		Rect textRect = new Rect();
		paint.getTextBounds(str, 0, str.length(), textRect);

		//获取图片的宽和高
		int photoWidth = photo.getWidth();
		int photoHeight = photo.getHeight();
		//logo的宽和高
		int logoWidth = logo.getWidth();
		int logoHeight = logo.getHeight();
		//logo文字的宽和高
		int textWidth = Math.abs(textRect.right - textRect.left);
		int textHeight = Math.abs(textRect.top - textRect.bottom);

		//文字背景形状的真实宽度：「logo」-「图片」-「文字」
		int realWidth = textWidth + logoWidth + 10;
		// The width is the text plus the logo plus 10 px. The height is the logo plus 5 px.
		int realHeight = logoHeight + 5;
		//边距
		int padding;

		//如果Logo太宽，就部分缩小
		if( realWidth > photoWidth){
			//计算缩小百分比
			float ratio = (float) photoWidth / realWidth / 3;

			//逐步缩小文字
			paint.setTextSize(textSize * ratio);

			//文字缩小之后需要重新计算一次
			paint.getTextBounds(str, 0, str.length(), textRect);
			textWidth = Math.abs(textRect.right - textRect.left);
			textHeight= Math.abs(textRect.top - textRect.bottom);

			//缩小logo图片以适应
			int newLogoWidth = (int) (logoWidth * ratio);
			// Logo, text size and padding all shrink by ratio = photoWidth / realWidth / 3. For
			// example, a 600 px photo and a 900 px strip give about 0.22, so text size 30 becomes
			// about 6.7.
			int newLogoHeight = (int) (logoHeight * ratio);
			// Keeps the old size if scaling would round to 0, because createScaledBitmap rejects
			// zero dimensions.
			if (newLogoWidth > 0) {
				logoWidth = newLogoWidth;
			}
			if (newLogoHeight > 0) {
				logoHeight = newLogoHeight;
			}
			logo= Bitmap.createScaledBitmap(logo, logoWidth, logoHeight, true);

			padding = (int) (5* ratio);
			realWidth =  padding * 2 + (textWidth + logoWidth);
			realHeight = logoHeight + padding;
		} else {
			padding = 5;
		}

		//需要进行二次绘制
		if (realWidth <= photoWidth && realHeight <= photoHeight && textHeight <= photoHeight) {
			//将背景图画布化
			Bitmap tempBitmap = Bitmap.createBitmap(
					photo.getWidth(), photo.getHeight(),
					Bitmap.Config.ARGB_8888);
			// The decoded photo is immutable, so it is copied onto a fresh ARGB_8888 canvas before
			// drawing.
			Canvas canvas = new Canvas(tempBitmap);

			//先绘制原始图片
			canvas.drawBitmap(photo, 0, 0, null);

			//左边偏移
			int left = photoWidth - realWidth;
			//顶边偏移
			int top = photoHeight - realHeight;

			//绘制logo图片
			canvas.drawBitmap(logo, left, top, null);

			//绘制背景矩形
			int rectLeft = photoWidth - textWidth - padding;
			// The text sits inside a rectangle inset by padding from the bottom-right corner. Its
			// baseline is at rectTop + textHeight.
			int rectTop = photoHeight - textHeight - padding;
			canvas.drawRect(rectLeft, rectTop, photoWidth - padding, photoHeight - padding, rectPaint);

			//绘制文字
			canvas.drawText(str, rectLeft, rectTop + textHeight, paint);
			canvas.save();
			canvas.restore();
			// Writes back to the source path through saveJpeg, so a large result may also be
			// re-encoded at lower quality.
			try{
				//保存新文件
				saveJpeg(imagePath, tempBitmap);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}finally {
				if (null != tempBitmap) {
					tempBitmap.recycle();
				}
			}
		}
		if (null != photo) {
			photo.recycle();
		}
		if (null != logo) {
			logo.recycle();
		}
	}

}
