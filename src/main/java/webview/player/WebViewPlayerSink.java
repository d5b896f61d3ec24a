/*
 * Flow collector tied to a ViewContextImpl. Type 0 refreshes the view context on a Unit. Any other
 * type takes a PageState. When it is paused, a pause script picked by the banner's media type
 * ordinal runs in the banner's WebView. Otherwise a play script runs, but only when the banner has
 * a view state with autoPlay set. Ordinals 1, 2 and 3 each map to their own script; any other
 * ordinal runs nothing, as does a missing banner handle or WebView.
 */
package webview.player;

import android.webkit.WebView;

import app.banner.BannerHandle;
import app.model.ModelKeys;
import app.model.ViewState;

import kotlin.Unit;

import coroutines.Continuation2;

import survey.PageState;

import shape.SwitchMapKey;

import flows.FlowCollector;

import layoutmodel.BannerDefinition;

public final class WebViewPlayerSink implements FlowCollector {
    public final int type;
    public final ViewContextImpl owner;

    public WebViewPlayerSink(ViewContextImpl viewModel, int type) {
        this.type = type;
        this.owner = viewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation2 continuation) {
        int type = this.type;
        ViewContext viewContext = this.owner;
        switch (type) {
            case 0:
                Unit unit = (Unit) obj;
                SwitchMapKey switchMapKey = ModelKeys.Companion;
                ViewContext.update(viewContext);
                return Unit.INSTANCE;
            default:
                // Pause does not check autoPlay; resume is gated by it below.
                if (((PageState) obj).paused) {
                    BannerHandle bannerHandle = (BannerHandle) viewContext.view;
                    if (bannerHandle != null) {
                        String str = null;
                        // Ordinal 1, 2 or 3 picks the script; any other value leaves str null.
                        int ordinal = ((BannerDefinition) bannerHandle.model.config).mediaType.ordinal();
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                if (ordinal == 3) {
                                    str = "vimeoPlayer.pause();";
                                }
                            } else {
                                str = "player.pauseVideo();";
                            }
                        } else {
                            str = "videoElement.pause();";
                        }
                        // A null script means the media type has no pause command.
                        if (str != null) {
                            WebView webView = bannerHandle.host.webView;
                            if (webView != null) {
                                // A null callback means the script's result is not returned.
                                webView.evaluateJavascript(str, null);
                            }
                        }
                    }
                } else {
                    BannerHandle bannerHandle2 = (BannerHandle) viewContext.view;
                    if (bannerHandle2 != null) {
                        BannerDefinition bannerDefinition = (BannerDefinition) bannerHandle2.model.config;
                        ViewState viewState = bannerDefinition.viewState;
                        // A banner without a view state never resumes playback here.
                        if (viewState != null) {
                            if (viewState.autoPlay) {
                                String str2 = null;
                                // Uses the same ordinal mapping as the pause branch, with the
                                // matching play commands.
                                int ordinal2 = bannerDefinition.mediaType.ordinal();
                                if (ordinal2 != 1) {
                                    if (ordinal2 != 2) {
                                        if (ordinal2 == 3) {
                                            str2 = "vimeoPlayer.play();";
                                        }
                                    } else {
                                        str2 = "player.playVideo();";
                                    }
                                } else {
                                    str2 = "videoElement.play();";
                                }
                                // A media type with no play command runs nothing.
                                if (str2 != null) {
                                    WebView webView2 = bannerHandle2.host.webView;
                                    if (webView2 != null) {
                                        // Runs only while the host still has a WebView.
                                        webView2.evaluateJavascript(str2, null);
                                    }
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
