/*
 * Compose pieces for a clip-recording screen: a toolbar of round buttons around a countdown record
 * button, a layer of blocking dialogs, a scrollable tab row, full-width bottom buttons, and a
 * camera preview hosted from an Android view. The toolbar, dialog layer and tab row each take an
 * onGetUIState lambda and call it inside their own layout content block, so the state object
 * returned there decides which parts appear. User actions leave only through callbacks; nothing
 * here changes the UI state. The dialog layer reports a click by passing a new state object whose
 * single true flag names the dialog. The preview functions at the end render samples built from
 * default states.
 */
package us.zoom.zclips.ui.composeUI

import android.content.Context
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.DialogProperties
import com.belrozo.videobox.view.video.VideoRenderer
import us.zoom.common.ps.render.view.ZmPSCameraView
import us.zoom.proguard.ZClipsRecordingDialogUIState
import us.zoom.proguard.ZClipsRecordingTabUIState
import us.zoom.proguard.ZClipsRecordingToolbarUIState
import us.zoom.uinova.compose.BaseDialogs
import us.zoom.videomeetings.R
import us.zoom.zclips.bottomButtonHeight
import us.zoom.zclips.toolbarButtonSize
import us.zoom.zclips.toolbarIconSize
import us.zoom.zclips.ui.ZClipsRecordingTab

/**
 * Row of optional toolbar buttons. Each button is emitted only when its show flag is true, and
 * SpaceEvenly spreads whichever buttons are present across the full width, so hiding one
 * re-centres the rest.
 */
@Composable
fun ZClipsRecordingToolbar(
    modifier: Modifier = Modifier,
    onGetUIState: () -> ZClipsRecordingToolbarUIState,
    onClickAudioBtn: () -> Unit = {},
    onClickVEBtn: () -> Unit = {},
    onClickRecordingBtn: () -> Unit = {},
    onClickVideoBtn: () -> Unit = {},
    onClickSwitchCameraBtn: () -> Unit = {},
    onClickPauseBtn: () -> Unit = {},
    onClickCancelBtn: () -> Unit = {},
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The state is read once per composition of the Row content, and every branch below uses
        // this same snapshot.
        val uiState = onGetUIState()

        // Icon and label both follow isAudioOn, and the label names the action a tap performs:
        // with audio on, the audio-on icon is shown with the mute label; with audio off, the
        // audio-off icon is shown with the unmute label.
        if (uiState.showAudioBtn) {
            ToolbarButton(
                iconId = if (uiState.isAudioOn) {
                    R.drawable.zm_clips_icon_audio_on
                } else {
                    R.drawable.zm_clips_icon_audio_off
                },
                nameId = if (uiState.isAudioOn) {
                    R.string.zm_btn_mute_audio
                } else {
                    R.string.zm_btn_unmute_audio
                },
                enabled = uiState.audioBtnEnabled,
                onClick = { onClickAudioBtn() }
            )
        }
        if (uiState.showVEBtn) {
            ToolbarButton(
                iconId = R.drawable.zm_clips_icon_background,
                nameId = R.string.zm_title_setting_vb_and_effects_327545,
                enabled = uiState.veBtnEnabled,
                onClick = { onClickVEBtn() }
            )
        }
        // The record button receives the countdown text as well. Inside CountDownRecordingButton,
        // any non-empty text turns the button into a countdown display that ignores taps, even
        // when recordingBtnEnabled is true.
        if (uiState.showRecordingBtn) {
            CountDownRecordingButton(
                countDownTxt = uiState.countDownText,
                enabled = uiState.recordingBtnEnabled,
                onClick = { onClickRecordingBtn() }
            )
        }
        if (uiState.showVideoBtn) {
            ToolbarButton(
                iconId = if (uiState.isVideoOn) {
                    R.drawable.zm_clips_icon_video_on
                } else {
                    R.drawable.zm_clips_icon_video_off
                },
                nameId = if (uiState.isVideoOn) {
                    R.string.zm_btn_stop_video
                } else {
                    R.string.zm_btn_start_video
                },
                enabled = uiState.videoBtnEnabled,
                onClick = { onClickVideoBtn() }
            )
        }
        if (uiState.showSwitchCameraBtn) {
            // The selected-camera phrase is built only while the button is enabled. When it is
            // disabled, null is passed, so ToolbarButton announces just the button name plus its
            // disabled state.
            val extraAccText = if (uiState.switchCameraBtnEnabled) {
                if (uiState.isFrontCamera) {
                    stringResource(id = R.string.zm_accessibility_selected_front_camera_23059)
                } else {
                    stringResource(id = R.string.zm_accessibility_selected_back_camera_23059)
                }
            } else {
                null
            }
            ToolbarButton(
                iconId = R.drawable.zm_clips_icon_switch_camera,
                nameId = R.string.zm_fecc_btn_switch_cam,
                enabled = uiState.switchCameraBtnEnabled,
                extraAccText = extraAccText,
                onClick = { onClickSwitchCameraBtn() }
            )
        }
        // While paused, the button shows the play icon with the resume label; otherwise it shows
        // the pause icon with the pause label.
        if (uiState.showPauseBtn) {
            ToolbarButton(
                iconId = if (uiState.isPaused) {
                    R.drawable.zm_clips_icon_play
                } else {
                    R.drawable.zm_clips_icon_pause
                },
                nameId = if (uiState.isPaused) {
                    R.string.zm_msg_resume_recording_378194
                } else {
                    R.string.zm_msg_pause_recording_378194
                },
                enabled = uiState.pauseBtnEnabled,
                onClick = { onClickPauseBtn() }
            )
        }
        if (uiState.showCancelBtn) {
            ToolbarButton(
                iconId = R.drawable.zm_clips_icon_cancel,
                nameId = R.string.zm_msg_stop_recording_378194,
                enabled = uiState.cancelBtnEnabled,
                onClick = { onClickCancelBtn() }
            )
        }
    }
}

