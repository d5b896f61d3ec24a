/*
 * Holds references to the views of one chat message layout and updates two of them. updateStatus
 * decides whether the status strip is shown, and which string resource it displays, from network
 * availability, font readiness, foreground state, the socket connection for the current channel
 * and a config flag. setMessageText fills a format template with the message's raw text, then
 * replaces that raw text with the styled form from MessageFormatter and makes it bold. Both
 * methods read the public fields without checks, so those fields must be assigned before either
 * method runs.
 */
package app.chat.feedback;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.connectivity.ConnectivityChecker;
import app.display.FontManager;
import app.formatting.MessageFormatter;
import app.lifecycle2.ActivityLifecycleTracker;
import app.websocket.WebSocketConnector;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenCircularProgressIndicator;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

public final class ChatMessageViews {
    public Group group;
    public LinearLayout footerContainer;
    public LinearLayout headerContainer;
    public TextView hintView;
    public TextView titleView;
    public TextView descriptionView;
    public View divider;
    public ConstraintLayout actionLayout;
    public ConstraintLayout topLayout;
    public ConstraintLayout bottomLayout;
    public ConstraintLayout middleLayout;
    public ConstraintLayout extraLayout;
    public TextView messageView;
    public MobilistenTextView primaryText;
    public MobilistenTextView secondaryText;
    public ImageView iconView;
    public ImageView leadingIcon;
    public FloatingActionButton actionButton;
    public MobilistenCircularProgressIndicator progressIndicator;
    public RecyclerView recyclerView;
    public LinearLayout bottomContainer;
    public LinearLayout chipContainer;
    public TextView labelView;
    public EditText inputField;
    public ImageView trailingIcon;
    public RelativeLayout startLayout;
    public RelativeLayout endLayout;
    public ImageView primaryIcon;
    public ProgressBar loadingBar;
    public TextView subtitleView;
    public RelativeLayout overlayLayout;
    public LinearLayout innerContainer;
    public LinearLayout visibilityContainer;
    public TextView subLabel;
    public LinearLayout leftContainer;
    public TextView counterView;
    public TextView statusText;
    public FrameLayout frameContainer;
    public View spacer;
    public TextView titleText;
    public ImageView secondaryIcon;
    public ImageView endIcon;
    public LinearLayout rightContainer;
    public RelativeLayout cardLayout;
    public TextView footerText;

    /**
     * The container is made visible first, so both branches that set a status text leave it
     * showing. Only the two branches that hide it need to change visibility again.
     */
    public final void updateStatus() {
        TextView statusView = statusText;
        View container = visibilityContainer;
        container.setVisibility(View.VISIBLE);

        // A network connection plus loaded fonts means there is nothing to report, so the strip is
        // hidden and no text is set.
        if (ConnectivityChecker.isNetworkAvailable() && FontManager.isReady()) {
            container.setVisibility(View.GONE);
            return;
        }

        // Status texts are string resource ids
        if (ActivityLifecycleTracker.inForeground && !FontManager.isReady()) {
            statusView.setText(2131952571);

        } else if (WebSocketConnector.isConnected(ConnectivityChecker.getChannelId()) || !ConnectivityChecker.config.showStatus) {
            container.setVisibility(View.GONE);

        } else {
            // Only the case with no socket connection and status display enabled gets this second
            // text.
            statusView.setText(2131953298);
        }
    }

    /**
     * The template is filled with the raw text first, so the resource decides where the text sits;
     * the raw text is then found in the result and replaced. For example, template "Rated: %s" and
     * text "Good" give "Rated: Good", the match runs from 7 to 11, and those four characters are
     * replaced by the styled content.
     */
    public final void setMessageText(Message.Content message) {
        TextView messageTextView = this.messageView;
        Context context = messageTextView.getContext();
        String template = context.getString(2131952838);
        String filledTemplate = String.format(template, message.getText());
        SpannableStringBuilder highlightedContent;
        SpannableStringBuilder result = new SpannableStringBuilder();

        // Styled form of the message content
        highlightedContent = MessageFormatter.getInstance().format(message);

        result.append(filledTemplate);

        String plainSearchText = message.getText();

        int tagStartIndex = -1;
        int tagEndIndex = -1;

        // A null text leaves both indices at -1, so the plain filled template is shown without
        // styling. indexOf returns the first match, so if the template itself contains the text
        // before the placeholder, that earlier copy is the one replaced. An empty text matches at
        // 0, so the styled content is inserted at the start.
        if (plainSearchText != null) {
            String resultString = result.toString();
            tagStartIndex = resultString.indexOf(plainSearchText);
            tagEndIndex = tagStartIndex + plainSearchText.length();
        }

        // Replace tag in message with highlighted text and make it bold
        if (tagStartIndex != -1 && tagEndIndex != -1) {
            result.replace(tagStartIndex, tagEndIndex, highlightedContent);

            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            // The bold span covers the styled text as inserted, whose length may differ from the
            // raw text.
            result.setSpan(boldSpan,
                    tagStartIndex,
                    tagStartIndex + highlightedContent.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        messageTextView.setText(result);
    }
}
