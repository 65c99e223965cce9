/*
 * Runnable that copies the selectedFiles entry at its index from ImageListActivity.folderPath into
 * the target folder under the same name; any exception from the copy is caught and ignored.
 */
package com.quavitec.android.ui;

import com.quavitec.android.util.FileUtil;

class SaveImageTask implements Runnable {
	final SaveAllListener owner;
	private final int index;
	private final String folder;
	
	SaveImageTask(SaveAllListener owner, int index, String folder) {
		this.owner = owner;
		this.index = index;
		this.folder = folder;
	}
	
	public void run() {
		try {
			FileUtil.copyFile(ImageListActivity.folderPath + "/" + owner.activity.selectedFiles.get(index), 
					folder + "/" + owner.activity.selectedFiles.get(index));
		} catch (Exception e) {
			
		}
		
	}
}