/**
 * Stacks up to five dialogs in one Box. Each flag is checked on its own, so several dialogs can be
 * composed at once if several flags are true. Callbacks do not receive the incoming uiState. They
 * receive a fresh ZClipsRecordingDialogUIState with only that dialog's flag set and every other
 * field at its constructor default, so the caller identifies the dialog by which flag is true.
 */
@Composable
fun ZClipsRecordingDialogLayer(
    modifier: Modifier = Modifier.fillMaxSize(),
    onGetUIState: () -> ZClipsRecordingDialogUIState,
    onClickConfirmBtn: (ZClipsRecordingDialogUIState) -> Unit,
    onClickDismissBtn: (ZClipsRecordingDialogUIState) -> Unit
) {
    Box(modifier = modifier) {
        val uiState = onGetUIState()

        if (uiState.showFinishDialog) {
            ZClipsFinishRecordingDialog(
                onClickConfirmBtn = {
                    onClickConfirmBtn.invoke(
                        ZClipsRecordingDialogUIState(
                            showFinishDialog = true
                        )
                    )
                },
                onClickDismissBtn = {
                    onClickDismissBtn.invoke(
                        ZClipsRecordingDialogUIState(
                            showFinishDialog = true
                        )
                    )
                }
            )
        }
        if (uiState.showCancelDialog) {
            ZClipsCancelRecordingDialog(
                onClickConfirmBtn = {
                    onClickConfirmBtn.invoke(
                        ZClipsRecordingDialogUIState(
                            showCancelDialog = true
                        )
                    )
                },
                onClickDismissBtn = {
                    onClickDismissBtn.invoke(
                        ZClipsRecordingDialogUIState(
                            showCancelDialog = true
                        )
                    )
                }
            )
        }
        if (uiState.showSkipUploadingDialog) {
            ZClipsSkipUploadingRecordingDialog(
                onClickConfirmBtn = {
                    onClickConfirmBtn.invoke(
                        ZClipsRecordingDialogUIState(
                            showSkipUploadingDialog = true
                        )
                    )
                },
                onClickDismissBtn = {
                    onClickDismissBtn.invoke(
                        ZClipsRecordingDialogUIState(
                            showSkipUploadingDialog = true
                        )
                    )
                }
            )
        }
        if (uiState.showUploadFailDialog) {
            ZClipsUploadFailDialog(
                onClickConfirmBtn = {
                    onClickConfirmBtn.invoke(
                        ZClipsRecordingDialogUIState(
                            showUploadFailDialog = true
                        )
                    )
                },
                onClickDismissBtn = {
                    onClickDismissBtn.invoke(
                        ZClipsRecordingDialogUIState(
                            showUploadFailDialog = true
                        )
                    )
                }
            )
        }
        // The general error dialog has a confirm button only, so there is no dismiss callback. Its
        // message comes from uiState.errorMessage through a lambda and is read while the dialog
        // composes.
        if (uiState.showGeneralErrorDialog) {
            ZClipsGeneralErrorDialog(
                onClickConfirmBtn = {
                    onClickConfirmBtn.invoke(
                        ZClipsRecordingDialogUIState(
                            showGeneralErrorDialog = true
                        )
                    )
                },
                onGetErrorMessage = {
                    uiState.errorMessage
                }
            )
        }
    }
}

