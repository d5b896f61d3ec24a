/*
 * The tabs and setMode decide which child views show; entering gif mode with no gifs loaded asks
 * for gifs through the search listener. A search goes from the field to onGiphyQueryChanged, which
 * records currentQuery, and results that come back are shown only if they still match it. Tapping
 * a gif keeps its url in previewUrl and switches to the preview, whose send button hands
 * previewUrl to the gif select listener. Private stickers live in a map keyed by id, and every
 * change pushes a fresh copy of it to the sticker list.
 */
package com.belrozo.videobox.view.mm.sticker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrozo.videobox.view.GiphyPreviewView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.proguard.OnGiphySelectListener;
import us.zoom.proguard.StickerItem;
import us.zoom.videomeetings.R;

/**
 * The panel under a message field for stickers and gifs. Mode 0 shows the user's private
 * stickers; mode 1 the gif search and its results (the popular gifs for an empty search); mode 2
 * the preview of one gif with its send button. The messenger's answers (gif searches, stickers
 * made, updated or discarded) come in through the on* calls.
 */
public class StickerInputView extends LinearLayout {
    /**
     * Values of mode; setMode hides all four content views for any other value.
     */
    public static final int MODE_STICKER = 0;
    public static final int MODE_GIPHY = 1;
    public static final int MODE_GIPHY_PREVIEW = 2;

    public interface OnAvailableStatusChangedListener {
        void onAvailableStatusChanged(boolean available);
    }

    public interface OnPrivateStickerSelectListener {
        void onPrivateStickerSelect(StickerItem sticker);
    }

    public interface OnGiphyPreviewBackClickListener {
        void onGiphyPreviewBackClick();
    }

    private final MessengerInstance messengerInst;
    private final NavContext navContext;
    private final TextView stickerTab;
    private final TextView giphyTab;
    private final EditText searchField;
    private final PrivateStickerListView stickerList;
    private final GiphyPreviewView giphyView;
    private final TextView previewView;
    /**
     * Kept in insertion order; putting an id already present replaces the sticker in place, so
     * updating one never moves it.
     */
    private final Map<String, StickerItem> stickers = new LinkedHashMap<>();

    private int mode = MODE_STICKER;
    /**
     * The trimmed search last asked for, never null; empty means the popular gifs.
     */
    private String currentQuery = "";
    /**
     * The url shown in the preview, or null when none is.
     */
    private String previewUrl;
    private boolean darkUi;
    private EditText emojiInputEditText;
    private OnAvailableStatusChangedListener availableListener;
    private OnPrivateStickerSelectListener stickerSelectListener;
    private OnGiphySelectListener giphySelectListener;
    private OnGiphyPreviewBackClickListener previewBackListener;
    private GiphyPreviewView.OnGiphyPreviewItemClickListener giphyItemListener;
    private GiphyPreviewView.OnSearchListener searchListener;

    /** Whether the messenger can send stickers and gifs: it is signed in and may send files. */
    public static boolean isAvailable(MessengerInstance inst) {
        // The null checks come first, so a missing instance or messenger gives false rather than
        // throw.
        return inst != null && inst.getZoomMessenger() != null && !inst.isFileTransferDisabled();
    }

    public StickerInputView(MessengerInstance messengerInst, NavContext navContext, Context context, boolean darkUi) {
        super(context);
        this.messengerInst = messengerInst;
        this.navContext = navContext;
        setOrientation(VERTICAL);

        LinearLayout tabs = new LinearLayout(context);
        stickerTab = new TextView(context);
        stickerTab.setText(R.string.zm_lbl_stickers_p6);
        stickerTab.setOnClickListener(v -> setMode(MODE_STICKER));
        giphyTab = new TextView(context);
        giphyTab.setText(R.string.zm_lbl_gifs_p6);
        giphyTab.setOnClickListener(v -> setMode(MODE_GIPHY));
        tabs.addView(stickerTab);
        tabs.addView(giphyTab);
        addView(tabs);

        searchField = new EditText(context);
        searchField.setHint(R.string.zm_hint_search_gifs_p6);
        // Any editor action, not only search, starts a search with what is typed, asking for the
        // popular gifs if it is empty; returning true consumes the action.
        searchField.setOnEditorActionListener((v, actionId, event) -> {
            onGiphyQueryChanged(v.getText().toString(), 1);
            return true;
        });
        addView(searchField);

        stickerList = new PrivateStickerListView(context);
        stickerList.setOnStickerClickListener(sticker -> {
            if (stickerSelectListener != null) {
                stickerSelectListener.onPrivateStickerSelect(sticker);
            }
        });
        addView(stickerList);

        giphyView = new GiphyPreviewView(context);
        // The outer listener hears of the tap first, then the gif opens in the preview; a null or
        // empty url leaves the mode unchanged.
        giphyView.setOnItemClickListener(url -> {
            if (giphyItemListener != null) {
                giphyItemListener.onItemClick(url);
            }
            onGiphyPreviewResult(url, 0, currentQuery);
        });
        addView(giphyView);

        previewView = new TextView(context);
        // The preview text works as a back button: it returns to the gif list before telling the
        // listener.
        previewView.setOnClickListener(v -> {
            hideGiphyPreview();
            if (previewBackListener != null) {
                previewBackListener.onGiphyPreviewBackClick();
            }
        });
        addView(previewView);

        // These run last because both touch child views that must already exist; setMode sets
        // every child's visibility, so the panel opens on the stickers.
        setIsDarkUI(darkUi);
        setMode(MODE_STICKER);
    }

