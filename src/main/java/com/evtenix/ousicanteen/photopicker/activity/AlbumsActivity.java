/*
 * Shows the device's photo albums in a grid and returns a chosen image to its caller. The album
 * list comes from a JSON copy cached in SharePreUtil. When the cache is empty, the storage
 * permission is requested and the static loadData scans albums through PhotoUpAlbumHelper, caches
 * the result and, if started is set, fills the grid. Adapter, dialog and helper are static so that
 * loadData can reach them without an instance. Tapping an album opens AlbumItemActivity, and its
 * result code 123 is passed straight back to this activity's caller.
 */
package com.evtenix.ousicanteen.photopicker.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.photopicker.adapter.AlbumsAdapter;
import com.evtenix.ousicanteen.photopicker.bean.PhotoUpImageBucket;
import com.evtenix.ousicanteen.photopicker.utils.PhotoUpAlbumHelper;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.List;

/**
 * 相册列表展示
 *
 */
public class AlbumsActivity extends BaseActivityNew implements View.OnClickListener {

    private GridView gridView;
    private List<PhotoUpImageBucket> list;
    /**
     * Static because the static loadData callback refreshes it; it points to the adapter of the
     * most recently created instance.
     */
    private static AlbumsAdapter adapter;// 自定义的适配器
    private static PhotoUpAlbumHelper photoUpAlbumHelper;
    private static ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.albums_gridview);
        tvTitle.setText("相册");
        init();
        onItemClick();
    }

    private void init() {
        gridView = (GridView) findViewById(R.id.album_gridv);
        adapter = new AlbumsAdapter(this);
        gridView.setAdapter(adapter);
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("加载中。。。");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        String photoImageData = SharePreUtil.getInstance().getPhotoImageData();
        // A non-empty cache is shown as is, with no permission request and no rescan.
        if (!TextUtils.isEmpty(photoImageData)) {
            list = JSON.parseArray(photoImageData, PhotoUpImageBucket.class);
            adapter.setArrayList(list);
            adapter.notifyDataSetChanged();
        } else {
            // Set before the permission request so that loadData, run from the grant callback,
            // shows the dialog and fills the grid.
            started = true;
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.requestEach("android.permission.WRITE_EXTERNAL_STORAGE")
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (permission.granted) {
                                loadData(AlbumsActivity.this);

                            } else if (permission.shouldShowRequestPermissionRationale) {
                                // Denied permission without ask never again
                                finish();
                            } else {
                                // Denied permission with ask never again
                                // Need to go to the settings
                                finish();
                            }
                        }
                    });
        }
    }
    /**
     * While false, loadData only scans and caches, touching neither the dialog nor the adapter;
     * nothing in this class sets it back to false.
     */
    static boolean started;

    @Override
    public void onClick(View v) {
        finish();
    }

    public static void loadData(Context context) {
        if (started) {
            progressDialog.show();
        }
        photoUpAlbumHelper = PhotoUpAlbumHelper.getHelper();
        photoUpAlbumHelper.init(context);
        photoUpAlbumHelper.setGetAlbumList(new PhotoUpAlbumHelper.GetAlbumList() {
            @Override
            public void getAlbumList(List<PhotoUpImageBucket> list) {
                // The scan result is stored first, and the grid is then filled from a fresh parse
                // of the stored string. This way the grid matches exactly what the next open will
                // read from the cache.
                String photoImageBucketList = JSON.toJSONString(list);
                SharePreUtil.getInstance().setPhotoImageData(photoImageBucketList);
                if (started){
                    List<PhotoUpImageBucket> photoImageBucketList_Saved =
                            JSON.parseArray(SharePreUtil.getInstance().getPhotoImageData(), PhotoUpImageBucket.class);
                    adapter.setArrayList(photoImageBucketList_Saved);
                    adapter.notifyDataSetChanged();
                    progressDialog.dismiss();
                }
            }
        });
        photoUpAlbumHelper.execute(false);
    }

    private void onItemClick() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any failure here, such as a missing list or a bucket that is not Serializable at
                // runtime, is caught and shown as a toast instead of crashing.
                try {
                    Intent intent = new Intent(AlbumsActivity.this, AlbumItemActivity.class);
                    // On the scan path, list is read from the stored data the grid was filled from.
                    if (list == null) {
                        list = JSON.parseArray(SharePreUtil.getInstance().getPhotoImageData(), PhotoUpImageBucket.class);
                    }
                    intent.putExtra("imagelist", (Serializable) list.get(position));
                    startActivityForResult(intent, 123);
                }catch (Exception e){
                    Tools.showToast("路径不可用");
                }

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Exceptions from the cleanup calls are caught and ignored, so onDestroy completes
        // whatever state the helper is in.
        try{
            if (photoUpAlbumHelper != null){
                photoUpAlbumHelper.destoryList();
            }
            photoUpAlbumHelper.cancel(true);
        }catch (Exception e){

        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only when both request and result codes are 123 is the picked data forwarded to this
        // activity's caller and the album list closed; other results leave it open.
        if (requestCode == 123 && resultCode == 123) {
            setResult(123, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
