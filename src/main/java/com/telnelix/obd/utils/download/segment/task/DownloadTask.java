/*
 * Runs one segmented download. It resolves the file name and save directory, takes the total size
 * from the task or from a Content-Length probe, splits that size into one byte range per thread
 * and starts a PieceDownloader for each range. Every downloader writes into the same file and
 * reports chunk sizes through ProgressForwarder to the task's progress. Once all downloaders count
 * down the latch, the task info is saved as JSON in the "download" preferences. Result 5 is set
 * only if every piece finished and the file length equals the total size.
 */
package com.telnelix.obd.utils.download.segment.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.telnelix.obd.utils.download.http.HttpUtils;
import com.telnelix.obd.utils.download.core.segment.manager.listener.TaskListener2;
import com.telnelix.obd.utils.download.core.segment.util.KeyHelper;
import com.telnelix.obd.utils.download.task.TaskInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class DownloadTask implements TaskListener2, Runnable {
	private Context context;
	private String saveDir;
	private String fileName;
	private SharedPreferences prefs = null;
	private Gson gson = new Gson();

	private PieceDownloader[] pieces;

	public DownloadTask(Context context, com.telnelix.obd.utils.download.core.manager.task.DownloadTask task) {
		this.context = context;
		this.taskInfo = task;
		this.taskInfo.setTaskListener(this);
		this.prefs = this.context.getSharedPreferences("download",
				0);
	}

	private ProgressListener listener = new ProgressForwarder(this);

	com.telnelix.obd.utils.download.core.manager.task.DownloadTask taskInfo;

	private File prepareFile() {
		boolean needCleanPlan = true;
		boolean dirCreated = false;

		if (this.taskInfo.getFileName() != null) {
			this.fileName = this.taskInfo.getFileName();
		} else {
			// With no stored name, the last path segment of the URL is used; a URL ending in
			// /files/app.apk gives app.apk.
			List<String> paths = Uri.parse(this.taskInfo.getUrl())
					.getPathSegments();
			int size = paths.size();
			this.fileName = ((String) paths.get(size - 1));
			this.taskInfo.setFileName(this.fileName);
		}

		String saveDirTmp = this.taskInfo.getDirectory();
		if (TextUtils.isEmpty(saveDirTmp)) {
			saveDirTmp = "download";
			this.taskInfo.setDirectory("download");
		}
		// With external storage mounted, files go under the app's external files directory;
		// otherwise they go under a fixed /sdcard path.
		if (Environment.getExternalStorageState().equals("mounted")) {
			File file = this.context.getExternalFilesDir(saveDirTmp);
			this.saveDir = file.getAbsolutePath();
		} else {
			this.saveDir = ("/sdcard/" + saveDirTmp + "/");
		}

		File dir = new File(this.saveDir);
		if (!dir.exists()) {
			dir.mkdirs();
			dirCreated = true;
		}

		File file = new File(this.saveDir + File.separator + this.fileName);
		if (!file.exists())
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		else
		// 文件已存在时，只有目录是新建的才重新计算计划
		{
			needCleanPlan = dirCreated;
		}

		// Clearing the blocks makes planPieces build fresh ranges instead of resuming.
		if (needCleanPlan) {
			this.taskInfo.getBlocks().clear();
		}

		return file;
	}

	/**
	 * Builds or resumes one block per thread. With a total of 1000 and 3 threads, piece is 333 and
	 * the starts are 0, 334 and 668. Fresh blocks get a resume position (end) equal to start and a
	 * last byte (downloaded) of 333, 667 and total minus one, 999. The inclusive ranges 0-333,
	 * 334-667 and 668-999 cover every byte.
	 */
	private void planPieces() {
		int tmpNum = this.taskInfo.getThreadCount();

		ArrayList<TaskInfo.Block> blocks = this.taskInfo.getBlocks();

		// 如果数据块信息的个数和任务的线程数不符，以线程数为准
		if (tmpNum != blocks.size()) {
			blocks.clear();
			for (int i = 0; i < tmpNum; i++) {
				blocks.add(new TaskInfo.Block());
			}
		}

		int num = blocks.size();
		long piece = this.taskInfo.getTotalSize() / num;
		long end = 0L;
		long downloadSize = 0L;
		boolean isCountinue = false;
		for (int i = 0; i < num; i++) {
			TaskInfo.Block block = blocks.get(i);
			end = block.getEnd();
			long current = block.getDownloaded();
			// The + i puts each start one past the previous block's last byte, because the ranges
			// are inclusive.
			long start = i * piece + i;
			// The flag never clears. Once one block's end passes the byte after its last byte,
			// that block and every later one are reset to fresh ranges.
			if (end > current + 1L) {
				isCountinue = true;
			}
			if ((isCountinue) || (end == 0L)) {
				end = start;
			}

			if ((isCountinue) || (current == 0L)) {
				if (i != num - 1)
					current = end + piece;
				else {
					current = this.taskInfo.getTotalSize() - 1L;
				}
			}

			block.setEnd(end);
			block.setDownloaded(current);
			block.setStart(start);

			// Bytes already fetched in this block count toward the resumed progress; fresh blocks
			// add 0.
			downloadSize += end - start;
		}
		this.taskInfo.setDownloadedSize(downloadSize);
	}

	/**
	 * Returns -1 on IOException or when the header is absent. Header keys are scanned from index
	 * 1, and the match ignores case. The length is parsed as a long.
	 */
	private long fetchContentLength() {
		HttpURLConnection httpURLConnection = null;
		String key = null;
		long totalSize = -1L;
		InputStream inputStream = null;
		try {
			httpURLConnection = HttpUtils.openConnection(new URL(
					this.taskInfo.getUrl()));
			inputStream = HttpUtils.getInputStreamSafely(httpURLConnection);
			int i = 1;
			while ((key = httpURLConnection.getHeaderFieldKey(i)) != null) {
				if ("Content-Length".equalsIgnoreCase(key)) {
					totalSize = Long.parseLong(httpURLConnection
							.getHeaderField(key));
					break;
				}
				i++;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (httpURLConnection != null) {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				httpURLConnection.disconnect();
			}
		}
		System.out.println("文件长度" + totalSize);
		return totalSize;
	}

	public void run() {
		this.taskInfo.setState(2);
		File file = prepareFile();
		long totalSize = this.taskInfo.getTotalSize();
		// A size stored from an earlier run skips the network probe.
		if (totalSize <= 0L) {
			totalSize = fetchContentLength();
		}
		if (totalSize <= 0L) {
			// State 4 is set and no download starts when neither source gives a positive size.
			this.taskInfo.setState(4);
			return;
		}
		this.taskInfo.setTotalSize(totalSize);

		// A file already at full length, with no block plan or with every block complete, is
		// reported with the same result code as a completed download, and nothing is fetched.
		boolean noPlan = this.taskInfo.getBlocks().isEmpty();
		planPieces();
		if (totalSize == file.length()
				&& (noPlan || this.taskInfo.getTaskInfo().getDownloadedLength() == totalSize)) {
			this.taskInfo.setResult(5, file);
		} else {
			int num = this.taskInfo.getThreadCount();
			final CountDownLatch latch = new CountDownLatch(num);
			this.pieces = new PieceDownloader[num];
			for (int i = 0; i < num; i++) {
				TaskInfo.Block block = this.taskInfo.getBlocks().get(i);
				// The third argument, stored as the piece's offset, is the total size.
				DownloadPiece loaderInfo = new DownloadPiece(i,
						this.taskInfo.getUrl(), this.taskInfo.getTotalSize(),
						this.saveDir + File.separator + this.fileName, block);

				this.pieces[i] = new PieceDownloader(loaderInfo, latch,
						this.listener);
				this.pieces[i].start();
			}

			try {
				// Waits until every downloader counts down, which each one does in its finally
				// block whether it finished, was cancelled or threw. An interrupt ends the wait
				// early, and saving and checking still go ahead.
				latch.await();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Saved only after the latch opens, so no downloader is still writing progress.
			SharedPreferences.Editor editor = this.prefs.edit();
			editor.putString(KeyHelper.keyOf(this.taskInfo.getId()),
					this.gson.toJson(this.taskInfo.getTaskInfo(), TaskInfo.class));

			editor.commit();

			boolean result = true;
			// A cancelled or failed piece leaves finished false, which makes result false.
			for (int i = 0; i < num; i++) {
				result &= this.pieces[i].isFinished();
			}
			if (result) {
				// Even with every piece finished, result 5 needs the file length to match the
				// total size; otherwise result 4 is set.
				if ((file != null) && (file.exists())
						&& (file.length() == this.taskInfo.getTotalSize())) {
					this.taskInfo.setResult(5,
							file);
				} else {
					this.taskInfo.setResult(4,
							file);
				}
			} else {
				this.taskInfo.setResult(4, file);
			}

		}
	}

	@Override
	public void pause() {
		// Before run() creates the downloaders there is nothing to cancel.
		if (this.pieces != null) {
			for (PieceDownloader downloader : this.pieces)
				downloader.cancel();
		}
	}

	/**
	 * Receives the byte count of each chunk a downloader writes.
	 */
	public static abstract interface ProgressListener {
		public abstract void onProgress(int length);
	}
}