    public MessengerInstance getMessengerInst() {
        return messengerInst;
    }

    public NavContext getNavContext() {
        return navContext;
    }

    public int getMode() {
        return mode;
    }

    private void setMode(int mode) {
        this.mode = mode;
        // Only gif mode shows the search field and the gif list; the preview hides the list here,
        // and onGiphyPreviewResult shows it again.
        stickerList.setVisibility(mode == MODE_STICKER ? VISIBLE : GONE);
        searchField.setVisibility(mode == MODE_GIPHY ? VISIBLE : GONE);
        giphyView.setVisibility(mode == MODE_GIPHY ? VISIBLE : GONE);
        previewView.setVisibility(mode == MODE_GIPHY_PREVIEW ? VISIBLE : GONE);
        // For example, the first switch to gifs with an empty search calls onSearch with an empty
        // string, which asks for the popular gifs.
        if (mode == MODE_GIPHY && giphyView.getGifs().isEmpty()) {
            onGiphyQueryChanged(currentQuery, 1);
        }
    }

    /** Whether the gif search field shows (it takes the typing). */
    public boolean isInputShown() {
        // The panel itself must be visible too, not just the field.
        return getVisibility() == VISIBLE && searchField.getVisibility() == VISIBLE;
    }

    public boolean isSearchShown() {
        // True only in gif mode, not in the preview.
        return mode == MODE_GIPHY;
    }

    public void enableStickerPanel(boolean enabled) {
        stickerTab.setEnabled(enabled);
        stickerList.setEnabled(enabled);
        // Disabling the stickers while they show moves to the gifs, which may start a search;
        // enabling them again does not switch back.
        if (!enabled && mode == MODE_STICKER) {
            setMode(MODE_GIPHY);
        }
    }

    public void enableInput(boolean enabled) {
        searchField.setEnabled(enabled);
    }

    public void setGiphyVisibility(int visibility) {
        giphyTab.setVisibility(visibility);
        // Hiding the gif tab, with INVISIBLE or GONE, while in gif or preview mode falls back to
        // the stickers.
        if (visibility != VISIBLE && mode != MODE_STICKER) {
            setMode(MODE_STICKER);
        }
    }

    public void setIsDarkUI(boolean dark) {
        darkUi = dark;
        setBackgroundColor(dark ? Color.rgb(0x23, 0x23, 0x23) : Color.WHITE);
        // The sticker list is told too, so its cells follow the theme.
        stickerList.setDark(dark);
    }

    public void setEmojiInputEditText(EditText editText) {
        emojiInputEditText = editText;
    }

    public EditText getEmojiInputEditText() {
        return emojiInputEditText;
    }

    public void setOnPrivateStickerSelectListener(OnPrivateStickerSelectListener listener) {
        stickerSelectListener = listener;
    }

    public void setmOnGiphySelectListener(OnGiphySelectListener listener) {
        giphySelectListener = listener;
    }

    public void setmOnGiphyPreviewBackClickListener(OnGiphyPreviewBackClickListener listener) {
        previewBackListener = listener;
    }

    /** The send button of the preview: it sends the gif shown, then tells the listener. */
    public void setmOnSendClickListener(OnClickListener listener) {
        giphyView.setOnSendClickListener(v -> {
            // previewUrl is sent only when a preview is up and a select listener is set; the given
            // listener is called every time, so it must not be null. Calling this again replaces
            // the wrapper.
            if (previewUrl != null && giphySelectListener != null) {
                giphySelectListener.onGiphySelect(previewUrl);
            }
            listener.onClick(v);
        });
    }

    public void setmGiphyPreviewItemClickListener(GiphyPreviewView.OnGiphyPreviewItemClickListener listener) {
        giphyItemListener = listener;
    }

    public void setOnAvailableStatusChangedListener(OnAvailableStatusChangedListener listener) {
        availableListener = listener;
    }

    public void setOnsearchListener(GiphyPreviewView.OnSearchListener listener) {
        searchListener = listener;
    }

    public void setGiphyPreviewViewSendbuttonVisibility(int visibility) {
        giphyView.setSendButtonVisibility(visibility);
    }

    public void setmGiphyPreviewVisible(int visibility) {
        // This sets the list's visibility directly, without changing mode, so the two can disagree
        // until setMode next runs.
        giphyView.setVisibility(visibility);
    }

