/*
 * Starts the system camera so that it writes its picture into a new .jpg inside a given directory,
 * named by the current time. takePhoto first checks that some activity answers
 * ACTION_IMAGE_CAPTURE. It then creates the empty target file and launches the camera for a result
 * under REQUEST_IMAGE_CAPTURE. The created file stays in photoFile, so the owning activity reads
 * it through getPhotoFile once its onActivityResult sees that request code. A failed check or file
 * creation shows a toast and launches nothing.
 */
package com.solrevik.newtradingmode.common.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.solrevik.frnewtrading.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 打开相机辅助类
 */
public class CameraHelper {

    /**
     * Request code passed to startActivityForResult; the owning activity compares against it in
     * onActivityResult to know the photo is ready.
     */
    public final static int REQUEST_IMAGE_CAPTURE=0x1111;
    /**
     * Pattern for the photo name. Two photos taken in the same second get the same name, and
     * createPhotoFile then deletes the earlier file.
     */
    private static final String FILE_NAME_FORMAT="yyyy_MM_dd_HH_mm_ss";

    /**所属的activity*/
    private Activity activity;
    /**存放照片的目录*/
    private File directory;
    /**拍照的文件*/
    private File photoFile;

    public CameraHelper(Activity activity, File directory){
        this.activity = activity;
        this.directory = directory;
    }

    public void takePhoto(){
        if(!isCameraAvailable()){
            Toast.makeText(activity,"error",Toast.LENGTH_SHORT).show();
            return;
        }
        createPhotoFile();
        // createPhotoFile leaves photoFile null when no directory was given or the file could not
        // be created.
        if(photoFile==null){
            Toast.makeText(activity,"error",Toast.LENGTH_SHORT).show();
            return;
        }
        // 指定存储路径
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera app writes the full image to this file rather than
        // returning only a thumbnail in the result.
        Uri cameraUri = Uri.fromFile(photoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        activity.startActivityForResult(intent,REQUEST_IMAGE_CAPTURE);
    }

    /**
     * 创建照片文件
     */
    private void createPhotoFile(){
        // A null directory clears photoFile, which takePhoto then treats as failure, so a second
        // toast follows this one.
        if(directory==null){
            photoFile = null;
            Toast.makeText(activity,R.string.not_specify_a_directory,Toast.LENGTH_SHORT).show();
            return;
        }
        if(!directory.exists()){
            directory.mkdirs();
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(FILE_NAME_FORMAT);
        String filename = dateFormat.format(new Date());
        photoFile = new File(directory,filename+".jpg");
        if(photoFile.exists()){
            photoFile.delete();
        }
        try {
            photoFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            photoFile = null;
        }
    }

    /**
     * 相机是否可用
     * @return boolean 可用返回true，否则false
     */
    public boolean isCameraAvailable() {
        // Asks the package manager for activities able to handle an image-capture intent. An empty
        // list means launching would find no activity, so takePhoto stops before that.
        PackageManager packageManager = activity.getPackageManager();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }
    public File getPhotoFile() {
        return photoFile;
    }

    public void setPhotoFile(File photoFile) {
        this.photoFile = photoFile;
    }
}
