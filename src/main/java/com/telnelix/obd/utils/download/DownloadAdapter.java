/*
 * Feeds HttpActivity's task list into a ListView, building each row in code as a vertical
 * LinearLayout with a progress label and an action button. Rows are recycled through a ViewHolder
 * kept in the view's tag, and every bind refreshes the label and rewires the button to a fresh
 * ButtonClickListener for that row's task.
 */
package com.telnelix.obd.utils.download;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelix.obd.utils.download.core.manager.task.handle.TaskHandle;

class DownloadAdapter extends BaseAdapter {
    final HttpActivity activity;

    DownloadAdapter(HttpActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HttpActivity.ViewHolder holder = null;
        // A null convertView means no row is available for reuse, so the row and its holder are
        // built once here; reused rows only read the tag back.
        if (convertView == null) {
            convertView = new LinearLayout(activity);
            ((LinearLayout) convertView).setOrientation(LinearLayout.VERTICAL);
            holder = activity.new ViewHolder();

            TextView progressText = new TextView(activity);
            progressText.setText("Progress = ");
            ((LinearLayout) convertView).addView(progressText);

            Button actionBtn = new Button(activity);
            actionBtn.setText("Prepare");
            ((LinearLayout) convertView).addView(actionBtn);

            holder.progressText = progressText;
            holder.actionButton = actionBtn;
            convertView.setTag(holder);
        } else {
            holder = (HttpActivity.ViewHolder) convertView.getTag();
        }
        final TaskHandle handle = activity.tasks.get(position);
        holder.progressText.setText("Progress = " + handle.getProgress());
        // If neither check matches, the button keeps its earlier text, for example "Prepare" on a
        // new row.
        if (handle.isRunning())
            holder.actionButton.setText("Stop");
        if (handle.isIdle())
            holder.actionButton.setText("Start");

        // Set on every bind because a reused row may have served another task before.
        holder.actionButton.setOnClickListener(new ButtonClickListener(this, handle));

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return activity.tasks.get(position);
    }

    @Override
    public int getCount() {
        return activity.tasks.size();
    }
}