    /** The search changed: the words are asked for (the popular gifs when empty and needHotGiphys is 1). */
    public void onGiphyQueryChanged(String query, int needHotGiphys) {
        // For example, cats with spaces around it is asked for as cats; an empty query with
        // needHotGiphys 0 asks for nothing, yet still empties currentQuery, so popular results
        // that arrive afterwards are shown.
        currentQuery = query == null ? "" : query.trim();
        if (searchListener != null && (!currentQuery.isEmpty() || needHotGiphys == 1)) {
            searchListener.onSearch(currentQuery);
        }
    }

    /** Gifs found for a search: shown when they answer the search now in the field. */
    public void onGetGIFFromGiphyResult(int ret, String gifUrl, List<String> data, String query, String requestId) {
        // The query is trimmed as in onGiphyQueryChanged, so an answer to an older search, such as
        // cat after cats was typed, is dropped; only a ret of 0 is shown.
        if (ret == 0 && currentQuery.equals(query == null ? "" : query.trim())) {
            giphyView.setGifs(currentQuery, data);
        }
    }

    /** The popular gifs: shown while the search is empty. */
    public void onGetHotGiphyInfoResult(int ret, String gifUrl, List<String> data, String query, String requestId) {
        // Once the search has words, a late popular list is dropped.
        if (ret == 0 && currentQuery.isEmpty()) {
            giphyView.setGifs("", data);
        }
    }

    /** Shows one gif, with the send button. */
    public void onGiphyPreviewResult(String url, int reqId, String query) {
        // A null or empty url is ignored, leaving the mode and previewUrl as they were.
        if (url == null || url.isEmpty()) {
            return;
        }
        previewUrl = url;
        previewView.setText(url);
        setMode(MODE_GIPHY_PREVIEW);
        // setMode hid the gif view for preview mode; it is shown again so the gif and its send
        // button appear.
        giphyView.setVisibility(VISIBLE);
    }

    public void hideGiphyPreview() {
        // previewUrl is cleared in every mode; the mode goes back to gifs only from the preview.
        previewUrl = null;
        if (mode == MODE_GIPHY_PREVIEW) {
            setMode(MODE_GIPHY);
        }
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    /** A private sticker was made (request reqId, now at url). */
    public void onMakePrivateSticker(int ret, String reqId, String url) {
        // Only a ret of 0 with an id is kept; a reqId already present is replaced in place, a new
        // one is appended.
        if (ret == 0 && reqId != null) {
            stickers.put(reqId, new StickerItem(reqId, url, 0, null));
            refreshStickerView();
        }
    }

    /** A private sticker (by its id) was discarded. */
    public void onDiscardPrivateSticker(int ret, String reqId) {
        // The list is refreshed only when something was removed.
        if (ret == 0 && reqId != null && stickers.remove(reqId) != null) {
            refreshStickerView();
        }
    }

    /** A private sticker's picture changed or came. */
    public void updatePrivateSticker(int ret, String stickerId, String stickerUrl) {
        if (ret == 0 && stickerId != null) {
            // An unknown id is added at the end, a known one is replaced where it stands.
            stickers.put(stickerId, new StickerItem(stickerId, stickerUrl, 0, null));
            refreshStickerView();
        }
    }

    public void onPrivateStickersUpdated() {
        refreshStickerView();
    }

    public void refreshStickerView() {
        // A copy is passed, so the list never shares the map.
        stickerList.setStickers(messengerInst, new ArrayList<>(stickers.values()));
    }

    public List<StickerItem> getStickers() {
        // A copy: changing it does not change the panel.
        return new ArrayList<>(stickers.values());
    }

    /** Clears the search and any preview. */
    public void clearPanel() {
        // currentQuery is set directly and no search is asked for, since clearing the field fires
        // no editor action.
        searchField.setText("");
        currentQuery = "";
        hideGiphyPreview();
    }

    /** Back to the stickers, with the search and preview cleared. */
    public void resetStickerInput() {
        // clearPanel comes first: leaving a preview moves to the gif list, which may ask for gifs,
        // before setMode moves to the stickers.
        clearPanel();
        setMode(MODE_STICKER);
    }

    /** Tells whether stickers can be sent now. */
    public void onResume() {
        if (availableListener != null) {
            // Availability is reported on every call, whether or not it changed.
            availableListener.onAvailableStatusChanged(isAvailable(messengerInst));
        }
    }

    public void setDisallowControlActivityTouch(boolean disallow) {
        if (getParent() != null) {
            // The request goes up the parent chain, so no ancestor takes the touch; nothing
            // happens while the panel is detached.
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }

    /** Takes the keyboard's height, so the panel stands where the keyboard was. */
    public void setKeyboardHeight(int heightPx) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Ignored before the panel has layout params, or for a height of 0 or less, which keeps
        // the last height; setLayoutParams makes the new height take effect.
        if (lp != null && heightPx > 0) {
            lp.height = heightPx;
            setLayoutParams(lp);
        }
    }
}
