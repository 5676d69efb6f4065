/*
 * Replacement for the vendor image picker com.car.qijia.thinker.photo.view.ImageSelectorActivity
 * (not served), written from its callers: a screen built in code that lists the device's images
 * (MediaStore, then the Pictures and DCIM folders) in a ListView. In single mode a tap returns the
 * image; in multiple mode up to the maximum can be ticked and "OK" returns them. The paths come
 * back with RESULT_OK as the ArrayList<String> extra "outputList". Camera, preview and crop are
 * read but not offered here (the camera is a device).
 */
package com.car.qijia.thinker.photo.view;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * start packs the five options into an Intent and launches this screen with request code 66;
 * onCreate then uses only the maximum (default 9) and the mode (default multiple) from that
 * Intent, and fills the list once from findImages. A tap in single mode and the OK button in
 * multiple mode both end in finishWith, which a subclass can override to return the paths under
 * its own extra key, as MultiImageSelectorActivity does.
 */
public class ImageSelectorActivity extends Activity {

    public static final int REQUEST_IMAGE = 66;

    public static final String EXTRA_MAX_SELECT_NUM = "MaxSelectNum";
    public static final String EXTRA_SELECT_MODE = "SelectMode";
    public static final String EXTRA_SHOW_CAMERA = "ShowCamera";
    public static final String EXTRA_ENABLE_PREVIEW = "EnablePreview";
    public static final String EXTRA_ENABLE_CROP = "EnableCrop";
    public static final String REQUEST_OUTPUT = "outputList";

    public static final int MODE_MULTIPLE = 1;
    public static final int MODE_SINGLE = 2;

    private int maxSelectNum;
    private int selectMode;
    private ListView listView;
    private final ArrayList<String> images = new ArrayList<String>();

    public static void start(Activity activity, int maxSelectNum, int mode, boolean isShow,
                             boolean enablePreview, boolean enableCrop) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(EXTRA_MAX_SELECT_NUM, maxSelectNum);
        intent.putExtra(EXTRA_SELECT_MODE, mode);
        intent.putExtra(EXTRA_SHOW_CAMERA, isShow);
        intent.putExtra(EXTRA_ENABLE_PREVIEW, enablePreview);
        intent.putExtra(EXTRA_ENABLE_CROP, enableCrop);
        activity.startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxSelectNum = getIntent().getIntExtra(EXTRA_MAX_SELECT_NUM, 9);
        selectMode = getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_MULTIPLE);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(this);
        images.addAll(findImages());
        if (selectMode == MODE_SINGLE) {
            listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, images));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ArrayList<String> output = new ArrayList<String>();
                    output.add(images.get(position));
                    finishWith(output);
                }
            });
        } else {
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, images));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // a tick beyond the maximum is taken back
                    if (listView.isItemChecked(position) && listView.getCheckedItemCount() > maxSelectNum) {
                        listView.setItemChecked(position, false);
                    }
                }
            });
            Button done = new Button(this);
            done.setText(android.R.string.ok);
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> output = new ArrayList<String>();
                    SparseBooleanArray checked = listView.getCheckedItemPositions();
                    for (int i = 0; i < images.size(); i++) {
                        if (checked.get(i)) {
                            output.add(images.get(i));
                        }
                    }
                    finishWith(output);
                }
            });
            root.addView(done, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    protected void finishWith(ArrayList<String> output) {
        Intent data = new Intent();
        data.putStringArrayListExtra(REQUEST_OUTPUT, output);
        setResult(RESULT_OK, data);
        finish();
    }

    /** Image paths from MediaStore, newest first, then the files of the Pictures and DCIM folders. */
    private Set<String> findImages() {
        Set<String> found = new LinkedHashSet<String>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    found.add(path);
                }
            }
            cursor.close();
        }
        addFolder(found, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        addFolder(found, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        return found;
    }

    private static void addFolder(Set<String> found, File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                addFolder(found, file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".webp")) {
                found.add(file.getAbsolutePath());
            }
        }
    }
}