/**
 *
 * @param onClickDismissBtn Triggered when the dismiss button is clicked (Mostly use 'Cancel' / 'No' button)
 */
@Composable
fun ZClipsCancelRecordingDialog(
    onClickConfirmBtn: () -> Unit,
    onClickDismissBtn: () -> Unit
) {
    // Back press and outside taps are switched off, and onDismissRequest does nothing. The dialog
    // therefore stays on screen until the caller stops composing it, which reaches the caller only
    // through the Yes or No callbacks.
    BaseDialogs(
        onDismissRequest = {},
        confirmText = stringResource(id = R.string.zm_btn_yes),
        title = stringResource(id = R.string.zm_clips_recording_cancel_dialog_title_453189),
        message = stringResource(id = R.string.zm_clips_recording_cancel_dialog_message_453189),
        onConfirm = { onClickConfirmBtn() },
        dismissText = stringResource(id = R.string.zm_btn_no),
        onDismiss = { onClickDismissBtn() },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    )
}

/**
 *
 * @param onClickDismissBtn Triggered when the dismiss button is clicked (Mostly use 'Cancel' / 'No' button)
 */
@Composable
fun ZClipsFinishRecordingDialog(
    onClickConfirmBtn: () -> Unit,
    onClickDismissBtn: () -> Unit
) {
    // Same non-dismissable setup as the cancel dialog, with a stop label on confirm and a cancel
    // label on dismiss.
    BaseDialogs(
        onDismissRequest = {},
        confirmText = stringResource(id = R.string.zm_btn_stop_245134),
        title = stringResource(id = R.string.zm_clips_recording_finish_dialog_title_453189),
        message = stringResource(id = R.string.zm_clips_recording_finish_dialog_message_453189),
        onConfirm = { onClickConfirmBtn() },
        dismissText = stringResource(id = R.string.zm_btn_cancel),
        onDismiss = { onClickDismissBtn() },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    )
}

/**
 *
 * @param onClickDismissBtn Triggered when the dismiss button is clicked (Mostly use 'Cancel' / 'No' button)
 */
@Composable
fun ZClipsSkipUploadingRecordingDialog(
    onClickConfirmBtn: () -> Unit,
    onClickDismissBtn: () -> Unit
) {
    // Here confirm is labelled stop and dismiss is labelled continue, so onClickDismissBtn is the
    // path that keeps the current work going.
    BaseDialogs(
        onDismissRequest = {},
        confirmText = stringResource(id = R.string.zm_btn_stop_245134),
        title = stringResource(id = R.string.zm_clips_recording_skip_finishing_dialog_title_453189),
        message = stringResource(id = R.string.zm_clips_recording_skip_finishing_dialog_message_453189),
        onConfirm = { onClickConfirmBtn() },
        dismissText = stringResource(id = R.string.zm_btn_continue),
        onDismiss = { onClickDismissBtn() },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    )
}

