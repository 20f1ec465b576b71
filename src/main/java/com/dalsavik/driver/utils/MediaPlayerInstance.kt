/*
 * Plays queued sound resources one after another through a single shared MediaPlayer: enqueueSound
 * starts playback only when idle, and each completion releases the player and starts the next
 * queued sound.
 */
package com.dalsavik.driver.utils

import android.content.Context
import android.media.MediaPlayer
import java.util.LinkedList
import java.util.Queue

private var mediaPlayer: MediaPlayer? = null
private val soundQueue: Queue<Pair<Int, Context>> = LinkedList()

fun enqueueSound(soundResource: Int, context:Context) {
    soundQueue.add(Pair(soundResource,context))
    // A non-null player means a sound is playing, so its completion listener will pick up the new
    // entry.
    if (mediaPlayer == null) {
        playNextSound()
    }
}

private fun playNextSound() {
    mediaPlayer?.release()

    if (soundQueue.isNotEmpty()) {
        val (soundResource,context) = soundQueue.poll()
        mediaPlayer = MediaPlayer.create(context, soundResource)
        mediaPlayer?.apply {
            setOnCompletionListener {
                playNextSound()
            }
            start()
        }
    } else {
        mediaPlayer = null
    }
}
