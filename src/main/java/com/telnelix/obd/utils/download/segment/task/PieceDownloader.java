package com.telnelix.obd.utils.download.segment.task;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.CountDownLatch;

import com.telnelix.obd.utils.download.http.HttpUtils;

/**
 * One thread per byte range, writing straight to the file channel at the piece's resume position.
 */
public class PieceDownloader extends Thread {
	private CountDownLatch latch;
	private DownloadPiece piece;
	private DownloadTask.ProgressListener listener;
	private volatile boolean finished = false;
	private volatile boolean running = false;

	PieceDownloader(DownloadPiece piece, CountDownLatch latch,
			DownloadTask.ProgressListener listener) {
		this.latch = latch;
		this.piece = piece;
		this.listener = listener;
		this.running = true;
	}

	public void run() {

		HttpURLConnection connection = null;
		InputStream inputStream = null;
		try {
			// A block finished in an earlier run has nothing left to fetch.
			if (this.piece.getStart() > this.piece.getEnd()) {
				this.finished = true;
				return;
			}
			BufferedRandomAccessFile randomAccessFile = new BufferedRandomAccessFile(
					this.piece.getFilePath(), "rw");
			FileChannel channel = randomAccessFile.getChannel();
			channel.position(this.piece.getStart());
			URL url = new URL(this.piece.getUrl());
			connection = HttpUtils.openConnection(url);

			long size = 0L;
			// Both ends of an HTTP range are inclusive, so bytes=334-667 asks for 334 bytes.
			String range = "bytes=" + this.piece.getStart() + "-"
					+ this.piece.getEnd();
			System.out.println("range piece total -->" + range);
			connection.setRequestProperty("RANGE", range);

			inputStream = HttpUtils.getInputStreamSafely(connection);

			byte[] buffer = new byte[1024];
			int len = 0;
			// running is checked before each read. A cancel ends the loop after the current chunk,
			// and finished is only set when the stream reached its end.
			while ((this.running)
					&& ((len = inputStream.read(buffer)) != -1)) {
				channel.write(ByteBuffer.wrap(buffer, 0, len));
				// A 50 ms pause per chunk of at most 1024 bytes caps each thread near 20 KB/s.
				Thread.sleep(50L);
				this.listener.onProgress(len);
				size += len;
				// Each chunk advances the resume position by its own length, keeping progress
				// saved from earlier runs.
				this.piece.setCurrent(this.piece.getStart() + len);
			}

			this.finished = len == -1;
			System.out.println("range piece tmp -->" + size);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Counted down first, so the waiting task wakes even if opening the file or connection
			// throws.
			this.latch.countDown();
			if (connection != null) {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				}
				connection.disconnect();
			}
		}
	}

	public boolean isFinished() {
		return this.finished;
	}

	public void cancel() {
		this.running = false;
	}
}