/**
 *
 * @param onClickDismissBtn Triggered when the dismiss button is clicked (Mostly use 'Cancel' / 'No' button)
 */
@Composable
fun ZClipsUploadFailDialog(
    onClickConfirmBtn: () -> Unit,
    onClickDismissBtn: () -> Unit
) {
    // Confirm is labelled retry. A caller that wants another attempt reacts to onClickConfirmBtn,
    // and onClickDismissBtn is the cancel path.
    BaseDialogs(
        onDismissRequest = {},
        confirmText = stringResource(id = R.string.zm_btn_retry),
        title = stringResource(id = R.string.zm_clips_recording_upload_fail_dialog_title_453189),
        message = stringResource(id = R.string.zm_clips_recording_upload_fail_dialog_message_453189),
        onConfirm = { onClickConfirmBtn() },
        dismissText = stringResource(id = R.string.zm_btn_cancel),
        onDismiss = { onClickDismissBtn() },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    )
}

/**
 *
 * @param onClickConfirmBtn Triggered when the confirm button is clicked (Mostly use 'OK' button)
 */
@Composable
fun ZClipsGeneralErrorDialog(
    onClickConfirmBtn: () -> Unit,
    onGetErrorMessage: () -> String
) {
    // The error text is passed as the format argument of the message resource. It is fetched
    // through onGetErrorMessage each time this dialog composes, so a changed message shows on the
    // next recomposition.
    BaseDialogs(
        onDismissRequest = {},
        confirmText = stringResource(id = R.string.zm_btn_ok),
        title = stringResource(id = R.string.zm_clips_recording_general_error_dialog_title_453189),
        message = stringResource(
            id = R.string.zm_clips_recording_general_error_dialog_message_453189,
            onGetErrorMessage.invoke()
        ),
        onConfirm = { onClickConfirmBtn() },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    )
}

/**
 * Round toolbar button. Its spoken text is assembled from string resources, and when disabled it
 * is dimmed and cannot be clicked.
 */
