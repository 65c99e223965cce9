/*
 * When a clip finishes, advances RecordPlayer's index and starts the next clip 500 ms later
 * through PlaybackAdvanceTask.
 */
package com.quavitec.android.ui;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    final RecordPlayer owner;

    PlaybackCompletionListener(final RecordPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The index is raised before the post, so finishing clip 2 makes the task play clip 3.
        owner.currentIndex++;

        // play the next clip after a short delay
        owner.handler.postDelayed(new PlaybackAdvanceTask(this), 500);
    }
}
