package dortanex.tech.adapters.dortanex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * The host's web engine, which Robolectric lacks: it keeps each page given to a web view so that
 * a test can finish rendering it, as the engine would.
 */
@Implements(WebView.class)
public class WebEngine extends ShadowWebView {
  public static final List<WebView> pages = new CopyOnWriteArrayList<>();

  @RealObject
  private WebView realWebView;

  @Implementation
  @Override
  protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding,
      String historyUrl) {
    super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    pages.add(realWebView);
  }

  /** Renders every page given so far: its client hears that the page finished. */
  public static void finishPages() {
    for (WebView page : pages) {
      pages.remove(page);
      shadowOf(page).getWebViewClient().onPageFinished(page, "https://ads.example/ad");
    }
  }

  /** Runs the main thread until the condition holds; the network and tasks run meanwhile. */
  public static void await(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    shadowOf(Looper.getMainLooper()).idle();
  }
}
