/*
 * Builds each video-effects object once per container and hands out those same instances on every
 * get. The filter, background and avatar use cases are all built on one shared emitter, and the
 * custom-avatar use case on the avatar one. The view-model factories are made anew on each call
 * but are given these shared instances, so view models made from different factories work on the
 * same objects.
 */
package us.zoom.feature.videoeffects.data;

import us.zoom.feature.videoeffects.ui.avatar.Zm3DAvatarViewModel;
import us.zoom.feature.videoeffects.ui.videofilters.ZmVideoFilterViewModel;
import us.zoom.feature.videoeffects.ui.virtualbackground.ZmVirtualBackgroundViewModel;
import us.zoom.proguard.AvatarUseCase;
import us.zoom.proguard.CallbackDataSource;
import us.zoom.proguard.CustomAvatarUseCase;
import us.zoom.proguard.VideoEffectsEmitter;
import us.zoom.proguard.VideoFilterUseCase;
import us.zoom.proguard.VirtualBackgroundUseCase;

/**
 * The parts the video-effects screens share: where the native side's callbacks come in, the
 * emitter of changes, the use cases, and the view-model factories built on them.
 */
public class ZmVideoEffectsDiContainer {

    /**
     * Java runs these initializers top to bottom, so emitter and avatarUseCase exist before the
     * use cases that take them.
     */
    private final CallbackDataSource callbackDataSource = new CallbackDataSource();
    private final VideoEffectsEmitter emitter = new VideoEffectsEmitter();
    private final VideoFilterUseCase videoFilterUseCase = new VideoFilterUseCase(emitter);
    private final VirtualBackgroundUseCase virtualBackgroundUseCase = new VirtualBackgroundUseCase(emitter);
    private final AvatarUseCase avatarUseCase = new AvatarUseCase(emitter);
    private final CustomAvatarUseCase customAvatarUseCase = new CustomAvatarUseCase(avatarUseCase);

    public CallbackDataSource getCallbackDataSource() {
        return callbackDataSource;
    }

    public VideoEffectsEmitter getEmitter() {
        return emitter;
    }

    public VideoFilterUseCase getVideoFilterUseCase() {
        return videoFilterUseCase;
    }

    /** What the filter list reads its items and selection from. */
    public VideoFilterUseCase getVideoFilterCallbacks() {
        // Same object as getVideoFilterUseCase, under a second name.
        return videoFilterUseCase;
    }

    public ZmVideoFilterViewModel.ViewModelFactory getVideoFilterViewModelFactory() {
        return new ZmVideoFilterViewModel.ViewModelFactory(callbackDataSource, videoFilterUseCase, emitter);
    }

    public VirtualBackgroundUseCase getVirtualBackgroundUseCase() {
        return virtualBackgroundUseCase;
    }

    public ZmVirtualBackgroundViewModel.Factory getVirtualBackgroundViewModelFactory() {
        // Unlike the filter and avatar factories, this one gets no callback data source.
        return new ZmVirtualBackgroundViewModel.Factory(virtualBackgroundUseCase, emitter);
    }

    public AvatarUseCase getAvatarUseCase() {
        return avatarUseCase;
    }

    /** What the avatar list reads its items and selection from. */
    public AvatarUseCase provideAvatarRepository() {
        // Same object as getAvatarUseCase.
        return avatarUseCase;
    }

    public Zm3DAvatarViewModel.ViewModelFactory provideAvatarViewModelFactory() {
        // Gets the callback source, both avatar use cases and the emitter.
        return new Zm3DAvatarViewModel.ViewModelFactory(callbackDataSource, avatarUseCase, customAvatarUseCase, emitter);
    }
}
