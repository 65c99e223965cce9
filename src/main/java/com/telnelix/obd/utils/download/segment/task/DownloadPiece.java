/*
 * Holds what one download thread needs: its index, the URL, the target file path and a
 * TaskInfo.Block, which its accessors read and write under other names. getStart reads the block's
 * end field, the resume position. getEnd reads its downloaded field, the last byte of the range.
 * getCurrent reads its start field.
 */
package com.telnelix.obd.utils.download.segment.task;

import com.telnelix.obd.utils.download.task.TaskInfo;

public class DownloadPiece {
	private int index;
	private String url;
	private long offset;
	private String filePath;

	private TaskInfo.Block segment;

	DownloadPiece(int index, String url, long offset,
			String filePath, TaskInfo.Block segment) {
		this.index = index;
		this.url = url;
		this.offset = offset;
		this.filePath = filePath;
		this.segment = segment;
	}

	public String getUrl() {
		return this.url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * Writes straight into the block, so the new resume position is held in that shared object,
	 * not in this piece.
	 */
	public void setCurrent(long current) {
		this.segment.setEnd(current);
	}

	public long getStart() {
		return this.segment.getEnd();
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setOffset(long offset) {
		this.offset = offset;
	}

	public long getCurrent() {
		return this.segment.getStart();
	}

	public long getEnd() {
		return this.segment.getDownloaded();
	}

	public long getOffset() {
		return this.offset;
	}

	public String getFilePath() {
		return this.filePath;
	}

	public int getIndex() {
		return this.index;
	}
}