@Composable
private fun ToolbarButton(
    iconId: Int,
    nameId: Int,
    enabled: Boolean,
    extraAccText: String? = null,
    onClick: () -> Unit
) {
    val disabledTxt = stringResource(id = R.string.zm_accessbility_btn_disabled_453189)
    val name = stringResource(id = nameId)
    // The button template is formatted with the name, then ", " and extraAccText are appended only
    // when extraAccText is non-null. For example, the enabled switch-camera button on the front
    // camera reads the template with the switch-camera name followed by ", " and the front-camera
    // phrase.
    val accText: String = stringResource(id = R.string.zm_accessibility_button_99142, name) + buildString {
        if (extraAccText != null) append(", $extraAccText")
    }

    // Because background comes before alpha in the chain, the gray circle stays at full opacity
    // and only the icon drawn inside the alpha layer fades to 0.5 when disabled.
    Box(
        modifier = Modifier
            .size(toolbarButtonSize)
            .background(color = colorResource(id = R.color.zm_v1_gray_2150_alpha60), shape = CircleShape)
            .alpha(if (enabled) 1f else 0.5f)
            .semantics(mergeDescendants = true) {
                // An empty state description while enabled means only the disabled state is
                // announced. mergeDescendants folds the child Image into this single node.
                stateDescription = if (!enabled) disabledTxt else ""
                contentDescription = accText
            }
            .then(
                if (enabled) {
                    Modifier
                        .clip(CircleShape)
                        .clickable { onClick() }
                } else {
                    Modifier
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        // The icon has an empty description because the merged Box semantics above already carry
        // the full spoken text.
        Image(
            painter = painterResource(id = iconId),
            contentDescription = "",
            modifier = Modifier.size(toolbarIconSize),
            contentScale = ContentScale.FillBounds
        )
    }
}

/**
 * Record button drawn on a 60dp Canvas: an outer ring around a red filled circle. It switches to
 * countdown mode whenever countDownTxt is non-empty.
 */
@Composable
private fun CountDownRecordingButton(
    countDownTxt: String,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // An empty string means idle; any other value is treated as a running countdown and shown as
    // the label.
    val isCountDown = countDownTxt.isNotEmpty()
    val recordingTxt = stringResource(id = R.string.zm_msg_start_recording_378194)
    // During a countdown, accessibility reads the countdown text itself instead of the
    // start-recording button phrase.
    val accText = if (!isCountDown) {
        stringResource(id = R.string.zm_accessibility_button_99142, recordingTxt)
    } else {
        countDownTxt
    }

    // The outer ring drops from solid white to a translucent white while counting down. The red
    // inner fill does not change.
    val drawOuterLineColor = colorResource(
        id = if (isCountDown) {
            R.color.zm_v1_white_alpha9
        } else {
            R.color.zm_v1_white
        }
    )
    val drawInnerColor = colorResource(
        id = R.color.zm_v1_red_A120
    )
    Box(
        modifier = Modifier
            .size(60.dp)
            .alpha(if (enabled) 1f else 0.5f)
            .semantics(mergeDescendants = true) {
                contentDescription = accText
            }
            .then(
                if (enabled && !isCountDown) {
                    Modifier
                        .clip(CircleShape)
                        .clickable { onClick() }
                } else {
                    Modifier
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            val strokeWidth = 5.dp.toPx()
            // The radius is pulled in by half the stroke so the ring's outer edge meets the box
            // edge. At density 1 a 60dp box gives 60px and a 5px stroke: radius = 30 - 2.5 = 27.5,
            // so the ring covers 25 to 30px. The inner fill radius is 27.5 - 7.5 = 20px, which
            // leaves a 5px transparent gap between fill and ring.
            val radius = size.minDimension / 2f - strokeWidth / 2f

            // Out line
            drawCircle(
                color = drawOuterLineColor,
                radius = radius,
                style = Stroke(width = strokeWidth)
            )

            // Inner circle
            drawCircle(
                color = drawInnerColor,
                radius = radius - 1.5f * strokeWidth,
                style = Fill
            )
        }
        // Box stacks its children in order, so the countdown text is drawn on top of the canvas
        // circles.
        if (isCountDown) {
            Text(
                text = countDownTxt,
                color = colorResource(id = R.color.zm_v1_white),
                fontWeight = FontWeight.Bold,
                fontSize = 24.sp
            )
        }
    }
}

/**
 * Custom layout that measures every child with the same incoming constraints but sizes and places
 * itself using the last child alone.
 */
@Composable
private fun ZClipsRecordingScrollableTabLayout(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Layout(content = content, modifier = modifier) { measurables, constraints ->
        // Only the last child (the tab row) is placed; the titles composed before it are measured but not shown.
        val placeables = measurables.map { it.measure(constraints) }
        // last() needs at least one child. ZClipsRecordingScrollableTab always emits the
        // ScrollableTabRow after the titles, so the list is never empty there.
        val tabRow = placeables.last()
        // The layout takes the tab row's measured size, so the unplaced titles add nothing to its
        // width or height.
        layout(tabRow.width, tabRow.height) {
            tabRow.place(0, 0)
        }
    }
}

/**
 *
 * @param onClickTab Triggered when the tab item is clicked
 */
@Composable
fun ZClipsRecordingScrollableTab(
    modifier: Modifier = Modifier,
    onGetUIState: () -> ZClipsRecordingTabUIState,
    onClickTab: (currentSelectorIndex: Int, selectedItem: ZClipsRecordingTab) -> Unit
) {
    // The same horizontal padding and font size are used for the hidden titles and for the visible
    // tab texts, so each hidden title has the same dimensions as its visible counterpart.
    val tabPadding = 22.dp
    val tabFontSize = 17.sp
    ZClipsRecordingScrollableTabLayout(
        modifier = modifier.wrapContentHeight(),
        content = {
            val uiState = onGetUIState.invoke()
            val tabs = uiState.tabs
            val selectedTabIndex = uiState.selectedTabIndex
            // Hidden tab titles, used to measure how wide each tab should be.
            tabs.forEach { tab ->
                Text(
                    text = stringResource(id = tab.titleResId),
                    modifier = Modifier.padding(horizontal = tabPadding),
                    fontSize = tabFontSize
                )
            }

            ScrollableTabRow(
                selectedTabIndex = selectedTabIndex,
                modifier = modifier.fillMaxWidth(),
                containerColor = Color.Transparent,
                contentColor = Color.Transparent,
                edgePadding = 0.dp,
                indicator = {
                },
                divider = {

                }
            ) {
                // A tab is selected when its index equals selectedTabIndex. The indicator and
                // divider slots are empty, so only the text colour marks the selection: black when
                // selected, white otherwise. A click reports both the index and the tab item.
                tabs.forEachIndexed { index, item ->
                    Tab(
                        text = {
                            Text(
                                text = stringResource(id = item.titleResId),
                                modifier = Modifier.padding(horizontal = tabPadding),
                                fontSize = tabFontSize
                            )
                        },
                        selected = selectedTabIndex == index,
                        onClick = { onClickTab.invoke(index, item) },
                        selectedContentColor = Color.Black,
                        unselectedContentColor = colorResource(id = R.color.zm_v1_white)
                    )
                }
            }
        })
}

/**
 * Full-width button of bottomButtonHeight, inset 16dp on each side, with 10dp rounded corners on a
 * black container colour.
 */
@Composable
fun ZClipsRecordingFinishingButton() {
    Button(
        onClick = {
        },
        modifier = Modifier
            .fillMaxWidth()
            .height(bottomButtonHeight)
            .padding(horizontal = 16.dp),
        shape = RoundedCornerShape(10.dp),
        colors = ButtonDefaults.buttonColors(containerColor = colorResource(id = R.color.zm_v1_black_500))
    ) {
        Text(
            text = "",
            color = colorResource(id = R.color.zm_v1_white)
        )
    }
}

/**
 * Convenience overload that wraps a fixed string in a lambda and delegates to the lambda-based
 * version below.
 */
@Composable
fun ZClipsRecordingBottomButton(
    text: String,
    color: Color,
    onClick: () -> Unit
) {
    ZClipsRecordingBottomButton(
        color = color,
        onGetText = { text },
        onClick = onClick
    )
}

/**
 * The text is fetched through onGetText during composition. Padding comes after height, so the
 * drawn button is inset 16dp on each side while keeping the full bottomButtonHeight.
 */
@Composable
fun ZClipsRecordingBottomButton(
    color: Color,
    onGetText: () -> String,
    onClick: () -> Unit
) {
    Button(
        onClick = { onClick() },
        modifier = Modifier
            .fillMaxWidth()
            .height(bottomButtonHeight)
            .padding(horizontal = 16.dp),
        colors = ButtonDefaults.buttonColors(containerColor = color),
        shape = RoundedCornerShape(10.dp)
    ) {
        Text(
            text = onGetText.invoke(),
            color = colorResource(id = R.color.zm_v1_white),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * Hosts a camera preview view inside Compose. The view is created and started once; afterwards,
 * recomposition only pushes display rotation changes into it.
 */
@Composable
fun PSCameraView(
    modifier: Modifier,
    displayRotation: Int,
    roundCornerRadius: Dp = 0.dp,
    enableAx: Boolean = false
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The corner radius is converted to pixels with the current density and applied only in
    // factory. Because factory runs once per view instance, a later change to roundCornerRadius
    // does not reach an existing view.
    val roundCornerRadiusPx = with(LocalDensity.current) { roundCornerRadius.toPx() }

    val accessibility =
        stringResource(R.string.zm_title_video_preview_95788)
    // The preview description is attached, and merged over the hosted view, only when enableAx is
    // true.
    Box(
        modifier = modifier.then(
            if (enableAx) {
                Modifier.semantics(mergeDescendants = true) { contentDescription = accessibility }
            } else {
                Modifier
            }
        )
    ) {
        // factory initialises the view with the recording renderer type, applies the corner
        // radius, turns rendering on, ties it to the composition's lifecycle owner, and starts the
        // preview. update then runs on each recomposition with the latest displayRotation.
        AndroidView(
            factory = { ctx: Context ->
                ZmPSCameraView(ctx).apply {
                    ctx.let {
                        init(it, VideoRenderer.Type.ZClipsRecordingVideo, true, true)
                    }
                    setRoundRadius(roundCornerRadiusPx)
                    enableRender(true)
                    bindLifecycleOwner(lifecycleOwner)
                    startPreview()
                }
            },
            modifier = Modifier.fillMaxSize(),
            update = {
                var currDisplayRotation = it.currentDisplayRotation
                if (currDisplayRotation == null || displayRotation != currDisplayRotation) {
                    // The rotation is pushed only when the view has none yet or it differs. For
                    // example, a current value of 0 and a new value of 90 calls
                    // setDisplayRotation(90), while a second pass with 90 makes no call.
                    it.setDisplayRotation(displayRotation)
                }
            }
        )
    }
}

/**
 * Three toolbars built from the default toolbar state, separated by 30dp spacers on a colored
 * background.
 */
@Preview
@Composable
fun PreviewZClipsRecordingToolbar() {
    Column {
        ZClipsRecordingToolbar(
            modifier = Modifier.background(Color(0xFF6194B0)),
            onGetUIState = { ZClipsRecordingToolbarUIState() }
        )
        Spacer(modifier = Modifier.height(30.dp))
        ZClipsRecordingToolbar(
            modifier = Modifier.background(Color(0xFF6194B0)),
            onGetUIState = { ZClipsRecordingToolbarUIState() }
        )
        Spacer(modifier = Modifier.height(30.dp))
        ZClipsRecordingToolbar(
            modifier = Modifier.background(Color(0xFF6194B0)),
            onGetUIState = { ZClipsRecordingToolbarUIState() }
        )
    }
}

/**
 * Dialog layer with a default state. Which dialogs appear depends on the state class's flag
 * defaults, and both callbacks do nothing.
 */
@Preview
@Composable
fun PreviewZClipsRecordingDialogLayer() {
    ZClipsRecordingDialogLayer(
        modifier = Modifier,
        onGetUIState = { ZClipsRecordingDialogUIState() },
        onClickConfirmBtn = { uiState -> },
        onClickDismissBtn = { }
    )
}

/**
 * Three tabs (leading, center, trailing) with index 0 fixed as selected. Taps do nothing, so the
 * selection never moves in this preview.
 */
@Preview
@Composable
fun PreviewZClipsRecordingScrollableTab() {
    var selectedIndex by remember { mutableStateOf(0) }
    val tabs = mutableListOf<ZClipsRecordingTab>()
    tabs.add(ZClipsRecordingTab.LeadingTab)
    tabs.add(ZClipsRecordingTab.CenterTab)
    tabs.add(ZClipsRecordingTab.TrailingTab)
    ZClipsRecordingScrollableTab(
        modifier = Modifier.background(Color.Black),
        onGetUIState = {
            ZClipsRecordingTabUIState(tabs, 0)
        },
        onClickTab = { _, _ -> }
    )
}


@Preview
@Composable
fun PreviewZClipsRecordingFinishingButton() {
    ZClipsRecordingFinishingButton()
}

/**
 * Two bottom buttons, one red and one black, with fixed labels and no-op clicks, separated by a
 * 30dp spacer.
 */
@Preview
@Composable
fun PreviewZClipsRecordingBottomButton() {
    Column {
        ZClipsRecordingBottomButton(
            text = "04:21 Finish",
            color = colorResource(id = R.color.zm_v1_red_A120),
            onClick = { }
        )
        Spacer(modifier = Modifier.height(30.dp))
        ZClipsRecordingBottomButton(
            text = "Cancel",
            color = colorResource(id = R.color.zm_v1_black_500),
            onClick = { }
        )
    }
}
