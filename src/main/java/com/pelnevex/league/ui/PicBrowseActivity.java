/*
 * Full-screen browser for a list of image URLs passed in the intent. initData reads the start
 * index and the URL list, and setData builds one zoomable PhotoView per URL, hands them to the
 * pager and opens it at that index. A long press on any page asks whether to save. Confirming
 * stores that page's URL in the url field and calls requestWritePermission, which either calls
 * goShares at once or leaves it to onRequestPermissionsResult. goShares reloads that URL into the
 * img view, sizes img and its area container to the bitmap, and saveBitmap writes a snapshot of
 * area to external storage.
 */
package com.pelnevex.league.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.PhotoView;
import com.pelnevex.league.R;
import com.pelnevex.league.adapter.PicBrowesAdapter;
import com.pelnevex.league.base.BaseActivity;
import com.pelnevex.league.base.MyApp;
import com.pelnevex.league.utils.BitmapUtil;
import com.pelnevex.league.utils.Logger;
import com.pelnevex.league.view.MyViewPager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览
 */
public class PicBrowseActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    MyViewPager viewPager;
    /**
     * URLs from the "list" extra; setData reads index 0 and then iterates all of them, so the
     * extra must be present and non-empty.
     */
    private ArrayList<String> listUrl;
    private PicBrowesAdapter adapter;
    /**
     * Page index from the "num" extra, 0 when absent; used only as the pager's starting item.
     */
    private int num;
    /**
     * One PhotoView per URL, in listUrl order, so pager position i shows listUrl.get(i).
     */
    private List<PhotoView> list = new ArrayList<>();

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @OnClick({R.id.ivBack})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_pic_browse);
    }

    @Override
    public void initData() {
        num = getIntent().getIntExtra("num", 0);
        Logger.e("fffffff", "num == " + num);
        listUrl = getIntent().getStringArrayListExtra("list");
        setData();
    }

    @Override
    public void addActivity() {
        MyApp.getInstance().addActivity(this);
    }

    String path;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.area)
    LinearLayout area;

    private void setData() {
        // Loads the first URL into img and resizes both img and area to the bitmap's pixel size;
        // an 800×600 bitmap makes both 800 wide and 600 high. A failed load does nothing, and
        // exceptions from viewSaveToImage are swallowed.
        Picasso.with(context).load(listUrl.get(0)).into(new Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                img.setImageBitmap(bitmap);
                area.getLayoutParams().width = bitmap.getWidth();
                area.getLayoutParams().height = bitmap.getHeight();
                img.getLayoutParams().width = bitmap.getWidth();
                img.getLayoutParams().height = bitmap.getHeight();
                try {
                    BitmapUtil.viewSaveToImage(img);
                } catch (Exception e) {
                }
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });

        // Each iteration captures its own url and imageView, so the long-press handler of page i
        // saves listUrl.get(i), not the URL of the last page built.
        for (final String url : listUrl) {
            PhotoView imageView = new PhotoView(this);
            Picasso.with(this).load(url).into(imageView);
            list.add(imageView);
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    new AlertDialog.Builder(context).setMessage("是否保存图片").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @RequiresApi(api = Build.VERSION_CODES.M)
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Qualified with the class name because the loop's local url shadows
                            // the field; goShares loads whatever this field holds when it runs.
                            PicBrowseActivity.this.url = url;
                            imgMain = imageView;
                            requestWritePermission();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                    return false;
                }
            });
        }
        // The adapter is created after the loop so it gets the full list, and setCurrentItem
        // follows setAdapter because the pager ignores it without an adapter.
        adapter = new PicBrowesAdapter(list);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(num);
    }

    /**
     * Holds the URL of the most recently confirmed save; a permission grant that arrives later
     * saves this URL.
     */
    public String url = "";

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestWritePermission() {
        // Below API 23 the storage permission is granted at install time, so the save proceeds
        // directly.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {//没有取得权限
                // Request code 15; when permission is missing, the save waits for
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 15);
            } else {
                goShares();
            }
        } else {
            goShares();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The save confirmed before the storage permission was granted goes on now.
        if (requestCode == 15 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            goShares();
        }
    }

    ImageView imgMain;

    /**
     * Passes the view to BitmapUtil.viewSaveToImage and, when external storage is mounted, writes
     * the result to the storage root as the current millisecond count plus "S.jpg", for example
     * 12345S.jpg. The file is then announced to the media scanner so it shows up in the media
     * store. Any exception is only printed, and the bitmap is recycled on every path, so it must
     * not be used after this returns.
     */
    public void saveBitmap(View view) {
        Bitmap b1 = BitmapUtil.viewSaveToImage(view);
        try {
            //判断SD卡是否存在
            boolean sdCardExist = Environment.getExternalStorageState().equals(
                    android.os.Environment.MEDIA_MOUNTED);
            if (sdCardExist) {
                //获取扩展存储设备的文件目录
                File SDCardRoot = Environment
                        .getExternalStorageDirectory();
                //创建图片文件对象
                String fileName = System.currentTimeMillis() + "S";
                File f = new File(SDCardRoot, fileName
                        + ".jpg");
                FileOutputStream os = new FileOutputStream(f);
                //创建扫描广播
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                //创建路径的Uri
                Uri uri = Uri.fromFile(f);
                //设置广播发送的内容，并且发送广播
                intent.setData(uri);
                this.context.sendBroadcast(intent);
                Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                //可以设置压缩
                b1.compress(Bitmap.CompressFormat.PNG, 90, os);
                os.flush();
                os.close();
            } else {
                // Throwing here sends the unmounted case into the catch below, so nothing is
                // written and no toast appears.
                throw new Exception("创建文件失败!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try, on success and failure alike, and frees the bitmap's pixels.
        b1.recycle();
    }

    /**
     * Same steps as saveBitmap, without the success toast.
     */
    public void saveBitmap2(View view) {

        Bitmap b1 = BitmapUtil.viewSaveToImage(view);
        try {
            //判断SD卡是否存在
            boolean sdCardExist = Environment.getExternalStorageState().equals(
                    android.os.Environment.MEDIA_MOUNTED);
            if (sdCardExist) {
                //获取扩展存储设备的文件目录
                File SDCardRoot = Environment
                        .getExternalStorageDirectory();
                //创建图片文件对象
                String fileName = System.currentTimeMillis() + "S";
                File f = new File(SDCardRoot, fileName
                        + ".jpg");
                FileOutputStream os = new FileOutputStream(f);
                //创建扫描广播
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                //创建路径的Uri
                Uri uri = Uri.fromFile(f);
                //设置广播发送的内容，并且发送广播
                intent.setData(uri);
                this.context.sendBroadcast(intent);
                //可以设置压缩
                b1.compress(Bitmap.CompressFormat.PNG, 90, os);
                os.flush();
                os.close();
            } else {
                throw new Exception("创建文件失败!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        b1.recycle();
    }

    /**
     * Loads url into img, sizes area and img to the bitmap, then saves area. A failed load does
     * nothing, so no file is written and no message is shown.
     */
    private void goShares() {
        Picasso.with(context).load(url).into(new Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                img.setImageBitmap(bitmap);
                area.getLayoutParams().width = bitmap.getWidth();
                area.getLayoutParams().height = bitmap.getHeight();
                img.getLayoutParams().width = bitmap.getWidth();
                img.getLayoutParams().height = bitmap.getHeight();
                saveBitmap(area);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });
    }
}
