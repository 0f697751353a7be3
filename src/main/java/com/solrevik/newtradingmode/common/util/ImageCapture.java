/*
 * Starts camera or gallery activities for an image and turns their results into a file path;
 * static helpers read EXIF rotation and redraw a bitmap upright. takePhoto stores the target Uri
 * in the instance and resolveResultPath reads it back, so the same object must handle the result.
 * The context must be an Activity, and an NTActivity for the storage-unavailable toast.
 */
package com.solrevik.newtradingmode.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.solrevik.newtradingmode.viewController.common.NTActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageCapture {

	/**
	 * Request codes passed to startActivityForResult and matched again in resolveResultPath.
	 */
	public static final int REQUEST_CAMERA = 1001;
	public static final int REQUEST_PICK = 1002;
	/**
	 * Set by createImageFile as a side effect and returned by getImagePath.
	 */
	private String imagePath;
	private Uri imageUri;
	private Context context;

	public ImageCapture(Context context) {
		this.context = context;
	}

	public void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File imageFile = createImageFile(false);
		// createImageFile only builds a path object; the camera app writes the file through
		// EXTRA_OUTPUT.
		imageUri = imageFile != null ? Uri.fromFile(imageFile) : null;

		if (imageUri != null) {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			((Activity) context).startActivityForResult(intent, REQUEST_CAMERA);
		} else {
			((NTActivity) context)
					.showToast("SD卡不可用，相机照片无法存储!");
		}
	}

	public void pickPhoto() {
		Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
		pickIntent.setDataAndType(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		((Activity) context).startActivityForResult(pickIntent, REQUEST_PICK);
	}

	public String resolveResultPath(int requestCode, Intent data) {
		String path = null;
		if (REQUEST_CAMERA == requestCode) {
			// Relies on imageUri set by takePhoto on this instance; a pick result also needs
			// non-null data.
			path = imageUri.getPath();
		} else if (REQUEST_PICK == requestCode) {
			Uri uri = data.getData();
			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor cursor = context.getContentResolver().query(uri, proj, null,
					null, null);
			if (cursor != null) {
				try {
					int column_index = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					// An empty cursor or a null query result leaves path null, as does any other
					// request code.
					if (cursor.moveToFirst()) {
						path = cursor.getString(column_index);
					}
				} finally {
					cursor.close();
				}
			}
		}

		return path;
	}

	public File createImageFile(boolean isCutImg) {
		File imageF = null;
		File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

		// 判断SD卡是否可用
		if (isSdCardMounted() && storageDir.canRead() && storageDir.canWrite()) {
			// Second-resolution timestamps mean two calls within the same second produce the same
			// name.
			String timeStamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss",Locale.US).format(new Date());
			if (isCutImg) {
				imagePath = storageDir.getPath() + File.separator + "IMG_"
						+ timeStamp + "_CROP.jpg";
				imageF = new File(imagePath);
			} else {
				imagePath = storageDir.getPath() + File.separator + "IMG_"
						+ timeStamp + ".jpg";
				imageF = new File(imagePath);
			}

		}
		return imageF;
	}

	public String getImagePath() {
		return imagePath;
	}

	private boolean isSdCardMounted() {
		String status = Environment.getExternalStorageState();
		return status.equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * 获取图片的旋转角度
	 */
	public static int getImageRotation(String path) {
		int rotate = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			// Only the three pure rotations map to degrees; mirrored or unknown orientations, and
			// read failures, give 0.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotate = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotate = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotate = 270;
				break;
			default:
				rotate = 0;
				break;
			}
			System.out.println("=====" + rotate + "=====");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return rotate;
	}

	/**
	 * 将图片纠正到正确方向
	 * 
	 * @param in
	 *            ：原图片
	 * @param degree
	 *            ：图片需要纠正的角度
	 */

	public static Bitmap rotateBitmap(Bitmap in, int degree) {
		// 声明将要创建的bitmap
		Bitmap returnBm = null;
		try {
			// 创建操作图片用的 Matrix 对象
			Matrix matrix = new Matrix();
			// 图片旋转 degree 度
			matrix.setRotate(degree, in.getWidth() / 2f, in.getHeight() / 2f);
			// 旋转后原点应在的位置：90 度在右上角，180 度在右下角，270 度在左下角
			float m_w, m_h;
			// The target is where the image's old top-left corner must sit. For a 400 by 300
			// bitmap at 90: rotating about (200, 150) sends the origin to (350, -50), and the
			// translation (-50, 50) moves it to (300, 0), the top right of the 300 by 400 output.
			// Any other angle targets (0, 0).
			if (degree == 90) {
				m_w = in.getHeight();
				m_h = 0;
			} else if (degree == 180) {
				m_w = in.getWidth();
				m_h = in.getHeight();
			} else if (degree == 270) {
				m_w = 0;
				m_h = in.getWidth();
			} else {
				m_w = 0;
				m_h = 0;
			}
			// Quarter turns swap the output's width and height.
			boolean turned = degree == 90 || degree == 270;

			// 定义一个数组，用来存放矩阵的数值
			float[] mImagePower = new float[9];
			// 将矩阵的数值存放到数组中
			matrix.getValues(mImagePower);
			// 对矩阵进行平移
			matrix.postTranslate(m_w - mImagePower[Matrix.MTRANS_X], m_h
					- mImagePower[Matrix.MTRANS_Y]);
			// 创建旋转后的图片并绘制
			returnBm = Bitmap.createBitmap(turned ? in.getHeight() : in.getWidth(),
					turned ? in.getWidth() : in.getHeight(), Bitmap.Config.ARGB_8888);
			Paint paint = new Paint();
			Canvas canvas = new Canvas(returnBm);
			canvas.drawBitmap(in, matrix, paint);

		} catch (Exception e) {
			// Any exception, such as one from a null input bitmap, results in null.
			returnBm = null;
			e.printStackTrace();
		}
		return returnBm;
	}
}
