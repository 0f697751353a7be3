package com.solrevik.newtradingmode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.solrevik.newtradingmode.viewController.common.NTActivity;

import d.d.c_2;
import d.d.o;
import d.d_2;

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
        d_2.a(new File[]{new File("file://aixz")})
                .n(new o<File, d_2<File>>() {
                    @Override
                    public d_2<File> call(File f) {
                        // listFiles() returns null, not an empty array, when the path is not a
                        // directory or cannot be read.
                        return d_2.a(f.listFiles());
                    }
                })
                .l(new o<File, Boolean>() {
                    @Override
                    public Boolean call(File file) {
                        // endsWith is case-sensitive, so a file named "X.PNG" is dropped.
                        return file.getName().endsWith(".png");
                    }
                })
                .r(new o<File, Bitmap>() {
                    @Override
                    public Bitmap call(File file) {
                        return loadBitmap(file);
                    }
                })
                .d(d.i.c_2.e())
                .a(d.a.b.a_2.a())
                .g(new c_2<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        ImageView imageView = new ImageView(getApplicationContext());
                        imageView.setImageBitmap(bitmap);
                    }
                });
    }

    private Bitmap loadBitmap(File file) {
        return null;
    }
}
