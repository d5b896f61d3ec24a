package app.render.state;

import model.RenderContext;

import bubble.BubbleHolder;

import settings.Settings;

import suspending.ContinuationImpl;

/**
 * Contract for a store that reports readiness, loads state through a suspending call, saves a
 * bubble holder, and exposes its repository and settings.
 */
public interface StateStore {
    boolean isReady();

    Object loadState(ContinuationImpl continuationImpl);

    RenderContext repository();

    Object saveState(BubbleHolder bubbleHolder);

    Settings settings();
}
