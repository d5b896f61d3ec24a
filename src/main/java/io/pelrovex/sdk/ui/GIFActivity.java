/*
 * Shows a GIF loaded from a URL in the launching intent and plays the default notification sound
 * on open. start() packs the url and an optional call-to-action URI into extras. onCreate reads
 * them, inflates the layout, binds the views and hands the url to Glide. The call-to-action button
 * appears only when its extra exists and opens that URI with ACTION_VIEW, while the close button
 * finishes the activity.
 */
package io.pelrovex.sdk.ui;

import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;

import sdk.lib.core.Drawables;
import sdk.lib.core.Ids;
import sdk.lib.core.Layout;

public class GIFActivity extends AppCompatActivity {

    private final ActivityHelper helper = ActivityHelper.of(this);
    String url;
    ImageView imageView;
    private Button callButton;

    private void bindImageView() { imageView = findViewById(Ids.gifImage); }

    private void playNotificationSound() {
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
            // getRingtone may return null and play may fail; the empty catch keeps either case
            // from stopping onCreate, so the GIF still shows without sound.
            r.play();
        } catch (Exception e) {
        }
    }

    private void readUrlFromIntent(Bundle savedInstanceState){
        // Without a url extra a fresh launch finishes, while a recreated instance with saved state
        // is not finished.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("url") != null) {
            url = getIntent().getExtras().getString("url");
        } else if (savedInstanceState == null) {
            finish();
        }
    }

    private void setCloseListener() {
        findViewById(Ids.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadGif() {
        RequestBuilder<GifDrawable> builder = Glide.with(imageView.getContext()).asGif();
        builder.load(url);
        // HIGH priority asks Glide to run this load ahead of normal-priority ones; into(imageView)
        // starts the request and shows the result in that view.
        builder.apply(new RequestOptions().priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.a_4).W(Drawables.placeholderImage).g(Drawables.errorImage)).into(imageView);
    }


    public static void start(Context context, String url, String call2Action) {
        Intent intent = new Intent(context, GIFActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("CALL2ACTION", call2Action);
        // NEW_TASK lets callers pass a non-activity context such as the application context;
        // MULTIPLE_TASK makes each call open a separate task instead of reusing one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        context.startActivity(intent);
    }

    private void setupAnalytics() {
        helper.prepare();
        helper.start();
    }

    boolean canResolve(Intent intent, Context context) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    void setupCallButton() {
        callButton = findViewById(Ids.callToAction);
        // A null call2Action hides the button with GONE, so it takes no layout space.
        callButton.setVisibility(getIntent().getExtras().getString("CALL2ACTION") != null ? View.VISIBLE : View.GONE);
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getExtras().getString("CALL2ACTION")));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Skipping intents no app can handle avoids the ActivityNotFoundException that
                // startActivity would throw.
                if (canResolve(intent, getApplicationContext())) startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        helper.beforeCreate();
        super.onCreate(savedInstanceState);
        readUrlFromIntent(savedInstanceState);
        // The layout must be set before the findViewById steps below, and loadGif then needs both
        // url and imageView.
        setContentView(Layout.gif);
        playNotificationSound();
        setupAnalytics();
        bindImageView();
        setupCallButton();
        loadGif();
        setCloseListener();
    }
}
