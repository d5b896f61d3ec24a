/*
 * Plays a video from a URL in the launching intent and plays the default notification sound on
 * open. start() packs the url, an optional orientation and an optional call-to-action URI into
 * extras. onCreate reads them, locks the screen orientation if asked, inflates the layout and
 * hands the player view and url to ExoplayerUtils. The call-to-action button opens its URI with
 * ACTION_VIEW and appears only when that extra exists, while the close button finishes the
 * activity.
 */
package io.pelrovex.sdk.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ui.PlayerView;

import io.pelrovex.sdk.util.ExoplayerUtils;

import sdk.lib.core.Ids;
import sdk.lib.core.Layout;

public class VideoActivity extends AppCompatActivity {

    private final ActivityHelper helper = ActivityHelper.of(this);
    private Button callButton;
    private PlayerView playerView;
    String url;
    private String orientation;

    private void setupPlayer(){
        playerView = findViewById(Ids.player);
        // Uses the url set by readIntentExtras, so this must run after that step and after
        // setContentView so the player view can be found.
        ExoplayerUtils.create(getApplicationContext(), this, playerView, true, url);
    }

    private void playNotificationSound() {
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
            r.play();
        } catch (Exception e) { }
    }

    private void setCloseListener() {
        findViewById(Ids.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void readIntentExtras(Bundle savedInstance){
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("url") != null) {
            url = getIntent().getExtras().getString("url");
            orientation = getIntent().getExtras().getString("ORIENTATION");
            // Only "landscape" and "portrait" lock the orientation; null or any other value, such
            // as "sensor", leaves the requested orientation unchanged.
            if (orientation != null) {
                switch (orientation){
                    case "landscape":
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        break;
                    case "portrait":
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        break;
                }
            }
        } else if (savedInstance == null) {
            // A fresh launch without a url closes, while a recreated instance with saved state is
            // not finished.
            finish();
        }
    }

    public static void start(Context context, String url, String orientation, String call2Action) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("ORIENTATION", orientation);
        intent.putExtra("CALL2ACTION", call2Action);
        // NEW_TASK allows a non-activity caller context, and MULTIPLE_TASK makes each launch open
        // a separate task.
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
        callButton.setVisibility(getIntent().getExtras().getString("CALL2ACTION") != null ? View.VISIBLE : View.GONE);
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getExtras().getString("CALL2ACTION")));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Skips the launch when no app handles the URI, which would otherwise make
                // startActivity throw ActivityNotFoundException.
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
        readIntentExtras(savedInstanceState);
        setContentView(Layout.video);
        playNotificationSound();
        setupAnalytics();
        setupPlayer();
        setupCallButton();
        setCloseListener();
    }
}
