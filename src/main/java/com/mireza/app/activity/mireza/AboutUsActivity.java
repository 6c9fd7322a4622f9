/*
 * Shows the app's version name and links to the user agreement and the privacy policy, which
 * open in H5WebViewActivity with a title and a page name, as on the sign-in screens.
 */
package com.mireza.app.activity.mireza;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.mireza.app.R;
import com.mireza.app.activity.H5WebViewActivity;
import com.mireza.app.mvp.NewBaseActivity;

public class AboutUsActivity extends NewBaseActivity {

    @Override
    public int getContentView() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        immersiveStatusBar.setStatusTextAndIconColor(true);
        ((TextView) findViewById(R.id.tv_title)).setText("关于我们");
        findViewById(R.id.layout_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_agreement).setOnClickListener(v -> openPage("用户协议", "agreement.html"));
        findViewById(R.id.tv_privacy).setOnClickListener(v -> openPage("隐私政策", "privacy.html"));
    }

    @Override
    public void initData() {
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_version)).setText("V" + version);
    }

    private void openPage(String title, String url) {
        Intent intent = new Intent(mContext, H5WebViewActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("URL", url);
        startActivity(intent);
    }
}
