/*
 * Sets up the main screen on top of NTActivity and holds a private RxJava pipeline. The pipeline
 * lists a directory's entries, keeps the .png names, turns each file into a Bitmap through
 * loadBitmap, and gives each result to a new ImageView.
 */
package com.solrevik.newtradingmode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.solrevik.newtradingmode.viewController.common.NTActivity;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;

import java.io.File;

public class MainActivity extends NTActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout ids come from com.solrevik.frnewtrading.R, the application id's package, not from
        // this class's own package.
        setContentView(com.solrevik.frnewtrading.R.layout.activity_main);
    }

    // Lists the .png files of a directory and shows each one as a bitmap.
    private void loadPngImages() {
        // Observable.from over a one-element array emits that single File, and flatMap then
        // expands it into the entries that listFiles returns.
        Observable.from(new File[]{new File("file://aixz")})
                .flatMap(new Func1<File, Observable<File>>() {
                    @Override
                    public Observable<File> call(File f) {
                        return Observable.from(f.listFiles());
                    }
                })
                .filter(new Func1<File, Boolean>() {
                    @Override
                    public Boolean call(File file) {
                        // The suffix match is case-sensitive, so a name ending in .PNG is dropped.
                        return file.getName().endsWith(".png");
                    }
                })
                .map(new Func1<File, Bitmap>() {
                    @Override
                    public Bitmap call(File file) {
                        return loadBitmap(file);
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        // This callback runs on the main thread because of observeOn, while
                        // listing, filtering and loadBitmap run on the io scheduler chosen by
                        // subscribeOn.
                        ImageView imageView = new ImageView(getApplicationContext());
                        imageView.setImageBitmap(bitmap);
                    }
                });
    }

    private Bitmap loadBitmap(File file) {
        return null;
    }
}
