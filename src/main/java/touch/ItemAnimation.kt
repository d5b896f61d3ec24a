package touch

/** A let-go row's slide back under the name app.listener.TaskRunnable (kind 2) gives it: app.touch.SwipeAnimatorListener. */
typealias ItemAnimation = app.touch.SwipeAnimatorListener
