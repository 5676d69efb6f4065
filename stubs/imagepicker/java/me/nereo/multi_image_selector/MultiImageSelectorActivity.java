/*
 * Replacement for me.nereo's MultiImageSelectorActivity (multi_image_selector, not served),
 * written from its callers: the same plain image list as the vendor picker
 * com.car.qijia.thinker.photo.view.ImageSelectorActivity, driven by this library's extras
 * ("max_select_count", "select_count_mode" 0 single / 1 multiple, "show_camera") and returning the
 * chosen paths with RESULT_OK as the ArrayList<String> extra "select_result".
 */
package me.nereo.multi_image_selector;

import android.content.Intent;
import android.os.Bundle;

import com.car.qijia.thinker.photo.view.ImageSelectorActivity;

import java.util.ArrayList;

public class MultiImageSelectorActivity extends ImageSelectorActivity {

    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_RESULT = "select_result";

    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        Intent translated = new Intent(intent);
        translated.putExtra(ImageSelectorActivity.EXTRA_MAX_SELECT_NUM, intent.getIntExtra(EXTRA_SELECT_COUNT, 9));
        translated.putExtra(ImageSelectorActivity.EXTRA_SELECT_MODE,
                intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI) == MODE_SINGLE
                        ? ImageSelectorActivity.MODE_SINGLE : ImageSelectorActivity.MODE_MULTIPLE);
        translated.putExtra(ImageSelectorActivity.EXTRA_SHOW_CAMERA, intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true));
        setIntent(translated);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void finishWith(ArrayList<String> output) {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, output);
        setResult(RESULT_OK, data);
        finish();
    }
}
