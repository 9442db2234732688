/*
 * Shows an article whose URL comes from an ArticleModel passed in the intent. A background thread
 * fetches the page with Jsoup and edits its images and links. It takes the HTML of elements with
 * class single-content and posts back to the UI thread through topBar to load that HTML into the
 * web view. On an IOException it shows a failure tip instead. The loading dialog opened before the
 * fetch is dismissed on both paths.
 */
package com.alneza.time.common;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alneza.time.R;
import com.alneza.time.ad.AdActivity;
import com.alneza.time.model.ArticleModel;
import com.alneza.time.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DetailActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.webView)
    ProgressWebView webView;

    @BindView(R.id.banner)
    ViewGroup bannerView;

    private void loadArticle(String url) {
        showLoading("加载中...");
        // The network fetch runs on a plain thread because it blocks. Every view call is posted
        // back through topBar.post.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Document document = Jsoup.connect(url).get();
                    Elements content = document.getElementsByClass("single-content");
                    Elements imgs = document.getElementsByTag("img");
                    // Edits are made on the whole document before content.html() is read. The
                    // selected elements are nodes of that same tree, so changes inside the article
                    // show up in the extracted HTML.
                    for (Element img : imgs) {
                        img.removeAttr("style");
                        // Dropping inline styles and forcing full width with automatic height
                        // scales each image to the web view's width.
                        img.attr("width", "100%").attr("height", "auto");
                    }
                    Elements refs = document.getElementsByTag("a");
                    for (Element ref : refs) {
                        // Removing href leaves link text visible but not clickable.
                        ref.removeAttr("href");
                    }
                    Elements removes = document.getElementsByClass("reply-read");
                    if (null != removes) {
                        removes.remove();
                    }
                    // If no element has class single-content, this is an empty string and the web
                    // view shows a blank page.
                    String html = content.html();
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            // A null base URL means relative links and image paths in the fragment
                            // have no page to resolve against.
                            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                        }
                    });
                } catch (IOException e) {
                    // Only IOException is caught. Other runtime errors end the thread with the
                    // loading dialog still open.
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            showTipThenDismiss(topBar, "加载失败，请重试！");
                        }
                    });
                }
            }
        }.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void initView() {
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        // Expects a Serializable ArticleModel under "model". Without it the cast yields null and
        // reading model.url throws.
        ArticleModel model = (ArticleModel) getIntent().getSerializableExtra("model");
        topBar.setTitle("详情");
        loadArticle(model.url);
    }

}
