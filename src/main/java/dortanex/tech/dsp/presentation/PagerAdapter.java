/*
 * Shows prepared WebViews as RecyclerView pages. Each map key is a page position, and each page is
 * a full-size FrameLayout into which the WebView for that position is moved. Every bound WebView
 * gets the shared WebViewClient.
 */
package dortanex.tech.dsp.presentation;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

/** The interstitial's pages: one rendered web view a slot, in slot order; a failed slot is blank. */
public final class PagerAdapter extends RecyclerView.Adapter<PagerAdapter.PageHolder> {
    private final HashMap<Integer, WebView> webViews;
    private final WebViewClient webViewClient;

    public PagerAdapter(HashMap<Integer, WebView> webViews, WebViewClient webViewClient) {
        this.webViews = webViews;
        this.webViewClient = webViewClient;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout page = new FrameLayout(parent.getContext());
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new PageHolder(page);
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        FrameLayout page = (FrameLayout) holder.itemView;
        // A recycled page may still hold the WebView from another position, so it is emptied
        // first. A position with no map entry stays blank.
        page.removeAllViews();
        WebView webView = webViews.get(position);
        if (webView == null) {
            return;
        }
        // A View can have only one parent, and addView would throw IllegalStateException if the
        // WebView still sat in an earlier page.
        if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.setWebViewClient(webViewClient);
        page.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public int getItemCount() {
        // The count is the map's size, so the keys must run from 0 to size-1. With keys {0, 2},
        // positions 0 and 1 are shown: position 1 is blank and key 2 never appears.
        return webViews.size();
    }

    static final class PageHolder extends RecyclerView.ViewHolder {
        PageHolder(FrameLayout page) {
            super(page);
        }
    }
}
