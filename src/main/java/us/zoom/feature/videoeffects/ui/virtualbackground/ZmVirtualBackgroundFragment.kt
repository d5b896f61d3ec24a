/*
 * Manages a list of virtual backgrounds, letting the user add images from the system photo picker
 * and select or remove items. Adapter clicks either go to the permission check and picker for the
 * add button, or go to the view model's use case to select or remove an item. Picked images return
 * through onActivityResult as URI strings and are passed to the use case. Permission answers can
 * arrive while the fragment is paused, so the picker launch waits for onResume. Item updates from
 * the view model trigger a refresh only while the view is resumed.
 */
package us.zoom.feature.videoeffects.ui.virtualbackground

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import us.zoom.core.helper.ZMLog
import us.zoom.feature.videoeffects.data.ZmVideoEffectsServiceImpl
import us.zoom.feature.videoeffects.ui.ZmAbsVideoEffectsFragment
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.proguard.Custom3DAvatarCallback
import us.zoom.proguard.PermissionHelper
import us.zoom.proguard.PhotoPickerHelper
import us.zoom.proguard.ToastUtils
import us.zoom.videomeetings.R

class ZmVirtualBackgroundFragment : ZmAbsVideoEffectsFragment() {

    companion object {
        private const val TAG = "ZmVirtualBackgroundFragment"
        /**
         * The permission request, the picker launch and the result check all use this one code, so
         * all three must agree.
         */
        private const val REQUEST_CODE_CHOOSE_PICTURE = 1000
        private const val TOAST_DURATION = 1
    }

    // Set when the storage permission is granted while the fragment is not resumed.
    private var pendingPhotoPick = false

    /**
     * Set in onCreate, so it is ready before onViewCreated registers collectors and clicks can
     * arrive.
     */
    private lateinit var viewModel: ZmVirtualBackgroundViewModel

    override val logTag = TAG

    private fun onClickBtnAdd() {
        ZMLog.d(TAG, "onClickBtnAdd() called")
        // The picker opens only when the check passes; the check also receives the request code,
        // so a later grant reaches onRequestPermissionsResult under this code.
        if (PermissionHelper.checkImagePermission(this, REQUEST_CODE_CHOOSE_PICTURE)) {
            try {
                PhotoPickerHelper.choosePhoto(
                    this,
                    R.string.zm_select_a_image,
                    REQUEST_CODE_CHOOSE_PICTURE
                )
            } catch (e: ActivityNotFoundException) {
                ZMLog.e(TAG, e, "onClickAddBtn, choosePhoto failed, no system photo picker")
            } catch (e: Exception) {
                ZMLog.e(TAG, e, "onClickAddBtn, choosePhoto failed")
            }
        }
    }

    private fun onClickVBItem(item: Custom3DAvatarCallback) {
        ZMLog.d(TAG, "onClickVBItem() called, item=$item")
        // Clicks are ignored while the use case reports itself busy.
        if (viewModel.vbUseCase.isBusy()) {
            return
        }
        // Disabled items are never selected; only a disabled blur item gets a toast, and other
        // disabled items are ignored silently.
        if (viewModel.vbUseCase.isItemDisabled(item)) {
            if (item.isBlur()) {
                ToastUtils.showToast(
                    context?.getString(R.string.zm_video_effects_toast_blur_unavailable_with_avatars_210764),
                    TOAST_DURATION
                )
            }
        } else if (viewModel.vbUseCase.selectItem(item)) {
            updateGoTryIt()
        }
    }

    private fun onClickRemoveItem(item: Custom3DAvatarCallback) {
        ZMLog.d(TAG, "onClickRemoveItem() called, item=$item")
        if (viewModel.vbUseCase.removeItem(item)) {
            updateGoTryIt()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is scoped to this fragment, so the same view model is returned across
        // configuration changes while the fragment lives.
        viewModel = ViewModelProvider(
            this,
            ZmVideoEffectsServiceImpl.getInstance().getVideoEffectsDiContainer().getVirtualBackgroundViewModelFactory()
        ).get(ZmVirtualBackgroundViewModel::class.java)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // On Android 13 and later, this request is settled here by the image permission, and the
        // loop below is skipped.
        if (requestCode == REQUEST_CODE_CHOOSE_PICTURE && ZmOsUtils.isAtLeastT()) {
            if (PermissionHelper.hasImagePermission(this)) {
                PhotoPickerHelper.choosePhoto(this, R.string.zm_select_a_image, REQUEST_CODE_CHOOSE_PICTURE)
            } else {
                PermissionHelper.showPermissionDeniedDialog(this, android.Manifest.permission.READ_MEDIA_IMAGES)
            }
            return
        }
        // On older versions, only the WRITE_EXTERNAL_STORAGE entry matters; getOrNull treats a
        // missing result as a denial.
        permissions.forEachIndexed { index, value ->
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE == value) {
                if (grantResults.getOrNull(index) != PackageManager.PERMISSION_GRANTED) {
                    PermissionHelper.showPermissionDeniedDialog(this, permissions[index])
                    return@forEachIndexed
                }
                if (requestCode == REQUEST_CODE_CHOOSE_PICTURE) {
                    // A grant can arrive before the fragment is resumed, so the picker launch is
                    // deferred to onResume through the flag.
                    if (isResumed) {
                        onClickBtnAdd()
                    } else {
                        pendingPhotoPick = true
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (pendingPhotoPick) {
            onClickBtnAdd()
            // Clearing the flag after the call means one grant opens the picker once.
            pendingPhotoPick = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_CHOOSE_PICTURE && resultCode == Activity.RESULT_OK) {
            val pathList = mutableListOf<String>()
            val clipData = data?.clipData
            // A multi-select result carries its URIs in clipData, while a single pick uses
            // data.data; either way, pathList holds URI strings, not file paths.
            if (clipData != null) {
                for (i in 0 until clipData.itemCount) {
                    // Clip items without a URI are skipped.
                    clipData.getItemAt(i)?.uri?.let { uri ->
                        pathList.add(uri.toString())
                    }
                }
            } else {
                data?.data?.let {
                    pathList.add(it.toString())
                }
            }
            // The use case is called only when at least one URI was found.
            if (pathList.isNotEmpty()) {
                if (viewModel.vbUseCase.addCustomImages(pathList)) {
                    updateGoTryIt()
                }
            }
        } else {
            ZMLog.i(
                TAG,
                "onActivityResult, requestCode != REQUEST_CODE_CHOOSE_PICTURE || resultCode != Activity.RESULT_OK"
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerEvents()
        binding.recyclerView.adapter = VirtualBackgroundAdapter(
            ZmVideoEffectsServiceImpl.getInstance().getVideoEffectsDiContainer().getVirtualBackgroundUseCase()
        ).apply {
            setListener(object : VirtualBackgroundAdapter.Listener {
                override fun onItemClick(item: Custom3DAvatarCallback) {
                    // The add button is an item in the same list, so it is told apart here instead
                    // of being selected.
                    if (item.isAddButton()) {
                        onClickBtnAdd()
                    } else {
                        onClickVBItem(item)
                    }
                }

                override fun onRemoveClick(item: Custom3DAvatarCallback) {
                    onClickRemoveItem(item)
                }
            })
        }
    }

    /** Redraws the backgrounds after a change of the list or the selection. */
    private fun updateGoTryIt() {
        refreshItems()
    }

    private fun registerEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view leaves RESUMED and restarts on return, so events
            // emitted while the view is paused are not collected.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.events.collect {
                    updateGoTryIt()
                }
            }
        }
    }

}
