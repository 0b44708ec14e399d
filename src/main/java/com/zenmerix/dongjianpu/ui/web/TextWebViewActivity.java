/*
 * Shows one of three bundled text assets, picked by an int "type" intent extra, with a back button
 * that finishes the activity. Callers start it via showText; onCreate then reads the extra and
 * loads the text.
 */
package com.zenmerix.dongjianpu.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.githang.statusbar.StatusBarCompat;
import com.zenmerix.dongjianpu.R;
import com.zenmerix.dongjianpu.utils.AssetUtil;

public class TextWebViewActivity extends AppCompatActivity {

    private TextView contentTxt;
    private ImageView back;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_web);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.mainColor_red), false);
        initView();
    }


    private void initView() {
        contentTxt = findViewById(R.id.activity_text_web);
        back = findViewById(R.id.img_back);
        back.setOnClickListener(view -> finish());
        // Must run before initData, which branches on type; if the order were reversed, type would
        // still be 0.
        getIntentData();
        initData();
    }

    // Picks the asset text file to show from the type passed in the intent
    private void initData() {
        String content;
        // Type 0 (also the default when no extra is passed) maps to ysxy.txt, 2 maps to
        // huiyuan.txt, and any other value, such as 1, maps to yhxy.txt.
        if (type == 0) {
            content = AssetUtil.getString("ysxy.txt", this);
        } else if (type == 2) {
            content = AssetUtil.getString("huiyuan.txt", this);
        } else {
            content = AssetUtil.getString("yhxy.txt", this);
        }
        contentTxt.setText(content);
    }

    private void getIntentData() {
        type = getIntent().getIntExtra("type", 0);
    }

    /**
     * Stores type under the "type" key that getIntentData reads back.
     */
    public static void showText(Activity activity, int type) {
        Intent intent = new Intent(activity, TextWebViewActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }
}
