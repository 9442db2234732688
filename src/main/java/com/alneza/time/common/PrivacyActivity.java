/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the "type" intent
 * extra. initView sets up JavaScript and a page-finished hook, sets the title and starts the
 * matching loader. Each loader requests policy info under a different umengid and observes the
 * reply. Code 200 loads a remote page built from the returned path. Any other code or an error
 * loads a bundled asset page. After every page load, two script calls put the company and app
 * names into the page.
 */
package com.alneza.time.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alneza.time.base.BaseActivity;
import com.alneza.time.model.ChannelIdConfig;
import com.alneza.time.model.PolicyInfoModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.f_2;
import com.rxjava.rxlife.h_2;

import io.reactivex.rxjava3.observers.DisposableObserver;

import h.f.i.p;
import h.f.i.r;

import com.alneza.time.R;

public class PrivacyActivity extends BaseActivity {

    /**
     * type 0 selects the privacy policy. Any other value selects the user agreement.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @BindView(R.id.topbar_privacy)
    QMUITopBarLayout topBar;

    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    private void onBackClick(View view) {
        finish();
    }


    private void loadPrivacyPolicy() {


        // The two loaders differ only in the umengid value and the bundled fallback page.
        showLoading("加载中...");
        p request = p.n("api/getPolicyInfo");
        request.d("umengid", "com.alneza.time");
        ((r) request)
                .d("channelId", ChannelIdConfig.getValue());
        ((f_2) ((r) request)
                .b(PolicyInfoModel.class)
                .to(h_2.c(this)))
                .a(new DisposableObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(PolicyInfoModel model) {
                        System.out.println("onNext: " + model);
                        dismissLoading();
                        // Only code 200 uses the server's page path, appended to a fixed host
                        // prefix. A code such as 500 falls back to the bundled privacy page, and
                        // so does an error.
                        if (model.getCode() == 200) {
                            String pageUrl = "http://advert.example/m/" + model.getObj().getPageUrl();
                            webView.loadUrl(pageUrl);
                        } else {
                            webView.loadUrl("file:///android_asset/privacy_policy.html");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is dismissed before the fallback page loads, so a failed
                        // request still ends with readable content.
                        dismissLoading();
                        System.out.println("onError: " + e.getMessage());
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        dismissLoading();
                    }
                });
    }

    private void loadUserAgreement() {


        showLoading("加载中...");
        p request = p.n("api/getPolicyInfo");
        // The package name with UserRule appended identifies the agreement, in place of the bare
        // package name used for the policy.
        request.d("umengid", "com.alneza.time.UserRule");
        ((r) request)
                .d("channelId", ChannelIdConfig.getValue());
        ((f_2) ((r) request)
                .b(PolicyInfoModel.class)
                .to(h_2.c(this)))
                .a(new DisposableObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(PolicyInfoModel model) {
                        System.out.println("onNext: " + model);
                        dismissLoading();
                        // Code 200 again selects the remote page. Any other code shows the bundled
                        // agreement.
                        if (model.getCode() == 200) {
                            String pageUrl = "http://advert.example/m/" + model.getObj().getPageUrl();
                            webView.loadUrl(pageUrl);
                        } else {
                            webView.loadUrl("file:///android_asset/user_agreement.html");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        System.out.println("onError: " + e.getMessage());
                        webView.loadUrl("file:///android_asset/user_agreement.html");
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        dismissLoading();
                    }
                });
    }

    @Override
    protected void initView() {
        int type = getIntent().getIntExtra("type", 0);
        // JavaScript must be on before any page loads, or the two evaluateJavascript calls in
        // onPageFinished would not run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // The client is installed before a loader starts, so the first finished page already
        // triggers the name substitution.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This runs for remote and bundled pages alike and calls setCompany and
                // textModify, which the loaded page must define. Both callbacks ignore the
                // returned value.
                String companyJs = "setCompany('" + getString(R.string.company_name) + "')";
                //隐私协议
                webView.evaluateJavascript(companyJs, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
                String nameJs = "textModify('" + getString(R.string.app_name) + "')";
                webView.evaluateJavascript(nameJs, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        });
        // A missing extra defaults to 0, so an intent built without start() shows the privacy
        // policy.
        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        } else {
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }
        // The back button is added after loading starts, but the request is asynchronous, so it
        // appears before any page is shown.
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
    }

}
