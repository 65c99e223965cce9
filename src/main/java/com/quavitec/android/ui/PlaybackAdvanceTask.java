/*
 * Plays the RecordPlayer clip at currentIndex, reaching RecordPlayer through the
 * PlaybackCompletionListener that posted this task.
 */
package com.quavitec.android.ui;

class PlaybackAdvanceTask implements Runnable {
    
    final PlaybackCompletionListener owner;
    
    PlaybackAdvanceTask(final PlaybackCompletionListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The index is read when the task runs, not when it was posted.
        owner.owner.playIndex(owner.owner.currentIndex);
    }
}
