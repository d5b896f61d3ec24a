package model

import android.os.CountDownTimer

/**
 * What an action notification counts down to: the timer of a chat action still waiting for its
 * result, cancelled when the result comes.
 */
abstract class NotificationTarget(millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval)
